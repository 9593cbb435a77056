/*
 * Shows the current user's member card (number, holder name, expiry and an optional reminder)
 * after fetching it from the user API by card number. The title is rich text with two pieces, and
 * the second starts empty. When the returned card state is not 1, the state text is written into
 * that second piece and the title is redrawn. The renew view stays hidden until the response
 * reports state 3. Clicking it opens the renew screen with the user's card number.
 */
package com.melvaza.ui.card_info;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.card.CardDetail;
import com.melvaza.model.bean.card.CardDetailResp;
import com.melvaza.ui.card_renew.CardRenewFragment;
import com.z.rx.ComposeHelper;

import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import rx.functions.Action1;

/**会员卡详情
 *
 * 卡状态非正常时在标题后显示状态说明，状态为3时显示续期按钮
 */
@Layout(R.layout.card_detail_fragment)
public class CardDetailFragment extends FineButterFragment {
    @BindView(R.id.titlebar) SuperTitlebar titlebar;
    @BindView(R.id.cardNum) SuperInfo cardNum;
    @BindView(R.id.userName) SuperInfo userName;
    @BindView(R.id.expiryDate) SuperInfo expiryDate;
    @BindView(R.id.jt_renewCard) View jt_renewCard;/**续期按钮*/
    @BindView(R.id.remind) TextView remind;

    @OnClick(R.id.jt_renewCard)
    public void jt_renewCard(){
        // The renew screen receives the logged-in user's card number, not the number returned in
        // the detail response.
        Director.directTo(CardRenewFragment.class, MyUser.getUser().cardNum);
    }

    @Override protected void onFinishedCreate() {
        // titleAsRichText must be effectively final because the response callback below updates
        // it.
        BushTextManager titleAsRichText = new BushTextManager(titlebar.getCenterTV());
        titleAsRichText.addPiece(new Piece.Builder("会员卡信息  ").textColor(Color.DKGRAY).textSizeRelative(1).build());
        // This empty second piece (index 1) is a placeholder; the callback fills it with the state
        // text and redraws the title.
        titleAsRichText.addPiece(new Piece.Builder("").textColor(-1034184).textSizeRelative(0.8f).build());
        titleAsRichText.display();

        // The view is hidden before the request, so a failed or pending request never shows the
        // renew button.
        jt_renewCard.setVisibility(View.GONE);

        // The card number sent is the one held by MyUser, and statusViewHelp serves both roles the
        // compose helper asks for.
        ApiClient.getUserApi().getCardDetail(MyUser.getUser().cardNum)
                .compose(ComposeHelper.<CardDetailResp>doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                .subscribe(new Action1<CardDetailResp>() {
                    @Override public void call(CardDetailResp resp) {
                        CardDetail cardDetail = resp.data;
                        cardNum.setLeftString2(cardDetail.cardNum);
                        userName.setLeftString2(cardDetail.userName);
                        expiryDate.setLeftString2(cardDetail.expiryDate);
                        // A null reminder hides the view, while an empty string still shows an
                        // empty reminder.
                        if(cardDetail.remind != null) {
                            remind.setVisibility(View.VISIBLE);
                            remind.setText(cardDetail.remind);
                        }else remind.setVisibility(View.GONE);
                        /**卡状态非正常时在标题后显示状态说明*/
                        if(cardDetail.cardState != 1){
                            // Setting the piece text changes nothing on screen until display() is
                            // called again.
                            titleAsRichText.getPiece(1).setText(cardDetail.cardStateStr);
                            titleAsRichText.display();
                        }
                        if(cardDetail.cardState == 3){/**状态为3时显示续期按钮*/
                            // Each response sets the visibility explicitly, so a reload that no
                            // longer reports state 3 hides the button again.
                            jt_renewCard.setVisibility(View.VISIBLE);
                        }else jt_renewCard.setVisibility(View.GONE);
                    }
                });
    }

}
