/*
 * Holds the address form shared by the add and edit pages. On creation it starts loading the area
 * tree, wraps and labels the panes, and registers validation rules bound to the OK button. It also
 * wires an area picker whose selection writes display text plus area, area id and shop id into
 * reqAddress. The OK click copies the remaining fields into reqAddress only when validation
 * passes, then calls the subclass's postData. Subclasses must call super.onFinishedCreate before
 * touching any pane.
 */
package com.melvaza.pages.address_update.base;

import android.text.InputType;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gfeng.sanjiang.R;
import com.melvaza.dialog.MyPickerForArea;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AreaResp;
import com.melvaza.model.bean.address.AreaViewModels;
import com.melvaza.model.reqbean.ReqAddress;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.InfoSwitcher;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.rx.Action2Error;

import fine.device.SoftInput;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.address_delivery_add)
public abstract class Delivery_Add_and_Update extends FineButterFragment {

	/**
	 * The panes are assigned in onFinishedCreate and stay null before it runs.
	 */
	public Info_Edit_Clear name_pane;
	public Info_Edit_Clear phone_pane;
	public InfoRightArrowSelect address_area_pane;
	public Info_Edit_Clear address_detail_pane;
	public InfoSwitcher address_default_pane;
	public ButtonOK_2 buttonOK;

	/**
	 * One request object shared with subclasses. The picker fills the area fields, the OK handler
	 * fills the text and default fields, and subclasses may seed area data or set the id before
	 * sending.
	 */
	public ReqAddress reqAddress = new ReqAddress();

	private MyPickerForArea myPickerForArea;
	/**
	 * Area tree from getArea. It stays null until the response arrives, and the picker is opened
	 * only once it is non-null.
	 */
	AreaResp mArea;

	@Override
	protected void onFinishedCreate() {
		// Sent before the views are set up so the area data can load meanwhile. Errors are
		// swallowed and leave mArea null, so the area pane then does nothing when tapped.
		ApiClient.getApi().getArea()
				.subscribe(new Action1<AreaResp>() {
					@Override
					public void call(AreaResp areaResp) {
						mArea = areaResp;
					}
				}, Action2Error.None());

		name_pane = new Info_Edit_Clear(findViewById(R.id.name_pane));
		phone_pane = new Info_Edit_Clear(findViewById(R.id.phone_pane));
		address_area_pane = (InfoRightArrowSelect) findViewById(R.id.address_area_pane);
		address_detail_pane = new Info_Edit_Clear(
				findViewById(R.id.address_detail_pane));
		address_default_pane = (InfoSwitcher) findViewById(R.id.address_default_pane);
		buttonOK = (ButtonOK_2) findViewById(R.id.btn_ok);

		phone_pane.info2.setInputType(InputType.TYPE_CLASS_PHONE);
		name_pane.setName("收货人：");
		name_pane.setHint("请输入收货人姓名");
		phone_pane.setName("手机号码：");
		phone_pane.setHint("请输入手机号码");
		address_area_pane.setName("收货地址：");
		address_area_pane.setValueHint("选择区，街道，小区");
		address_detail_pane.setName("详细地址：");
		address_detail_pane.setHint("请输入详细地址");
		address_default_pane.setName("设置为默认地址");
		buttonOK.setText("保存");
		buttonOK.setMaterialRipple(true, false);

		final MyValidateGroup myValidateGroup = new MyValidateGroup();
		myValidateGroup.setTarget(buttonOK);
		// validateAll below runs all four registered checks. This includes a check on the area
		// pane's text, which only the picker or a subclass fills.
		myValidateGroup.add("not_null_1", name_pane.info2);
		myValidateGroup.add("phone", phone_pane.info2);
		myValidateGroup.add("not_null_3", address_detail_pane.info2);
		myValidateGroup.add("not_null_4", address_area_pane.info2);

		myPickerForArea = new MyPickerForArea(context);

		myPickerForArea.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// The three indexes walk the tree: data[options1], then its
				// areaViewModels[option2], then that entry's areaViewModels[options3]. That last
				// entry is cast to AreaViewModels for the shop id.
				address_area_pane.setValue(mArea.getSelectArea(options1, option2, options3, "  "));

				reqAddress.area = mArea.getSelectAreaForReq(options1,option2, options3);
				reqAddress.areaId = mArea.getSelectAreaIdForReq(options1,option2, options3);
				reqAddress.shopId = ((AreaViewModels) mArea.data.get(options1).areaViewModels.get(option2).areaViewModels.get(options3)).serialNumber;
			}
		});

		address_area_pane.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made before the area response arrives are ignored.
				if(mArea!=null){
					myPickerForArea.init(mArea);
					myPickerForArea.show();
				}
			}
		});

		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean b = myValidateGroup.validateAll();
				if (b) {
					SoftInput.hideCurrentFocus(context);

					// Text fields are copied only after validation passes, so postData always
					// sends the latest edits.
					reqAddress.consignee = name_pane.getValue();
					reqAddress.mobile = phone_pane.getValue();
					reqAddress.detailAddress = address_detail_pane.getValue();
					reqAddress.isDefault = address_default_pane.isChecked();

					postData();
				}
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		// Back closes an open picker first instead of leaving the page.
		if (myPickerForArea.isShowing()) {
			myPickerForArea.dismiss();
			return true;
		} else {
			return super.onBackPressed();
		}
	}

	/**
	 * Called only after validation passes and reqAddress is filled. Implementations send the
	 * request and handle its response.
	 */
	protected abstract void postData();
}
