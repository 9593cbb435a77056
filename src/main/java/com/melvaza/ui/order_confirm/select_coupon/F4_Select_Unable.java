/*
 * Lists the coupons that cannot be used, read-only, using the same row holder as the usable list
 * but a different row layout. The caller supplies the list through init before onFinishedCreate
 * runs. That method then shows either the list with its content view or the empty coupon layout.
 */
package com.melvaza.ui.order_confirm.select_coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.ui.coupon_list.AdaptCouponItem;

import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;

/**
 * 选择不可用优惠卷
 */
@Layout(R.layout.coupons_list)
public class F4_Select_Unable extends FineButterFragment {

    private List<Coupon> couponItemList;
    private QuickRecyclerAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_coupon_use_view);
        statusViewHelp.setAdapter(adapter);

        // Null and empty lists both take the else branch, so the empty layout appears whenever
        // there is nothing to show.
        if (couponItemList != null && couponItemList.size() > 0) {
            recyclerView.addItemDecoration(new ItemDecoration1(12, 12, true));

            // No convert override and no click listener are added, so these rows only show the
            // coupon through the adapter's default binding and cannot be selected.
            mAdapter = new QuickRecyclerAdapter<Coupon, AdaptCouponItem>(context, R.layout.coupons_item_unable, couponItemList) {
                @Override
                @NonNull
                public AdapterHelper getAdapterHelper(View view) {
                    return new AdaptCouponItem(view);
                }
            };

            recyclerView.setAdapter(mAdapter);
            // The status helper is switched to the content view only after the adapter is
            // attached.
            statusViewHelp.showContentView();
        } else {
            statusViewHelp.showEmptyView();
        }
    }

    public void init(List<Coupon> couponItemList) {
        this.couponItemList = couponItemList;
    }
}
