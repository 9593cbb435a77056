package fine.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import fine.app.BaseApplication;

public class DeviceInfo {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Rounded to the nearest pixel. Before the Application exists (static initializers) the
     * system density is used.
     */
    public static int dp2px(float dp) {
        Resources resources = BaseApplication.getApp() != null ? BaseApplication.getApp().getResources() : Resources.getSystem();
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName of the installed app, "" if it cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        BaseApplication app = BaseApplication.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
