/*
 * Builds its screen in code: a full-screen FrameLayout holding a ViewPager with one Guide1Fragment
 * per image in GUIDE_IMGS, plus a start button floating at the bottom. A page-change listener
 * shows the button only on the last page. Clicking it routes onward through Director and finishes
 * this activity.
 */
package com.melvaza.pages.guide_welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.zallavex.lesscode.core.ActivityLess;

import fine.device.DeviceInfo;

/**
 * 首次启动（或版本更新后）的引导页：左右滑动浏览，最后一页点“立即体验”进入首页。
 */
public class GuideActivity extends AppCompatActivity {
    private static final int[] GUIDE_IMGS = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityLess.$fullScreen(this);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerAdapter tags its fragments with the pager's id, so a pager created in code
        // needs an id before the adapter is set.
        viewPager.setId(R.id.mainView);
        root.addView(viewPager);

        final TextView btnStart = new TextView(this);
        btnStart.setText("立即体验");
        btnStart.setTextSize(16);
        btnStart.setTextColor(0xffffffff);
        btnStart.setBackgroundColor(0xfff03838);
        btnStart.setPadding(DeviceInfo.dp2px(32), DeviceInfo.dp2px(10), DeviceInfo.dp2px(32), DeviceInfo.dp2px(10));
        // onPageSelected fires only when the selected page changes, so the button stays hidden
        // until a swipe reaches the last page.
        btnStart.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT for both sides; the button sits centered, 48 dp above the bottom
        // edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DeviceInfo.dp2px(48);
        root.addView(btnStart, lp);
        setContentView(root);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Guide1Fragment.newInstance(GUIDE_IMGS[position]);
            }

            @Override
            public int getCount() {
                return GUIDE_IMGS.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                btnStart.setVisibility(position == GUIDE_IMGS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(v -> {
            Director.directTo(10);
            // Finishing takes the guide off the back stack, so pressing back later does not return
            // to it.
            finish();
        });
    }
}
