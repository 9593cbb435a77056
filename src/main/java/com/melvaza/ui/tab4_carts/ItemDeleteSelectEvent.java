/*
 * Deletes a list of cart items in one request. On success it resets edit mode and refreshes the
 * cart page from the response.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.cart.CartsResp;
import com.z.rx.ComposeHelper;

import java.util.ArrayList;

import rx.functions.Action1;

import yi.anno.IEvent;

public class ItemDeleteSelectEvent implements IEvent {


    /**
     * ids goes to CartClient as given; this method does not check it for empty or duplicate
     * entries.
     */
    public void deleteAll(final TabPage4 tabPage4,ArrayList<String> ids) {
        CartClient.cartsDeleteSelects(ids)
                .compose(ComposeHelper.doWithDialogAndMsg(tabPage4.getRootViewHelp()))
                .subscribe(new Action1<CartsResp>() {
                    @Override
                    public void call(CartsResp cartsResp) {
                        AdapterCartItem.isEditState = false;
                        tabPage4.bottomBarAdapter.showCaculationPane();
                        tabPage4.refreshCarts(cartsResp);
                    }
                });
    }
}
