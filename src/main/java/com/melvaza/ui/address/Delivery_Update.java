/*
 * Edit-address screen on the shared add/update form: it fills the form from the Address passed in
 * the navigation event, saves changes through the edit API, and offers deletion from a title-bar
 * button behind a confirmation dialog. Both save and delete broadcast a refresh event, show a
 * toast and close on success code 1, and show the server message otherwise. The address field must
 * be set in onFinishedCreate before postData or deleteData run, since both read its id.
 */
package com.melvaza.ui.address;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.RefreshAddressListEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.address.Address;
import com.melvaza.views.adapter.address.Delivery_Add_and_Update;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Delivery_Update extends Delivery_Add_and_Update {
    public static final int JT = 53;

    private Address address;


    // 要修改的
    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        baseTitleBar.setTitle("编辑收货地址");
        baseTitleBar.makeBackBtn();
        baseTitleBar.setRightText("删除地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the dialog's onClick1 callback; tapping outside cancels
                // the dialog.
                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
                twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
                twoBtnHorizonDialog.setTitle("确定删除地址吗？");

                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        deleteData();
                    }
                });
                twoBtnHorizonDialog.show();

            }
        });

        // 初始显示
        address = (Address) getMyEvent().getData();

        // Copies area, area id and shop id into the request so an unchanged area is still sent
        // when saving.
        reqAddress.area = address.area;
        reqAddress.areaId = address.areaId;
        reqAddress.shopId = address.shopId;


        // binddata
        name_pane.setValue(address.consignee);
        phone_pane.setValue(address.mobile);
        address_area_pane.setValue(address.getArea());
        address_detail_pane.setValue(address.detailAddress);

        address_default_pane.setChecked(address.isDefault);

        reqAddress.area = address.area;
        reqAddress.areaId = address.areaId;
        reqAddress.shopId = address.shopId;

    }



    @Override
    protected void postData() {
        // Sets the id so the edit targets the address passed in at creation.
        reqAddress.id = address.id;

        ApiClient.getUserApi().editAddress(reqAddress)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean.code == 1) {
                            FineEvent.post(new RefreshAddressListEvent());
                            MyToast.show("编辑地址成功");
                            finish();
                        }else {
                            MyToast.show(baseBean.getMessage());
                        }

                    }
                }, Action2Error.None());
    }

    private void deleteData() {
        // Shows the loading view before the request starts, in addition to what the compose helper
        // applies.
        statusViewHelp.showLoadingView();
        ApiClient.getUserApi().deleteAddress(address.id)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // Success is code 1; any other code shows the server message and keeps the
                        // screen open.
                        if (baseBean.code == 1) {
                            FineEvent.post(new RefreshAddressListEvent());
                            MyToast.show("删除地址成功");
                            // Compares by address id, so only the deleted address is cleared
                            // from the selection. The null check keeps the id lookup from
                            // running when nothing is selected.
                            if (MyAddress.getSelectAddress()!=null&&String.valueOf(MyAddress.getSelectAddress().id).equals(String.valueOf(address.id))){
                                MyAddress.setSelectAddress(null);
                            }
                            finish();
                        } else {
                            MyToast.show(baseBean.getMessage());
                        }
                    }
                }, Action2Error.None());
    }
}
