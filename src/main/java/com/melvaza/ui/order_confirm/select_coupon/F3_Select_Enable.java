/*
 * Shows the coupons the user can use, lets the user toggle each one through a server check, and
 * posts an event when the user confirms. The caller passes the list through init, and
 * onFinishedCreate then reads it to choose between the list and the empty state. A tap on a coupon
 * row sends the desired state to the server. Only the server's answer changes the coupon's
 * selected flag and the row's check mark.
 */
package com.melvaza.ui.order_confirm.select_coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.model.bean.coupon.CouponSelectResp;
import com.melvaza.ui.coupon_list.AdaptCouponItem;
import com.melvaza.ui.coupon_list.SelectCouponSuccess;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import java.util.HashMap;
import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;

/**
 * 选择可用优惠卷
 */
@Layout(R.layout.coupons_list)
public class F3_Select_Enable extends FineButterFragment {

    private List<Coupon> couponItemList;
    private RecyclerAdapter<Coupon> mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_ok)
    ButtonOK_2 button_ok;
    @BindView(R.id.bottom_pane)
    View bottom_pane;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_coupon_use_view);
        statusViewHelp.setAdapter(adapter);

        // A null or empty list skips all list setup and shows the empty layout registered just
        // above. In that case the bottom pane and OK button keep their layout defaults.
        if (couponItemList != null && couponItemList.size() > 0) {
            bottom_pane.setVisibility(View.VISIBLE);
            button_ok.setText("使用");
            button_ok.setMaterialRipple(true, false);
            button_ok.setSelected(true);

            recyclerView.addItemDecoration(new ItemDecoration1(12, 12, true));

            // The adapter wraps each row in an AdaptCouponItem, so convert can cast the holder
            // back and reach its flag view and render method.
            mAdapter = new RecyclerAdapter<Coupon>(context, R.layout.coupons_item_able, couponItemList) {
                @Override
                @NonNull
                public AdapterHelper getAdapterHelper(View view) {
                    return new AdaptCouponItem(view);
                }

                @Override
                protected void convert(final AdapterHelper holder, final Coupon item, int pos) {
                    final AdaptCouponItem adaptCouponItem = (AdaptCouponItem) holder;
                    adaptCouponItem.renderSelect(item);
                    adaptCouponItem.flag.setSelected(item.selected);
                    adaptCouponItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries the inverse of the current state. For example,
                            // if selected is false, it sends isSelected=1 together with the
                            // selected shop id and the coupon's volumeNumber.
                            boolean old = item.selected;
                            final boolean newSelected = !old;
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("shopId", MyAddress.getSelectShopId());
                            hashMap.put("volumeNumber", item.volumeNumber);
                            hashMap.put("isSelected", newSelected ? 1 : 0);

                            // The composed helper shows a dialog and messages through
                            // statusViewHelp while the call runs. Only a successful response
                            // reaches call, so a failed request leaves the coupon and its check
                            // mark unchanged.
                            OrderClient.getApi().coupons_checkVolume(hashMap)
                                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                                    .subscribe(new Action1<CouponSelectResp>() {
                                        @Override
                                        public void call(CouponSelectResp baseBean) {
                                            // The server's isSelected is applied as given rather
                                            // than the requested value, so the server can refuse
                                            // or override a toggle.
                                            item.selected = baseBean.data.isSelected;
                                            adaptCouponItem.flag.setSelected(item.selected);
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
                    // The button only posts the event, and the coupon choices are those already
                    // confirmed by each server call. Whatever listens for the event has to collect
                    // the result.
                    FineEvent.post(new SelectCouponSuccess());
                }
            });
        } else {
            statusViewHelp.showEmptyView();
        }
    }

    /**
     * This must run before onFinishedCreate; otherwise the list is still null and the empty view
     * is shown.
     */
    public void init(List<Coupon> couponItemList) {
        this.couponItemList = couponItemList;
    }
}
