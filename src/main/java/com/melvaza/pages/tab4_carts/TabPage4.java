/*
 * Shows the shopping cart tab. The page asks Module for cart data, receives it through
 * refreshCarts, and turns it into flags on a CartStore. The CartStore's registered observers
 * (title bar, bottom bar, carts container, empty pane) all redraw on notifyRender. User actions
 * arrive two ways: bottom-bar buttons call the inner Present class, and per-item taps arrive as
 * bus events that are forwarded to Module. Event subscription is active only between onResume and
 * onPause, and mCartsResp keeps the last response, which Present reads for selections and counts.
 */
package com.melvaza.pages.tab4_carts;

import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.http.CookieHelper;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.cart.CartsV2Resp;
import com.melvaza.pages.tab4_carts.views.AdapterCartsContainer;
import com.melvaza.pages.tab4_carts.views.AdapterEmptyCartPane;
import com.melvaza.pages.tab4_carts.views.BottomBarAdapter;
import com.melvaza.pages.tab4_carts.views.BuyMoreAdapter;
import com.melvaza.pages.tab4_carts.views.TitleBar;
import com.melvaza.views.adapter.address.AddressPaneChange;

import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.activity.FineFragActivity;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import yi.ui.ShakeAnimations;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.page4_cart_3)
public class TabPage4 extends FineFragment {
    public static final int JT = 14;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @BindAdapter(R.id.empty_cart_pane)
    AdapterEmptyCartPane empty_cart_pane;

    @BindAdapter(R.id.address_Pane)
    AddressPaneChange adapterAddressPane;
    @BindAdapter(R.id.carts_container)
    AdapterCartsContainer adapterCartsContainer;

    @BindAdapter(R.id.freeTransferPane)
    BuyMoreAdapter buyMoreAdapter;

