/*
 * Unsubscribes only when the subscription is non-null and still active.
 */
package com.z.rx;

import rx.Subscription;

public class RxHelp {
    public static void unsubscribe(Subscription subscribe) {
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
    }
}
