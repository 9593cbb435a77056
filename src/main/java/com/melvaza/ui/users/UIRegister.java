/*
 * Registration screen. The user enters a phone number, requests an SMS code for the "register"
 * purpose, and sets a password; the three inputs are checked as a MyValidateGroup bound to the
 * submit button. Submitting calls register. On code 1 or 2 the returned user is stored in MyUser
 * as logged in, EventForLogin and RegisterSuccessEvent are posted, a toast is shown, and the
 * screen finishes. An SmsContent observer fills the code field from creation until onDestroy, and
 * AgreementAdapter supplies the agreement line.
 */
package com.melvaza.ui.users;

import android.os.Handler;
import android.text.InputType;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.RegisterSuccessEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear_Eye;
import com.melvaza.views.widgets.info_pane.Info_Smscode_Pane;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.user_register)
public class UIRegister extends FineFragment {

    @BindAdapter(R.id.username_pane)
    Info_Edit_Clear username_pane;

    @BindAdapter(R.id.password_pane)
    Info_Edit_Clear_Eye password_pane;

    @BindAdapter(R.id.smscode_pane)
    Info_Smscode_Pane smscode_pane;

    @BindAdapter(R.id.agreement)
    AgreementAdapter agreement;

    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    /**
     * Screen code for this page; UILogin's register button passes the same value, 182.
     */
    public static final int JT = 182;

    @Override
    protected void onFinishedCreate() {

        baseTitleBar.setTitle("注册");
        baseTitleBar.makeBackBtn();

        username_pane.setName("手机号");
        username_pane.setHint("请输入手机号");

        password_pane.setName("设置密码");
        password_pane.setHint("(6位以上字符，不可为纯数字)");

        smscode_pane.setName("验证码");
        smscode_pane.setHint("请输入验证码");
        smscode_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);

        btn_ok.setText("注册");
        btn_ok.setMaterialRipple(true, false);

        //让文本框获取手机号
        String line1Number = MyPhone.getLine1Number();
        // Prefills the phone field with the device line number from MyPhone; the field stays
        // editable and numeric.
        username_pane.setValue(line1Number);

        //输入框 MyValidate
        MyValidateGroup myValidateGroup = new MyValidateGroup();
        myValidateGroup.setTarget(btn_ok);
        myValidateGroup.add("username", username_pane.info2);//手机号
        myValidateGroup.add("password", password_pane.info2);//输入确认密码
        myValidateGroup.add("smscode", smscode_pane.info2);//验证码

        //获取验证码监听
        smsContent = new SmsContent(getActivity(), new Handler(), smscode_pane.info2);
        // Registered against the activity here and unregistered in onDestroy; the pair must stay
        // together or the observer outlives the screen.
        smsContent.register(getActivity());

        smscode_pane.btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username_pane.hideClear();
                // Only the phone number has to pass before a code is requested; the code and
                // password are checked only on submit.
                boolean validate = myValidateGroup.validate("username");
                if (validate) {
                    String uname = username_pane.getValue();
                    //发送短信验证码
                    statusViewHelp.showLoadingView();
                    ApiClient.getUserApi().smsCaptcha(uname, "register")
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                            .subscribe(new Action1<BaseBean>() {
                                @Override
                                public void call(BaseBean baseBean) {
                                    // Code 1 starts the resend countdown with a resend prefix and
                                    // a seconds suffix. Any other code shows the server's
                                    // codeMessage.
                                    if (baseBean.code == 1) {
                                        smscode_pane.btn_send_code.prefix = "重新发送";
                                        smscode_pane.btn_send_code.suffix = "s";
                                        smscode_pane.btn_send_code.startTimer();
                                    } else {
                                        MyToast.show(baseBean.codeMessage);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                // A failed code request shows a generic failure toast and starts
                                // no countdown, so the user can tap again.
                                @Override
                                public void call(Throwable throwable) {
                                    MyToast.show("获取失败");
                                }
                            });
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                SoftInput.hideCurrentFocus(context);

                // The values are read before validation, but register is called only when
                // validateAll passes for all three fields.
                String code = smscode_pane.getValue();
                String mobile = username_pane.getValue();
                String password = password_pane.getValue();
                if (myValidateGroup.validateAll()) {
                    ApiClient.getUserApi().register(code, mobile, password)
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                            .subscribe(new Action1<UserInfoResp>() {
                                @Override
                                public void call(UserInfoResp userInfoResp) {
                                    // Both code 1 and code 2 are treated as success. For example,
                                    // a response with code 2 still stores the user and closes the
                                    // screen, while code 0 only shows codeMessage.
                                    if (userInfoResp.code == 1 || userInfoResp.code == 2) {
                                        //标记已经登录
                                        MyUser.setUser(userInfoResp.data);
                                        MyUser.setAlreadyLogin(true);

                                        //发送登录事件
                                        FineEvent.post(new EventForLogin());

                                        //注册成功事件，通知登录页面关闭
                                        FineEvent.post(new RegisterSuccessEvent());

                                        MyToast.show("注册成功");

                                        // This screen finishes only on success; on failure the
                                        // user stays here with their input kept.
                                        finish();
                                    } else {
                                        MyToast.show(userInfoResp.codeMessage);
                                    }
                                }
                            });
                }
            }
        });
    }

    private SmsContent smsContent;

    @Override
    public void onDestroy() {
        // Unregisters the observer registered at creation, before the superclass teardown runs.
        smsContent.unregister(getActivity());
        super.onDestroy();
    }
}
