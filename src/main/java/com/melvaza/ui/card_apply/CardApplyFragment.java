/*
 * Collects a card application (contact name, ID number, mobile number, an SMS code and photos of
 * both sides of an ID card) and submits it as one multipart request. Present wires the views: it
 * adds an SMS button inside the mobile input, sends that button's click to Module.checkCardApply
 * and sends the submit button's click to Module.cardMemberApply. Both Module methods read the
 * shared MyValidate built in onFinishedCreate, so the filters must be registered before either
 * button is used. Each photo pane starts a picker with its own request code, and onActivityResult
 * hands the chosen path back to the matching pane, whose stored file the submit step uploads.
 */
package com.melvaza.ui.card_apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.allen.supertextviewlibrary.SuperInput;
import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.card.CardPayRequest;
import com.melvaza.model.bean.card.CardPayRequestResp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.java.CollectionUtils;
import com.z.rx.ComposeHelper;

import fine.app.MyLayoutInflater;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;
import fine.validate.MyValidate;
import fine.validate.base.TextInputFilter;
import fine.validate.filter.MobileFilter;
import fine.validate.filter.NotNullFilter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.widgets.adapter.SmsButtonAdapt;

@Layout(R.layout.card_apply_fragment)
public class CardApplyFragment extends FineFragment {

    /**
     * Present sets up views and listeners, and Module runs validation and network calls. Both are
     * inner classes, so they reach the fragment's bound views and fields directly.
     */
    Present present = new Present();
    Module module = new Module();

    @Bind(R.id.inputMobile)
    SuperInput inputMobile;
    @Bind(R.id.inputMobileCode)
    SuperInput inputMobileCode;

    @Bind(R.id.inputContactName)
    SuperInput inputContactName;
    @Bind(R.id.inputContactIDcardNum)
    SuperInput inputContactIDcardNum;

    /**
     * Each pane adapter holds the picked or compressed photo file. getFile stays null until a
     * photo has been rendered, and cardMemberApply checks for that before uploading.
     */
    @BindAdapter(R.id.idCardFrontPane)
    IdCardFrontPaneAdapt idCardFrontPaneAdapt;
    @BindAdapter(R.id.idCardBacktPane)
    IdCardBackPaneAdapt idCardBacktPaneAdapt;

    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    private MyValidate myValidate;
    private SmsButtonAdapt smsButtonAdapt;


    /**
     * Runs initUI first, then registers filters in the order name, ID number, mobile, SMS code.
     * checkCardApply later looks up the mobile filter by its text view, so that MobileFilter must
     * stay registered for inputMobile's center view.
     */
    @Override
    protected void onFinishedCreate() {
        present.initUI();
        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        myValidate.add(new NotNullFilter(inputContactName.getCenterTV(), "姓名不能为空"));
        myValidate.add(new NotNullFilter(inputContactIDcardNum.getCenterTV(), "身份证号不能为空"));
        myValidate.add(new MobileFilter(inputMobile.getCenterTV()));
        myValidate.add(new NotNullFilter(inputMobileCode.getCenterTV(), "验证码不能为空"));
    }


    class Present {
        public void initUI() {
            // Inflating with inputMobile as parent without attaching gives the button layout
            // params generated by that parent, which the cast expects to be RelativeLayout params.
            // The value -1 is RelativeLayout.TRUE, so the button is pinned to the right edge and
            // centred vertically.
            View smsButton = MyLayoutInflater.inflate(R.layout.sms_button, inputMobile, false);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) smsButton.getLayoutParams();
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            inputMobile.addView(smsButton, layoutParam);

