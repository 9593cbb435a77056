/*
 * Shows a centered toast with an icon and a message through static calls, all drawing on the
 * Application stored by init, which must run before any make call. A single Toast and a single
 * inflated view are created on first use and kept in static state, so each later call swaps the
 * icon and text on that same toast and shows it again.
 */
package com.teltenia.ui.toastresult;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class JdToastResult {
    /**
     * Set by init; both the Toast constructor and the layout inflater read it.
     */
    static Application application;
    private static volatile JdToastResult mInstance;
    private static Toast mToast;
    /**
     * Inflated once and held by the singleton, so the rounded background is built only on the
     * first call.
     */
    private View layout_2;

    public static void init(Application app) {
        application = app;
    }

    private static JdToastResult getInstance() {
        if (mInstance == null) {
            synchronized (JdToastResult.class) {
                if (mInstance == null) {
                    mInstance = new JdToastResult();
                }
            }
        }
        return mInstance;
    }

    private static void getToast(int duration) {
        if (mToast == null) {
            mToast = new Toast(application);
            // 17 is Gravity.CENTER, placing the toast mid-screen with no offset.
            mToast.setGravity(17, 0, 0);
        }
    }

    public static void make(int icon, String str) {
        makeText(icon, str, 0);
    }

    public static void makeSuccess(String str) {
        make(R.mipmap.action_success, str);
    }

    public static void makeFail(String str) {
        make(R.mipmap.action_fail, str);
    }

    public static void make(Context context, int icon, String str) {
        makeText(icon, str, 0);
    }

    public static void makeText(int icon, String str, int length) {
        getInstance();
        getToast(length);
        if (mInstance.layout_2 == null) {
            LayoutInflater inflater = LayoutInflater.from(application);
            View view = inflater.inflate(R.layout.toast_result, null);
            LinearLayout toastpane = view.findViewById(R.id.toast_pane);
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setCornerRadius((float) view.getResources().getDimensionPixelSize(R.dimen.JDToastCornerRadius));
            bgDrawable.setColor(application.getResources().getColor(R.color.alpha_black_50));
            toastpane.setBackgroundDrawable(bgDrawable);
            mInstance.layout_2 = view;
            mToast.setView(mInstance.layout_2);
        }
        TextView tvInfo = mInstance.layout_2.findViewById(R.id.info);
        ((ImageView) mInstance.layout_2.findViewById(R.id.img)).setImageResource(icon);
        tvInfo.setText(str);
        // Only 1 maps to a long toast; any other value, such as 0 or 5, gives a short one.
        int length2 = 0;
        if (length == 1) {
            length2 = 1;
        }
        mToast.setDuration(length2);
        mToast.show();
    }
}
