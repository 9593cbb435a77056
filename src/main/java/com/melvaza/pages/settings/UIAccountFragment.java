/*
 * Builds the account-management page from two rows, change password and phone verification, and
 * decides what each tap does from the phone-verified state read from MyUser at click time. A
 * verified user goes straight to UIChangePasswordFragment. An unverified one gets a two-button
 * dialog whose first button opens UIBindPhoneFragment. Tapping the phone row either shows a toast
 * that the phone is already verified or opens the same bind page. Each row's label is built from
 * BabushkaText pieces: a dark, full-size title and a grey hint at 0.85 size.
 */
package com.melvaza.pages.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;

@Layout(R.layout.account_manager)
public class UIAccountFragment extends FineFragment{

    /**
     * Route id that UISettingsFragment passes to Director.directTo to open this page.
     */
    public static final int JT = 121;
    @Bind(R.id.go_change_pwd)
    RelativeLayout go_change_pwd;
    @Bind(R.id.bindPhone)
    RelativeLayout bindPhone;
    @Bind(R.id.bindPhone_line)
    View bindPhone_line;
    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("账户管理");
        baseTitleBar.makeBackBtn();
        // In either state renderPwd runs before renderBindPhone. The order matters: renderPwd
        // hides the phone row and its divider, and renderBindPhone makes them visible again.
        // Swapping the calls would leave the phone row hidden.
        if(MyUser.getUser().isPhoneVerified()){
            renderPwd();
            renderBindPhone();
        }else{
            renderPwd();
            renderBindPhone();
        }

        findViewById(R.id.bindPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyUser.getUser().isPhoneVerified()){
                    MyToast.show("已验证手机号！");
                }else{
                    Director.directTo(UIBindPhoneFragment.JT);
                }
            }
        });

        findViewById(R.id.go_change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyUser.getUser().isPhoneVerified()){
                    Director.directTo(UIChangePasswordFragment.JT);
                }else{
                    // Only onClick1, tied to the first label, is overridden. The dialog is
                    // cancelable and also closes on an outside tap.
                    TwoBtnHorizonDialog simpleDialog = new TwoBtnHorizonDialog(context);
                    simpleDialog.setCancelable(true);
                    simpleDialog.setCanceledOnTouchOutside(true);
                    simpleDialog.setTitle("请手机验证后修改密码或登录www.store.example修改密码");
                    simpleDialog.setBtns_text(new String[]{"手机验证","放弃修改"});
                    simpleDialog.setDialogClickAdapter(new DialogClickAdapter(){
                        @Override
                        public void onClick1(View v) {
                            Director.directTo(UIBindPhoneFragment.JT);
                        }
                    });
                    simpleDialog.show();
                }
            }
        });
    }
    public void renderPwd(){
        bindPhone.setVisibility(View.GONE);
        bindPhone_line.setVisibility(View.GONE);
        BabushkaText babushkaText = ViewLess.$(go_change_pwd, R.id.name);
        babushkaText.addPiece(new Piece.Builder("修改密码\n")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1f)
                .build());
        babushkaText.addPiece(new Piece.Builder("建议您定期修改密码以保护账户安全")
                .textColor(0xFF999999)
                .textSizeRelative(.85f)
                .build());
        babushkaText.display();
    }
    public  void renderBindPhone(){
        bindPhone.setVisibility(View.VISIBLE);
        bindPhone_line.setVisibility(View.VISIBLE);
        BabushkaText babushkaText = ViewLess.$(bindPhone, R.id.name);
        // A verified user's title carries the masked number from getMobileHide. The trailing
        // newline in either title puts the grey hint on its own line below it.
        if(MyUser.getUser().isPhoneVerified()){
            babushkaText.addPiece(new Piece.Builder("手机验证"+"(已验证手机"+MyUser.getUser().getMobileHide()+")\n")
                    .textColor(Color.DKGRAY)
                    .textSizeRelative(1f)
                    .build());
        }else{
            babushkaText.addPiece(new Piece.Builder("手机验证\n")
                    .textColor(Color.DKGRAY)
                    .textSizeRelative(1f)
                    .build());
        }
        babushkaText.addPiece(new Piece.Builder("验证后可用于快速找回登录密码，接收订单信息提醒")
                .textColor(0xFF999999)
                .textSizeRelative(.85f)
                .build());
        babushkaText.display();
    }
}