            smsButtonAdapt = new SmsButtonAdapt(smsButton);
            // Clicking the SMS button requests a code for the mobile number; it does not submit
            // the form.
            smsButtonAdapt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    module.checkCardApply();
                }
            });


            btn_ok.setText("提交申请");
            btn_ok.setMaterialRipple(true, false);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    module.cardMemberApply();
                }
            });

        }
    }

    class Module {

        public void checkCardApply() {

            // Only the mobile filter runs here, so a code can be requested before the other fields
            // are filled. If that check fails, nothing is sent.
            TextInputFilter inputFilter = myValidate.getInputFilter(inputMobile.getCenterTV());
            boolean validate = inputFilter.validate();

            if (validate) {
                String account = inputMobile.getETValue();
                // The call is composed with ComposeHelper.doWithDialogAndMsg and statusViewHelp.
                // renderStart on the SMS button runs only when a result reaches this action, and
                // no error action is given here.
                ApiClient.getUserApi().checkCardApply(account)
                        .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                        .subscribe(new Action1<BaseBean>() {
                            @Override
                            public void call(BaseBean s) {
                                smsButtonAdapt.renderStart();
                            }
                        });
            }
        }


        public void cardMemberApply() {

            // Wrapping myValidate in a one-item Observable lets each check act as a filter. If
            // validateAll fails or a photo is missing, the item is dropped and the upload step
            // never runs.
            Observable.just(myValidate)
                    .filter(new Func1<MyValidate, Boolean>() {
                        @Override
                        public Boolean call(MyValidate myValidate) {
                            return myValidate.validateAll();
                        }
                    })
                    .filter(new Func1<MyValidate, Boolean>() {
                        @Override
                        public Boolean call(MyValidate myValidate) {
                            boolean isOK = false;
                            // The front photo is checked first, so with both missing only the
                            // front message is toasted. Either missing photo makes this filter
                            // return false.
                            if (idCardFrontPaneAdapt.getFile() == null) {
                                MyToast.show("请上传身份证正面照");
                                isOK = false;
                            } else if (idCardBacktPaneAdapt.getFile() == null) {
                                MyToast.show("请上传身份证反面照");
                                isOK = false;
                            } else {
                                isOK = true;
                            }
                            return isOK;
                        }
                    })
                    .subscribe(new Action1<MyValidate>() {
                        @Override
                        public void call(MyValidate o) {
                            // Both files are non-null here because the filter above passed. Each
                            // one is sent as its own part body.
                            RequestBody CARD_FILE_FONT = RequestBody.create(MediaType.parse("multipart/form-data"), idCardFrontPaneAdapt.getFile());
                            RequestBody CARD_FILE_BACK = RequestBody.create(MediaType.parse("multipart/form-data"), idCardBacktPaneAdapt.getFile());

                            // Integer division rounds down, so a 1500-byte file logs as 1kb.
                            LogUtils.d("idCardFrontPaneAdapt file:" + idCardFrontPaneAdapt.getFile().length() / 1024 + "kb");
                            LogUtils.d("idCardBacktPaneAdapt file:" + idCardBacktPaneAdapt.getFile().length() / 1024 + "kb");


                            // Text fields are read at submit time, after validation, and passed as
                            // separate part bodies in the order the API call lists them.
                            RequestBody CONTACT_NAME = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputContactName.getETValue());
                            RequestBody CONTACT_IDCARDNO = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputContactIDcardNum.getETValue());

                            RequestBody CONTACT_PHONENO = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputMobile.getETValue()); //手机
                            RequestBody CONTACT_VALIDCODE = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputMobileCode.getETValue()); //短信验证码


                            ApiClient.getUserApi().cardMemberApply(CONTACT_NAME, CONTACT_IDCARDNO,
                                    CONTACT_PHONENO, CONTACT_VALIDCODE,
                                    CARD_FILE_FONT, CARD_FILE_BACK)
                                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                                    .subscribe(new Action1<CardPayRequestResp>() {
                                        @Override
                                        public void call(CardPayRequestResp s) {
                                            // The data carried in the response is handed to
                                            // Director.directTo together with 47.
                                            CardPayRequest data = s.data;
                                            Director.directTo(47, data);
                                        }
                                    });
                        }
                    });
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used, and only when they carry one of the two pane request
        // codes (555 front, 777 back) and a non-empty SELECTED_PHOTOS list. The picker allows one
        // photo, so only the first path is rendered, into the pane that made the request.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IdCardFrontPaneAdapt.REQUEST_CODE
                    || requestCode == IdCardBackPaneAdapt.REQUEST_CODE) {
                if (data != null) {
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (CollectionUtils.isNotEmpty(photos)) {

                        if (requestCode == IdCardFrontPaneAdapt.REQUEST_CODE) {
                            idCardFrontPaneAdapt.render(photos.get(0));
                        } else if (requestCode == IdCardBackPaneAdapt.REQUEST_CODE) {
                            idCardBacktPaneAdapt.render(photos.get(0));
                        }
                    }

                }
            }
        }
    }

}
