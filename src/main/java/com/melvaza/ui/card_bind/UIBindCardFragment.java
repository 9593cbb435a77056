/*
 * Runs a screen that binds a membership card to a phone number after SMS verification.
 * onFinishedCreate labels the three input panes and the button, then hands control to BindHelper,
 * which wires validation, SMS handling and both click handlers. The send-code button validates the
 * card and phone fields, asks the server to check the binding and send an SMS, and starts a resend
 * countdown. The bind button also requires a code, submits all three values, reloads the user
 * profile, announces the login change and shows a success dialog. onDestroy undoes the SMS
 * registration made in initLogic.
 */
package com.melvaza.ui.card_bind;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.ui.users.SmsContent;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Smscode_Pane;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import java.util.HashMap;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.card_bind_fragment)
public class UIBindCardFragment extends FineFragment {

    public static final int JT = 0x5c;
    @BindAdapter(R.id.cardNumPane)
    Info_Edit_Clear cardNumPane;
    @BindAdapter(R.id.phonePane)
    Info_Smscode_Pane phonePane;
    @BindAdapter(R.id.codePane)
    Info_Edit_Clear codePane;

    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    /**
     * Created with the fragment, so onDestroy can reach the SmsContent that initLogic stores in
     * it.
     */
    BindHelper bindHelper = new BindHelper();


    /**
     * The panes and button are used here without being assigned in this class, so they must
     * already be bound from the layout ids when this runs.
     */
    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("绑定会员卡");
        baseTitleBar.makeBackBtn();

        cardNumPane.setName("会员卡号");
        cardNumPane.setHint("请输入会员卡号");
        phonePane.setName("手机");
        phonePane.setHint("请输入手机号");
        codePane.setName("验证码");
        codePane.setHint("请输入验证码");
        //设置输入为数字
        cardNumPane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        phonePane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        codePane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        btn_ok.setText("绑定");
        btn_ok.setMaterialRipple(true, false);

        // Runs last because it attaches listeners and validation to the widgets configured above.
        bindHelper.initLogic();

    }

    //region类定义
    /**
     * 页面的逻辑都写在这里
     */
    class BindHelper {

        /**
         * Registered with the activity in initLogic and unregistered in onDestroy; the two calls
         * must stay paired.
         */
        private SmsContent smsContent;

        public void initLogic() {
            //初始化 手机号信息
            String v_mobile = MyPhone.getLine1Number();
            // Prefills the phone field with the device's line number; the user can still edit it.
            phonePane.setValue(v_mobile);
            phonePane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The group targets btn_ok and holds only the card and phone fields, so the code field
            // is checked separately in the bind handler.
            MyValidateGroup myValidateGroup = new MyValidateGroup();
            myValidateGroup.setTarget(btn_ok);

            myValidateGroup.add("", cardNumPane.info2);
            myValidateGroup.add("phone", phonePane.info2);

            // The Handler is tied to the thread that runs initLogic, and SmsContent receives the
            // code field's EditText.
            smsContent = new SmsContent(getActivity(), new Handler(), codePane.info2);
            smsContent.register(getActivity());
            phonePane.btn_send_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requesting a code demands the same card and phone validation as submitting,
                    // so no SMS request goes out for invalid input.
                    boolean validate = myValidateGroup.validateAll();
                    if (validate) {
                        getCode();
                    }
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoftInput.hideCurrentFocus(context);
                    if (myValidateGroup.validateAll()) {
                        // 校验验证码
                        if (TextUtils.isEmpty(codePane.getValue())) {
                            MyToast.show("输入验证码");
                            codePane.shake();
                            return;//不让向后走
                        }
                        postSubmit();
                    }
                }
            });
        }

        /**
         * Touching outside cannot dismiss the dialog, and both the button and a cancel finish the
         * activity, so the user always leaves the screen after a successful bind.
         */
        private void showSuccessDialog() {
            // 成功提示
            SimpleDialog simpleDialog = new SimpleDialog(context);
            simpleDialog.setCanceledOnTouchOutside(false);
            simpleDialog.setTitle("恭喜您，会员卡绑定成功！");
            simpleDialog.setBtns_text(new String[]{"确定"});
            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                @Override
                public void onClick1(View v) {
                    getActivity().finish();
                }
            });

            simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getActivity().finish();
                }
            });

            simpleDialog.show();
        }

        private void getCode() {
            // The compose step shows progress and messages through statusViewHelp, and the
            // countdown starts only when the request emits a value.
            ApiClient.getUserApi().validateBindAndSms(cardNumPane.getValue(), phonePane.getValue())
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            // Prefix and suffix are set before startTimer so the countdown label
                            // uses them.
                            phonePane.btn_send_code.prefix = "重新发送";
                            phonePane.btn_send_code.suffix = "s";
                            phonePane.btn_send_code.startTimer();
                        }
                    });
        }

        private void postSubmit() {

            // The keys are the field names sent with the bind request.
            final HashMap<String, String> map = new HashMap<>();
            map.put("cardNum", cardNumPane.getValue());
            map.put("mobile", phonePane.getValue());
            map.put("smsCaptcha", codePane.getValue());

            // switchMap fetches the user profile only after card_bind emits, so the profile
            // reflects the new binding.
            ApiClient.getUserApi().card_bind(map)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .switchMap(new Func1<Object, Observable<UserInfoResp>>() {
                        @Override
                        public Observable<UserInfoResp> call(Object o) {
                            return ApiClient.getUserApi().getUserInfo()
                                    .compose(ComposeHelper.doInBackgroundAndMsg());
                        }
                    })
                    .subscribe(new Action1<UserInfoResp>() {
                        @Override
                        public void call(UserInfoResp loginResp) {
                            // Stores the fresh user data before posting EventForLogin, so
                            // listeners that react to the event read the updated user, and only
                            // then shows the dialog.
                            MyUser.setUser(loginResp.data);
                            FineEvent.post(new EventForLogin());
                            showSuccessDialog();
                        }
                    });
        }

    }
    //endregion类定义

    @Override
    public void onDestroy() {
        // Unregisters the SMS content registered in initLogic, using the activity before
        // super.onDestroy runs.
        bindHelper.smsContent.unregister(getActivity());
        super.onDestroy();
    }
}
