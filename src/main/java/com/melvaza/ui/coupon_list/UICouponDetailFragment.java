/*
 * Shows a coupon's number as a QR code, a barcode and spaced digits on a brightened screen.
 * onLoadData fetches the number, encodes both images into fields on an IO thread, then sets them
 * and the formatted text on the main thread. onResume saves the current screen lightness before
 * forcing it to 180, and onPause restores the saved value, so the two must stay paired.
 */
package com.melvaza.ui.coupon_list;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenia.zxing_util.Encoder;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ActivityLess;
import com.melvaza.factory.QrEncoderHelper;
import com.melvaza.views.adapter.card.AdaptRefreshPane;

import fine.device.LightnessControl;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 优惠券详情
 */
@Layout(R.layout.card_code_fragment)
public class UICouponDetailFragment extends FineFragment
{
    public static final int JT = 62;
    @BindAdapter(R.id.refreshLayout)
    AdaptRefreshPane adaptRefreshPane;

    @Bind(R.id.qr_image)
    ImageView qr_image;
    @Bind(R.id.bar_img)
    ImageView bar_img;
    @Bind(R.id.bar_code_num)
    TextView bar_code_num;

    private int lightness;
    private Bitmap encode1, encode2;
    private String volumeNumber;

    Encoder mEncoder;

    @Override
    protected void onFinishedCreate() {
        ActivityLess.$translucent(getActivity());
        mEncoder = QrEncoderHelper.buildEncoder();

        mainView.setBackgroundColor(0xFFFB9236);
        baseTitleBar.setTitle("我的优惠券");
        baseTitleBar.makeBackBtn();

        bar_code_num.setTextColor(0xFF000000);
        onLoadData();
        adaptRefreshPane.renderCoupon();
    }

    @Override
    public void onResume() {
        super.onResume();

        /*暴力调节亮度*/
        lightness = LightnessControl.GetLightness(context);
        // The saved value must be read before this call, otherwise onPause would restore 180.
        LightnessControl.SetLightness(context, 180);
    }

    @Override
    public void onPause() {
        super.onPause();

        /*修改成初始亮度*/
        LightnessControl.SetLightness(context, lightness);
    }

    @Override
    public void onLoadData() {
        String source = getAimString();
        // Without a source string nothing is encoded and the images stay empty.
        if (source == null) {
            MyToast.show("优惠券为空");
            return;
        }

        // Both bitmaps are written in doOnNext on the IO thread and read in the subscriber on the
        // main thread, which runs after doOnNext for the same item.
        Observable.just(source).doOnNext(new Action1<String>()
        {
            @Override
            public void call(String s) {
                encode1 = mEncoder.encodeQr(s); //二维码
                encode2 = mEncoder.encodeBar(s); //一维码
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>()
        {
            @Override
            public void call(String cardNum) {
                qr_image.setImageBitmap(encode1);
                bar_img.setImageBitmap(encode2);

                // formatBarCode is given two spaces as the separator for the digits shown under
                // the barcode.
                String finalCardNum = Encoder.formatBarCode(cardNum, "  ");
                bar_code_num.setText(finalCardNum);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
