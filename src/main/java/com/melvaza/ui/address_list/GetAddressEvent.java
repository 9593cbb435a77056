/*
 * Loads the user's address list for UIAddressListFragment and puts the response data into its
 * refresh_list. The fragment's root view helper serves as both dialog and status-view host for the
 * request.
 */
package com.melvaza.ui.address_list;

import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AddressListResp;
import com.z.rx.ComposeHelper;

import fine.fragment.ILoadData;

import rx.functions.Action1;

import yi.anno.IApiEvent;

public class GetAddressEvent implements IApiEvent,ILoadData {
    private final UIAddressListFragment fragment;

    public GetAddressEvent(UIAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadData() {

        ApiClient.getUserApi().getAddress()
                .compose(ComposeHelper.doWithDialogAndStatusViews(fragment.getRootViewHelp(),fragment.getRootViewHelp()))
                .subscribe(new Action1<AddressListResp>() {
                    @Override
                    public void call(AddressListResp addressListResp) {
                        // Passes the response's data list straight to refresh_list.
                        fragment.refresh_list.setData(addressListResp.data);
                    }
                });
    }
}
