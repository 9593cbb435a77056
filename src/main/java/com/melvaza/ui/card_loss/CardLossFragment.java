/*
 * Card-loss report screen. It shows the user's card number, requests an SMS code for the mobile
 * number typed in, then submits the mobile number and code. The inner Present builds the UI: it
 * adds an SMS button inside the mobile input and labels and wires the OK button. The inner Module
 * makes the API calls and reads the views, myValidate and Present's SMS button through the outer
 * fragment. After a successful submission, a dialog's confirm button opens the card-detail screen
 * and closes this one.
 */
package com.melvaza.ui.card_loss;

import android.view.View;
import android.widget.RelativeLayout;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperInput;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.user.User;
import com.melvaza.ui.card_info.CardDetailFragment;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.rx.ComposeHelper;

import fine.app.MyLayoutInflater;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.validate.MyValidate;
import fine.validate.base.TextInputFilter;
import fine.validate.filter.MobileFilter;
import fine.validate.filter.NotNullFilter;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

import yi.widgets.adapter.SmsButtonAdapt;

/**
 * 会员卡挂失界面
 * 1. 界面有会员卡卡号信息，有输入手机号的位置，点击"获取验证码"按钮，会给输入手机号发送验证短信。
 * 2. 再根据发送的验证码完成本次操作。
 */
@Layout(R.layout.card_loss_fragment)
public class CardLossFragment extends FineFragment {
    @Bind(R.id.inputMobile)     SuperInput inputMobile;
    @Bind(R.id.inputMobileCode) SuperInput inputMobileCode;
    @Bind(R.id.btn_ok)          ButtonOK_2 btn_ok;
    @Bind(R.id.cardInfo)        SuperInfo cardInfo;

    /**
     * Both helpers are non-static inner classes created with the fragment, but they touch the
     * views only when their methods run after binding.
     */
    Present present = new Present();
    Module module = new Module();
    /**
     * The validator is built in onFinishedCreate, so it is only available to clicks handled after
     * creation completes.
     */
    private MyValidate myValidate;

    @Override protected void onFinishedCreate() {
        User me = MyUser.getUser();
        cardInfo.setLeftString2(me.cardNum);
        // initUI only registers click handlers that call Module, so creating myValidate after it
        // is fine as long as no click is processed first.
        present.initUI();

        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        // The mobile filter is registered with the mobile TextView so that checkLossCardForSms can
        // later look it up by the same view.
        myValidate.add(new MobileFilter(inputMobile.getCenterTV()));
        // The code filter is checked only by validateAll on submit, never when requesting the SMS.
        myValidate.add(new NotNullFilter(inputMobileCode.getCenterTV(), "验证码不能为空"));
    }

    class Present{
        private SmsButtonAdapt smsButtonAdapt;

        public void initUI() {

            // The button is inflated against inputMobile without attaching it, so its layout
            // params come from that parent, which the cast below requires to be
            // RelativeLayout.LayoutParams.
            View view = MyLayoutInflater.inflate(R.layout.sms_button, inputMobile, false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns the rule on: the button sits at the right
            // edge, vertically centred.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            inputMobile.addView(view, layoutParams);
            smsButtonAdapt = new SmsButtonAdapt(view);
            smsButtonAdapt.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {//获取验证码
                    module.checkLossCardForSms();
                }
            });

            btn_ok.setText("提交申请");
            btn_ok.setMaterialRipple(true, false);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {//提交申请
                    module.applyLossCard();
                }
            });
        }
    }

    public class Module{
        /**挂失-发送验证码*/
        public void checkLossCardForSms() {
            // Only the mobile number is validated here, because the code cannot exist before the
            // SMS is sent.
            TextInputFilter inputFilter = myValidate.getInputFilter(inputMobile.getCenterTV());
            boolean validate = inputFilter.validate();
            if(validate){
                // The SMS request carries the stored card number plus the typed mobile number.
                ApiClient.getUserApi().checkLossCardForSms(MyUser.getUser().cardNum, inputMobile.getETValue())
                        .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                        .subscribe(new Action1<BaseBean>() {
                            @Override public void call(BaseBean baseBean) {
                                // renderStart runs only in the success callback, so a rejected
                                // request leaves the SMS button as it was.
                                present.smsButtonAdapt.renderStart();
                            }
                        });
            }
        }

        /**提交挂失申请，需要验证信息、提交用户信息*/
        public void applyLossCard() {
            // validateAll checks both the mobile and the code filters before anything is sent.
            boolean validate = myValidate.validateAll();
            if(validate){
                // Unlike the SMS request, the submission sends only the mobile number and code,
                // with no card number.
                ApiClient.getUserApi().applyLossCard(inputMobile.getETValue(), inputMobileCode.getETValue())
                        .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                        .subscribe(new Action1<BaseBean>() {
                            @Override public void call(BaseBean baseBean) {//提交成功
                                SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                                simpleDialog.setContent("您的会员卡已挂失");
                                simpleDialog.setTitle("挂失信息");
                                simpleDialog.setBtns_text(new String[]{"确定"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override public void onClick1(View btn) {
                                        // Navigation happens before finish(), so the card-detail
                                        // screen opens as this screen closes.
                                        Director.directTo(CardDetailFragment.class);
                                        finish();//关闭当前界面
                                    }
                                });
                                simpleDialog.show();
                            }
                        });
            }
        }
    }
}
