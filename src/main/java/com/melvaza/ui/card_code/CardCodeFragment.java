/*
 * Shows the member card as a QR code, a barcode and a formatted card number, and keeps them
 * current by polling the card API. Module.loadVirtualCard fetches the card, encodes its number
 * into both bitmaps in a map step and hands an EventCardRefresh to the subscriber, which updates
 * the views and schedules the next load after the card's interval. The load runs from onResume,
 * onLoadData and a tap on the refresh pane, and onPause cancels the pending load and the request.
 * Tapping an image hides this fragment and adds a detail fragment tagged "qr" or "bar"; while this
 * fragment is hidden, each refresh is also posted as an event so the open detail can update.
 */
package com.melvaza.ui.card_code;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import babushkatext.BushTextManager;
import babushkatext.Piece;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.teltenia.zxing_util.Encoder;
import com.badoo.mobile.util.WeakHandler;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ActivityLess;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.dialog.CardDialog;
import com.melvaza.factory.QrEncoderHelper;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.card.Card;
import com.melvaza.model.bean.card.CardResp;
import com.melvaza.ui.card_renew.CardRenewFragment;
import com.melvaza.views.adapter.card.AdaptRefreshPane;
import com.z.rx.ComposeHelper;
import com.z.rx.RxHelp;

import fine.device.LightnessControl;
import fine.event.FineEvent;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import rx.Subscription;
import rx.functions.Func1;

import yi.DefaultAdapter;

