/*
 * Edits or deletes an existing address passed in through the opening event. It fills the shared
 * form from that Address. It also copies the area, area id and shop id into the request, so an
 * unchanged area is still submitted. Edits go through editAddress with the stored id attached. A
 * title-bar action opens a two-button confirm dialog whose first button deletes by id. After a
 * successful edit or delete the page posts a list refresh event and closes. A delete also clears
 * the current selection when that selection was the removed address.
 */
package com.melvaza.pages.address_update;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.RefreshAddressListEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.address_update.base.Delivery_Add_and_Update;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Delivery_Update extends Delivery_Add_and_Update {
	public static final int JT = 53;

	/**
	 * The address being edited, taken from the opening event. Its id is used by both editAddress
	 * and deleteAddress.
	 */
	private Address address;

	@Override
	protected void onFinishedCreate() {
		super.onFinishedCreate();

		baseTitleBar.setTitle("编辑收货地址");
		baseTitleBar.makeBackBtn();
		baseTitleBar.setRightText("删除地址", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(
						context);
				twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
				twoBtnHorizonDialog.setTitle("确定删除地址吗？");
				twoBtnHorizonDialog
						.setDialogClickAdapter(new DialogClickAdapter() {
							// Nothing is sent until this dialog button is pressed, so dismissing
							// the dialog leaves the address untouched.
							@Override
							public void onClick1(View v) {
								deleteData();
							}
						});

				twoBtnHorizonDialog.show();
			}
		});

		address = (Address) getMyEvent().getData();

		// Seeded from the stored address because the base class otherwise sets these fields only
		// when the area picker is used.
		reqAddress.area = address.area;
		reqAddress.areaId = address.areaId;
		reqAddress.shopId = address.shopId;

		name_pane.setValue(address.consignee);
		phone_pane.setValue(address.mobile);
		address_area_pane.setValue(address.getArea());
		address_detail_pane.setValue(address.detailAddress);
		address_default_pane.setChecked(address.isDefault);

		reqAddress.area = address.area;
		reqAddress.areaId = address.areaId;
		reqAddress.shopId = address.shopId;
	}

	@Override
	protected void postData() {
		// Attaching the id here makes the request target the stored address. The base click
		// handler has already copied the text fields and switch state into reqAddress before
		// calling this.
		reqAddress.id = address.id;

		ApiClient.getUserApi().editAddress(reqAddress)
				.compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
				.subscribe(new Action1<BaseBean>() {
					@Override
					public void call(BaseBean baseBean) {
						// A code of 1 is success. Other codes show the server message and keep the
						// page open.
						if (baseBean.code == 1) {
							FineEvent.post(new RefreshAddressListEvent());
							MyToast.show("编辑地址成功");
							finish();
						} else {
							MyToast.show(baseBean.getMessage());
						}
					}

				}, Action2Error.None());
	}

	/**
	 * Deletes by the stored id alone, without running form validation or reading any pane.
	 */
	private void deleteData() {
		statusViewHelp.showLoadingView();

		ApiClient.getUserApi().deleteAddress(address.id)
				.compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
				.subscribe(new Action1<BaseBean>() {
					@Override
					public void call(BaseBean baseBean) {
						if (baseBean.code == 1) {
							FineEvent.post(new RefreshAddressListEvent());
							MyToast.show("删除地址成功");
							// The null check comes first so the id is only read when a selection
							// exists.
							if (MyAddress.getSelectAddress() != null
									&& MyAddress
											    .getSelectAddress().id
											    .equals(address.id)) {//原来选择的是不是删除的地址
								// Keeps the selection from pointing at an address the server no
								// longer has.
								MyAddress.setSelectAddress(null);
							}
							finish();
						} else {
							MyToast.show(baseBean.getMessage());
						}
					}

				}, Action2Error.None());
	}
}
