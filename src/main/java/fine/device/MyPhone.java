package fine.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import fine.app.BaseApplication;

public class MyPhone {

    /**
     * The SIM's own number without the +86 prefix, used to prefill phone fields. "" when the
     * device has none or the app may not read it.
     */
    public static String getLine1Number() {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted
        }
        if (number == null) {
            return "";
        }
        return number.startsWith("+86") ? number.substring(3) : number;
    }

    /**
     * Hides the middle four digits of a mobile number: 13812341234 gives 138****1234. Shorter
     * input comes back unchanged, null as "".
     */
    public static String getPhoneCnsconce(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
