/*
 * Asks the server to select or clear every cart item. On success it resets edit mode and refreshes
 * the page from the returned cart.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.cart.CartsResp;
import com.z.rx.ComposeHelper;

import rx.functions.Action1;

import yi.anno.IEvent;

public class ItemUpdateSelectAllEvent  implements IEvent {


    public void execute(final TabPage4 tabPage4,boolean newChecked) {
        // The boolean is sent as 1 for checked and 0 for unchecked.
        CartClient .cartsSelectAll(newChecked ? 1 : 0)
                .compose(ComposeHelper.doWithDialogAndMsg(tabPage4.getRootViewHelp()))
                .subscribe(new Action1<CartsResp>() {
                    @Override
                    public void call(CartsResp baseBean) {
                        AdapterCartItem.isEditState = false;
                        tabPage4.bottomBarAdapter.showCaculationPane();
                        tabPage4.refreshCarts(baseBean);
                    }
                });
    }
}
