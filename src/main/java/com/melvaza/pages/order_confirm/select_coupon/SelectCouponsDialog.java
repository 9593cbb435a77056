/*
 * Bottom-sheet dialog for picking an order's coupons, with one tab for usable coupons and one for
 * unusable ones. The caller must set confirmOrder before the dialog is shown: setUiBeforShow reads
 * its two coupon lists, passes each to its fragment through init and builds the tab titles with
 * counts. Instead of using a fragment transaction, the code calls each fragment's onCreateView
 * directly and stacks both views in one FrameLayout. Switching tabs only toggles their visibility.
 * The window in and out animation sets are created lazily and leave setAnimation empty.
 */
package com.melvaza.pages.order_confirm.select_coupon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.views.utils.TabEntity;

import java.util.ArrayList;
import java.util.List;

import quick.adapter.recycler.AdapterHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectCouponsDialog extends BottomBaseDialog<SelectCouponsDialog> {
    private BaseAnimatorSet mWindowInAs;
    private BaseAnimatorSet mWindowOutAs;
    /**
     * Wraps the inflated root. It is set in onCreateView and used in setUiBeforShow to find views
     * and the context, so onCreateView has to run first.
     */
    private AdapterHelper simpAdapter;
    /**
     * Must be non-null by the time setUiBeforShow runs, since both coupon lists are read from it.
     */
    public ConfirmOrder confirmOrder;

    public SelectCouponsDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public SelectCouponsDialog(Context context) {
        super(context);


    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_select_coupons, null);
        simpAdapter = new AdapterHelper(inflate);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        // Filled by the two subscriptions below: index 0 holds the usable title and index 1 the
        // unusable title.
        final String[] titles = new String[2];
        final F3_Select_Enable selectEnableFragment = new F3_Select_Enable();//可用优惠券
        final F4_Select_Unable selectUnableFragment = new F4_Select_Unable();//不可用优惠券
        // Observable.just with no scheduler emits synchronously on subscribe, so titles[0] is set
        // before the tab entities are built further down.
        Observable.just(confirmOrder.coupons_able)
                .map(new Func1<List<Coupon>, String>() {
                    @Override
                    public String call(List<Coupon> couponItems) {
                        String ret = "";
                        // A null list gives a count of 0 and skips init, so the fragment keeps a
                        // null list and shows its empty view. A list of 3 coupons gives 可使用券(3).
                        if (couponItems == null) {
                            ret = "可使用券(0)";
                        } else {
                            selectEnableFragment.init(couponItems);
                            ret = "可使用券(" + couponItems.size() + ")";
                        }
                        return ret;
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        titles[0] = s;
                    }
                });

        Observable.just(confirmOrder.coupons_unable)
                .map(new Func1<List<Coupon>, String>() {
                    @Override
                    public String call(List<Coupon> couponItems) {
                        String ret = "";
                        // Same rule as the usable tab: null gives 0 and leaves the unusable
                        // fragment without a list.
                        if (couponItems == null) {
                            ret = "不可使用券(0)";
                        } else {
                            selectUnableFragment.init(couponItems);
                            ret = "不可使用券(" + couponItems.size() + ")";
                        }
                        return ret;
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        titles[1] = s;
                    }
                });


        LayoutInflater factory = LayoutInflater.from(getContext());
        FrameLayout frameLayout = (FrameLayout) simpAdapter.getView(R.id.fragment_container);
        // The context is assigned by hand because the fragment is not attached through a
        // FragmentManager here. The cast requires the dialog's context to be an Activity.
        selectEnableFragment.context = (Activity) simpAdapter.getContext();
        // The list has already been passed via init above, so it is in place when this call builds
        // the view.
        final View child1 = selectEnableFragment.onCreateView(factory, null, null);

        frameLayout.addView(child1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectUnableFragment.context = (Activity) simpAdapter.getContext();
        final View child2 = selectUnableFragment.onCreateView(factory, null, null);
        frameLayout.addView(child2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The unusable view starts hidden, so only the usable list shows until the second tab is
        // picked.
        child2.setVisibility(View.GONE);
        CommonTabLayout tabLayout = (CommonTabLayout) simpAdapter.getView(R.id.tabLayout);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One entity is added per title, in the same order the select listener maps positions to
        // child1 and child2.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the usable list and 1 shows the unusable list; any other
                // position changes nothing.
                if (position == 0) {
                    child1.setVisibility(View.VISIBLE);
                    child2.setVisibility(View.GONE);
                } else if (position == 1) {
                    child1.setVisibility(View.GONE);
                    child2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.d("onTabReselect  " + position);
            }
        });
    }

    @Override
    protected BaseAnimatorSet getWindowInAs() {
        // Created on first request and reused on later shows.
        if (mWindowInAs == null) {
            mWindowInAs = new WindowsInAs();
        }
        return mWindowInAs;
    }

    @Override
    protected BaseAnimatorSet getWindowOutAs() {
        if (mWindowOutAs == null) {
            mWindowOutAs = new WindowsOutAs();
        }
        return mWindowOutAs;
    }

    /**
     * setAnimation is empty, so this set configures no animators on the window view.
     */
    class WindowsInAs extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {
        }
    }

    class WindowsOutAs extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {

        }
    }
}
