/*
 * Builds the account-settings screen, with a phone-verification row and a change-password row,
 * each drawn as two-line styled text. The user's verified state from MyUser decides what each row
 * does. A verified user gets a toast on the phone row and goes straight to the password screen. An
 * unverified user is sent to UIBindPhoneFragment, either directly or through a dialog shown before
 * changing the password.
 */
package com.melvaza.ui.settings;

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
import fine.fragment.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;

/**
 * 账户设置
 */
@Layout(R.layout.account_manager)
public class UIAccountFragment extends FineFragment {
    public static final int JT = 121;
    @Bind(R.id.bindPhone)
    RelativeLayout bindPhone;
    @Bind(R.id.bindPhone_line)
    View bindPhone_line;
    @Bind(R.id.go_change_pwd)
    RelativeLayout go_change_pwd;


    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("账户管理");
        baseTitleBar.makeBackBtn();
        // Both branches call renderPwd and then renderBindPhone. renderPwd hides the phone row and
        // renderBindPhone shows it again, so the phone row and its divider always end up visible.
        if (MyUser.getUser().isPhoneVerified()) {
            renderPwd();
            renderBindPhone();
        } else {
            renderPwd();
            renderBindPhone();
        }
        findViewById(R.id.bindPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification is read again on each click rather than captured at creation, so a
                // state change after the screen opened is seen here.
                if (MyUser.getUser().isPhoneVerified()) {
                    MyToast.show("已验证手机号！");
                } else {
                    Director.directTo(UIBindPhoneFragment.JT);
                }
            }
        });
        findViewById(R.id.go_change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUser.getUser().isPhoneVerified()) {
                    Director.directTo(UIChangePasswordFragment.JT);
                } else {
                    // 弹窗提示
                    TwoBtnHorizonDialog simpleDialog = new TwoBtnHorizonDialog(context);
                    // The dialog can be dismissed with back or an outside touch. Only onClick1,
                    // the "phone verification" button, is overridden, and it opens the bind
                    // screen.
                    simpleDialog.setCancelable(true);
                    simpleDialog.setCanceledOnTouchOutside(true);
                    simpleDialog.setTitle("请手机验证后修改密码或登录www.shop.example修改密码");
                    simpleDialog.setBtns_text(new String[]{"手机验证", "放弃修改"});
                    simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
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

    /**
     * Hides the phone row and its divider, then writes the password row: a dark-gray title at
     * relative size 1 on its own line, a lighter hint at 0.85 size, and display() to render both.
     */
    public void renderPwd() {
        bindPhone.setVisibility(View.GONE);
        bindPhone_line.setVisibility(View.GONE);

        BabushkaText babushkaText = (BabushkaText) ViewLess.$(go_change_pwd, R.id.name);
        babushkaText.addPiece(new Piece.Builder("修改密码\n").textColor(Color.DKGRAY).textSizeRelative(1f)
                .build());
        // 0xFF999999 is an opaque mid-gray in ARGB, shared with the phone row's hint.
        babushkaText.addPiece(new Piece.Builder("建议您定期修改密码以保护账户安全").textColor(0xFF999999)
                .textSizeRelative(0.85f).build());
        babushkaText.display();
    }

    public void renderBindPhone() {
        bindPhone.setVisibility(View.VISIBLE);
        bindPhone_line.setVisibility(View.VISIBLE);

        BabushkaText babushkaText = (BabushkaText) ViewLess.$(bindPhone, R.id.name);
        // A verified user's title includes the masked number from getMobileHide; an unverified
        // user sees only the plain title.
        if (MyUser.getUser().isPhoneVerified()) {
            babushkaText.addPiece(new Piece.Builder("手机验证(已验证手机"+MyUser.getUser().getMobileHide()+")\n").textColor(Color.DKGRAY).textSizeRelative(1f)
                    .build());
        } else {
            babushkaText.addPiece(new Piece.Builder("手机验证\n").textColor(Color.DKGRAY).textSizeRelative(1f)
                    .build());
        }
        babushkaText.addPiece(new Piece.Builder("验证后可用于快速找回登录密码，接收订单信息提醒").textColor(0xFF999999)
                .textSizeRelative(0.85f).build());
        babushkaText.display();
    }

}
