/*
 * Carries the address the user chose as default, posted by AddressItemHolder; setDefaultAddress
 * sends its id to the API.
 */
package com.melvaza.ui.address_list;

import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressListResp;
import com.z.rx.ComposeHelper;

import rx.functions.Action1;

import yi.anno.IApiEvent;

public class SetDefaultAddressEvent implements IApiEvent{
    private final Address address;

    public SetDefaultAddressEvent(Address address) {
        this.address = address;
    }

    public void setDefaultAddress(final UIAddressListFragment fragment){
        ApiClient.getUserApi().setDefaultAddress(address.id)
                .compose(ComposeHelper.doWithDialogAndMsg(fragment.getRootViewHelp()))
                .subscribe(new Action1<AddressListResp>() {
                    @Override
                    public void call(AddressListResp addressListResp) {
                        fragment.refresh_list.setData(addressListResp.data);
                    }
                });
    }

}