    @Bind(R.id.swipeRefreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;

    @BindAdapter(R.id.cart_footview)
    BottomBarAdapter bottomBarAdapter;
    /**
     * Holds the visibility flags read by every observer registered in onFinishedCreate; a flag
     * change only appears on screen after notifyRender.
     */
    CartStore cartStore = new CartStore();
    Present present = new Present();


    /**
     * Last response passed to refreshCarts; null until the first load, which onGotoMakeOrder
     * checks before reading the selected count.
     */
    public CartsV2Resp mCartsResp;
    private Module module;


    /**
     * Handlers wired to the bottom bar through setPresent; each delegates cart changes to module,
     * which is assigned at the end of onFinishedCreate.
     */
    public class Present {

        public void onCheckChanged(View view, boolean newChecked) {
            // The boolean is passed as a number, so checking sends 1 and unchecking sends 0.
            module.selectAllOrCancel(newChecked ? 1 : 0);
        }

        public void onAddFavByBash() {
            // Selected ids come from the last loaded response; with none selected only a toast is
            // shown and nothing is sent to module.
            ArrayList<String> sns = mCartsResp.getSelectIds();
            if (sns.size() > 0) {
                module.collectionsAddItems(sns);
            } else {
                MyToast.show("请选择商品加入收藏");
            }

        }

        public void onDelCommonditysBtBash() {
            module.deleteSelects();
        }

        public void onGotoMakeOrder() {
            // The delivery address is checked first: without one the address pane is shaken to
            // point at it and the method stops, even if items are selected.
            if (MyAddress.getSelectAddress() == null) {
                MyToast.show("请先设置您的收货地址~");
                ShakeAnimations.nope(adapterAddressPane.getView());
                return;
            }
            // With no loaded response the tap does nothing; with a response, a selected count of
            // zero gives a toast instead of navigation.
            if (mCartsResp != null) {
                if (mCartsResp.data.selectCount == 0) {
                    MyToast.show("请先选择一个商品");
                } else {
                    Director.directTo(44);
                }
            }
        }
    }

    @Override
    protected void onFinishedCreate() {
        // Hosted inside a FineFragActivity, the page acts as its own screen: it shows a back
        // button and sets newFragment, which later makes a logout finish that activity instead of
        // showing the logged-out view.
        if (context instanceof FineFragActivity) {
            cartStore.showbackBtn = true;
            cartStore.newFragment = true;
        } else {
            cartStore.showbackBtn = false;
        }
        // Logged-out users get neither the right title button nor the bottom bar.
        cartStore.showRightBtn = MyUser.isLogin();
        if (!MyUser.isLogin()) {
            cartStore.showBottomBar = false;
        }
        adapterAddressPane.setOnClickListener((view) -> {
            Director.directTo(55);
        });
        bottomBarAdapter.setPresent(present);
        // Registers the views that redraw from cartStore, then renders once so the initial flags
        // apply before any cart data arrives.
        cartStore.addObserve("titleBar", titleBar);
        cartStore.addObserve("bottomBarAdapter", bottomBarAdapter);
        cartStore.addObserve("adapterCartsContainer", adapterCartsContainer);
        cartStore.addObserve("empty_cart_pane", empty_cart_pane);
        cartStore.notifyRender();
        // Module is built with this page as its target; onLoadData, every Present handler and
        // every item event handler call it.
        module = new Module(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the subscribers below only fire while
        // the page is resumed.
        FineEvent.register(this);
        // A stored cookie triggers a cart load; without one the title and bottom controls are
        // hidden and the logged-out view replaces the content.
        if (CookieHelper.hasCookie()) {
            onLoadData();
        } else {
            cartStore.showRightBtn = false;
            cartStore.showBottomBar = false;
            cartStore.notifyRender();
            statusViewHelp.showUnloginView();
        }
        // Runs on both branches, so the address pane reflects the current selection on every
        // resume.
        adapterAddressPane.renderAddressChange(MyAddress.getSelectAddress());
    }


    @Override
    public void onPause() {
        super.onPause();
        FineEvent.unregister(this);
    }

    @Override
    public void onLoadData() {
        module.getCarts();
    }


    public void refreshCarts(CartsV2Resp cartsV2Resp) {
        // Hides any status view and stops the pull-to-refresh indicator before the response is
        // applied.
        getRootViewHelp().showContentView();
        refreshLayout.finishRefresh();
        this.mCartsResp = cartsV2Resp;
        // An empty cart swaps the carts pane for the empty pane and hides the bottom bar, the
        // right title button and the buy-more pane.
        if (cartsV2Resp.isEmpty()) {
            cartStore.showBottomBar = false;
            cartStore.showRightBtn = false;
            cartStore.showEmptyCart = true;
            cartStore.showCartsPane = false;
            buyMoreAdapter.setVisible(false);
        } else {
            cartStore.showBottomBar = true;
            cartStore.showRightBtn = true;
            cartStore.showEmptyCart = false;
            cartStore.showCartsPane = true;
            // isEditState is static on CartStore and read by every AdapterCartItem, so a fresh
            // non-empty load takes all rows out of edit mode.
            cartStore.isEditState = false;
            adapterCartsContainer.render(cartsV2Resp.data.appCarts);
            bottomBarAdapter.render(cartsV2Resp.data);
            if (cartsV2Resp.data.cartV2PriceInfo == null) {
                buyMoreAdapter.setVisible(false);
            } else {
                buyMoreAdapter.render(cartsV2Resp.data.cartV2PriceInfo);
            }
        }
        // One notifyRender applies all the flags set above to the registered observers together.
        cartStore.notifyRender();
    }


    /**
     * 收货地址改变通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeChangeSelectAddress(SelectAddressChangedEvent event) {
        LogUtils.d("ChangeSelectAddreass" + event.getAddress());
        // The pane is redrawn even for a null address, but the cart is reloaded only when an
        // address is actually selected.
        Address address = event.getAddress();
        adapterAddressPane.renderAddressChange(address);
        if (address != null) {
            onLoadData();
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeItemSelectEvent(ItemUpdateSelectEvent event) {
        module.selectOrCancel(event.getSimpleItem());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeSubscribeItemSelectEvent(ItemDeleteEvent event) {
        module.deleteSingle(event.getSimpleItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeChangeCartEvent(ItemUpdateCountEvent itemUpdateCountEvent) {
        module.updateNum(itemUpdateCountEvent.getSimpleItem());
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // A standalone page (see onFinishedCreate) closes its activity on logout; the tab version
        // stays and switches to the logged-out state.
        if (cartStore.newFragment) {
            getActivity().finish();
        } else {
            cartStore.showRightBtn = false;
            cartStore.showBottomBar = false;

            cartStore.notifyRender();
            statusViewHelp.showUnloginView();
        }
    }


}
