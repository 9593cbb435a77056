/*
 * Fills the order-confirmation coupon row: it shows how many coupons are usable, and shows the
 * info3 view only when the order has a positive coupon discount. The coupons_price string is
 * parsed as a float, so an unparseable or null value throws instead of hiding the view.
 */
package com.melvaza.ui.order_confirm.views;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.PriceInfo;

import quick.adapter.recycler.AdapterHelper;

/**
 * 显示该订单优惠券的数量
 */
public class AdaptCouponsSelect extends AdapterHelper {

    public AdaptCouponsSelect(View itemView) {
        super(itemView);
    }

    public void renderCouponPrice(PriceInfo priceInfo) {
        // For example, "0.00" parses to 0 and hides info3, while "5.5" shows it.
        if (Float.parseFloat(priceInfo.coupons_price) > 0f) {
            setVisible(R.id.info3, true);
        } else {
            setVisible(R.id.info3, false);
        }
    }

    public void render(ConfirmOrder data) {
        int count = data.getCouponAbleSize();
        setText(R.id.info2, count + "张可用");

        // With no usable coupons, the method returns before touching info3, so that view keeps
        // whatever visibility it had before.
        if (count == 0) return;

        if (Float.parseFloat(data.priceInfo.coupons_price) > 0f) {
            setVisible(R.id.info3, true);
        } else {
            setVisible(R.id.info3, false);
        }
    }
}
