/*
 * Shows the usable coupons in the coupon picker and lets the user toggle each one through a server
 * call. The list must be passed in through init before onFinishedCreate runs. That method reads
 * couponItemList once and either builds the list with its confirm button or shows the empty-state
 * view. A row click sends the flipped selection to coupons_checkVolume and updates the coupon's
 * selected flag and row marker only with the value the server returns. The confirm button posts
 * SelectCouponSuccess.
 */
package com.melvaza.pages.order_confirm.select_coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.model.bean.coupon.CouponSelectResp;
import com.melvaza.pages.coupon_list.AdaptCouponItem;
import com.melvaza.pages.coupon_list.SelectCouponSuccess;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import java.util.HashMap;
import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;

@Layout(R.layout.coupons_list)
public class F3_Select_Enable extends FineButterFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by init. Row clicks change the selected flag on these Coupon objects themselves, and a
     * null or empty list leads to the empty-state branch.
     */
    private List<Coupon> couponItemList;
    private RecyclerAdapter<Coupon> mAdapter;
    @BindView(R.id.btn_ok)
    ButtonOK_2 button_ok;
    @BindView(R.id.bottom_pane)
    View bottom_pane;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter baseAdapter = new DefaultAdapter(mainView);
        // The empty layout is registered on the status helper first, so showEmptyView in the else
        // branch has a layout to display.
        baseAdapter.setEmptyLayout(R.layout.status_empty_coupon_use_view);
        statusViewHelp.setAdapter(baseAdapter);

        if (couponItemList != null && couponItemList.size() > 0) {
            bottom_pane.setVisibility(View.VISIBLE);
            button_ok.setText("使用");
            button_ok.setMaterialRipple(true, false);
            button_ok.setSelected(true);
            recyclerView.addItemDecoration(new ItemDecoration1(12, 12, true));
            mAdapter = new RecyclerAdapter<Coupon>(context, R.layout.coupons_item_able, couponItemList) {
                @Override
                @NonNull
                public AdapterHelper getAdapterHelper(View view) {
                    AdaptCouponItem adaptCouponItem = new AdaptCouponItem(view);
                    return adaptCouponItem;
                }

                @Override
                protected void convert(AdapterHelper helper, final Coupon coupon, int position) {
                    final AdaptCouponItem adaptCouponItem = (AdaptCouponItem) helper;
                    adaptCouponItem.renderSelect(coupon);
                    // The marker is reset from coupon.selected on every bind, so a recycled row
                    // does not keep the previous coupon's state.
                    adaptCouponItem.flag.setSelected(coupon.selected);
                    adaptCouponItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries the wanted new state, not the current one; for
                            // example, a coupon whose selected is true sends isSelected 0. The
                            // local flag is not changed here.
                            final boolean isSelect = !coupon.selected;
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("shopId", MyAddress.getSelectShopId());
                            map.put("volumeNumber", coupon.volumeNumber);
                            map.put("isSelected", isSelect ? 1 : 0);

                            // The request goes through ComposeHelper.doWithDialogAndMsg with this
                            // fragment's statusViewHelp before the result reaches the subscriber.
                            OrderClient.getApi().coupons_checkVolume(map)
                                    .compose(ComposeHelper.<CouponSelectResp>doWithDialogAndMsg(F3_Select_Enable.this.statusViewHelp, true))
                                    .subscribe(new Action1<CouponSelectResp>() {
                                        @Override
                                        public void call(CouponSelectResp baseBean) {
                                            // The server's isSelected decides the final state, so
                                            // if it does not accept the toggle, the row shows
                                            // whatever value it reports.
                                            coupon.selected = baseBean.data.isSelected;
                                            adaptCouponItem.flag.setSelected(coupon.selected);
                                        }
                                    });
                        }
                    });
                }
            };
            recyclerView.setAdapter(mAdapter);
            button_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is built with no arguments, so the chosen coupons are recorded
                    // only in their selected flags.
                    FineEvent.post(new SelectCouponSuccess());
                }
            });
        } else {
            // Reached when init was never called, or was given null or an empty list.
            statusViewHelp.showEmptyView();
        }
    }


    /**
     * Only stores the reference. It has to run before onFinishedCreate, because a later call does
     * not rebuild the adapter.
     */
    public void init(List<Coupon> couponItemList) {
        this.couponItemList = couponItemList;
    }

}
