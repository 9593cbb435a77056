/*
 * Shows the current user's card number, holder name, expiry date, amount and reminder, fetched by
 * card number from the user API. It also shows the card state in the title and shows or hides a
 * renewal button according to that state. onFinishedCreate builds a two-piece title, hides the
 * button and then requests the detail; the result callback fills the rows and may update title
 * piece 1 and reveal the button. A logout event closes the page, and tapping renew opens
 * CardRenewFragment with the same card number.
 */
package com.melvaza.pages.card_info;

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
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.card.CardDetail;
import com.melvaza.pages.card_renew.CardRenewFragment;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@Layout(R.layout.card_detail_fragment)
@FineEventAble
public class CardDetailFragment extends FineButterFragment {

	@BindView(R.id.titlebar)
	SuperTitlebar titlebar;
	@BindView(R.id.cardNum)
	SuperInfo cardNum;
	@BindView(R.id.userName)
	SuperInfo userName;
	@BindView(R.id.expiryDate)
	SuperInfo expiryDate;
	@BindView(R.id.favamt)
	SuperInfo favamt;

	@BindView(R.id.jt_renewCard)
	View jt_renewCard;
	@BindView(R.id.remind)
	TextView remind;

	@OnClick(R.id.jt_renewCard)
	public void jt_renewCard() {
		Director.directTo(CardRenewFragment.class, MyUser.getCardNum());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void SubscribeLogoutEvent(EventForLogout event) {
		event.killCurrentPage(context);
	}

	@Override
	protected void onFinishedCreate() {
		// Piece 0 holds the fixed title. Piece 1 starts empty and later holds the state text in
		// red, at 0.8 of the base size.
		final BushTextManager bus = new BushTextManager(titlebar.getCenterTV());
		bus.addPiece(new Piece.Builder("会员卡信息  ").textColor(0xFF444444).textSizeRelative(1f).build());
		bus.addPiece(new Piece.Builder("").textColor(0xFFF03838).textSizeRelative(0.8f).build());
		bus.display();

		// The button is hidden at first and becomes visible only if a response with state 3
		// arrives.
		jt_renewCard.setVisibility(View.GONE);

		ApiClient
		.getUserApi()
		.getCardDetail(MyUser.getCardNum())
		.compose(ComposeHelper.responseWithDialogAndMsg(statusViewHelp))
		.subscribe(new Action1<CardDetail>() {
			@Override
			public void call(CardDetail data) {
				cardNum.setLeftString2(data.cardNum);
				userName.setLeftString2(data.userName);
				expiryDate.setLeftString2(data.expiryDate);
				favamt.setLeftString2(data.favamt + "元");

				if (data.remind != null) {
					remind.setVisibility(View.VISIBLE);
					remind.setText(data.remind);
				} else {
					remind.setVisibility(View.GONE);
				}
				//标题
				if (data.cardState != 1) {
					// A null cardStateStr is replaced with an empty string before setText. When
					// the state is 1, title piece 1 is left unchanged.
					if (data.cardStateStr == null) {
						data.cardStateStr = "";
					}
					bus.getPiece(1).setText(data.cardStateStr);
					bus.display();
				}

				if (data.cardState == 3) {
					jt_renewCard.setVisibility(View.VISIBLE);
				} else {
					jt_renewCard.setVisibility(View.GONE);
				}

			}
		})
		;
	}

}
