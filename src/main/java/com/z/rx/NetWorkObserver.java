/*
 * Tracks connectivity in a static flag fed by a ReactiveNetwork subscription on the app context.
 * The caller keeps the returned Subscription and unsubscribes it when done.
 */
package com.z.rx;

import com.github.pwittchen.reactivenetwork.library.ConnectivityStatus;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.melvaza.app.SJAPP;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class NetWorkObserver {
    /**
     * Stays true until the first status arrives, so hasNetwork reports a connection before
     * observing starts.
     */
    public static boolean isNetworkAvailable = true;

    public static boolean hasNetwork() {
        return isNetworkAvailable;
    }

    public static Subscription observeNetworkChanged() {
        ReactiveNetwork reactiveNetwork = new ReactiveNetwork();
        Subscription subscribe = reactiveNetwork.observeConnectivity(SJAPP.getApp()).subscribeOn(Schedulers.io()).subscribe(connectivityStatus -> {
            // Only connected WiFi or mobile counts as online. Every other status sets the flag
            // false.
            if (connectivityStatus != ConnectivityStatus.WIFI_CONNECTED
                    && connectivityStatus != ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
                    && connectivityStatus != ConnectivityStatus.MOBILE_CONNECTED) {
                isNetworkAvailable = false;
            } else {
                isNetworkAvailable = true;
            }
        });
        return subscribe;
    }
}
