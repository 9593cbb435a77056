/*
 * Wraps a row with label, value and address text views for the purchase shop, setting both hints
 * when constructed; render later fills in the chosen shop's name and address.
 */
package com.melvaza.pages.complaint.add.views;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import quick.adapter.recycler.AdapterHelper;

public class AdaptShopPane extends AdapterHelper {
    public TextView tvname;
    public TextView value;
    public TextView address;

    public AdaptShopPane(View itemView) {
        super(itemView);
        tvname = (TextView)  getView(R.id.name);
        value = (TextView) getView(R.id.value);
        address = (TextView) getView(R.id.address);
        tvname.setHint("购买门店");
        value.setHint("请选择购买门店");

    }

    /**
     * Only value and address change; tvname keeps the hint set in the constructor.
     */
    public void render(String name, String info) {
        value.setText(name);
        address.setText(info);
    }
}
