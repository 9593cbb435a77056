/*
 * Registration screen that collects a phone number, a password and an SMS code, and shows the
 * agreement link below the form. The send-code and submit handlers share one validation group:
 * sending checks only the phone entry, while submitting checks every entry. Unlike the login
 * screen, a successful registration does not store a cookie; it stores the user and any default
 * address, posts EventForLogin and RegisterSuccessEvent, and finishes. SmsContent is registered at
 * creation and unregistered in onDestroy, so both methods depend on that field.
 */
package com.melvaza.pages.users;

import android.os.Handler;
import android.text.InputType;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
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
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.user_register)
public class UIRegister extends FineFragment {

    @Bind(R.id.btn_ok) ButtonOK_2 btn_ok;
    @BindAdapter(R.id.username_pane) Info_Edit_Clear username_pane;
    @BindAdapter(R.id.password_pane) Info_Edit_Clear_Eye password_pane;
    @BindAdapter(R.id.smscode_pane) Info_Smscode_Pane smscode_pane;
    /**
     * Its constructor sets up the agreement text and link, so binding alone is enough and no call
     * is made here.
     */
    @BindAdapter(R.id.agreement) AgreementAdapter agreement;
    /**
     * Route code that UILogin's register button passes to Director.directTo.
     */
    public static final int JT =182;
    private SmsContent smsContent;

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
        // The numeric input type applies only to the code field; unlike UIFindPwd, the phone field
        // keeps its default input type.
        smscode_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        btn_ok.setText("注册");
        btn_ok.setMaterialRipple(true, false);


        // Prefills the phone field with the device's line number, as the login and reset screens
        // do.
        String phoneNumber = MyPhone.getLine1Number();
        username_pane.setValue(phoneNumber);

        //输入校验
        MyValidateGroup myValidateGroup = new MyValidateGroup();
        myValidateGroup.setTarget(btn_ok);
        myValidateGroup.add("username", username_pane.info2);
        myValidateGroup.add("password", password_pane.info2);
        myValidateGroup.add("smscode", smscode_pane.info2);// 验证码

        //初始化短信验证
        smsContent = new SmsContent(getActivity(), new Handler(), smscode_pane.info2);
        smsContent.register(getActivity());

        //发送短信
        smscode_pane.btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear icon is hidden before the phone entry alone is validated.
                username_pane.hideClear();
                boolean validateResult = myValidateGroup.validate("username"); // 验证手机号码
                if (validateResult) {
                    String phone = username_pane.getValue();

                    statusViewHelp.showLoadingView();
                    // The "register" purpose separates this code request from the reset flow's
                    // "findPwd".
                    ApiClient.getUserApi().smsCaptcha(phone, "register")
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                            .subscribe(new Action1<BaseBean>() {
                                @Override
                                public void call(BaseBean baseBean) {
                                    if (baseBean.code == 1) {// 成功
                                        smscode_pane.btn_send_code.prefix = "重新发送";
                                        smscode_pane.btn_send_code.suffix = "s";
                                        smscode_pane.btn_send_code.startTimer();
                                    } else {// 失败
                                        MyToast.show(baseBean.codeMessage);
                                    }
                                }
                            }, new Action1<Throwable>() {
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
                SoftInput.hideCurrentFocus(context);
                String captcha = smscode_pane.getValue(); // 短信验证码
                String phone = username_pane.getValue();
                String pwd_1 = password_pane.getValue();
                boolean validateResult = myValidateGroup.validateAll();// 提交验证
                if (validateResult) {// 验证通过
                    ApiClient.getUserApi().register(captcha, phone, pwd_1)
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                            .subscribe(new Action1<UserInfoResp>() {
                                @Override
                                public void call(UserInfoResp userInfoResp) {
                                    // Codes 1 and 2 are both treated as success; any other code
                                    // shows the server's codeMessage and leaves the form as it is.
                                    if (userInfoResp.code == 1 || userInfoResp.code == 2) {
                                        MyUser.setUser(userInfoResp.data);
                                        if (userInfoResp.data.defaultAddress != null) { //保存收货地址
                                            MyAddress.setSelectAddress(userInfoResp.data.defaultAddress);
                                        }
                                        // The login event has no id, so listeners get no follow-up
                                        // target. RegisterSuccessEvent then makes UILogin close
                                        // its activity too.
                                        FineEvent.post(new EventForLogin());
                                        FineEvent.post(new RegisterSuccessEvent());
                                        MyToast.show("注册成功");
                                        // finish closes this screen after the events are posted,
                                        // so subscribers are told before the screen goes away.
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



    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the register call in onFinishedCreate.
        smsContent.unregister(getActivity());
        super.onDestroy();
    }



}
