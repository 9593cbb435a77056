/*
 * Shows a membership-card binding form with card number, phone and SMS code fields, and drives it
 * through the inner BindHelper. onFinishedCreate labels the fields and makes them numeric, then
 * calls initLogic, which prefills the phone, sets up validation and wires the send-code and submit
 * buttons. Sending a code calls validateBindAndSms and starts the button countdown. Submitting
 * posts card_bind, reloads user info, stores it, posts a login event and shows a success dialog
 * that closes the activity. The SmsContent observer is registered in initLogic and unregistered in
 * onDestroy, so initLogic must run before destruction.
 */
package com.melvaza.pages.card_bind;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.pages.users.SmsContent;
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
import fine.fragment.anno.Layout;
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

    public static final int JT = 92;
    /**
     * One helper per fragment; it owns the SmsContent that onDestroy unregisters.
     */
    BindHelper bindHelper = new BindHelper();

    @BindAdapter(R.id.cardNumPane)
    Info_Edit_Clear cardNumPane;
    @BindAdapter(R.id.phonePane)
    Info_Smscode_Pane phonePane;
    @BindAdapter(R.id.codePane)
    Info_Edit_Clear codePane;
    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;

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

        cardNumPane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        phonePane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        codePane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);

        btn_ok.setText("绑定");
        btn_ok.setMaterialRipple(true,false);

        // Runs last, after the panes are configured, because it overwrites the phone value and
        // attaches listeners to these views.
        bindHelper.initLogic();
    }

    @Override
    public void onDestroy() {
        // Reads smsContent from the helper, which is only set once initLogic has run.
        bindHelper.smsContent.unregister(getActivity());
        super.onDestroy();
    }

    class BindHelper {
        private SmsContent smsContent;

        public void initLogic() {
            //设置手机号
            String phone = MyPhone.getLine1Number();
            // Prefills the phone field from the device's reported line number.
            phonePane.setValue(phone);
            phonePane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);

            // The card number and phone fields must both pass validateAll before a code is
            // requested or the form is submitted; btn_ok is set as the group's target.
            MyValidateGroup myValidateGroup = new MyValidateGroup();
            myValidateGroup.setTarget(btn_ok);
            myValidateGroup.add("", cardNumPane.info2);
            myValidateGroup.add("phone", phonePane.info2);

            //设置短信验证码
            smsContent = new SmsContent(getActivity(), new Handler(), codePane.info2);
            // Registered with the activity and given the code field; the matching unregister
            // happens in onDestroy.
            smsContent.register(getActivity());


            phonePane.btn_send_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only card and phone are checked here, since the code field is not in the
                    // group.
                    boolean validate = myValidateGroup.validateAll();

                    if (validate) {
                        getCode();
                    }
                }
            });

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInput.hideCurrentFocus(context);
                    boolean validate = myValidateGroup.validateAll();

                    if (validate) {
                        // The code field is outside the validation group, so emptiness is checked
                        // by hand. An empty code shows a toast and shakes the field instead of
                        // submitting.
                        if (TextUtils.isEmpty(codePane.getValue())) {
                            MyToast.show("输入验证码");
                            codePane.shake();
                        } else
                            postSubmit();
                    }
                }
            });


        }

        private void showSuccessDialog() {
            SimpleDialog simpleDialog = new SimpleDialog(context);
            // With outside touches disabled, the dialog closes only through its button or a cancel
            // such as Back, and both paths finish the activity.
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
            // Sends the card and phone pair to validateBindAndSms, wrapped by doWithDialogAndMsg
            // with statusViewHelp; the countdown starts only when a success reaches the
            // subscriber.
            ApiClient.getUserApi().validateBindAndSms(cardNumPane.getValue(), phonePane.getValue())
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            // Prefix and suffix are set before startTimer so the countdown label
                            // uses them.
                            phonePane.btn_send_code.prefix = "重新发送";
                            phonePane.btn_send_code.suffix = "s";
                            phonePane.btn_send_code.startTimer();
                        }
                    });
        }


        private void postSubmit() {
            // Form values go out under the keys cardNum, mobile and smsCaptcha.
            HashMap<String, String> map = new HashMap<>();
            map.put("cardNum", cardNumPane.getValue());
            map.put("mobile", phonePane.getValue());
            map.put("smsCaptcha", codePane.getValue());

            // switchMap chains getUserInfo after card_bind, so user info is only fetched once
            // binding succeeds, and the subscriber receives the refreshed user rather than the
            // bind response.
            ApiClient.getUserApi().card_bind(map)
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp, true))
                    .switchMap(new Func1<BaseBean, Observable<? extends UserInfoResp>>() {
                        @Override
                        public Observable<? extends UserInfoResp> call(BaseBean baseBean) {
                            return ApiClient.getUserApi().getUserInfo().compose(ComposeHelper.<UserInfoResp>doInBackgroundAndMsg(true));
                        }
                    }).subscribe(new Action1<UserInfoResp>() {
                @Override
                public void call(UserInfoResp userInfoResp) {
                    MyUser.setUser(userInfoResp.data);
                    // A null default address leaves the previously selected address as it is.
                    if (userInfoResp.data.defaultAddress != null)
                        MyAddress.setSelectAddress(userInfoResp.data.defaultAddress);
                    // Posted after the user is stored, so subscribers see the new user before the
                    // success dialog appears.
                    FineEvent.post(new EventForLogin());
                    showSuccessDialog();
                }
            });
        }

    }

}
