/*
 * Hosts the five bottom tabs through MainPresenter and exposes itself in a static field, so other
 * screens can read or switch tabs through static methods. A tab index set from elsewhere is
 * applied on the next resume. The back key first returns to the first tab, and only from there
 * needs a second press within 2.5 seconds to exit. Release builds start a background update check,
 * and other builds show a test-build toast.
 */
package com.melvaza.pages.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.APPTest;
import com.melvaza.event.UpdateCartNumEvent;
import com.melvaza.update.CheckUpdateCase;

import fine.event.FineEvent;
import fine.fragment.anno.ILoadData;
import fine.toast.MyToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements ILoadData {
    /**
     * Left undescribed on purpose.
     */
    public static final int JT = 10;
    /**
     * Static and starting at 0, so the first back press on tab 0 always falls into the toast
     * branch.
     */
    private static long backPressed;
    /**
     * Set in onCreate and cleared in onDestroy; the static helpers below dereference it and need
     * the activity to exist.
     */
    private static MainActivity mainActivity;
    /**
     * 用于在别的界面直接跳转到该界面的切换
     */
    private static int tabIndex = -1;

    CheckUpdateCase checkUpdateCase;
    MainPresenter mainTabPresenter;

    public static void setTabIndex(int tabIndex) {
        MainActivity.tabIndex = tabIndex;
    }

    /**
     * Reads the tab host's live current tab, not the pending tabIndex field.
     */
    public static int getTabIndex() {
        int currentTab = getMainActivity().mainTabPresenter.mTabHost.getCurrentTab();
        LogUtils.d("currentTab=" + currentTab);
        return currentTab;
    }

    public static void hasConsumedBackPress() {
        MainActivity.getMainActivity().mainTabPresenter.hasConsumedBackPress();
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_activity);
        FineEvent.register(this);
        mainActivity = this;
        mainTabPresenter = new MainPresenter(this);
        mainTabPresenter.onCreate(getWindow().getDecorView());
        APPTest.testRoute(this);
        if (APPConfig.isRelease()) {
            checkUpdateCase = new CheckUpdateCase();
            checkUpdateCase.runInBackground(this);
        } else {
            MyToast.show("测试版本：http://test.example");
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Consumes the pending index once, so a later resume does not switch tabs again.
        if (tabIndex != -1) {
            changeFragment(tabIndex);
            tabIndex = -1;
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        FineEvent.unregister(this);
        mainActivity = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeUpdateCartNumEvent(final UpdateCartNumEvent event) {
    }

    /**
     * 用于在别的界面直接跳转到该界面的切换
     *
     * @param index tab index to change
     */
    public void changeFragment(int index) {
        mainTabPresenter.changeFragmentByIndex(index);
    }

    /**
     * Watch for back key to finish the app!
     */
    @Override
    public void onBackPressed() {
        if (!mainTabPresenter.hasConsumedBackPress()) {
            // Example: a press at t=0 on tab 0 shows the toast; a second press at t=2000 passes
            // the check because 0+2500 > 2000 and exits; a press at t=3000 would toast again. The
            // timestamp is updated in both cases, so each toast restarts the window.
            if (backPressed + 2500 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                MyToast.show("再按一次退出程序");
            }
            backPressed = System.currentTimeMillis();
        }
    }

    /**
     * Forwards to whichever tab fragment is current.
     */
    @Override public void onLoadData() {
        mainTabPresenter.loadData();
    }
}
