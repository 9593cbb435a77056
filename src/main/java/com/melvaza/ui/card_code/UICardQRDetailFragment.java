/*
 * Shows the card's QR bitmap full screen and returns to the card screen on any tap. The bitmap is
 * set through setQrImage before the view is created and is replaced by each EventCardRefresh
 * delivered on the main thread. The bitmap is shown unchanged and shared with the card screen, so
 * nothing is recycled here.
 */
package com.melvaza.ui.card_code;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FineEventAble
@Layout(R.layout.card_qr_detail_fragment)
public class UICardQRDetailFragment extends FineButterFragment {
    @BindView(R.id.detail_qr_image)
    ImageView detail_qr_image;
    private Bitmap qrImage;
    @Override
    protected void onFinishedCreate() {
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Uses the bitmap passed in before the transaction committed.
        detail_qr_image.setImageBitmap(qrImage);
    }
    public void setQrImage(Bitmap qrImage) {
        this.qrImage = qrImage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(EventCardRefresh event) {
        setQrImage(event.imageQrImage);
        detail_qr_image.setImageBitmap(qrImage);
    }
}
