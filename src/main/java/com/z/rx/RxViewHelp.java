package com.z.rx;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Clicks of a view as an Observable of that view, with repeated taps inside the window dropped.
 */
public class RxViewHelp {

    public static Observable<View> clicks(View view) {
        return clicks(view, 1);
    }

    /**
     * After a click, further clicks within the next windowSeconds seconds are ignored.
     */
    public static Observable<View> clicks(final View view, long windowSeconds) {
        return RxView.clicks(view)
                .throttleFirst(windowSeconds, TimeUnit.SECONDS)
                .map(new Func1<Void, View>() {
                    @Override
                    public View call(Void aVoid) {
                        return view;
                    }
                });
    }
}
