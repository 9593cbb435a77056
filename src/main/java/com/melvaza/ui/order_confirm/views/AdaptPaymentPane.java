/*
 * Shows the online and cash-on-delivery payment options as a radio pair. It reports the chosen
 * option as a code, 2 for online and 1 for offline, or as its display name. render must run before
 * the getters, because it creates the radio group they read.
 */
package com.melvaza.ui.order_confirm.views;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.order.PaymentInfo;
import com.melvaza.views.utils.MyRadioGroup;
import com.melvaza.views.widgets.info_pane.Info_Right_Check;

import quick.adapter.recycler.AdapterHelper;

public class AdaptPaymentPane extends AdapterHelper {

    /**
     * Field initializers run after super(itemView) returns, so getView can already find these
     * views within the item view.
     */
    Info_Right_Check pane_pay_online = getView(R.id.pane_pay_online);
    Info_Right_Check pane_pay_offline = getView(R.id.pane_pay_offline);
    private MyRadioGroup myRadioGroup;

    public AdaptPaymentPane(View itemView) {
        super(itemView);
        pane_pay_offline.setText("货到付款   ", "");
        pane_pay_online.setText("在线支付   ", "");
    }

    /**
     * Before render, myRadioGroup is null and this call throws.
     */
    public int getPayTypeValue() {
        return myRadioGroup.getSelectValue();
    }

    public String getPayTypeName() {
        // Any value other than 2 or 1 yields null.
        if (myRadioGroup.getSelectValue() == 2) {
            return "在线支付";
        } else if (myRadioGroup.getSelectValue() == 1) {
            return "货到付款";
        }
        return null;
    }

    /**
     * Each call builds a new radio group, so calling render again resets the choice to the option
     * given by the latest payment info.
     */
    public void render(PaymentInfo payment) {

        // 设置单选
        myRadioGroup = new MyRadioGroup();
        myRadioGroup.add(pane_pay_online, 2);
        myRadioGroup.add(pane_pay_offline, 1);

        // 设置选择的样式
        if (payment.pay_select == 2) {
            pane_pay_online.setSelected(true);
            myRadioGroup.mSelect = 2;
        } else {
            pane_pay_offline.setSelected(true);
            myRadioGroup.mSelect = 1;
        }

        // 隐藏不可用的支付方式
        if (!payment.online_able) {
            // Options are hidden but never shown again here, and a hidden option can still be the
            // preselected one if pay_select points to it.
            pane_pay_online.setVisibility(View.GONE);
        }

        if (!payment.offline_able) {
            pane_pay_offline.setVisibility(View.GONE);
        }
    }
}
