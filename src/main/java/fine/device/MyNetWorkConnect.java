/*
 * Answers network questions through ConnectivityManager: whether any network, Wi-Fi or mobile data
 * is available, and whether the active network is mobile or wifi. The any-network and mobile
 * checks return false for a null Context. The Wi-Fi check uses the application object instead, and
 * getNetworkState uses its Context without a null check.
 */
package fine.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fine.app.BaseApplication;

public class MyNetWorkConnect {
    public static boolean isNetWorkConnected(Context context) {
        boolean netWorkState = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null result means there is no default network, which is reported as false.
            if (networkInfo != null) {
                // isAvailable reports whether a connection is possible, not that one is
                // established.
                netWorkState = networkInfo.isAvailable();
            }
        }
        return netWorkState;
    }

    public static Boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        Boolean isConnected = false;
        // Queries the Wi-Fi network by type whether or not it is the active one; the result is
        // null when the device has no Wi-Fi.
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            isConnected = networkInfo.isAvailable();
        }
        return isConnected;
    }

    public static Boolean isMobileConnected(Context context) {
        Boolean isConnected = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                isConnected = mMobileNetworkInfo.isAvailable();
            }
        }
        return isConnected;
    }

    public static final String MOBILE = "mobile";
    public static final String WIFI = "wifi";


    /**
     * 获取当前网络状态类型
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // Returns MOBILE or WIFI based on the active network's type; any other type, or no active
        // network, yields null.
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            }
        }
        return null;
    }
}
