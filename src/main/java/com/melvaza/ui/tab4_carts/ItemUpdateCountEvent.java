/*
 * Sends a new quantity for one cart item to the server. On success it resets edit mode and redraws
 * the page from the returned cart.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsResp;
import com.z.rx.ComposeHelper;

import rx.functions.Action1;

import yi.anno.IEvent;

public class ItemUpdateCountEvent implements IEvent {

    private final AdapterCartItem adapterCartItem;
    private final SimpleItem simpleItem;
    private final String type;
    /**
     * Sent to the server as given; no range check happens here.
     */
    private final int quantity;

    public ItemUpdateCountEvent(AdapterCartItem adapterCartItem, String type, int quantity) {
        this.adapterCartItem = adapterCartItem;
        this.simpleItem = adapterCartItem.simpleItem;
        this.type = type;
        this.quantity = quantity;
    }

    public void execute(final TabPage4 tabPage4) {

        // Only the item's erpGoodsId and quantity go into the request.
        CartClient .cartsUpdateItemNum(simpleItem.erpGoodsId, quantity)
                .compose(ComposeHelper.doWithDialogAndMsg(tabPage4.getRootViewHelp()))
                .subscribe(new Action1<CartsResp>() {
                    @Override
                    public void call(CartsResp cartsResp) {
                        AdapterCartItem.isEditState = false;
                        tabPage4.bottomBarAdapter.showCaculationPane();
                        // The page is rebuilt from the server's cart rather than by editing the
                        // item locally, so totals and counts follow the server.
                        tabPage4.refreshCarts(cartsResp);
                    }
                });

    }
}
