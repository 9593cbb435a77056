/*
 * Shows a coupon code as a QR image, a barcode and a spaced digit line on an orange screen, with
 * the brightness raised while the page is visible. onFinishedCreate builds both encoders before
 * calling onLoadData, which needs them. The code string comes from getAimString, is encoded on an
 * IO thread, and the bitmaps are set on the main thread. onResume saves the current brightness
 * before setting it to 180, and onPause restores the saved value.
 */
package com.melvaza.pages.coupon_list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.teltenia.zxing_util.Encoder;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ActivityLess;
import com.melvaza.factory.QrEncoderFactory;
import com.melvaza.views.adapter.card.AdaptRefreshPane;

import fine.device.LightnessControl;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Layout(R.layout.card_code_fragment)
public class UICouponDetailFragment extends FineFragment {

    public static final int JT = 62;

    @BindAdapter(R.id.refreshLayout)
    AdaptRefreshPane adaptRefreshPane;

    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;

    @Bind(R.id.qr_image)
    ImageView qr_image;

    @Bind(R.id.bar_img)
    ImageView bar_img;

    @Bind(R.id.bar_code_num)
    TextView bar_code_num;

    Encoder mEncoder;

    private Encoder mEncoder2;
    private Bitmap encode2;
    private Bitmap encode1;

    private String volumeNumber;


    @Override
    protected void onFinishedCreate() {

        Activity activity = getActivity();
        ActivityLess.$translucent(activity);

        // The encoders are built here, before onLoadData, because the encoding step uses both of
        // them.
        mEncoder = QrEncoderFactory.buildBarEncoder();
        mEncoder2 = QrEncoderFactory.buildQREncoder();

        mainView.setBackgroundColor(0xfffb9236);
        superTitlebar.setTitle("我的优惠券");
        bar_code_num.setTextColor(Color.BLACK);

        onLoadData();
        adaptRefreshPane.renderCoupon();
    }

    private int lightness;

    @Override
    public void onResume() {
        super.onResume();
        // Saving first lets onPause put back the brightness from before this page, not 180.
        lightness = LightnessControl.GetLightness(context);
        LightnessControl.SetLightness(context, 180);
    }

    @Override
    public void onPause() {
        super.onPause();
        LightnessControl.SetLightness(context, lightness);
    }

    @Override
    public void onLoadData() {
        String aimString = getAimString();

        // Without a code, a toast is shown and no images are produced.
        if (aimString == null) {
            MyToast.show("优惠券为空");
        } else Observable.just(aimString)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Encoding runs on the IO scheduler. The bitmaps reach the main-thread
                        // subscriber through these fields, while the subscriber itself receives
                        // the same code string.
                        encode1 = mEncoder2.encodeQr(s);
                        encode2 = mEncoder.encodeBar(s);
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String cardNum) {
                        qr_image.setImageBitmap(encode1);
                        bar_img.setImageBitmap(encode2);

                        // The digits shown under the barcode come from Encoder.formatBarCode,
                        // called with the code and a two-space string.
                        String s = Encoder.formatBarCode(cardNum, "  ");
                        bar_code_num.setText(s);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
