/*
 * Launch screen that waits 400 ms and then moves to one of two destinations. It opens the guide
 * target when isShowGuide reports a first launch or a version change, and the regular target
 * otherwise. isShowGuide also records the launch state, so it gives true once per install or
 * upgrade.
 */
package com.melvaza.pages.guide_spalash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.zallavex.lesscode.core.ActivityLess;
import com.melvaza.app.Director;

import fine.app.MyConfig;
import fine.device.DeviceInfo;

public class SplashActivity extends AppCompatActivity {

    private SplashActivity context;
    int duration = 400;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityLess.$fullScreen(this);

        context = this;
        super.onCreate(savedInstanceState);

        Handler handler = new Handler();
        // The check runs, and updates stored state, immediately in onCreate; only the navigation
        // is delayed.
        if (isShowGuide()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Director.directTo(2);
                    // Finishing the splash removes it from the back stack.
                    context.finish();
                }
            }, duration);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Director.directTo(10);
                    context.finish();
                }
            }, duration);
        }

    }

    /**
     * Calling it changes stored state, so a second call in the same session returns false.
     */
    public static boolean isShowGuide() {
        //判断是否第一次进来或版本已更新
        boolean guide = false;
        boolean first = MyConfig.isFirst();
        if (first) {
            guide = true;
            MyConfig.setFirst(false);
            MyConfig.setCurrentCode(DeviceInfo.getVersionCode());
        } else {
            int newCode = DeviceInfo.getVersionCode();//当前安装的版本号
            int lastCode = MyConfig.getCurrentCode();
            // Any difference counts, upgrade or downgrade: stored 5 and installed 6 returns true
            // and stores 6.
            if (newCode != lastCode) {
                guide = true;
                MyConfig.setCurrentCode(newCode);
            }
        }
        return guide;
    }

}
