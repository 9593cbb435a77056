package fine.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import fine.app.BaseApplication;

/**
 * Short toasts on the application context. A new toast replaces the one still showing, calls from
 * other threads are posted to the main thread, and null or empty messages show nothing.
 */
public class MyToast {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    /**
     * Shown in the middle of the screen.
     */
    public static void show(String msg) {
        show(msg, Gravity.CENTER);
    }

    /**
     * Shown at the bottom of the screen, where a toast goes by default.
     */
    public static void showBottom(String msg) {
        show(msg, Gravity.NO_GRAVITY);
    }

    public static void showNoNetError() {
        show("网络连接失败，请检查网络设置");
    }

    private static void show(final String msg, final int gravity) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, gravity);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_SHORT);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
