/*
 * Builds the whole cart list by hand inside one LinearLayout: each Cart with items becomes an
 * inflated group with an optional header, its product rows and dividers. Row adapters are
 * recycled. After each build every row used goes into cahceItems, and the next build takes rows
 * from there through getFreeItem before inflating new ones. As a Render observer of CartStore, it
 * shows or hides the list and pushes the static edit flag to every row.
 */
package com.melvaza.pages.tab4_carts.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.Cart;
import com.melvaza.pages.tab4_carts.CartStore;

import fine.device.DeviceInfo;
import fine.log.LogUtil;
import fine.store.Render;

import java.util.ArrayList;
import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.widget.ITextView;

public class AdapterCartsContainer extends AdapterHelper implements Render<CartStore> {

    private final LinearLayout cartsLayout;
    /**
     * Rows of the current build, split by whether their cart has typeId -1; both lists are cleared
     * at the start of each build.
     */
    ArrayList<AdapterCartItem> adapterCartItems = new ArrayList<>();
    ArrayList<AdapterCartItem> adapterInvalidItems = new ArrayList<>();
    /**
     * Rows left from the previous build, taken front-first by getFreeItem and refilled at the end
     * of render.
     */
    ArrayList<AdapterCartItem> cahceItems = new ArrayList<>();
    private final LayoutInflater inflater;

    /**
     * When false, the cache is neither read nor refilled and every row is freshly inflated.
     */
    boolean isCacheAble = true;

    public AdapterCartsContainer(View itemView) {
        super(itemView);
        cartsLayout = (LinearLayout) getView();
        inflater = LayoutInflater.from(getContext());
    }

    public void render(List<Cart> carts) {
        // Removing all views drops the old groups, but recycled row views stay inside those
        // detached groups until getFreeItem pulls them out.
        cartsLayout.removeAllViews();
        adapterCartItems.clear();
        adapterInvalidItems.clear();
        cartsLayout.setVisibility(View.VISIBLE);
        for (Cart item : carts) {
            // Carts with a null or empty list add no group, header or dividers.
            if (item.list != null && item.list.size() > 0) {
                addCart(cartsLayout, item);
            }
        }
        // The cache is refilled only after the build, so during the build it still holds the
        // previous rows; any it still holds are discarded here. Example: 5 old rows and 3 needed
        // means 3 are reused and become the new cache, and the other 2 are dropped.
        if (isCacheAble) {
            cahceItems.clear();
            cahceItems.addAll(adapterCartItems);
            cahceItems.addAll(adapterInvalidItems);
        }


    }

    /*
     *
     * 渲染一个单个购物车
     */
    private void addCart(LinearLayout containerView, Cart cart) {
        // The group is added before its rows, so the closing divider and spacer that
        // renderCartItem appends to the container land after it.
        ViewGroup groupView = (ViewGroup) inflater.inflate(R.layout.cart_item_group, containerView, false);
        containerView.addView(groupView);
        View cart_item_list_head = groupView.findViewById(R.id.cart_item_list_head);
        AdapterHelper headAdapter = new AdapterHelper(cart_item_list_head);
        // typeId 1 hides the header; -1 shows only info1 with the cart type on a filled
        // background; any other value shows both name and type.
        if (cart.typeId == 1) {
            headAdapter.gone();
        } else if (cart.typeId == -1) {
            headAdapter.show();
            ITextView info1 = (ITextView) headAdapter.getView(R.id.info1);
            info1.setSolidColor(0xff999999);
            info1.setText(cart.type);
            headAdapter.setVisible(R.id.info1, true);
            headAdapter.setVisible(R.id.info2, false);
        } else {
            headAdapter.show();
            headAdapter.setText(R.id.info1, cart.name);
            headAdapter.setText(R.id.info2, cart.type);
            headAdapter.setVisible(R.id.info1, true);
            headAdapter.setVisible(R.id.info2, true);
        }
        renderCartItem(containerView, cart.list, cart, groupView);
    }

    /**
     * 渲染购物车单个商品
     *
     * @param containerView 商品列表容器
     * @param list          商品列表
     * @param groupView     购物车分组视图
     */
    private void renderCartItem(LinearLayout containerView, List<SimpleItem> list, Cart cart, ViewGroup groupView) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            SimpleItem item = list.get(i);
            AdapterCartItem adapterCartItem;
            if (isCacheAble) {
                // A cached row is preferred; a new one is inflated only when the cache is empty.
                adapterCartItem = getFreeItem();
                if (adapterCartItem == null) {
                    View items = inflater.inflate(R.layout.cart_item_list_item, groupView, false);
                    adapterCartItem = new AdapterCartItem(items);

                }
            } else {
                View items = inflater.inflate(R.layout.cart_item_list_item, groupView, false);
                adapterCartItem = new AdapterCartItem(items);
            }

            // typeId -1 rows go to the second list, but render(CartStore) updates both lists the
            // same way.
            if (cart.typeId != -1) {
                adapterCartItems.add(adapterCartItem);
            } else {
                adapterInvalidItems.add(adapterCartItem);
            }
            adapterCartItem.render(item, i);
            groupView.addView(adapterCartItem.getView());
            // Dividers go only between rows, so 3 rows get 2 inset dividers and 1 row gets none.
            // Width -1 is MATCH_PARENT, height is 1 pixel, and the left inset is 40dp.
            if (i != len - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xffe1e1e1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
                layoutParams.leftMargin = DeviceInfo.dp2px(40.0f);
                groupView.addView(divider, layoutParams);
            }

        }
        // After each group, a full-width 1-pixel line and a 6dp blank spacer go into the outer
        // container to separate carts.
        View divider = new View(getContext());
        divider.setBackgroundColor(0xffe1e1e1);
        containerView.addView(divider, -1, 1);
        containerView.addView(new View(getContext()), -1, DeviceInfo.dp2px(6.0f));


    }

    private AdapterCartItem getFreeItem() {
        LogUtil.d("cahceItems.size", cahceItems.size());
        AdapterCartItem adapterCartItem = null;
        if (cahceItems.size() > 0) {
            adapterCartItem = cahceItems.get(0);
            View view = adapterCartItem.getView();
            // A recycled view still belongs to its old group, and Android refuses to add a view
            // that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            cahceItems.remove(0);
        }
        return adapterCartItem;
    }

    @Override
    public void render(CartStore model) {
        // Rows are updated in place without rebuilding, so toggling edit mode only flips each row
        // between delete pane and price.
        if (model.showCartsPane) {
            getView().setVisibility(View.VISIBLE);
            for (AdapterCartItem item : adapterCartItems) {
                item.showDelete(CartStore.isEditState);
            }
            for (AdapterCartItem item : adapterInvalidItems) {
                item.showDelete(CartStore.isEditState);
            }
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}
