/*
 * Shows how many coupons an order can use and toggles the info3 view, which is shown only when the
 * coupon price parses to a number above zero.
 */
package com.melvaza.pages.order_confirm.views;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.PriceInfo;

import quick.adapter.recycler.AdapterHelper;

public class AdaptCouponsSelect extends AdapterHelper {

	public AdaptCouponsSelect(View itemView) {
		super(itemView);
	}

	public void renderCouponPrice(PriceInfo p) {
		if (Float.parseFloat(p.coupons_price) > 0) {
			setVisible(R.id.info3, true);
		} else {
			setVisible(R.id.info3, false);
		}
	}

	public void render(ConfirmOrder confirmOrder) {
		int couponAbleSize = confirmOrder.getCouponAbleSize();
		setText(R.id.info2, couponAbleSize + "张可用");
		// With no usable coupons the count is still written, but info3 keeps whatever visibility
		// it had before.
		if (couponAbleSize == 0) {
			return;
		}
		if (Float.parseFloat(confirmOrder.priceInfo.coupons_price) > 0) {
			setVisible(R.id.info3, true);
		} else {
			setVisible(R.id.info3, false);
		}
	}

}
