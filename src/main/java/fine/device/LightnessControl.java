package fine.device;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of one Activity's window, on the 0-255 scale of the system setting. Only the
 * window is changed, never the system setting.
 */
public class LightnessControl {

    /**
     * The window's own brightness when one is set, else the system brightness.
     */
    public static int GetLightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) {
            return Math.round(brightness * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void SetLightness(Activity activity, int lightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(255, lightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
