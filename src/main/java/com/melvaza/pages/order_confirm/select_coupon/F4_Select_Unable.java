/*
 * Displays the coupons that cannot be used, as a read-only list: rows are bound by
 * AdaptCouponItem, with no click handling and no confirm button. As with the usable list, init
 * must supply the list before onFinishedCreate. That method shows the list when it has at least
 * one coupon and the empty-state view otherwise.
 */
package com.melvaza.pages.order_confirm.select_coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.pages.coupon_list.AdaptCouponItem;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;

@Layout(R.layout.coupons_list)
public class F4_Select_Unable extends FineButterFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<Coupon> couponItemList;
    private QuickRecyclerAdapter mAdapter;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter baseAdapter = new DefaultAdapter(mainView);
        baseAdapter.setEmptyLayout(R.layout.status_empty_coupon_use_view);
        statusViewHelp.setAdapter(baseAdapter);

        if (couponItemList != null && couponItemList.size() > 0) {
            recyclerView.addItemDecoration(new ItemDecoration1(12, 12, true));
            // Only the helper factory is overridden, and rows use the coupons_item_unable layout.
            // Unlike the usable list, this adds no renderSelect call and no click listener here.
            mAdapter = new QuickRecyclerAdapter<Coupon, AdaptCouponItem>(context, R.layout.coupons_item_unable, couponItemList) {
                @Override
                @NonNull
                public AdapterHelper getAdapterHelper(View view) {
                    return new AdaptCouponItem(view);
                }
            };
            recyclerView.setAdapter(mAdapter);
            // The content view is shown explicitly once the adapter is attached, so the list
            // replaces the status view.
            statusViewHelp.showContentView();
        } else {
            statusViewHelp.showEmptyView();
        }
    }

    /**
     * Only stores the reference, so it has to be called before the view is built for the list to
     * appear.
     */
    public void init(List<Coupon> couponItemList) {
        this.couponItemList = couponItemList;
    }

}
