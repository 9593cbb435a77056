/*
 * Lets a logged-in user change the password. onFinishedCreate puts the user's mobile, passed
 * through MyPhone.getPhoneCnsconce, in the header. It sets up an old-password field with an eye
 * toggle and a new-password field, and builds a MyValidate with one filter per field aimed at the
 * submit button. Submit runs validateAll, hides the keyboard and posts the mobile, old password
 * and new password to updatePwd. A reply code of 1 shows a success dialog whose button and cancel
 * both clear MyUser, direct to route 181 and finish the activity. Any other code shows the server
 * message as a toast.
 */
package com.melvaza.pages.settings;

import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear_Eye;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;
import fine.validate.MyValidate;
import fine.validate.filter.NewPwdFilter;
import fine.validate.filter.OldPwdFilter;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.account_changepwd)
public class UIChangePasswordFragment  extends FineFragment{
    /**
     * Route id that UIAccountFragment uses to open this page.
     */
    public static final int JT = 122;
    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;
    @Bind(R.id.head_tips_tv)
    TextView head_tips_tv;
    Info_Edit_Clear_Eye pwd_old;
    Info_Edit_Clear pwd_new;
    private MyValidate myValidate;

    public void btn_ok(){
        boolean b= myValidate.validateAll();
        if(b){
            // Text is read only after validation passes, so post always gets values both filters
            // accepted.
            String old = pwd_old.info2.getText().toString();
            String newpwd = pwd_new.info2.getText().toString();
            SoftInput.hideCurrentFocus(context);
            post(old,newpwd);
        }
    }
    private void post(String old,String newpwd){
        // The account is identified by the mobile cached on MyUser. UIAccountFragment opens this
        // page only for a phone-verified user.
        ApiClient.getUserApi().updatePwd(MyUser.getUser().mobile, old, newpwd)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp,true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        if(bean.code == 1){
                            SimpleDialog simpleDialog = new SimpleDialog(context);
                            simpleDialog.setCancelable(true);
                            simpleDialog.setCanceledOnTouchOutside(false);
                            simpleDialog.showAnim(new BounceTopEnter());
                            simpleDialog.setTitle("恭喜您，密码修改成功！");
                            simpleDialog.setBtns_text(new String[]{"去登录"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter(){
                                @Override
                                public void onClick1(View v) {
                                    // The user is cleared before navigating, so the next page sees
                                    // a logged-out state. The cancel listener repeats these steps,
                                    // so closing the dialog with back ends the same way.
                                    MyUser.setUser(null);
                                    Director.directTo(181);
                                    context.finish();
                                }
                            });
                            simpleDialog.setOnCancelListener(dialog -> {
                                MyUser.setUser(null);
                                Director.directTo(181);
                                context.finish();
                            });
                            simpleDialog.show();
                        }else{
                            MyToast.show(bean.getMessage());
                        }
                    }
                });
    }
    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("修改密码");
        baseTitleBar.makeBackBtn();
        String phone = MyPhone.getPhoneCnsconce(MyUser.getUser().mobile);
        head_tips_tv.setText(phone);
        // The field wrappers are created here around the included pane views, not bound by
        // annotation.
        pwd_old = new Info_Edit_Clear_Eye(findViewById(R.id.pwd_old));
        pwd_new = new Info_Edit_Clear(findViewById(R.id.pwd_new));
        pwd_old.setName("旧密码");
        pwd_old.setHint("请输入登录密码");
        pwd_new.setName("新密码");
        pwd_new.setHint("(6位以上字符，不可为纯数字)");
        btn_ok.setText("提交");
        btn_ok.setMaterialRipple(true,false);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ok();
            }
        });

        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        myValidate.add(new OldPwdFilter(pwd_old.info2));
        // The new-password filter also receives the old-password field.
        myValidate.add(new NewPwdFilter(pwd_new.info2,pwd_old.info2));

     }
}
