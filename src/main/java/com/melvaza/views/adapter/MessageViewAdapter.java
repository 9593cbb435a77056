package com.melvaza.views.adapter;

import android.view.View;
import android.widget.TextView;

import fine.log.LogUtil;

import quick.adapter.recycler.AdapterHelper;

import yi.ui.ShakeAnimations;

public class MessageViewAdapter extends AdapterHelper {

    private Runnable pendingClear;


    /**
     * Starts blank, so nothing shows until show() is called.
     */
    public MessageViewAdapter(View itemView) {
        super(itemView);
        clear();
    }

    /**
     * msg must not be null because its length is read. The view shakes only for non-empty text.
     * Every call schedules a clear 3000 ms later, replacing any earlier pending one.
     */
    public void show(String msg) {
        TextView textView = (TextView) getView();
        textView.setText(msg);

        if (msg.length() > 0) {
            ShakeAnimations.nope(getView());
        }

        textView.removeCallbacks(pendingClear);
        pendingClear = new Runnable() {
            @Override
            public void run() {
                clear();
            }
        };
        textView.postDelayed(pendingClear,3000);
    }

    public void clear() {
        LogUtil.dThread();
        TextView textView = (TextView) getView();
        textView.setText("");
    }
}
