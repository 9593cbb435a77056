/*
 * Adds an address that is used right away. It uses the same form and phone prefill as the plain
 * add page, but the button reads save-and-use. On a success code the returned address always
 * becomes the current selection, AddressSaveAndUseSuccessfullyEvent is posted instead of a list
 * refresh, and the page closes.
 */
package com.melvaza.pages.address_update;

import android.text.method.DigitsKeyListener;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.AddressSaveAndUseSuccessfullyEvent;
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
public class Use_Add_Address extends Delivery_Add_and_Update {
	public static final int JT = 56;

	/**
	 * Read only inside onFinishedCreate, right after being assigned from the opening event. A
	 * value set through setAddressListVisible is therefore overwritten there before it is used.
	 */
	private boolean isAddressListVisible;

	@Override
	protected void onFinishedCreate() {
		super.onFinishedCreate();

		isAddressListVisible = (Boolean) getMyEvent().getData();

		baseTitleBar.setTitle("添加新地址");
		baseTitleBar.makeBackBtn();
		// Replaces the label the base class set during the super call.
		buttonOK.setText("保存并使用");

		// When true, the default switch starts off; otherwise it starts on.
		if (isAddressListVisible) {
			address_default_pane.setChecked(false);
		} else {
			address_default_pane.setChecked(true);
		}

		String line1Number = MyPhone.getLine1Number();
		phone_pane.setValue(line1Number);
		phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());
	}

	@Override
	protected void postData() {

		ApiClient.getUserApi().addAddress(reqAddress)
				.compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
				.subscribe(new Action1<AddressResp>() {
					@Override
					public void call(AddressResp baseBean) {
						if (baseBean.code == 1) {
							// Unlike the plain add page, the selection is replaced whatever the
							// default switch state or opening flag.
							MyAddress.setSelectAddress(baseBean.data);
							MyToast.show("添加地址成功");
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

	/**
	 * Changes only the field. The switch state is decided once, in onFinishedCreate.
	 */
	public void setAddressListVisible(boolean isAddressListVisible) {
		this.isAddressListVisible = isAddressListVisible;
	}
}
