/*
 * Centered dialog offering a choice between picking an image from the gallery and taking a photo.
 * onCreateView turns both views into click observables and subscribes to start the matching
 * activity. Results come back to the host activity's onActivityResult with request code 1 or 2.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;
import com.z.rx.RxViewHelp;

import rx.Observable;
import rx.functions.Action1;

public class PicPickChoiceDialog extends BaseDialog<PicPickChoiceDialog> {
    public static final int JT = 16;
    public EditText et_coupon_code;
    private View jt_gallery, jt_capture;
    private final Activity activity;
    /**
     * Public so callers can add their own subscribers to the same click streams.
     */
    public Observable<View> jt_gallery_clicks_observable, jt_capture_clicks_observable;

    public PicPickChoiceDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public View onCreateView() {

        // Null show and dismiss animations make the dialog appear and disappear without
        // transitions.
        showAnim(null);
        widthScale(0.85f);

        mLlTop.setGravity(Gravity.CENTER);

        dismissAnim(null);
        View inflate = View.inflate(activity, R.layout.dialog_pic_pick_choice, null);
        inflate.setClickable(true);
        jt_gallery = ViewLess.$(inflate, R.id.jt_gallery);
        jt_capture = ViewLess.$(inflate, R.id.jt_capture);

        jt_gallery_clicks_observable = RxViewHelp.clicks(jt_gallery);
        jt_capture_clicks_observable = RxViewHelp.clicks(jt_capture);
        // Request code 1: pick from gallery
        jt_gallery_clicks_observable.subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Called on the Activity, so the result arrives there and not in this dialog.
                activity.startActivityForResult(intent, 1);
            }
        });

        // Request code 2: take a photo
        jt_capture_clicks_observable.subscribe(new Action1<View>() {
            @Override
            public void call(View view) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // No output URI is passed, so the camera app returns at most a small thumbnail in
                // the result intent.
                activity.startActivityForResult(intent, 2);
            }
        });

        // White background with 5dp rounded corners.
        Drawable drawable = CornerUtils.cornerDrawable(Color.WHITE, dp2px(5));
        inflate.setBackgroundDrawable(drawable);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }
}
