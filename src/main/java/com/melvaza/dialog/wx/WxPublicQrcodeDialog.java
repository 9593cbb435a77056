/*
 * Bottom sheet that shows a QR code image. A tap on the image opens a popup below it whose single
 * item saves the image. The inner popup reads the image through the outer qrcode_wxpublic field,
 * writes it to the app's external cache directory as a JPEG file, reports the path or a failure in
 * a toast, and asks the system to scan the file.
 */
package com.melvaza.dialog.wx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;
import com.melvaza.app.SJAPP;

import fine.bitmap.BitmapUtil;
import fine.toast.MyToast;

import java.io.File;

public class WxPublicQrcodeDialog extends BottomBaseDialog<WxPublicQrcodeDialog> {
    public static final int JT = 16;
    private final Activity activity;
    private ImageView qrcode_wxpublic;

    public WxPublicQrcodeDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
        // Sets the inner animation duration to 200ms.
        mInnerAnimDuration = 200;

    }


    @Override
    public View onCreateView() {
        dismissAnim(null);

        View inflate = View.inflate(activity, R.layout.dialog_wxpublic, null);
        qrcode_wxpublic = ViewLess.$(inflate, R.id.qrcode_wxpublic);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A new popup is created each time setUiBeforShow runs, and the click listener keeps that
        // instance.
        final SimpleCustomPop mQuickCustomPopup = new SimpleCustomPop(activity);

        // Tapping the QR code shows a popup offering to save it
        qrcode_wxpublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored under the QR code and horizontally centred, sliding in from the bottom,
                // with no background dimming.
                mQuickCustomPopup.alignCenter(true).anchorView(qrcode_wxpublic).gravity(Gravity.BOTTOM)
                        .showAnim(new SlideBottomEnter())//
                        .dismissAnim(new SlideBottomExit())//
                        .offset(0, 0)//
                        .dimEnabled(false).show();

            }
        });


    }

    /**
     * Non-static so it can reach the outer qrcode_wxpublic view.
     */
    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
        TextView mTvItem1;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(getContext(), R.layout.popup_custom, null);
            mTvItem1 = ViewLess.$(inflate, R.id.tv_item_1);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            mTvItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enables the view's drawing cache so getDrawingCache can return a bitmap of
                    // what is on screen.
                    qrcode_wxpublic.setDrawingCacheEnabled(true);
                    Bitmap bitmap = qrcode_wxpublic.getDrawingCache();
                    if (bitmap != null) {
                        // The fixed name means each save overwrites the previous file.
                        final File file = new File(SJAPP.getSjapp().getExternalCacheDir(), "qrcode_wxpublic.jpg");

                        if (BitmapUtil.saveFile(bitmap, file)) {
                            MyToast.show("保存在" + file.getAbsolutePath());
                            // Only after a successful write does the media scan run, so the image
                            // can be listed by gallery apps.
                            BitmapUtil.notifySystemScan(getContext(), file);
                        } else {
                            MyToast.show("保存失败");
                        }

                    }

                    // Closes the popup whether the save worked, failed or was skipped for a null
                    // bitmap.
                    dismiss();
                }
            });
        }

    }

}