@Layout(R.layout.card_code_fragment)
public class CardCodeFragment extends FineButterFragment {
    @BindView(R.id.bar_code_num)
    TextView bar_code_num;
    @BindView(R.id.bar_img)
    ImageView bar_img;
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.titlebar)
    SuperTitlebar superTitlebar;
    public static final int JT = 0x5B;
    private BushTextManager titleAsRichText;
    /**
     * A single encoder is built once and reused for every refresh.
     */
    Encoder mEncoder = QrEncoderHelper.buildEncoder();
    /**
     * Module holds the current subscription and the reload timer, so every start and cancel goes
     * through it.
     */
    Module module = new Module();
    AdaptRefreshPane adaptRefreshPane;
    /**
     * Latest encoded result, null until the first load succeeds, so taps on the images do nothing
     * before then.
     */
    EventCardRefresh mCardRefresh;
    /**
     * Set in onFinishedCreate; both click handlers depend on it.
     */
    private FragmentManager supportFragmentManager;
    @OnClick(R.id.qr_image)
    public void qr_image() {
        if (null != mCardRefresh) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Hiding does not pause this fragment, so its reload timer keeps running and later
            // results reach the detail through posted events.
            transaction.hide(this);
            UICardQRDetailFragment qr_detail = new UICardQRDetailFragment();
            transaction.add(R.id.mainView, qr_detail, "qr");
            // The bitmap is handed over before commit because the detail reads it when its view is
            // created.
            qr_detail.setQrImage(mCardRefresh.imageQrImage);
            // On the back stack, the detail's tap-to-go-back pops this transaction and shows this
            // fragment again.
            transaction.addToBackStack(null);
            // Unlike commit, this does not throw when the activity has already saved its state;
            // the transaction is simply not restored later.
            transaction.commitAllowingStateLoss();
        }
    }
    @OnClick(R.id.bar_img)
    public void bar_img() {
        if (null != mCardRefresh) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.hide(this);
            UICardBarDetailFragment barFragment = new UICardBarDetailFragment();
            transaction.add(R.id.mainView, barFragment, "bar");
            // The detail receives the formatted number and the unrotated barcode and rotates the
            // bitmap itself.
            barFragment.setBar(mCardRefresh.code, mCardRefresh.imageBarcode);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }
    @Override
    protected void onFinishedCreate() {
        adaptRefreshPane = new AdaptRefreshPane(findViewById(R.id.refreshLayout));
        ActivityLess.$translucent(getActivity());
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        // This layout is shown by the status views when the request yields no card.
        adapter.setEmptyLayout(R.layout.status_empty_card);
        statusViewHelp.setAdapter(adapter);

        // The title has two pieces: a fixed label and a smaller second piece that stays empty
        // until the card has type 3.
        titleAsRichText = new BushTextManager(superTitlebar.getCenterTV());
        titleAsRichText.addPiece(new Piece.Builder("我的会员卡  ")
                .textColor(Color.WHITE)
                .textSizeRelative(1f)
                .build());
        titleAsRichText.addPiece(new Piece.Builder("")
                .textColor(Color.WHITE)
                .textSizeRelative(0.8f)
                .build());
        titleAsRichText.display();
        superTitlebar.getCenterTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only users with memberLevel 3 are sent to the renew screen; for other users a
                // title tap does nothing.
                if (MyUser.getUser().memberLevel==3) {
                    Director.directTo(CardRenewFragment.class);
                }
            }
        });
        supportFragmentManager = getActivity().getSupportFragmentManager();
        bar_code_num.setTextColor(Color.BLACK);
        // A tap on the refresh pane retries the load, which first cancels any load in progress.
        adaptRefreshPane.setOnClickListener(view -> module.loadVirtualCard());
        superTitlebar.rightIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardDialog cardDialog =new CardDialog(context);
                cardDialog.show();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart  " );
    }

    /**
     * The brightness saved in onResume and restored in onPause.
     */
    private int lastLightness;
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume  ");
        lastLightness = LightnessControl.GetLightness(context);
        // Brightness is only ever raised: 120 becomes 180 and goes back to 120 on pause, while 200
        // is left alone.
        if (lastLightness < 180)
            LightnessControl.SetLightness(context,180);
        module.loadVirtualCard();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause  ");
        LightnessControl.SetLightness(context, lastLightness);
        // Stops the pending reload and the request so nothing reloads while the screen is paused.
        module.cancel();

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop  ");
    }

    @Override
    public void onDestroy() {
        LogUtils.d("onDestroy  ");
        super.onDestroy();
    }



    class Module {
        WeakHandler weakHandler = new WeakHandler();
        private Subscription subscribe;
        /**
         * Each successful load posts this runnable again, which makes a polling loop that runs
         * until cancel.
         */
        private Runnable runnable = () -> module.loadVirtualCard();
        private Card mCard;

        public void loadVirtualCard() {
            // Cancelling first leaves at most one request and one pending reload active at a time.
            cancel();
            subscribe = ApiClient.getUserApi().card()
                    .compose(ComposeHelper.<CardResp>doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                    .map(new Func1<CardResp, EventCardRefresh>() {
                        @Override
                        public EventCardRefresh call(CardResp cardResp) {
                            LogUtils.d("decode  "+Thread.currentThread().toString());
                            // The card is kept for the subscriber, which reads its cardType and
                            // interval.
                            mCard = cardResp.data;
                            EventCardRefresh event = new EventCardRefresh();
                            event.imageQrImage = mEncoder.encodeQr(cardResp.data.cardNum);
                            event.imageBarcode = mEncoder.encodeBar(cardResp.data.cardNum);
                            // The number is formatted for display with a two-space separator; the
                            // bitmaps encode the raw number.
                            event.code = Encoder.formatBarCode(cardResp.data.cardNum, "  ");
                            return event;
                        }
                    }).subscribe(event -> {
                        LogUtils.d("Action1  "+Thread.currentThread().toString());
                        // Saved so later image taps can pass the newest bitmaps to a detail
                        // fragment.
                        mCardRefresh = event;
                        qr_image.setImageBitmap(event.imageQrImage);
                        bar_img.setImageBitmap(event.imageBarcode);
                        bar_code_num.setText(event.code);
                        if (mCard.cardType == 3) {
                            titleAsRichText.getPiece(1).setText("过期会员");
                            titleAsRichText.display();
                        }
                        // interval is in seconds: an interval of 30 schedules the next load 30000
                        // ms later.
                        weakHandler.postDelayed(runnable, mCard.interval*1000);
                        adaptRefreshPane.renderSuccess();
                        // This fragment is not visible while a detail fragment has hidden it, so
                        // the open detail is refreshed by event instead.
                        if (!isVisible()){
                            Fragment qrF = supportFragmentManager.findFragmentByTag("qr");
                            Fragment barF = supportFragmentManager.findFragmentByTag("bar");
                            if (null != qrF) {
                                // The event is posted once for each detail tag found, so it is
                                // posted twice if both are present.
                                FineEvent.post(event);
                            }
                            if (null != barF) {
                                FineEvent.post(event);
                            }
                        }
                    });
        }

        private void cancel() {
            weakHandler.removeCallbacks(runnable);
            RxHelp.unsubscribe(subscribe);
        }
    }

    @Override
    public void onLoadData() {
        module.loadVirtualCard();
    }
}
