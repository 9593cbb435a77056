/*
 * Shows the card's barcode full screen, rotated 90 degrees, with the formatted number below it.
 * CardCodeFragment calls setBar before the view exists; onFinishedCreate then builds a rotated
 * copy and displays it. EventCardRefresh events, delivered on the main thread, replace the code
 * and bitmap and rebuild the copy. This fragment owns only the rotated copy and recycles it on
 * replace and on destroy; a tap anywhere goes back.
 */
package com.melvaza.ui.card_code;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FineEventAble
@Layout(R.layout.card_bar_detail_fragment)
public class UICardBarDetailFragment extends FineButterFragment {
    /**
     * The rotated copy made here, the only bitmap this fragment recycles.
     */
    private Bitmap rotateImg;
    @BindView(R.id.detail_barcode)
    ImageView detail_bar_code;
    @BindView(R.id.detail_barcode_num)
    TextView detail_bar_code_num;
    String code;
    /**
     * Source bitmap shared with the card screen's image view, so it is never recycled here.
     */
    private Bitmap bar;
    @Override
    protected void onFinishedCreate() {
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        detail_bar_code_num.setText(code);
        // A 600x200 barcode becomes a 200x600 image, filling a portrait screen.
        rotateImg = rotate(bar,90);
        detail_bar_code.setImageBitmap(rotateImg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(EventCardRefresh event) {
        LogUtils.d("receive  EventCardRefresh "+event.code);
        // The previous copy is recycled before a new one replaces it, so each refresh frees one
        // bitmap.
        if (null != rotateImg && !rotateImg.isRecycled()) {
            rotateImg.recycle();
        }
        setBar(event.code, event.imageBarcode);
        detail_bar_code_num.setText(code);
        rotateImg = rotate(bar,90);
        detail_bar_code.setImageBitmap(rotateImg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != rotateImg && !rotateImg.isRecycled()) {
            rotateImg.recycle();
        }
    }

    public void setBar(String code, Bitmap bar) {
        this.code = code;
        this.bar = bar;
    }

    /*
    * 旋转图片
    * @param b
    * @param degrees
    * @return Bitmap
    */
    public static Bitmap rotate(Bitmap b, int degrees) {
        // Stays null when degrees is 0, when b is null or when memory runs out, and the image view
        // is then cleared.
        Bitmap b2 = null;
        if (degrees != 0 && b != null) {
            Matrix m = new Matrix();
            // Rotating about the center, with createBitmap fitting the output to the rotated
            // bounds, swaps width and height for 90 degrees.
            m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
            try {
                b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            } catch (OutOfMemoryError ex) {
            }
        }
        return b2;
    }
}
