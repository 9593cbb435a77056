/*
 * Edits an existing delivery address, reusing the form fields and save flow of
 * Delivery_Add_and_Update. The address comes in as the data of the screen's MyEvent and prefills
 * every field. Its area, areaId and shopId are seeded into reqAddress, and postData adds the
 * record id and sends the edit request. On success the returned address becomes the selected
 * address, an AddressSaveAndUseSuccessfullyEvent is posted and the screen finishes.
 */
package com.melvaza.ui.address_select;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.AddressSaveAndUseSuccessfullyEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.views.adapter.address.Delivery_Add_and_Update;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.Layout;
import fine.jump.MyEvent;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Update_Use_Address  extends Delivery_Add_and_Update{

    private Address address;
    public static final int JT = 57;

    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        MyEvent myEvent = getMyEvent();
        // The event data is cast to Address, so opening this screen with any other data type
        // throws ClassCastException here.
        address = (Address) myEvent.getData();
        baseTitleBar.setTitle("编辑收货地址");
        baseTitleBar.makeBackBtn();
        buttonOK.setText("保存并使用");

        name_pane.setValue(address.consignee);
        phone_pane.setValue(address.mobile);
        address_area_pane.setValue(address.getArea());
        address_detail_pane.setValue(address.detailAddress);
        address_default_pane.setChecked(address.isDefault);

        // The area pane shows only text, so the stored area values are copied into the request;
        // saving without choosing a new area keeps the original area, areaId and shopId.
        reqAddress.area = address.area;
        reqAddress.areaId = address.areaId;
        reqAddress.shopId = address.shopId;
    }

    @Override
    protected void postData() {
        // The id selects which existing record the edit endpoint updates, instead of creating a
        // new one.
        reqAddress.id = address.id;

        statusViewHelp.showLoadingView();
        //复用编辑接口
        ApiClient.getUserApi().editAddress(reqAddress)
                .compose(ComposeHelper.<AddressResp>doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<AddressResp>() {
                    @Override
                    public void call(AddressResp baseBean) {
                        if (baseBean.code == 1) {
                            MyAddress.setSelectAddress(baseBean.data);
                            MyToast.show("编辑地址成功");
                            // Posted after the selection is updated, so subscribers to this event
                            // are told the edited address has been saved and put to use.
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
}
