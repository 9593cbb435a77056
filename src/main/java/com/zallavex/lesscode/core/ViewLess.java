/*
 * Generic shortcuts for findViewById on an activity, a view or a dialog, cast to whatever view
 * type the caller assigns.
 */
package com.zallavex.lesscode.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * $
 * Dialog.$
 * View.$
 */
public class ViewLess {

    /**
     * The cast is unchecked: a wrong type fails at the caller's assignment, and an unknown id
     * yields null.
     */
    public static <T extends View> T $(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T $(View root, int id) {
        return (T) root.findViewById(id);
    }

    public static <T extends View> T $(Dialog root, int id) {
        return (T) root.findViewById(id);
    }

}
