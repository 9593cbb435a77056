/*
 * Hosts the address choice page as two child fragments, f1 and f2, placed in the layout and
 * switched by a two-tab bar, along with the page title and back button. Only one child is visible
 * at a time: onFinishedCreate shows f1 first, and each tab selection shows one child and hides the
 * other. The page closes itself when an AddressSaveAndUseSuccessfullyEvent arrives, and hands the
 * logout event its context so the event can end the page.
 */
package com.melvaza.pages.address_select;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gfeng.sanjiang.R;
import com.melvaza.event.AddressSaveAndUseSuccessfullyEvent;
import com.melvaza.event.EventForLogout;
import com.melvaza.views.utils.TabEntity;

import fine.device.SoftInput;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;

@FineEventAble
@Layout(R.layout.address_select_page)
public class UIChoiceAddressFragment  extends FineFragment  {
    public static final int JT = 55;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("选择地址");
        baseTitleBar.makeBackBtn();

        final FragmentManager childFragmentManager = getChildFragmentManager();
        final Fragment f1= childFragmentManager.findFragmentById(R.id.f1);
        final Fragment f2= childFragmentManager.findFragmentById(R.id.f2);

        // Showing f1 and hiding f2 here matches tab position 0, so the visible child and the first
        // tab agree from the start.
        childFragmentManager.beginTransaction().show(f1).hide(f2).commitAllowingStateLoss();

        // Title order fixes the tab positions: onTabSelect maps position 0 to f1 and any other
        // position to f2.
        String[] mTitles = {"配送地址", "自提门店"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hiding the keyboard before switching keeps input opened in one child from
                // staying up over the other.
                SoftInput.hideCurrentFocus(context);
                if(position==0){
                    childFragmentManager.beginTransaction().show(f1).hide(f2).commitAllowingStateLoss();
                }
                else{
                    childFragmentManager.beginTransaction().show(f2).hide(f1).commitAllowingStateLoss();
                }
            }

            @Override
            public void onTabReselect(int position) {
                 LogUtils.d("onTabReselect  "+position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(AddressSaveAndUseSuccessfullyEvent evt)
    {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event)
    {
        event.killCurrentPage(context);
    }
}
