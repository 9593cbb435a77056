/*
 * Creates a new delivery address from the shared form: it prefills the phone field with the
 * device's line-1 number and sends the filled request through addAddress. The boolean in the
 * opening event sets the default switch's starting state. It also decides whether the created
 * address replaces the current selection. On a success code the page posts a list refresh event
 * and closes.
 */
package com.melvaza.pages.address_update;

import android.text.method.DigitsKeyListener;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.RefreshAddressListEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.pages.address_update.base.Delivery_Add_and_Update;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.event.FineEvent;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Delivery_Add extends Delivery_Add_and_Update {
	public static final int JT = 52;
	/**
	 * Read from the opening event's data. When true, the default switch starts off and a saved
	 * address does not become the current selection.
	 */
	private Boolean isContent;

	@Override
	protected void onFinishedCreate() {
		// Must run first, because the base call creates the panes, validation and area picker that
		// the lines below configure.
		super.onFinishedCreate();

		baseTitleBar.setTitle("添加新地址");
		baseTitleBar.makeBackBtn();
		isContent = (Boolean) getMyEvent().getData();

		if (isContent) {
			address_default_pane.setChecked(false);
		} else {
			address_default_pane.setChecked(true);
		}

		String line1Number = MyPhone.getLine1Number();
		phone_pane.setValue(line1Number);
		// Limits keyboard input on the phone field to digits, on top of the phone input type set
		// in the base class.
		phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());
	}

	@Override
	protected void postData() {
		ApiClient.getUserApi().addAddress(reqAddress)
				.compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
				.subscribe(new Action1<AddressResp>() {
					@Override
					public void call(AddressResp baseBean) {
						// Only a code of 1 counts as success. Any other code shows the server
						// message and leaves the form open for correction.
						if (baseBean.code == 1) {
							MyToast.show("添加地址成功");
							if (!isContent) {
								MyAddress.setSelectAddress(baseBean.data);
							}
							FineEvent.post(new RefreshAddressListEvent());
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
