/*
 * Address picker screen with two tabs, delivery addresses and store pickup, each backed by a child
 * fragment taken from the layout. onFinishedCreate shows the first child and hides the second,
 * then builds the tab bar. Selecting a tab hides the soft keyboard and swaps which child is
 * visible. The screen also closes itself when an AddressSaveAndUseSuccessfullyEvent arrives on the
 * main thread, so a successful save-and-use also closes this picker.
 */
package com.melvaza.ui.address_select;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gfeng.sanjiang.R;
import com.melvaza.event.AddressSaveAndUseSuccessfullyEvent;
import com.melvaza.views.utils.TabEntity;

import fine.device.SoftInput;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.Layout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;

@Layout(R.layout.address_select_page)
@FineEventAble
public class UIChoiceAddressFragment extends FineFragment {

    public static final int JT = 55;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("选择地址");
        baseTitleBar.makeBackBtn();

        final FragmentManager childFragmentManager = getChildFragmentManager();
        // Both children are looked up once here and reused by the tab listener below.
        final Fragment f1 = childFragmentManager.findFragmentById(R.id.f1);
        final Fragment f2 = childFragmentManager.findFragmentById(R.id.f2);
        // Allowing state loss lets the transaction commit even after the fragment state has been
        // saved.
        childFragmentManager.beginTransaction().show(f1).hide(f2).commitAllowingStateLoss();


        //tab
        String[] tabs = {"配送地址", "自提门店"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Array order sets the tab positions: position 0 is delivery, and any other position is
        // pickup in the listener.
        for (int i = 0; i < tabs.length; i++) {
            TabEntity e = new TabEntity(tabs[i], 0, 0);
            mTabEntities.add(e);
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides the keyboard before switching, so input opened in the child being hidden
                // does not stay on screen.
                SoftInput.hideCurrentFocus(context);
                if (position == 0) {
                    childFragmentManager.beginTransaction().show(f1).hide(f2).commitAllowingStateLoss();
                } else {
                    childFragmentManager.beginTransaction().show(f2).hide(f1).commitAllowingStateLoss();
                }
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.d("onTabReselect  " + position);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(AddressSaveAndUseSuccessfullyEvent event) {
        finish();
    }


}
