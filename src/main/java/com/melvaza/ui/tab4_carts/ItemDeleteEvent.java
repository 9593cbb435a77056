/*
 * Deletes one cart item on the server by its erpGoodsId. On success it leaves edit mode and
 * redraws the cart page from the returned cart.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsResp;
import com.z.rx.ComposeHelper;

import rx.functions.Action1;

import yi.anno.IEvent;

public class ItemDeleteEvent implements IEvent {

    private AdapterCartItem adapterCartItem;
    private SimpleItem simpleItem;

    public ItemDeleteEvent(AdapterCartItem adapterCartItem) {
        this.adapterCartItem = adapterCartItem;
        // Captured at construction, so reassigning the adapter's simpleItem afterwards does not
        // change which item is deleted.
        this.simpleItem = adapterCartItem.simpleItem;
    }

    public void execute(final TabPage4 tabPage4) {

        CartClient.deleteItem(simpleItem.erpGoodsId)
                .compose(ComposeHelper        .doWithDialogAndMsg(tabPage4.getRootViewHelp()))
                .subscribe(new Action1<CartsResp>() {
                    @Override
                    public void call(CartsResp cartsResp) {
                        // Every cart event repeats this order: clear the shared static edit flag,
                        // switch the bottom bar to totals, then refresh from the response.
                        AdapterCartItem.isEditState = false;
                        tabPage4.bottomBarAdapter.showCaculationPane();
                        tabPage4.refreshCarts(cartsResp);
                    }
                });

    }


}
