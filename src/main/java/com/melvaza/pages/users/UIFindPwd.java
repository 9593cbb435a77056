/*
 * Password reset screen: the user enters a phone number, a new password and an SMS code, then
 * submits all three. One validation group guards both actions: sending a code checks only the
 * "username" entry, while submitting checks every entry. SmsContent is registered at creation with
 * the code field and unregistered in onDestroy, so the two lifecycle methods must stay paired. A
 * successful reset shows a toast and goes back one screen; any other response code shows the
 * server's message.
 */
package com.melvaza.pages.users;

import android.os.Handler;
import android.text.InputType;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear_Eye;
import com.melvaza.views.widgets.info_pane.Info_Smscode_Pane;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

/**
 * Description:忘记密码
 */
@Layout(R.layout.user_find_pwd)
public class UIFindPwd extends FineFragment {
    @Bind(R.id.btn_ok) ButtonOK_2 btn_ok;
    @BindAdapter(R.id.username_pane) Info_Edit_Clear username_pane;
    @BindAdapter(R.id.password_pane) Info_Edit_Clear_Eye password_pane;
    @BindAdapter(R.id.smscode_pane) Info_Smscode_Pane smscode_pane;
    /**
     * Route code that UILogin's forgot-password link passes to Director.directTo to open this
     * screen.
     */
    public static final int JT = 183;
    /**
     * Created and registered in onFinishedCreate; onDestroy relies on it being set there.
     */
    private SmsContent smsContent;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("找回密码");
        baseTitleBar.makeBackBtn();

        username_pane.setName("手机号");
        username_pane.setHint("请输入手机号");

        password_pane.setName("设置密码");
        password_pane.setHint("(6位以上字符，不可为纯数字)");

        smscode_pane.setName("验证码");
        smscode_pane.setHint("请输入验证码");
        smscode_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);


        btn_ok.setText("提交");
        btn_ok.setMaterialRipple(true, false);

        // Prefills the phone field with the device's own line number, which the user can still
        // edit.
        String phoneNumber = MyPhone.getLine1Number();
        username_pane.setValue(phoneNumber);
        username_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);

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
                // The clear icon is hidden before validating, so the phone field shows only the
                // validation state.
                username_pane.hideClear();
                boolean validateResult = myValidateGroup.validate("username"); // 验证手机号码
                if (validateResult) {
                    String username = username_pane.getValue();
                    statusViewHelp.showLoadingView();
                    // The "findPwd" purpose separates this request from the "register" one that
                    // UIRegister sends with the same API.
                    ApiClient.getUserApi().smsCaptcha(username, "findPwd")
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                            .subscribe(new Action1<BaseBean>() {
                                @Override
                                public void call(BaseBean baseBean) {
                                    // The resend countdown starts only when code is 1. On any
                                    // other code the button stays usable so the user can retry at
                                    // once.
                                    if (baseBean.code == 1) {// 成功
                                        smscode_pane.btn_send_code.prefix = "重新发送";
                                        smscode_pane.btn_send_code.suffix = "s";
                                        smscode_pane.btn_send_code.startTimer();
                                    } else {// 失败
                                        MyToast.show(baseBean.codeMessage);
                                    }
                                }
                            });
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInput.hideCurrentFocus(context);
                // All three values are read before validation; if validateAll fails they are
                // discarded and no request is sent.
                String captcha = smscode_pane.getValue(); //短信验证码
                String username = username_pane.getValue();//账号
                String passwrod = password_pane.getValue();//密码

                boolean validateResult = myValidateGroup.validateAll();// 提交验证
                if (validateResult) {// 验证通过
                    ApiClient.getUserApi().findPwd(captcha, username, passwrod)
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                            .subscribe(new Action1<BaseBean>() {
                                @Override
                                public void call(BaseBean baseBean) {
                                    if (baseBean.code == 1) {// 成功
                                        MyToast.show("密码重置成功");
                                        // Backing out returns to the previous screen, which is the
                                        // login page when opened from its forgot-password link.
                                        getActivity().onBackPressed();
                                    } else {// 失败
                                        MyToast.show(baseBean.codeMessage);
                                    }
                                }
                            });

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity() is still available.
        smsContent.unregister(getActivity());
        super.onDestroy();
    }
}
