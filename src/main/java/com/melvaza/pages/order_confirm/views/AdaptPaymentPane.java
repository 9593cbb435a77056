/*
 * Lets the user choose online payment or payment on delivery through a MyRadioGroup that maps the
 * online pane to value 2 and the offline pane to 1. render seeds the choice from PaymentInfo and
 * hides the options that are not allowed, and the getters read the current selection back.
 */
package com.melvaza.pages.order_confirm.views;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.order.PaymentInfo;
import com.melvaza.views.utils.MyRadioGroup;
import com.melvaza.views.widgets.info_pane.Info_Right_Check;

import quick.adapter.recycler.AdapterHelper;

public class AdaptPaymentPane extends AdapterHelper {

	Info_Right_Check pane_pay_online = (Info_Right_Check) getView(R.id.pane_pay_online);
	Info_Right_Check pane_pay_offline = (Info_Right_Check) getView(R.id.pane_pay_offline);
	private MyRadioGroup myRadioGroup;

	public AdaptPaymentPane(View itemView) {
		super(itemView);
		pane_pay_offline.setText("货到付款   ", "");
		pane_pay_online.setText("在线支付   ", "");
		myRadioGroup = new MyRadioGroup();
		myRadioGroup.add(pane_pay_online, 2);
		myRadioGroup.add(pane_pay_offline, 1);
	}

	public int getPayTypeValue() {
		return myRadioGroup.getSelectValue();
	}

	public String getPayTypeName() {
		// Any selected value other than 2 or 1 yields an empty name.
		return myRadioGroup.getSelectValue() == 2 ? "在线支付" : myRadioGroup.getSelectValue() == 1 ? "货到付款" : "";
	}

	public void render(PaymentInfo payment) {
		// Any pay_select other than 2 selects the offline pane and value 1.
		if (payment.pay_select == 2) {
			pane_pay_online.setSelected(true);
			myRadioGroup.mSelect = 2;
		} else {
			pane_pay_offline.setSelected(true);
			myRadioGroup.mSelect = 1;
		}
		if (!payment.online_able) {
			pane_pay_online.setVisibility(View.GONE);
		}
		if (!payment.offline_able) {
			pane_pay_offline.setVisibility(View.GONE);
		}
	}

}
