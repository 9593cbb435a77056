/*
 * Binds a phone number to the logged-in account in two steps. The send-code button validates only
 * the phone field and requests an SMS code. Submit then validates both fields and posts the mobile
 * and code to the bind endpoint; on success it stores the number on MyUser and shows a dialog that
 * closes the activity. onFinishedCreate creates the MyValidateGroup with a phone rule and points
 * it at the submit button, and btn_ok adds a not-null rule for the code field before validating.
 * An SmsContent built around the code field is registered on create and unregistered in onDestroy.
 */
package com.melvaza.pages.settings;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.pages.users.SmsContent;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Smscode_Pane;
import com.z.rx.ComposeHelper;

import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.HashMap;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.account_bind_phone)
public class UIBindPhoneFragment extends FineFragment {

    /**
     * Route id that UIAccountFragment passes to Director.directTo.
     */
    public static final int JT = 123;
    @Bind(R.id.phonePane)
    View phonePane;
    private Info_Smscode_Pane phonePaneAdapt;
    @Bind(R.id.codePane)
    View codePane;
    private SmsContent smsContent;
    private Info_Edit_Clear codePaneAdapt;
    private MyValidateGroup myValidateGroup;
    @Bind(R.id.head_tips_tv)
    TextView head_tips_tv;
    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    /**
     * Both fields are read before validating. The mobile is final because the success callback
     * stores it on MyUser.
     */
    public void btn_ok() {
        final String mobile = phonePaneAdapt.getValue();
        String code = codePaneAdapt.getValue();
        myValidateGroup.add("not_null", codePaneAdapt.info2);
        boolean b = myValidateGroup.validateAll();
        if (b) {
            SoftInput.hideCurrentFocus(context);

            HashMap<String, String> kv = new HashMap<>();
            kv.put("mobile", mobile);
            kv.put("smsCaptcha", code);

            // ComposeHelper.doWithDialogAndMsg wraps the request with statusViewHelp. The
            // subscriber still checks isSuccess, and a failed bind only shows the server message
            // as a toast.
            ApiClient.getUserApi().mobile_bind(kv)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean bean) {
                            if (bean.isSuccess()) {
                                // Keeps the local user in step with the server after a successful
                                // bind.
                                MyUser.getUser().mobile = mobile;
                                SimpleDialog simpleDialog = new SimpleDialog(context);
                                // Both the OK button and a back-press cancel finish the host
                                // activity, so the user leaves this page either way. An outside
                                // tap does not close the dialog.
                                simpleDialog.setCanceledOnTouchOutside(false);
                                simpleDialog.setTitle("恭喜您，手机绑定成功！");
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

                            } else {
                                MyToast.show(bean.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("手机验证");
        baseTitleBar.makeBackBtn();
        phonePaneAdapt = new Info_Smscode_Pane(phonePane);
        codePaneAdapt = new Info_Edit_Clear(codePane);
        phonePaneAdapt.setName("手机");
        phonePaneAdapt.setHint("请输入手机号");
        codePaneAdapt.setName("验证码");
        codePaneAdapt.setHint("请输入验证码");
        btn_ok.setText("提交");
        btn_ok.setMaterialRipple(true, false);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ok();
            }
        });

        // Only the phone rule is registered here, so the send-code button can check it alone
        // through validate("phone").
        myValidateGroup = new MyValidateGroup();
        myValidateGroup.setTarget(btn_ok);
        myValidateGroup.add("phone", phonePaneAdapt.info2);

        // Built with a Handler on the calling thread's looper and the code EditText. It is
        // registered once the views exist and unregistered in onDestroy.
        smsContent = new SmsContent(getActivity(), new Handler(), codePaneAdapt.info2);
        smsContent.register(getActivity());

        phonePaneAdapt.btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = myValidateGroup.validate("phone");
                if (b) {
                    ApiClient.getUserApi()
                            .mobile_checkBindAndSms(phonePaneAdapt.getValue())
                            .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                            .subscribe(new Action1<BaseBean>() {
                                @Override
                                public void call(BaseBean bean) {
                                    MyToast.show("发送成功！");
                                    // The resend prefix and seconds suffix are set before
                                    // startTimer, so the countdown label uses them.
                                    phonePaneAdapt.btn_send_code.prefix = "重新发送";
                                    phonePaneAdapt.btn_send_code.suffix = "s";
                                    phonePaneAdapt.btn_send_code.startTimer();
                                }
                            });
                }
            }
        });


    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity() is still attached. This matches
        // the register call in onFinishedCreate.
        smsContent.unregister(getActivity());
        super.onDestroy();
    }


}
