/*
 * Response for the second cart format. Emptiness and the selected id list are derived from the
 * groups in data.appCarts, following the same rules as CartsResp.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;

import java.util.ArrayList;

public class CartsV2Resp extends BaseBean {

    public CartsV2 data;

    @Override
    public boolean isEmpty() {
        // Null data or null appCarts counts as empty. Any group with items, even one with typeId
        // -1, makes the cart non-empty.
        if (data != null && data.appCarts != null) {
            for (Cart cart : data.appCarts) {
                if (cart.list != null && cart.list.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public ArrayList<String> getSelectIds() {
        ArrayList<String> ids = new ArrayList<>();
        // Requires data and appCarts to be non-null. Skips typeId -1 groups and adds each selected
        // line's erpGoodsId once.
        for (Cart cart : data.appCarts) {
            if (cart.typeId != -1) {
                if (cart.list != null && cart.list.size() > 0) {
                    for (SimpleItem item : cart.list) {
                        if (item.isSelected()) {
                            ids.add(item.erpGoodsId);
                        }
                    }
                }
            }
        }
        return ids;
    }
}
