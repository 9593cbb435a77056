/*
 * Province, city and district picker that fills its three columns from an AreaResp. init
 * configures it only on the first call, guarded by isInit.
 */
package com.melvaza.dialog;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melvaza.model.bean.address.AreaResp;

// 省市区选择器
public class MyPickerForArea extends OptionsPickerView {

	/**
	 * Never assigned here, so the picker opens at index 0 in every column.
	 */
	private int options1;
	private int options2;
	private int options3;

	private boolean isInit;

	public MyPickerForArea(Context context) {
		super(context);
	}

	public void init(AreaResp areaResp) {
		if (!isInit) {

			// Runs before setPicker reads the lv1, lv2 and lv3 lists.
			areaResp.adapt();

			setPicker(areaResp.lv1, areaResp.lv2, areaResp.lv3, true);

			// 设置选择的三级单位
			setLabels("", "", "");
			setTitle("选择区域");
			setSelectOptions(options1, options2, options3);
			setCyclic(false, false, false);

			isInit = true;
		}

	}
}
