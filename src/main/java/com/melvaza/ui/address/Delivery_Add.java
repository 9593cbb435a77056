/*
 * Add-address screen built on the shared add/update form: it prefills defaults, then postData
 * sends the form's reqAddress to the add-address API. The Boolean passed in the navigation event
 * decides whether the new address starts as default and whether it becomes the selected address.
 * On success it broadcasts a list refresh and closes; on any other code it shows the server
 * message.
 */
package com.melvaza.ui.address;

import android.text.method.DigitsKeyListener;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.RefreshAddressListEvent;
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
public class Delivery_Add extends Delivery_Add_and_Update {

    public static final int JT = 52;

    private Boolean isContent;

    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        baseTitleBar.setTitle("添加新地址");
        baseTitleBar.makeBackBtn();

        // False marks the first address: the default switch starts checked and, after saving, the
        // returned address becomes the selected one.
        isContent = (Boolean) getMyEvent().getData();


        if (isContent) {
            address_default_pane.setChecked(false);
        }else {
            address_default_pane.setChecked(true);
        }

        // 默认手机号码
        String line1Number = MyPhone.getLine1Number();
        phone_pane.setValue(line1Number);
        // Restricts the phone field to digit input after prefilling it with the device's line
        // number.
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());

    }


    @Override
    protected void postData() {
        ApiClient.getUserApi().addAddress(reqAddress)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<AddressResp>() {
                    @Override
                    public void call(AddressResp baseBean) {
                        // Only code 1 counts as success.
                        if (baseBean.code == 1) {
                            MyToast.show("添加地址成功");
                            if (!isContent){
                                //第一个添加的地址设为选中地址
                                MyAddress.setSelectAddress(baseBean.data);
                            }

                            // Posted before finish so subscribers can reload the address list with
                            // the new entry.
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
