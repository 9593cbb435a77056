package com.melvaza.pages.settings;

import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;

import fine.device.DeviceInfo;
import fine.device.MyPhone;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.norrivan.view.annotation.Bind;

@Layout(R.layout.setting_about_us)
public class UIAboutUsFragment extends FineFragment{
    /**
     * Route id that UISettingsFragment passes to Director.directTo to open this page.
     */
    public static final int JT = 142;
    @Bind(R.id.tv_version)
    BGABadgeTextView tv_version;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("关于我们");
        baseTitleBar.makeBackBtn();
        findViewById(R.id.info4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPhone.dial(context, APPConfig.SJ_SERVER_PHONE);
            }
        });
        tv_version.setText("版本："+DeviceInfo.getVersionName());

        tv_version.hiddenBadge();

        // Tapping the copyright line toggles logging on and off
        findViewById(R.id.copyRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is a static field, so each tap changes logging for every LogUtils call
                // in the process until the next tap.
                if(LogUtils.configAllowLog){
                    LogUtils.configAllowLog = false;
                }else{
                    LogUtils.configAllowLog = true;
                }
            }
        });
    }


}
