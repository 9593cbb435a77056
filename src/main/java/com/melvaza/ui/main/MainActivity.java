/*
 * Hosts the five-tab main screen, leaving tab building and switching to MainPresenter. A static
 * field holds the live instance until onDestroy clears it. The static tabIndex lets other code ask
 * for a tab switch that is applied on the next onResume. Back first returns to the first tab, and
 * only a second press within 2.5 seconds exits.
 */
package com.melvaza.ui.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPTest;
import com.melvaza.event.UpdateCartNumEvent;
import com.melvaza.update.CheckUpdateCase;

import fine.event.FineEvent;
import fine.fragment.ILoadData;
import fine.toast.MyToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements ILoadData {

    private static MainActivity mainActivity;
    /**
     * 程序退出计时
     */
    private static long backPressed;
    MainPresenter mainTabPresenter;

    /**
     * -1 means no pending tab switch; any other value is applied and reset in onResume.
     */
    public static   int  tabIndex=-1;
    public static final int JT=10;


    CheckUpdateCase checkUpdateCase;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_activity);


        // Paired with the unregister call in onDestroy, so the event bus does not keep a destroyed
        // activity.
        FineEvent.register(this);


        mainActivity = this;
        mainTabPresenter = new MainPresenter(this);
        // Must run after setContentView, since the presenter finds the tab host in the decor view.
        mainTabPresenter.onCreate(getWindow().getDecorView());
        APPTest.testRoute(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if(tabIndex!=-1){
            changeFragment(tabIndex);
            tabIndex=-1;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        FineEvent.unregister(this);
        mainActivity = null;
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeUpdateCartNumEvent(UpdateCartNumEvent p) {
    }


    public void changeFragment(int tab) {
        mainTabPresenter.changeFragmentByIndex(tab);
    }




    @Override
    public void onBackPressed() {
        if (mainTabPresenter.hasConsumedBackPress()) {
            return;
        }
        // Example: press at 10000 ms shows the toast; press at 12000 ms is within 10000 + 2500 and
        // exits. The timestamp is updated after every unconsumed press.
        if (backPressed + 2500 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            MyToast.show("再按一次退出程序");
        }
        backPressed = System.currentTimeMillis();
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onLoadData() {
        // Reloads only the fragment of the tab currently shown.
        mainTabPresenter.loadData();
    }
}
