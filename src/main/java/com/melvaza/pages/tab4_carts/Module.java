/*
 * Sends cart operations to the server and hands each resulting cart back to the owning TabPage4.
 * Every method builds a request through CartClient or ApiClient and composes it with
 * ComposeHelper.doWithDialogAndMsg, passing the fragment's root view helper. Each then subscribes
 * with a success action only. Every call that changes the cart ends in fineFragment.refreshCarts
 * with the returned CartsV2Resp, so the page is redrawn from the cart the server returns.
 * collectionsAddItems is the exception: it only shows the response message as a toast.
 */
package com.melvaza.pages.tab4_carts;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsV2Resp;
import com.z.rx.ComposeHelper;

import fine.fragment.FineFragment;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action1;

public class Module {

    /**
     * The constructor casts its argument to TabPage4, so passing any other FineFragment throws
     * ClassCastException at construction; refreshCarts and getRootViewHelp come from that page.
     */
    private final TabPage4 fineFragment;

    public Module(FineFragment fineFragment) {
        this.fineFragment = (TabPage4) fineFragment;
    }

    /**
     * Loads the whole cart for the current delivery type, read from MyAddress.getDeliverTypeInt.
     */
    public void getCarts() {
        CartClient.getApi()
                .carts(MyAddress.getDeliverTypeInt())
                .compose(ComposeHelper.<CartsV2Resp>doWithDialogAndMsg(fineFragment.getRootViewHelp(), true)
                )
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp);
                    }
                });
    }

    public void deleteSingle(SimpleItem simpleItem) {
        CartClient.deleteSingle(simpleItem)
                .compose(ComposeHelper.<CartsV2Resp>doWithDialogAndMsg(fineFragment.getRootViewHelp(), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp);
                    }
                });
    }

    public void updateNum(SimpleItem simpleItem) {
        CartClient.updateNum(simpleItem)
                .compose(ComposeHelper.<CartsV2Resp>doWithDialogAndMsg(fineFragment.getRootViewHelp(), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp);
                    }
                });
    }

    /**
     * The int flag is passed unchanged to CartClient.selectAllOrCancel.
     */
    public void selectAllOrCancel(int isSelected) {
        CartClient.selectAllOrCancel(isSelected)
                .compose(ComposeHelper.<CartsV2Resp>doWithDialogAndMsg(fineFragment.getRootViewHelp(), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp baseBean) {
                        fineFragment.refreshCarts(baseBean);
                    }
                });
    }

    /**
     * The ids list is put into the params map under the key ids. On success only the server
     * message is shown as a toast, and the cart is not refreshed.
     */
    public void collectionsAddItems(ArrayList<String> selectIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", selectIds);
        ApiClient.getUserApi().collectionsAddItems(params)
                .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(fineFragment.getRootViewHelp()
                        , true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        MyToast.show(baseBean.getMessage());
                    }
                });
    }

    public void deleteSelects() {
        CartClient.deleteSelects()
                .compose(ComposeHelper.<CartsV2Resp>doWithDialogAndMsg(fineFragment.getRootViewHelp(), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp);
                    }
                });
    }

    /**
     * 勾选或者取消勾选
     */
    public void selectOrCancel(SimpleItem simpleItem) {
        // Sends the opposite of the current state: isSelected 1 sends 0, while 0 or any other
        // value sends 1.
        int select = simpleItem.isSelected == 1 ? 0 : 1;

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", simpleItem.erpGoodsId);
        params.put("isSelected", select);
        params.put("deliverType", MyAddress.getDeliverTypeInt());
        // cartStatus is 3 when the item has a positive score and 1 otherwise. For example, score
        // 50 gives 3, and score 0 or a negative score gives 1.
        params.put("cartStatus", simpleItem.score > 0 ? 3 : 1);

        CartClient.getApi().selectOrCancel(params)
                .compose(ComposeHelper.<CartsV2Resp>doWithDialogAndMsg(fineFragment.getRootViewHelp(), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp);
                    }
                });
    }
}
