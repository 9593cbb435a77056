/*
 * Displays a QR bitmap given through setQrImage, and swaps in a new one when an EventCardRefresh
 * is delivered on the main thread. setQrImage must be called before onFinishedCreate for the image
 * to appear at creation. Tapping the page goes back.
 */
package com.melvaza.pages.card_code;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.card_qr_detail_fragment) @FineEventAble
public class UICardQRDetailFragment extends FineButterFragment{

	@BindView(R.id.detail_qr_image)ImageView detail_qr_image;
	
	private Bitmap qrImage;

	@Override
	protected void onFinishedCreate() {
		mainView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().onBackPressed();
			}
		});
		//显示二维码图片
		detail_qr_image.setImageBitmap(qrImage);
	}

	public void setQrImage(Bitmap qrImage) {
		this.qrImage = qrImage;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Subscribe(EventCardRefresh event){
		// The bitmap is stored first, so a later onFinishedCreate also shows the refreshed image.
		setQrImage(event.imageQrImage);
		detail_qr_image.setImageBitmap(qrImage);
	}

}
