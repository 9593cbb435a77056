/*
 * Shows a list of images in a swipeable pager inside a rounded white dialog scaled to 0.95 of the
 * width. The caller passes the images with setImages before show. onCreateView inflates the layout
 * and finds the pager. setUiBeforShow then builds a pager adapter with one page per entry, each
 * displayed from its string path. The context must be an Activity, because the constructor casts
 * it.
 */
package com.melvaza.pages.complaint.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.utils.CornerUtils;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.AdapterLess;

import fine.bitmap.FineBitmap;
import fine.device.DeviceInfo;
import fine.dialog.FineBaseDialog;

import java.util.List;

import quick.adapter.recycler.AdapterHelper;

import yi.widgets.utils.ViewHelp;

public class PhoteViewDialog extends FineBaseDialog {

    private final Activity activity;
    private View mainview;
    private ViewPager horizenView;
    private List images;

    public PhoteViewDialog(Context context) {
        super(context);
        // A context that is not an Activity throws ClassCastException here.
        this.activity = (Activity) context;

    }

    @Override
    public View onCreateView() {

        this.widthScale(0.95f);
        dismissAnim(null);
        mainview = View.inflate(activity, R.layout.photo_view_dialog, null);

        AdapterHelper adapterHelper = new AdapterHelper(mainview);
        horizenView = (ViewPager) adapterHelper.getView(R.id.horizenView);

        ViewHelp.setBackground(mainview, CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4)));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Swallows clicks so tapping the content does not fall through to the dialog
        mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return mainview;
    }

    @Override
    public void setUiBeforShow() {

        // Without images the pager gets no adapter and shows no pages.
        if (images != null) {

            // The page callback treats each entry as a String, so the list must hold image paths
            // such as ComplaintDetail.imagePaths.
            PagerAdapter pagerAdapter = AdapterLess.$pager(getContext(), images, R.layout.imageview, new AdapterLess.PageCallBack<String>() {
                @Override
                public void instantiateItem(int position, View contentView, String productImages) {
                    FineBitmap.display((ImageView) contentView, productImages);
                }
            });
            horizenView.setAdapter(pagerAdapter);
        }
    }

    /**
     * Stores the list as given; setUiBeforShow reads it, so it must be set before show for any
     * pages to appear.
     */
    public void setImages(List images) {
        this.images = images;
    }

    public List getImages() {
        return images;
    }
}
