/*
 * Builds the about-us screen. It sets a titled bar with a back button and makes the info4 row dial
 * the configured service number. It also prints the runtime version name in a badge text view with
 * its badge hidden.
 */
package com.melvaza.ui.settings;

import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;

import fine.device.DeviceInfo;
import fine.device.MyPhone;
import fine.fragment.FineFragment;
import fine.fragment.Layout;

import org.norrivan.view.annotation.Bind;

/**
 * 关于我们
 */
@Layout(R.layout.setting_about_us)
public class UIAboutUsFragment extends FineFragment {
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
                // Dialing goes through MyPhone with the host context and the number from
                // APPConfig.
                MyPhone.dial(context, APPConfig.SJ_SERVER_PHONE);
            }
        });

        tv_version.setText("版本：" + DeviceInfo.getVersionName());
        // The view is a badge text view, but only the text is used here.
        tv_version.hiddenBadge();
    }
}
