/*
 * Lets a user request a card renewal: onFinishedCreate prepares the card number input, a line
 * showing the user's own card number with a copy label, and a submit button guarded by a not-null
 * check on the input. Submitting calls Module.checkRenew with the entered number, and its response
 * picks one of two dialogs. Only the confirming dialog leads on to getCardRenewPayInfo, which
 * fetches payment data, attaches the card number and passes the result to Director. Both requests
 * go through ComposeHelper with statusViewHelp, which Module, as an inner class, reaches along
 * with context through the enclosing fragment.
 */
package com.melvaza.ui.card_renew;

import android.graphics.Color;
import android.view.View;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import butterknife.BindView;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperInput;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.card.CardPayRequest;
import com.melvaza.model.bean.card.CardPayRequestResp;
import com.melvaza.model.bean.card.CheckRenew;
import com.melvaza.model.bean.card.CheckRenewResp;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.java.TextUtils;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.dialog.TwoBtnHorizonDialog;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;
import fine.validate.MyValidate;
import fine.validate.filter.NotNullFilter;

import rx.functions.Action1;

@Layout(R.layout.card_renew_fragment)
public class CardRenewFragment extends FineButterFragment {

    @BindView(R.id.inputCardNum)
    SuperInput inputCardNum;
    @BindView(R.id.cardInfo)
    SuperInfo cardInfo;
    @BindView(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    Module module = new Module();

    @Override
    protected void onFinishedCreate() {
        btn_ok.setMaterialRipple(true,false);
        btn_ok.setText("提交续费");

        final MyValidate myValidate = new MyValidate();
        // The single NotNullFilter below watches the input's center text view, and the click
        // handler consults this validator before any request is sent.
        myValidate.setTarget(btn_ok);

        myValidate.add(new NotNullFilter(inputCardNum.getCenterTV()));

        // A card number passed in as the fragment's aim string pre-fills the field, with the
        // cursor placed at its end and the button marked selected; when it is empty the field
        // stays blank.
        String cardNum = getAimString();
        if(TextUtils.isNotEmpty(cardNum)){
            inputCardNum.getCenterTV().setText(cardNum);
            inputCardNum.getCenterTV().setSelection(cardNum.length());
            btn_ok.setSelected(true);
        }



        // Two styled pieces make the label: the user's card number, padded by two spaces so it
        // stands apart, then a smaller blue 复制 (copy) marker; nothing appears until display runs.
        BushTextManager bushTextManager = new BushTextManager(cardInfo.getLeftTV2());

        bushTextManager.addPiece(new Piece.Builder(MyUser.getUser().cardNum + "  ")
                .textColor(Color.DKGRAY).textSizeRelative(1.1f).build());

        bushTextManager.addPiece(new Piece.Builder("复制")
                .textColor(0xFF56B0F5).textSizeRelative(0.9f).build());

        bushTextManager.display();

        // Tapping the user's own card number copies it into the input field
        cardInfo.getLeftTV2().setTextIsSelectable(true);
        cardInfo.getLeftTV2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputCardNum.getCenterTV().setText(MyUser.getUser().cardNum);
                inputCardNum.getCenterTV().setSelection(MyUser.getUser().cardNum.length());
                // Marks the button selected, matching the pre-filled case above.
                btn_ok.setSelected(true);
            }
        });

        RxViewHelp.clicks(btn_ok).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // A request is sent only when notValidateAll returns false; otherwise the click
                // does nothing here.
                if (!myValidate.notValidateAll()) {
                    module.checkRenew(inputCardNum.getETValue());
                }
            }
        });
    }

    class Module {
        /**
         * etValue is captured as final so the confirm button fetches payment data for the number
         * that was checked, even if the field changes while the dialog is open.
         */
        public void checkRenew(final String etValue) {
            ApiClient.getUserApi().checkRenew(etValue)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<CheckRenewResp>() {
                        @Override
                        public void call(CheckRenewResp checkRenewsp) {
                            final CheckRenew data = checkRenewsp.data;
                            // When renewal is allowed, the first button of a two-button dialog
                            // continues to payment; otherwise a one-button dialog only shows
                            // data.content, and its click handler does nothing.
                            if (data.canRenew) {
                                TwoBtnHorizonDialog simpleDialog = new TwoBtnHorizonDialog(context);
                                simpleDialog.setContent(data.content);
                                simpleDialog.setTitle("会员卡信息");
                                simpleDialog.setBtns_text(new String[]{"确认续费", "取消"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {
                                        getCardRenewPayInfo(etValue);
                                    }
                                });
                                simpleDialog.show();
                            } else {
                                SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                                simpleDialog.setContent(data.content);
                                simpleDialog.setTitle("会员卡信息");
                                simpleDialog.setBtns_text(new String[]{"确定"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {

                                    }
                                });
                                simpleDialog.show();
                            }
                        }
                    });
        }

        private void getCardRenewPayInfo(final String etValue) {
            ApiClient.getUserApi().getCardRenewPayRequest(etValue)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<CardPayRequestResp>() {
                        @Override
                        public void call(CardPayRequestResp info) {
                            CardPayRequest request = info.data;
                            // The entered number is written onto the response object before that
                            // object is handed to Director.
                            request.cardNum = etValue;
                            Director.directTo(47,request);
                        }
                    });
        }
    }

}
