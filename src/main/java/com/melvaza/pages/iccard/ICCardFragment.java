/*
 * Builds a card lookup screen where the user types a card number and a query button sends it, with
 * spaces stripped, to the card info API. As the user types, the number is regrouped with spaces.
 * The result TextView holds a five-piece styled text that onFinishedCreate sets up once. Module's
 * success callback overwrites pieces 1 and 3 with the card number and balance, then shows the
 * view, and editing the number hides it again. The bound view fields are read here, so
 * onFinishedCreate relies on binding having already run.
 */
package com.melvaza.pages.iccard;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import butterknife.BindView;

import com.allen.supertextviewlibrary.SuperInput;
import com.allen.supertextviewlibrary.SuperTitlebar;
import com.teltenia.zxing_util.Encoder;
import com.gfeng.sanjiang.R;
import com.melvaza.dialog.ICCardTipsDialog;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.iccard.ICCardInfo;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.device.SoftInput;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;
import fine.validate.MyValidate;
import fine.validate.filter.NotNullFilter;

import rx.functions.Action1;

import yi.ui.TextWatcherAdapter;

@Layout(R.layout.iccard_fragment)
public class ICCardFragment extends FineButterFragment {

    @BindView(R.id.titlebar)
    SuperTitlebar titlebar;
    @BindView(R.id.inputCardNum)
    SuperInput inputCardNum;
    @BindView(R.id.resultDetail)
    TextView resultDetail;
    @BindView(R.id.btn_ok)
    ButtonOK_2 btn_ok;

    private BushTextManager bushTextManager;

    Module module = new Module();

    @Override
    protected void onFinishedCreate() {

        btn_ok.setMaterialRipple(true, false);
        btn_ok.setText("查询");

        titlebar.getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ICCardTipsDialog icCardTipsDialog = new ICCardTipsDialog(context);
                icCardTipsDialog.show();
            }
        });

        // The keyboard only offers digits, so the spaces shown come from the formatter in the text
        // watcher below.
        inputCardNum.getCenterTV().setInputType(InputType.TYPE_CLASS_NUMBER);

        resultDetail.setVisibility(View.GONE);
        // Piece order matters: indices 1 and 3 are the number and balance slots that Module
        // rewrites through getPiece(1) and getPiece(3).
        bushTextManager = new BushTextManager(resultDetail);
        bushTextManager.addPiece(new Piece.Builder("购物卡卡号为  ").textColor(0xFF666666).textSizeRelative(1.0f).build());
        bushTextManager.addPiece(new Piece.Builder("8000000660786").textColor(0xFF444444).style(Typeface.BOLD).textSizeRelative(1.2f).build());
        bushTextManager.addPiece(new Piece.Builder("\n当前余额为：").textColor(0xFF666666).textSizeRelative(1.0f).build());
        bushTextManager.addPiece(new Piece.Builder("237.64").textColor(0xFFF03838).textSizeRelative(1.2f).build());
        bushTextManager.addPiece(new Piece.Builder("元").textColor(0xFF666666).textSizeRelative(1.0f).build());
        bushTextManager.display();

        // Ties a non-empty check on the input to the query button, and the click handler consults
        // it before any request is made.
        final MyValidate myValidate = new MyValidate();
        myValidate.setTarget(btn_ok);
        myValidate.add(new NotNullFilter(inputCardNum.getCenterTV()));

        RxViewHelp.clicks(btn_ok).subscribe(new Action1<View>() {
            @Override
            public void call(View v) {
                if (!myValidate.notValidateAll()) {
                    // Formatter spaces are removed so the API receives bare digits, e.g. "1234
                    // 5678" is sent as "12345678".
                    module.getICCardInfo(inputCardNum.getETValue().replace(" ",""));
                }
            }
        });

        inputCardNum.getCenterTV().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit leaving a length other than 16 hides the earlier result, so an old
                // balance is not shown beside a changed number. This length counts the formatter's
                // spaces too.
                int length = s.length();
                if(length == 0 || length != 16){
                    resultDetail.setVisibility(View.GONE);
                }

                String input = s.toString();
                String out = Encoder.formatBarCode(input.replace(" ",""), " ");

                // The text is rewritten only when formatting changed it. setText fires this
                // watcher again, and on that pass input equals out, which ends the loop.
                if (!input.equals(out)) {
                    inputCardNum.getCenterTV().setText(out);
                    // Should also move your cursor to the end
                    inputCardNum.getCenterTV().setSelection(out.length());
                }
            }
        });
    }


    class Module {


        public void getICCardInfo(String cardNum) {
            SoftInput.hideCurrentFocus(context);
            ApiClient.getApi().getICCardInfo(cardNum)
                    .compose(ComposeHelper.responseWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<ICCardInfo>() {
                        @Override
                        public void call(ICCardInfo iCardInfo) {
                            // Shows the result and refills the two variable pieces, and display()
                            // after the setText calls rebuilds the shown text.
                            resultDetail.setVisibility(View.VISIBLE);
                            bushTextManager.getPiece(1).setText(iCardInfo.cardNo);
                            bushTextManager.getPiece(3).setText(iCardInfo.balance);
                            bushTextManager.display();
                        }
                    });
        }
    }
}
