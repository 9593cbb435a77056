/*
 * Wraps the cart groups and derives totals from items whose selection flag is set. Groups with
 * typeId -1 are skipped by every total, count and id getter, though isEmpty still counts their
 * items. The getters iterate data without a null check, so data must be set before they are
 * called.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;

import java.util.ArrayList;
import java.util.List;

public class CartsResp extends BaseBean {

    public List<Cart> data;

    @Override
    public boolean isEmpty() {
        // Non-empty as soon as any group, including one with typeId -1, has at least one item;
        // null data counts as empty.
        if (data != null) {
            for (Cart cart : data) {
                if (cart.list != null && cart.list.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return pn pg
     */
    public float[] getTotalPrice() {
        // Element 0 of the result sums pn and element 1 sums po, each multiplied by quantity.
        float pn = 0f;
        float pg = 0f;
        for (Cart cart : data) {
            if (cart.typeId != -1) {
                if (cart.list != null && cart.list.size() > 0) {
                    for (SimpleItem item : cart.list) {
                        if (item.isSelected()) {
                            // A nonzero salePrice replaces both prices. With pn 10, po 12 and
                            // number 2 the line adds 20 and 24, but with salePrice 8 it adds 16 to
                            // both.
                            if (item.salePrice == 0f) {
                                pn = pn + item.pn * item.number;
                                pg = pg + item.po * item.number;
                            } else {
                                pn = pn + item.salePrice * item.number;
                                pg = pg + item.salePrice * item.number;
                            }
                        }
                    }
                }
            }
        }
        return new float[]{pn, pg};
    }


    /**
     * Returns true when no counted item is unselected, so a cart whose counted groups are all
     * empty also returns true.
     */
    public boolean isAllSelect() {
        for (Cart cart : data) {
            if (cart.typeId != -1) {
                if (cart.list != null && cart.list.size() > 0) {
                    for (SimpleItem item : cart.list) {
                        if (!item.isSelected()) {
                            return false;
                        }
                    }

                }
            }
        }
        return true;
    }

    public int getSelectCount() {
        int count = 0;
        for (Cart cart : data) {
            if (cart.typeId != -1) {
                if (cart.list != null && cart.list.size() > 0) {
                    for (SimpleItem item : cart.list) {
                        if (item.isSelected()) {
                            // Counts quantities, not lines: two selected lines with quantities 3
                            // and 1 give 4.
                            count = count + item.number;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Collects the erpGoodsId of each selected line once, regardless of quantity, in group order
     * and then item order.
     */
    public ArrayList<String> getSelectIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Cart cart : data) {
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
