/*
 * Card membership application form. onFinishedCreate builds the SMS button through Present,
 * registers one validation filter for each of the four text inputs and loads the notice text
 * through Module. Tapping the SMS button checks only the mobile number and asks the server to
 * accept it before the button starts. Tapping submit runs every filter, requires both ID photos,
 * posts all fields as one multipart request and forwards the returned data. Photos arrive through
 * onActivityResult, which hands the picked path to the matching pane adapter; the adapters own the
 * chosen files, and submit reads them back with getFile.
 */
package com.melvaza.pages.card_apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.supertextviewlibrary.SuperInput;
import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.NoticeInfo;
import com.melvaza.model.bean.card.CardPayRequest;
import com.melvaza.model.bean.card.CardPayRequestResp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.java.CollectionUtils;
import com.z.rx.ComposeHelper;

import fine.app.MyLayoutInflater;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;
import fine.validate.MyValidate;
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
     * Present and Module are inner classes, so they reach this fragment's views, myValidate and
     * smsButtonAdapt directly.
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
    @Bind(R.id.btn_ok)
    ButtonOK_2 btn_ok;
    @Bind(R.id.applyNoticeInfo)
    TextView applyNoticeInfo;
    @BindAdapter(R.id.idCardFrontPane)
    IdCardFrontPaneAdapt idCardFrontPaneAdapt;
    @BindAdapter(R.id.idCardBacktPane)
    IdCardBackPaneAdapt idCardBacktPaneAdapt;

    /**
     * Created in Present.initUI. checkCardApply calls renderStart on it, which works because
     * initUI has already run in onFinishedCreate before the button exists to be clicked.
     */
    private SmsButtonAdapt smsButtonAdapt;
    private MyValidate myValidate;

    @Override
    protected void onFinishedCreate() {
        // initUI comes first because it creates the SMS button that checkCardApply later drives
        // and installs both click listeners. myValidate is assigned before this method returns, so
        // those listeners find it set.
        present.initUI();
        myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        // checkCardApply later looks up the mobile filter alone by its text view, while
        // cardMemberApply calls validateAll across all four.
        myValidate.add(new NotNullFilter(inputContactName.getCenterTV(), "姓名不能为空"));
        myValidate.add(new NotNullFilter(inputContactIDcardNum.getCenterTV(), "身份证号不能为空"));
        myValidate.add(new MobileFilter(inputMobile.getCenterTV()));
        myValidate.add(new NotNullFilter(inputMobileCode.getCenterTV(), "验证码不能为空"));
        // Loads the notice text; ComposeHelper.responseInBackground decides the threading of the
        // call.
        module.getCardApplyInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled pick leaves the pane and its
        // file unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IdCardFrontPaneAdapt.REQUEST_CODE ||
                    requestCode == IdCardBackPaneAdapt.REQUEST_CODE ||
                    requestCode == 666) {
                if (data != null) {
                    // The panes start the picker with setPhotoCount(1), so only the first path is
                    // used; a null or empty list is ignored.
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    LogUtils.d("photos=" + photos);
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

    class Module {

        public void getCardApplyInfo() {
            ApiClient.getUserApi().getCardApplyNotice()
                    .compose(ComposeHelper.responseInBackground())
                    .subscribe(new Action1<NoticeInfo>() {
                        @Override
                        public void call(NoticeInfo baseInfo) {
                            // A null response or null info leaves the notice view's current text
                            // in place.
                            if (baseInfo != null && baseInfo.info != null) {
                                applyNoticeInfo.setText(baseInfo.info);
                            }
                        }
                    });
        }

        public void checkCardApply() {
            // Only the mobile filter is checked, so the code can be requested before the name, ID
            // number or code are filled in; an invalid number sends no request.
            boolean isok = myValidate.getInputFilter(inputMobile.getCenterTV()).validate();
            if (isok) {
                String mobile = inputMobile.getETValue();
                // doWithDialogAndMsg ties the request to statusViewHelp; renderStart runs only
                // when a BaseBean is emitted, so without one the button stays as it was.
                ApiClient.getUserApi().checkCardApply(mobile)
                        .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp, true))
                        .subscribe(new Action1<BaseBean>() {
                            @Override
                            public void call(BaseBean baseBean) {
                                smsButtonAdapt.renderStart();
                            }
                        });
            }
        }

        public void cardMemberApply() {
            // A one-item stream used as a guard chain: if validateAll fails, the photo filter
            // never runs, and if either photo is missing, a toast is shown and the subscriber is
            // skipped. The front photo is checked first, so with both missing only the front
            // message appears.
            Observable.just(myValidate).filter(new Func1<MyValidate, Boolean>() {
                @Override
                public Boolean call(MyValidate myValidate) {
                    return myValidate.validateAll();
                }
            }).filter(new Func1<MyValidate, Boolean>() {
                @Override
                public Boolean call(MyValidate myValidate) {
                    // getFile stays null until a pane holds a file. For large images it is set
                    // only after Glide delivers the shrunk bitmap, so a submit right after picking
                    // can still reach this toast.
                    if (idCardFrontPaneAdapt.getFile() == null) {
                        MyToast.show("请上传身份证正面照");
                        return false;
                    } else if (idCardBacktPaneAdapt.getFile() == null) {
                        MyToast.show("请上传身份证反面照");
                        return false;
                    }
                    return true;
                }
            }).subscribe(new Action1<MyValidate>() {
                @Override
                public void call(MyValidate myValidate) {
                    // Both photos go as file parts typed multipart/form-data and the four text
                    // fields as text/html UTF-8 parts, passed in the order cardMemberApply
                    // declares them.
                    RequestBody idCardFronAttachFile = RequestBody.create(MediaType.parse("multipart/form-data"), idCardFrontPaneAdapt.getFile());
                    RequestBody idCardBackAttachFile = RequestBody.create(MediaType.parse("multipart/form-data"), idCardBacktPaneAdapt.getFile());
                    // Sizes are logged in whole KB by integer division; for example, 150000 bytes
                    // prints as 146kb.
                    LogUtils.d("idCardFrontPaneAdapt file:" + idCardFrontPaneAdapt.getFile().length() / 1024 + "kb");
                    LogUtils.d("idCardBacktPaneAdapt file:" + idCardBacktPaneAdapt.getFile().length() / 1024 + "kb");
                    RequestBody name = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputContactName.getETValue());
                    RequestBody IDCardNum = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputContactIDcardNum.getETValue());
                    RequestBody mobile = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputMobile.getETValue());
                    RequestBody smsCaptcha = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), inputMobileCode.getETValue());
                    ApiClient.getUserApi().cardMemberApply(name, IDCardNum, mobile, smsCaptcha, idCardFronAttachFile, idCardBackAttachFile)
                            .compose(ComposeHelper.<CardPayRequestResp>doWithDialogAndMsg(statusViewHelp, true))
                            .subscribe(new Action1<CardPayRequestResp>() {
                                @Override
                                public void call(CardPayRequestResp cardPayRequestResp) {
                                    // Only the CardPayRequest inside the response is forwarded;
                                    // the rest of the wrapper is dropped.
                                    CardPayRequest data = cardPayRequestResp.data;
                                    Director.directTo(47, data);
                                }
                            });
                }
            });
        }

    }

    class Present {
        public void initUI() {
            // Inflated with inputMobile as the parent but not attached, so its layout params are
            // made for inputMobile; the cast below assumes they are RelativeLayout params.
            View sms_button = MyLayoutInflater.inflate(R.layout.sms_button, inputMobile, false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sms_button.getLayoutParams();
            // -1 is RelativeLayout.TRUE, so these two rules pin the button to the right edge and
            // centre it vertically inside the input row.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            inputMobile.addView(sms_button, layoutParams);
            // The adapter wraps the inflated view; its click runs the mobile check instead of
            // starting the button directly.
            smsButtonAdapt = new SmsButtonAdapt(sms_button);
            smsButtonAdapt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    module.checkCardApply();
                }
            });

            btn_ok.setText("提交申请");
            btn_ok.setMaterialRipple(true, false);
            // Submit runs the full validation and upload in cardMemberApply on every tap.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    module.cardMemberApply();
                }
            });

        }
    }
}
