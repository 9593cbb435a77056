/*
 * Form screen that adds a new delivery address and, on success, makes it the selected address.
 * onFinishedCreate reads a Boolean from the incoming MyEvent to preset the default checkbox, and
 * it fills the phone field from the device line number. postData overrides the base form's step
 * and sends reqAddress through the user API behind a dialog. Code 1 stores the returned address,
 * shows a toast, posts AddressSaveAndUseSuccessfullyEvent and closes the screen; any other code
 * shows the server message.
 */
package com.melvaza.ui.address_select;

import android.text.method.DigitsKeyListener;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.AddressSaveAndUseSuccessfullyEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.views.adapter.address.Delivery_Add_and_Update;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.event.FineEvent;
import fine.fragment.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Add_Use_Address extends Delivery_Add_and_Update {

    public static final int JT = 56;
    private boolean isAddressListVisible;

    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        // The event data is unboxed as a Boolean, so a null or non-Boolean payload throws here
        // during creation.
        isAddressListVisible = (Boolean) getMyEvent().getData();
        baseTitleBar.setTitle("添加新地址");
        baseTitleBar.makeBackBtn();

        buttonOK.setText("保存并使用");

        // The default box is ticked only when the incoming flag is false: true gives unchecked,
        // false gives checked.
        if (isAddressListVisible) {
            address_default_pane.setChecked(false);
        } else {
            address_default_pane.setChecked(true);
        }


        String line1Number = MyPhone.getLine1Number();
        phone_pane.setValue(line1Number);
        // Limits the phone input to digits.
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());

    }

    @Override
    protected void postData() {
        ApiClient.getUserApi()
                .addAddress(reqAddress)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<AddressResp>() {
                               @Override
                               public void call(AddressResp baseBean) {
                                   // Only code 1 counts as success; baseBean.data becomes the
                                   // selected address before the success event is posted.
                                   if (baseBean.code == 1) {
                                       MyAddress.setSelectAddress(baseBean.data);
                                       MyToast.show("添加地址成功");
                                       FineEvent.post(new AddressSaveAndUseSuccessfullyEvent());
                                       finish();
                                   } else {
                                       MyToast.show(baseBean.getMessage());
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    public void setAddressListVisible(boolean addressListVisible) {
        isAddressListVisible = addressListVisible;
    }
}
