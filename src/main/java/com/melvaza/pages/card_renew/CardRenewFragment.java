/*
 * Lets the user enter a member card number and submit it for renewal through a check-then-pay flow
 * against the user API. onFinishedCreate wires validation to the OK button and pre-fills the field
 * from getAimString. It also shows the logged-in user's card number with a copy label that fills
 * the input when tapped. A valid click calls Module.checkRenew, whose response opens a confirm or
 * notice dialog. Confirming runs getCardRenewPayInfo, which hands the payment request to Director.
 */
package com.melvaza.pages.card_renew;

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
import fine.fragment.anno.Layout;
import fine.validate.MyValidate;
import fine.validate.filter.NotNullFilter;

import rx.functions.Action1;

@Layout(value = R.layout.card_renew_fragment)
public class CardRenewFragment extends FineButterFragment {
    @BindView(R.id.inputCardNum)
    SuperInput inputCardNum;
    @BindView(R.id.cardInfo)
    SuperInfo cardInfo;

    @BindView(R.id.btn_ok)
    ButtonOK_2 btn_ok;
    /**
     * Holds the network steps. As an inner class it uses the fragment's statusViewHelp and
     * context.
     */
    Module module = new Module();

    @Override
    protected void onFinishedCreate() {
        btn_ok.setMaterialRipple(true, false);
        btn_ok.setText("提交续费");
        // The validator is bound to btn_ok, with one not-null rule on the card text view, and the
        // click handler below consults it before sending any request.
        final MyValidate myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        myValidate.add(new NotNullFilter(inputCardNum.getCenterTV()));

        String cardNum = getAimString();
        // Only a non-empty number is pre-filled. The cursor is moved to the end of the text, and
        // the button is shown selected directly.
        if (TextUtils.isNotEmpty(cardNum)) {
            inputCardNum.getCenterTV().setText(cardNum);
            inputCardNum.getCenterTV().setSelection(cardNum.length());
            btn_ok.setSelected(true);
        }
        //通过bushTextManager得到的textview可以自由设置文本颜色
        final BushTextManager bushTextManager = new BushTextManager(cardInfo.getLeftTV2());
        // Two pieces are rendered in one text view: the user's card number followed by two spaces
        // at a larger relative size, then a smaller copy label.
        bushTextManager.addPiece(new Piece.Builder(MyUser.getCardNum() + "  ").textColor(0xff444444).textSizeRelative(1.1f).build());
        bushTextManager.addPiece(new Piece.Builder("复制").textColor(0xff56b0f5).textSizeRelative(0.9f).build());   //设置第二段文字
        bushTextManager.display();
        cardInfo.getLeftTV2().setTextIsSelectable(true);    //设置文字可以被copy
        // Tapping anywhere on this text view, not only the label, copies the user's card number
        // into the input, the same way as the pre-fill above.
        cardInfo.getLeftTV2().setOnClickListener(new View.OnClickListener() {      //监听复制动作
            @Override
            public void onClick(View v) {
                inputCardNum.getCenterTV().setText(MyUser.getCardNum());
                inputCardNum.getCenterTV().setSelection(MyUser.getCardNum().length());
                btn_ok.setSelected(true);
            }
        });
        RxViewHelp.clicks(btn_ok).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // The renewal check is sent only when notValidateAll returns false. The value
                // checked is the entered text from getETValue.
                if (!myValidate.notValidateAll())
                    module.checkRenew(inputCardNum.getETValue());
            }
        });
    }

    class Module {
        /**
         * etValue is captured and reused for the payment request. The card that is paid for is
         * therefore the one that was checked, even if the field changes while the dialog is open.
         */
        public void checkRenew(final String etValue) {
            // subscribe is given no error action, so failed calls are left to whatever
            // doWithDialogAndMsg does.
            ApiClient.getUserApi().checkRenew(etValue)
                    .compose(ComposeHelper.<CheckRenewResp>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<CheckRenewResp>() {
                        @Override
                        public void call(CheckRenewResp checkRenewResp) {
                            final CheckRenew data = checkRenewResp.data;
                            // canRenew picks the dialog. If true, it has two buttons and the first
                            // one continues to payment. Otherwise it has one button whose handler
                            // does nothing. Both dialogs show the server's content text.
                            if (data.canRenew) {
                                TwoBtnHorizonDialog simpleDialog2 = new TwoBtnHorizonDialog(context);
                                simpleDialog2.setContent(data.content);
                                simpleDialog2.setTitle("会员卡信息");
                                simpleDialog2.setBtns_text(new String[]{"确认续费", "取消"});
                                simpleDialog2.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {
                                        getCardRenewPayInfo(etValue);

                                    }
                                });
                                simpleDialog2.show();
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
                    .compose(ComposeHelper.<CardPayRequestResp>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<CardPayRequestResp>() {
                        @Override
                        public void call(CardPayRequestResp cardPayRequestResp) {
                            CardPayRequest data = cardPayRequestResp.data;
                            // The response's cardNum is overwritten with the entered number before
                            // navigating, so the next page receives the card that was checked.
                            data.cardNum = etValue;
                            // Director.directTo receives the fixed code 47 together with the
                            // request object as its payload.
                            Director.directTo(47, data);
                        }
                    });
        }
    }
}
