/*
 * Shows a barcode bitmap rotated by 90 degrees together with its code text, and replaces both when
 * an EventCardRefresh arrives on the main thread. setBar must run before onFinishedCreate, because
 * creation reads code and bar straight away. Each refresh, and onDestroy, recycles the previous
 * rotated copy; the source bitmap given to setBar is not recycled here. Tapping anywhere on the
 * page goes back.
 */
package com.melvaza.pages.card_code;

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
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.card_bar_detail_fragment) @FineEventAble
public class UICardBarDetailFragment extends FineButterFragment{

	@BindView(R.id.detail_barcode_num)TextView detail_bar_code_num;
	@BindView(R.id.detail_barcode)ImageView detail_bar_code;

	String code;
	private Bitmap bar;
	private Bitmap rotateImg;

	@Override
	protected void onFinishedCreate() {
		mainView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().onBackPressed();
			}
		});
		detail_bar_code_num.setText(code);
		rotateImg = rotate(bar, 90);
		detail_bar_code.setImageBitmap(rotateImg);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Subscribe(EventCardRefresh event){
		LogUtils.d("receive  EventCardRefresh " + event.code);
		// Frees the previous rotated copy before a new one is made. The isRecycled check stops a
		// copy that was already freed from being recycled a second time.
		if (rotateImg != null && !rotateImg.isRecycled()) {
			rotateImg.recycle();
		}
		setBar(event.code, event.imageBarcode);
		detail_bar_code_num.setText(code);
		rotateImg = rotate(bar, 90);
		detail_bar_code.setImageBitmap(rotateImg);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateImg != null && !rotateImg.isRecycled()) {
            rotateImg.recycle();
        }
    }

    public void setBar(String code, Bitmap bar) {
		this.code = code;
		this.bar = bar;
	}

	/**
	 * Returns a new bitmap rotated about its centre. It returns null when b is null, when degrees
	 * is 0, or when the allocation runs out of memory. For a 200x60 input turned by 90 degrees,
	 * the result is 60x200.
	 */
	public static Bitmap rotate(Bitmap b, int degrees) {
		Bitmap b2 = null;
		if (degrees != 0 && b != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
			try {
				b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			} catch (OutOfMemoryError ex) {
			}
		}
		return b2;
	}


}
