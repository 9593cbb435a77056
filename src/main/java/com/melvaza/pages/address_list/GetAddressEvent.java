/*
 * Loads the user's address list into UIAddressListFragment. The fragment registers it as its list
 * refresh source. The fragment's root view helper drives both the loading dialog and the status
 * views, and the response data replaces the list contents.
 */
package com.melvaza.pages.address_list;

import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AddressListResp;
import com.z.rx.ComposeHelper;

import fine.fragment.anno.ILoadData;

import yi.anno.IApiEvent;

public class GetAddressEvent implements IApiEvent, ILoadData
{
    private final UIAddressListFragment context;

    public GetAddressEvent(UIAddressListFragment context)
    {
        this.context = context;
    }

    @Override
    public void onLoadData()
    {
        ApiClient.getUserApi().getAddress()
                .compose(ComposeHelper.doWithDialogAndStatusViews(context.getRootViewHelp(),
                        context.getRootViewHelp()))
                .subscribe((AddressListResp addressListResp) -> context.refresh_list.setData(addressListResp.data));
    }
}
