/*
 * Edits an address and then makes it the current selection. It fills the shared form from the
 * Address in the opening event and seeds the request's area fields from it. On submit it attaches
 * the stored id and calls editAddress. On a success code the address returned by the server
 * becomes the selected one, AddressSaveAndUseSuccessfullyEvent is posted and the page closes.
 * Other codes show the server message.
 */
package com.melvaza.pages.address_update;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.AddressSaveAndUseSuccessfullyEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.pages.address_update.base.Delivery_Add_and_Update;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Use_Update_Address extends Delivery_Add_and_Update {
	public static final int JT = 57;

	/**
	 * The address from the opening event. Its id is attached to the edit request.
	 */
	private Address address;

	@Override
	protected void onFinishedCreate() {
		super.onFinishedCreate();
		MyEvent myEvent = getMyEvent();
		address = (Address) myEvent.getData();

		baseTitleBar.setTitle("编辑收货地址");
		baseTitleBar.makeBackBtn();
		buttonOK.setText("保存并使用");

		name_pane.setValue(address.consignee);
		phone_pane.setValue(address.mobile);
		address_area_pane.setValue(address.getArea());
		address_detail_pane.setValue(address.detailAddress);
		address_default_pane.setChecked(address.isDefault);

		// Needed because the base class writes these fields only from the area picker. Without
		// them, an edit that keeps the same area would send no area.
		reqAddress.area = address.area;
		reqAddress.areaId = address.areaId;
		reqAddress.shopId = address.shopId;
	}

	@Override
	protected void postData() {
		// The id is set at submit time. By then the base click handler has copied the validated
		// text fields into reqAddress.
		reqAddress.id = address.id;
		statusViewHelp.showLoadingView();

		ApiClient.getUserApi().editAddress(reqAddress)
				.compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
				.subscribe(new Action1<AddressResp>() {
					@Override
					public void call(AddressResp baseBean) {
						if (baseBean.code == 1) {
							// The selection is taken from the response data rather than the local
							// copy, so it matches what the server stored.
							MyAddress.setSelectAddress(baseBean.data);
							MyToast.show("编辑地址成功");
							FineEvent.post(new AddressSaveAndUseSuccessfullyEvent());
							finish();
						} else {
							MyToast.show(baseBean.getMessage());
						}
					}

				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}
}
