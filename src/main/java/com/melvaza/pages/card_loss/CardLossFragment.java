/*
 * Runs the membership-card loss report screen: it shows the current card number, adds an SMS-code
 * button inside the mobile input row, and submits the loss request. Present.initUI wires the SMS
 * button to Module.checkLossCardForSms and the submit button to Module.applyLossCard, so initUI
 * must run before either handler can fire. The SMS request checks only the mobile filter, while
 * the submit checks every filter in myValidate. A successful submit shows a dialog whose button
 * moves to CardDetailFragment and closes this screen.
 */
package com.melvaza.pages.card_loss;

import android.view.View;
import android.widget.RelativeLayout;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperInput;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.pages.card_info.CardDetailFragment;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.rx.ComposeHelper;

import fine.app.MyLayoutInflater;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.validate.MyValidate;
import fine.validate.base.TextInputFilter;
import fine.validate.filter.MobileFilter;
import fine.validate.filter.NotNullFilter;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

import yi.widgets.adapter.SmsButtonAdapt;

@Layout(R.layout.card_loss_fragment)
public class CardLossFragment extends FineFragment {
    @Bind(R.id.cardInfo)
    SuperInfo cardInfo;
    @Bind(R.id.inputMobile)
    SuperInput inputMobile;
    @Bind(R.id.inputMobileCode)
    SuperInput inputMobileCode;
    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;
    private MyValidate myValidate;

    Present present = new Present();
    Module module = new Module();

    /**
     * initUI runs before myValidate is built, but its click handlers read myValidate only when
     * clicked, and by then the rest of this method has finished.
     */
    @Override
    protected void onFinishedCreate() {
        MyUser.getUser();
        cardInfo.setLeftString2(MyUser.getCardNum());
        present.initUI();

        myValidate = new MyValidate();
        // myValidate is given btn_ok as its target and holds two filters: one on the mobile text
        // view and one on the code text view.
        myValidate.setTarget(btn_ok);
        myValidate.add(new MobileFilter(inputMobile.getCenterTV()));
        myValidate.add(new NotNullFilter(inputMobileCode.getCenterTV(), "验证码不能为空"));
    }

    /**
     * Inner class that shares the fragment's views, myValidate and present. It holds the two
     * network actions triggered by the buttons.
     */
    public class Module {
        public void checkLossCardForSms() {
            // Looks up only the filter registered for the mobile text view, so an SMS code can be
            // requested before any code has been typed.
            TextInputFilter inputFilter = myValidate.getInputFilter(inputMobile.getCenterTV());
            boolean validate = inputFilter.validate();
            if (!validate) {
                return;
            }
            // The SMS request sends the card number from MyUser together with the typed mobile
            // number.
            ApiClient.getUserApi().checkLossCardForSms(MyUser.getCardNum(), inputMobile.getETValue())
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            // smsButtonAdapt is created in initUI, so this call depends on initUI
                            // having run first. It runs only after the server call succeeds.
                            present.smsButtonAdapt.renderStart();
                        }
                    });
        }

        public void applyLossCard() {
            // validateAll checks both filters, including the rule that the code field must not be
            // empty, and stops before any network call if one fails.
            if (!myValidate.validateAll()) {
                return;
            }
            // The loss request sends the mobile number and the SMS code, not the card number.
            ApiClient.getUserApi().applyLossCard(inputMobile.getETValue(), inputMobileCode.getETValue())
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            SimpleDialog2 dialog = new SimpleDialog2(context);
                            dialog.setContent("您的会员卡已挂失");
                            dialog.setTitle("挂失信息");
                            dialog.setBtns_text(new String[]{"确定"});
                            // onClick1 is the dialog's only button, since a single button label is
                            // set above.
                            dialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v1) {
                                    Director.directTo(CardDetailFragment.class);
                                    // Navigating first and then finishing keeps the user from
                                    // returning to this form with the back key.
                                    finish();
                                }
                            });
                            dialog.show();


                        }
                    });
        }
    }


    /**
     * Builds the screen's interactive parts and owns the SMS button adapter that Module later
     * starts.
     */
    class Present {
        private SmsButtonAdapt smsButtonAdapt;

        public void initUI() {
            // Inflating with inputMobile as parent but not attaching gives the view layout params
            // of the parent's type. The cast on the next line needs these to be
            // RelativeLayout.LayoutParams, or it throws ClassCastException.
            View rootView = MyLayoutInflater.inflate(R.layout.sms_button, inputMobile, false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            // Pins the SMS button to the right edge of the mobile row, centred vertically. It is
            // then added to that row.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            inputMobile.addView(rootView, layoutParams);

            smsButtonAdapt = new SmsButtonAdapt(rootView);
            smsButtonAdapt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    module.checkLossCardForSms();
                }
            });

            btn_ok.setText("提交申请");
            btn_ok.setMaterialRipple(true, false);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    module.applyLossCard();
                }
            });
        }
    }

}
