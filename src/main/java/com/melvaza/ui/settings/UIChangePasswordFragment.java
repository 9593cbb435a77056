/*
 * Changes the password. The screen shows the user's stored mobile formatted by MyPhone, collects
 * the old and new passwords, validates them with MyValidate, and posts them with the mobile to
 * updatePwd. A reply code of 1 counts as success and shows a dialog. Confirming or cancelling that
 * dialog clears the user from MyUser, calls Director.directTo(181) and finishes the activity. Any
 * other code shows the server message and keeps the entered passwords.
 */
package com.melvaza.ui.settings;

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
import fine.fragment.Layout;
import fine.toast.MyToast;
import fine.validate.MyValidate;
import fine.validate.filter.NewPwdFilter;
import fine.validate.filter.OldPwdFilter;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.account_changepwd)
public class UIChangePasswordFragment extends FineFragment {
    public static final int JT = 122;
    /**
     * Built at the end of onFinishedCreate; btn_ok() reads it, and the button listener only fires
     * after creation completes.
     */
    private MyValidate myValidate;

    @Bind(R.id.btn_ok) //提交按钮
            ButtonOK_2 btn_ok;

    @Bind(R.id.head_tips_tv)
    TextView head_tips_tv;//电话

    /**
     * 信息项
     */
    Info_Edit_Clear_Eye pwd_old;
    Info_Edit_Clear pwd_new;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("修改密码");
        baseTitleBar.makeBackBtn();
        // The same stored mobile is later sent with the update request, so it must be set before
        // this screen opens.
        String phone = MyPhone.getPhoneCnsconce(MyUser.getUser().mobile);
        head_tips_tv.setText(phone);   //修改 电话的样式
        // The old-password pane has a visibility toggle; the new one is a plain clearable field.
        pwd_old = new Info_Edit_Clear_Eye(findViewById(R.id.pwd_old));
        pwd_new = new Info_Edit_Clear(findViewById(R.id.pwd_new));

        pwd_old.setName("旧密码");  //账号信息项的 name提示
        pwd_old.setHint("请输入登录密码"); //账号信息的Hint
        pwd_new.setName("新密码");
        pwd_new.setHint("(6位以上字符，不可为纯数字)");
        btn_ok.setText("提交");  //按钮
        btn_ok.setMaterialRipple(true, false);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ok();
            }
        });

           /*规范化*/
        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        // Filters are added old first, then new. The new-password filter also receives the old
        // field, so its rule can compare the two.
        myValidate.add(new OldPwdFilter(pwd_old.info2));
        myValidate.add(new NewPwdFilter(pwd_new.info2, pwd_old.info2));

    }

    public void btn_ok() {
        // Runs every filter; if any fails, nothing is read or sent.
        boolean b = myValidate.validateAll();

        if (b) {
            // Text is read only after validation passes. The keyboard is hidden before the
            // request's dialog appears.
            final String pasw_old = pwd_old.info2.getText().toString();
            final String pasw_new = pwd_new.info2.getText().toString();
            SoftInput.hideCurrentFocus(context);  //键盘
            post(pasw_old, pasw_new);
        }
    }
    private void post(String pasw_old, String pasw_new) {
        ApiClient.getUserApi().updatePwd(MyUser.getUser().mobile, pasw_old, pasw_new)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<BaseBean>() {

                    @Override
                    public void call(BaseBean baseBean) {
                        // Success is judged by code equal to 1, not by isSuccess as on the
                        // phone-bind screen.
                        if (baseBean.code == 1) {
                            SimpleDialog simpleDialog = new SimpleDialog(context);
                            simpleDialog.setCancelable(true);
                            // Back cancels the dialog but an outside touch does not. The cancel
                            // listener repeats the button's three steps, so both exits clear the
                            // user and leave the screen.
                            simpleDialog.setCanceledOnTouchOutside(false);
                            simpleDialog.showAnim(new BounceTopEnter());
                            simpleDialog.setTitle("恭喜您，密码修改成功！");
                            simpleDialog.setBtns_text(new String[]{"去登录"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v) {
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
                        } else {
                            MyToast.show(baseBean.getMessage());
                        }
                    }
                });
    }
}
