/*
 * Event posted by an address row and handled by UIAddressListFragment, which calls
 * setDefaultAddress with itself. The call sends the address id, replaces the list with the
 * returned addresses and stores the first returned address as the selected one.
 */
package com.melvaza.pages.address_list;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressListResp;
import com.z.rx.ComposeHelper;

import yi.anno.IApiEvent;

public class SetDefaultAddressEvent implements IApiEvent
{
    private final Address address;

    public SetDefaultAddressEvent(Address address)
    {
        this.address = address;
    }

    public void setDefaultAddress(UIAddressListFragment context)
    {
        ApiClient.getUserApi().setDefaultAddress(address.id)
                .compose(ComposeHelper.doWithDialogAndMsg(context.getRootViewHelp(), true))
                .subscribe((AddressListResp resp) -> {
                    context.refresh_list.setData(resp.data);
                    // Only the first element of the returned list is stored; an empty list would
                    // make get(0) throw.
                    MyAddress.setSelectAddress(resp.data.get(0));
                });
    }
}
