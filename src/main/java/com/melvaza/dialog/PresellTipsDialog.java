/*
 * Tips dialog at 85% width with a rounded white card that inflates the iccard_tips_dialog layout.
 * It closes on btn1, the back key or a tap outside. onCreateView does all the wiring, and
 * setUiBeforShow is empty.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gfeng.sanjiang.R;

import fine.device.DeviceInfo;

import yi.widgets.utils.ViewHelp;

public class PresellTipsDialog extends BaseDialog {

    private final Activity activity;
    private View mainview;

    public PresellTipsDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);

        dismissAnim(null);

        mainview = View.inflate(activity, R.layout.iccard_tips_dialog, null);
        // 4dp rounded white background.
        ViewHelp.setBackground(mainview, CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4)));

        // Together these let an outside tap or the back key dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Swallow clicks on the content so they don't reach the outside-touch handling
        mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mainview.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn1 only dismisses the dialog; no result is reported to the caller.
                dismiss();
            }
        });

        return mainview;
    }

    @Override
    public void setUiBeforShow() {
    }


}
