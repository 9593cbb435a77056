/*
 * Shows a rounded white dialog at 85% of the screen width, pinned 80dp below the top, with a
 * coupon code field and two buttons. onCreateView inflates the layout and keeps the field and
 * buttons. setUiBeforShow, which the base dialog calls before display, routes both button clicks
 * to the adapter given through setDialogClickAdapter and opens the soft keyboard. Callers read the
 * entry with getCouponCode.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;

import fine.device.DeviceInfo;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;

public class InputCouponCodeDialog extends BaseDialog<InputCouponCodeDialog> {
    public static final int JT = 16;
    public EditText et_coupon_code;
    private View btn1, btn2;
    private final Activity activity;
    protected DialogClickAdapter dialogClickAdapter;

    /**
     * Returns the entry with surrounding whitespace trimmed, so "  AB12 " gives "AB12";
     * et_coupon_code is only set once onCreateView has run.
     */
    public String getCouponCode() {
        return et_coupon_code.getText().toString().trim();
    }

    public InputCouponCodeDialog(Context context) {
        super(context);
        // The cast needs an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        // mLlTop is the base dialog's outer container, so this moves the content from the centre
        // to the top plus the 80dp padding below.
        mLlTop.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mLlTop.setPadding(0, (int) DeviceInfo.dp2px(80), 0, 0);

        // Passing null leaves the dialog with no exit animation.
        dismissAnim(null);
        View inflate = View.inflate(activity, R.layout.dialog_input_coupon_code, null);
        inflate.setClickable(true);
        et_coupon_code = ViewLess.$(inflate, R.id.coupon_code);
        btn1 = ViewLess.$(inflate, R.id.btn1);
        btn2 = ViewLess.$(inflate, R.id.btn2);

        // Gives the inflated content a white fill with 5dp rounded corners.
        Drawable drawable = CornerUtils.cornerDrawable(Color.WHITE, dp2px(5));
        inflate.setBackgroundDrawable(drawable);
        return inflate;
    }

    public void setDialogClickAdapter(DialogClickAdapter dialogClickAdapter) {
        this.dialogClickAdapter = dialogClickAdapter;
    }

    @Override
    public void setUiBeforShow() {

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no adapter set, the button click does nothing.
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick1(view);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is cleared only when an adapter is present, and before onClick2 runs,
                // so the handler already sees an empty code.
                if (dialogClickAdapter != null) {
                    et_coupon_code.setText("");
                    dialogClickAdapter.onClick2(view);
                }
            }
        });

        // Open the soft keyboard once the dialog has been laid out
        btn1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300ms after setUiBeforShow, so the field gets focus and the keyboard after
                // the dialog is on screen.
                SoftInput.showEdit(et_coupon_code);
            }
        }, 300);

    }

}
