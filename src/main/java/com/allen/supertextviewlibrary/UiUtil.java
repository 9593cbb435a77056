package com.allen.supertextviewlibrary;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import yi.widgets.utils.ViewHelp;

public class UiUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The clear icon shows only while the field holds text and empties it on click. Does nothing
     * when either view is null.
     */
    public static void bindEditAndClearBtn(EditText edit, ImageView clearBtn) {
        if (edit != null && clearBtn != null) {
            ViewHelp.bindEditAndClearBtn(edit, clearBtn);
        }
    }
}
