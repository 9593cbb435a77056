/*
 * Delivery-address tab of the picker: it lists the user's addresses as selectable rows and offers
 * a button to add a new one. onFinishedCreate sets up an empty-state layout and the row holder,
 * registers this fragment as the list's refresh source, and fetches at once. onLoadData then loads
 * addresses from the user API with loading and status views and hands the data to the list. The
 * add button tells the add-and-use screen whether the empty state is showing.
 */
package com.melvaza.ui.address_select;

import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressListResp;
import com.melvaza.views.adapter.button.ButtonOK;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;
import fine.jump.MyEvent;

import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

@Layout(R.layout.address_select_delivery)
public class UI_Address_Delivers extends FineButterFragment {
    @BindView(R.id.refresh_list)
    MyGoogleRefreshRecyclerView<Address> refresh_list;
    @BindView(R.id.btn_ok)
    ButtonOK button_ok;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_address_view);
        statusViewHelp.setAdapter(adapter);
        refresh_list.setViewHolder(AddressSelectItemHolder.class);
        refresh_list.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(4.0F)));
        // The list calls this fragment's onLoadData whenever it fetches, starting with the call
        // just below.
        refresh_list.setIRefresh(this);
        refresh_list.fetch();

        button_ok.setText("+ 添加新地址");
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state 1: the address list is shown as empty
                boolean b = statusViewHelp.getCurrentState() == 1;
                Director.directTo(Add_Use_Address.JT, new MyEvent(0, b));
            }
        });
    }


    @Override
    public void onLoadData() {
        ApiClient.getUserApi()
                .getAddress()
                .compose(ComposeHelper.doWithDialogAndStatusViews(refresh_list, statusViewHelp))
                .subscribe(new Action1<AddressListResp>() {
                    @Override
                    public void call(AddressListResp addressListResp) {
                        refresh_list.setData(addressListResp.data);
                    }
                });
    }
}
