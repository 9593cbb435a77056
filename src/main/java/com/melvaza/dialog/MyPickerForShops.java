/*
 * Two-level shop picker filled from a PickShopsListResp. It shows the first shop's name as the
 * title and its address below. init does its work once, using the inherited isInit flag.
 */
package com.melvaza.dialog;

import android.content.Context;

import com.bigkoo.pickerview.TipsPickerView;
import com.melvaza.model.bean.address.PickShop;
import com.melvaza.model.bean.address.PickShopsListResp;

public class MyPickerForShops extends TipsPickerView {

	public boolean showDelay;

	public MyPickerForShops(Context context) {
		super(context);
	}

	public void init(PickShopsListResp pickShops) {
		if (!isInit) {

			pickShops.adapt();

			setPicker(pickShops.lv1, pickShops.lv2, true);
			setLabels("", "", "");
			setTitle("选择门店");

			// Takes the first shop of the first group, so an empty data or shops list throws here.
			PickShop shop = pickShops.data.get(0).shops.get(0);
			// Replaces the "选择门店" title set just above.
			setTitle(shop.name);
			label_detal.setText("地址：" + shop.address);
			setCyclic(false, false, false);

			isInit = true;
		}

	}
}
