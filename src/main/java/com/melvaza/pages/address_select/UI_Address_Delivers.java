/*
 * Lists the user's delivery addresses for selection and offers a button to add a new one. Each
 * list row is an AddressSelectItemHolder, so choosing a row ends the page. The list is fetched
 * again in onResume, each time the page returns to view, so addresses added or edited elsewhere
 * show up. onLoadData requests the addresses and hands the response data to the list.
 */
package com.melvaza.pages.address_select;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.views.adapter.button.ButtonOK;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import quick.statusview.BaseStatusViewControl;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

@Layout(R.layout.address_select_delivery)
public class UI_Address_Delivers extends FineButterFragment
 {
  @BindView(R.id.refresh_list)
  MyGoogleRefreshRecyclerView<Address> refresh_list;
  @BindView(R.id.btn_ok)
  ButtonOK button_ok;

  @Override
  protected void onFinishedCreate() {

    DefaultAdapter defaultAdapter=new DefaultAdapter(mainView);
    // Sets the layout used when the address request returns nothing to show.
    defaultAdapter.setEmptyLayout(R.layout.status_empty_address_view);
    statusViewHelp.setAdapter(defaultAdapter);

    refresh_list.setViewHolder(AddressSelectItemHolder.class);
    refresh_list.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(4)));

    // Registers this fragment as the list's refresh callback, which supplies onLoadData.
    refresh_list.setIRefresh(this);

    button_ok.setText("+ 添加新地址");
    button_ok.setOnClickListener(v -> {
      // The form starts a new address as the default only while no address is listed.
      boolean isAddressListVisible =
          statusViewHelp.getCurrentState() == BaseStatusViewControl.VIEW_STATE_CONTENT;
      Director.directTo(56,new MyEvent(0,isAddressListVisible));
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    refresh_list.fetch();
  }

  @Override
  public void onLoadData() {
      ApiClient.getUserApi().getAddress()
              .compose(ComposeHelper.doWithDialogAndStatusViews(refresh_list,statusViewHelp))
              .subscribe(addressListResp -> {
          refresh_list.setData(addressListResp.data);
      });
  }
}
