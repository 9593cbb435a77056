/*
 * Toggles one cart item's selected flag on the server, scoped to the shop from MyAddress. It then
 * resets edit mode and refreshes the page from the response.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsResp;
import com.z.rx.ComposeHelper;

import java.util.HashMap;

import rx.functions.Action1;

import yi.anno.IEvent;

public class ItemUpdateSelectEvent implements IEvent {

    private final AdapterCartItem adapterCartItem;
    private final SimpleItem simpleItem;

    public ItemUpdateSelectEvent(AdapterCartItem adapterCartItem) {
        this.adapterCartItem = adapterCartItem;
        this.simpleItem = adapterCartItem.simpleItem;
    }

    public void execute(final TabPage4 tabPage4) {
        // Only 1 counts as selected: 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
        final int newSelected = simpleItem.isSelected == 1 ? 0 : 1;
        // These key names form the request sent through cartsSelect, so renaming one changes the
        // request.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", simpleItem.erpGoodsId);
        map.put("isSelected", newSelected);
        map.put("shopId", MyAddress.getSelectShopId());

        CartClient.getApi().cartsSelect(map)
                .compose(ComposeHelper.doWithDialogAndMsg(tabPage4.getRootViewHelp()))
                .subscribe(new Action1<CartsResp>() {
                    @Override
                    public void call(CartsResp cartsResp) {
                        AdapterCartItem.isEditState = false;
                        tabPage4.bottomBarAdapter.showCaculationPane();
                        // simpleItem itself is never updated here; the new flag reaches the screen
                        // only through the refreshed cart.
                        tabPage4.refreshCarts(cartsResp);

                    }
                });


    }

}
