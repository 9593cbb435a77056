/*
 * Builds the whole cart list inside one LinearLayout. Each Cart with items becomes an inflated
 * group holding a header, its item rows and divider views. When caching is on, row adapters are
 * reused across renders through cahceItems, which after each render holds every row just shown.
 * The next render takes rows from that pool before inflating new ones. Valid and invalid rows are
 * tracked in separate lists so setEditState can toggle delete mode on all of them.
 */
package com.melvaza.ui.tab4_carts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.Cart;

import fine.device.DeviceInfo;
import fine.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.widget.ITextView;

public class AdapterCartsContainer extends AdapterHelper {
    private final LayoutInflater inflater;
    private final LinearLayout lv1;

    /**
     * Rows of carts whose typeId is not -1; rebuilt on each render.
     */
    ArrayList<AdapterCartItem> adapterCartItems = new ArrayList<>();
    ArrayList<AdapterCartItem> adapterInvalidItems = new ArrayList<>();
    /**
     * Pool of row adapters from the previous render; getFreeItem takes from its front.
     */
    ArrayList<AdapterCartItem> cahceItems = new ArrayList<>();
    boolean isCacheAble = true;

    public AdapterCartsContainer(View itemView) {
        super(itemView);
        lv1 = (LinearLayout) getView();
        inflater = LayoutInflater.from(getContext());
    }

    public void render(List<Cart> carts) {
        // Clearing the views and lists first keeps a repeated render from duplicating rows, while
        // the pool still holds the old adapters for reuse.
        lv1.removeAllViews();
        adapterCartItems.clear();
        adapterInvalidItems.clear();

        lv1.setVisibility(View.VISIBLE);

        for (Cart cart : carts) {
            // Null or empty carts produce no group, header or dividers.
            if (cart.list == null || cart.list.size() <= 0) continue;

            addCart(lv1, cart);
        }

        // Refills the pool with every row just rendered, valid rows first, then invalid ones, so
        // the next render reuses them in order.
        if (isCacheAble) {
            cahceItems.clear();
            cahceItems.addAll(adapterCartItems);
            cahceItems.addAll(adapterInvalidItems);
        }
    }


    private void addCart(LinearLayout containerView, Cart cart) {
        ViewGroup lv2 = (ViewGroup) inflater.inflate(R.layout.cart_item_group, containerView, false);
        containerView.addView(lv2);

        View cart_item_list_head = lv2.findViewById(R.id.cart_item_list_head);
        AdapterHelper headAdapter = new AdapterHelper(cart_item_list_head);
        // typeId 1 hides the header. -1 marks the invalid-items group with a grey label and no
        // second line. Any other value shows both type and name.
        if (cart.typeId == 1) headAdapter.gone();
        else if (cart.typeId == -1) {// 无效商品
            headAdapter.show();

            ITextView iTextView = (ITextView) headAdapter.getView(R.id.info1);
            iTextView.setSolidColor(0xFF999999);
            iTextView.setText(cart.type);
            headAdapter.setVisible(R.id.info2, false);
        } else {
            headAdapter.show();

            headAdapter.setText(R.id.info1, cart.type);
            headAdapter.setText(R.id.info2, cart.name);
            headAdapter.setVisible(R.id.info2, true);
        }

        // cart_content
        renderCartItem(containerView, cart.list, cart, lv2);

    }

    private void renderCartItem(LinearLayout containerView, List<SimpleItem> list, Cart cart, ViewGroup lv2) {
        int size = list.size();
        AdapterCartItem adapterCartItem;
        for (int i = 0; i < size; i++) {
            SimpleItem item = list.get(i);

            if (isCacheAble) {
                adapterCartItem = (getFreeItem());
                if (adapterCartItem == null) {
                    View items = inflater.inflate(R.layout.cart_item_list_item, lv2, false);
                    adapterCartItem = new AdapterCartItem(items);
                }
            } else {
                View items = inflater.inflate(R.layout.cart_item_list_item, lv2, false);
                adapterCartItem = new AdapterCartItem(items);
            }

            // Rows of the -1 group go to adapterInvalidItems so edit mode still reaches them.
            if (cart.typeId != -1) {
                adapterCartItems.add(adapterCartItem);
            } else {
                adapterInvalidItems.add(adapterCartItem);
            }

            adapterCartItem.render(item, i);
            lv2.addView(adapterCartItem.getView());

            // Item dividers go only between rows, indented 40dp; three items get two dividers.
            if (i != (size - 1)) {
                View dv1 = new View(getContext());
                dv1.setBackgroundColor(0xFFE1E1E1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.leftMargin = DeviceInfo.dp2px(40);
                lv2.addView(dv1, layoutParams);
            }
        }

        // Each group is followed by a 1px line and then a 6dp blank spacer.
        View dv1 = new View(getContext());
        dv1.setBackgroundColor(0xFFE1E1E1);
        containerView.addView(dv1, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        View dv8 = new View(getContext());
        containerView.addView(dv8, ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp2px(6));
    }

    private AdapterCartItem getFreeItem() {
        LogUtil.d("cahceItems.size", cahceItems.size());
        AdapterCartItem item = null;
        if (cahceItems.size() > 0) {
            item = cahceItems.get(0);
            View view1 = item.getView();
            // A reused row is still attached to the previous render's group. Detaching it first is
            // needed because addView throws if the child already has a parent.
            ViewGroup parent = (ViewGroup) view1.getParent();
            if (parent != null) {
                parent.removeView(view1);
            }
            cahceItems.remove(0);
        }
        return item;
    }

    public void setEditState(boolean editState) {
        for (AdapterCartItem cartItem : adapterCartItems) {
            cartItem.showDelete(editState);
        }

        for (AdapterCartItem cartItem : adapterInvalidItems) {
            cartItem.showDelete(editState);
        }

        // Setting the static flag makes rows rendered later start in the same mode.
        AdapterCartItem.isEditState = editState;
    }
}
