/*
 * Shows the member's card as a QR code, a barcode and a spaced number, refreshed from the card
 * endpoint on a server-given interval. The inner Module loads the card, encodes both images,
 * updates the title's expiry label, stores the result as an EventCardRefresh and schedules the
 * next load. Each load first cancels the pending timer and request, so only one refresh chain
 * runs. Tapping an image hides this fragment and adds a detail fragment tagged qr or bar; while
 * this fragment is hidden, fresh results are posted as events for those fragments. Brightness is
 * raised to at least 180 while resumed and restored on pause, when polling also stops.
 */
package com.melvaza.pages.card_code;

import android.graphics.Bitmap;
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
import com.badoo.mobile.util.WeakHandler;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ActivityLess;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.dialog.CardDialog;
import com.melvaza.event.EventForLogout;
import com.melvaza.factory.QrEncoderFactory;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.card.Card;
import com.melvaza.pages.card_renew.CardRenewFragment;
import com.melvaza.views.adapter.card.AdaptRefreshPane;
import com.z.rx.ComposeHelper;
import com.z.rx.RxHelp;

import fine.device.LightnessControl;
import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

import yi.DefaultAdapter;

/**
 * 我的会员卡
 */
@FineEventAble
@Layout(R.layout.card_code_fragment)
public class CardCodeFragment extends FineButterFragment {

    public static final int JT = 91;
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.bar_img)
    ImageView bar_img;
    @BindView(R.id.bar_code_num)
    TextView bar_code_num;
    @BindView(R.id.titlebar)
    SuperTitlebar superTitlebar;

    /**
     * Piece 0 holds the fixed title; piece 1 holds the expiry label that loadVirtualCard rewrites.
     */
    BushTextManager titleAsRichText;
    com.teltenia.zxing_util.Encoder barEncoder = QrEncoderFactory.buildBarEncoder();
    com.teltenia.zxing_util.Encoder qrEncoder = QrEncoderFactory.buildQREncoder();
    AdaptRefreshPane adaptRefreshPane;
    Module module = new Module();
    /**
     * Set in onFinishedCreate; the click handlers and loadVirtualCard use it to add and find the
     * detail fragments.
     */
    private FragmentManager supportFragmentManager;

    @OnClick(R.id.qr_image)
    public void qr_image() {
        // Null until the first successful load, so taps before then do nothing.
        if (module.mCardRefresh != null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.hide(this);
            UICardQRDetailFragment uiCardQRDetailFragment = new UICardQRDetailFragment();
            // The qr tag is what loadVirtualCard looks up to decide whether to post refreshes for
            // this detail fragment.
            fragmentTransaction.add(R.id.mainView, uiCardQRDetailFragment, "qr");
            uiCardQRDetailFragment.setQrImage(module.mCardRefresh.imageQrImage);
            // The back-stack entry lets Back remove the detail fragment and show this one again;
            // commitAllowingStateLoss commits even after state has been saved.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.bar_img)
    public void bar_img() {
        if (module.mCardRefresh != null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.hide(this);
            UICardBarDetailFragment uiBarCodeDetailFragment = new UICardBarDetailFragment();
            fragmentTransaction.add(R.id.mainView, uiBarCodeDetailFragment, "bar");
            // The detail fragment gets the formatted number together with the barcode bitmap.
            uiBarCodeDetailFragment.setBar(module.mCardRefresh.code, module.mCardRefresh.imageBarcode);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onFinishedCreate() {
        adaptRefreshPane = new AdaptRefreshPane(findViewById(R.id.refreshLayout));
        ActivityLess.$translucent(getActivity());
        DefaultAdapter adapterStatus = new DefaultAdapter(mainView);
        adapterStatus.setEmptyLayout(R.layout.status_empty_card);
        statusViewHelp.setAdapter(adapterStatus);

        titleAsRichText = new BushTextManager(superTitlebar.getCenterTV());
        titleAsRichText.addPiece(new Piece.Builder("我的会员卡  ").textColor(0xffffffff).textSizeRelative(1.0F).build());
        // Empty placeholder at 80% size for the expiry label.
        titleAsRichText.addPiece(new Piece.Builder("").textColor(0xffffffff).textSizeRelative(0.8F).build());
        titleAsRichText.display();

        superTitlebar.getCenterTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only member level 3 opens the renewal page from the title.
                if (MyUser.getUser().memberLevel == 3)
                    Director.directTo(CardRenewFragment.class);
            }
        });

        supportFragmentManager = this.getActivity().getSupportFragmentManager();

        bar_code_num.setTextColor(0xff000000);

        adaptRefreshPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                module.loadVirtualCard();
            }
        });
        superTitlebar.rightIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardDialog cardDialog = new CardDialog(context);
                cardDialog.show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private int lastLightness;

    @Override
    public void onResume() {
        super.onResume();
        module.loadVirtualCard();
        // Brightness is raised only when it is below 180. For example, 120 becomes 180 and is
        // restored to 120 in onPause, while 200 is left alone.
        lastLightness = LightnessControl.GetLightness(context);
        if (lastLightness < 180)
            LightnessControl.SetLightness(context, 180);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the saved brightness and stops polling, so no refresh runs while paused.
        LightnessControl.SetLightness(context, lastLightness);
        module.cancel();
    }

    @Override
    public void onLoadData() {
        // Each call cancels any pending load first, so calls from here and from onResume don't
        // stack.
        module.loadVirtualCard();

    }

    class Module {
        EventCardRefresh mCardRefresh;
        WeakHandler weakHandler = new WeakHandler();
        private Subscription subscribe;
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                module.loadVirtualCard();
            }
        };


        public void loadVirtualCard() {
            // Cancels the pending timer and any in-flight request so at most one refresh chain
            // exists.
            cancel();
            subscribe = ApiClient.getUserApi().card()
                    .compose(ComposeHelper.<Card>responseWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<Card>() {
                        @Override
                        public void call(Card card) {
                            Bitmap imageQrImage = qrEncoder.encodeQr(card.cardNum);
                            Bitmap imageBarcode = barEncoder.encodeBar(card.cardNum);
                            // Formats the card number for display, with two spaces as the group
                            // separator.
                            String code = com.teltenia.zxing_util.Encoder.formatBarCode(card.cardNum, "  ");

                            qr_image.setImageBitmap(imageQrImage);
                            bar_img.setImageBitmap(imageBarcode);
                            bar_code_num.setText(code);


                            // Card type 3 labels the title as expired; any other type clears the label.
                            if (card.cardType == 3) {
                                titleAsRichText.getPiece(1).setText("过期会员");
                                titleAsRichText.display();
                            } else {
                                titleAsRichText.getPiece(1).setText("");
                                titleAsRichText.display();
                            }

                            EventCardRefresh event = new EventCardRefresh();
                            event.imageQrImage = imageQrImage;
                            event.imageBarcode = imageBarcode;
                            event.code = code;
                            mCardRefresh = event;

                            // interval is in seconds; for example, 30 schedules the next load
                            // after 30000 ms. The next load or onPause removes this callback
                            // through cancel.
                            weakHandler.postDelayed(runnable, card.interval * 1000);

                            adaptRefreshPane.renderSuccess();
                            // isVisible is false while a detail fragment hides this one. The
                            // fragment is hidden but still resumed, so polling continues and the
                            // new images are posted once for each detail fragment found.
                            if (!isVisible()) {
                                Fragment qrF = supportFragmentManager.findFragmentByTag("qr");
                                Fragment barF = supportFragmentManager.findFragmentByTag("bar");
                                if (qrF != null)
                                    FineEvent.post(event);
                                if (barF != null)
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // Runs on the main thread and lets the logout event close this page.
        event.killCurrentPage(context);
    }
}
