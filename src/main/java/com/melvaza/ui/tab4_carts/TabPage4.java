/*
 * Cart tab fragment that binds the title bar, address pane, cart list, empty pane, footer and
 * buy-more pane, then drives them from server cart data. onResume registers for event-bus events,
 * resets to non-edit mode and, when logged in, loads through ItemsGetEvent; onPause unregisters.
 * The loaded response is kept in mCartsResp, which the inner Module and the item event classes
 * read. Edit mode arrives as EventForCartSatesChanged posted by the title bar and is copied into
 * cartStore and the list adapter.
 */
package com.melvaza.ui.tab4_carts;

import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.cart.CartTransferResp;
import com.melvaza.model.bean.cart.CartsResp;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.fragment.activity.FineFragActivity;
import fine.toast.MyToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.ui.ShakeAnimations;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.page4_cart_3)
public class TabPage4 extends FineFragment {

    public static final int JT = 14;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @BindAdapter(R.id.address_Pane)
    AddressPaneChange adapterAddressPane;
    @BindAdapter(R.id.carts_container)
    AdapterCartsContainer adapterCartsContainer;
    @BindAdapter(R.id.empty_cart_pane)
    AdapterEmptyCartPane empty_cart_pane;
    @BindAdapter(R.id.cart_footview)
    BottomBarAdapter bottomBarAdapter;
    @BindAdapter(R.id.freeTransferPane)
    BuyMoreAdapter buyMoreAdapter;
    @Bind(R.id.swipeRefreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;

    /**
     * Shared with the footer through onBind; its isEdit flag flips on each edit-state event so the
     * footer can re-render for the mode.
     */
    CartStore cartStore=new CartStore();
    //data
    public CartsResp mCartsResp;


    @Override
    protected void onFinishedCreate() {
        // The back button is shown only when the page is hosted in a FineFragActivity, not when it
        // sits inside the tab container.
        if (context instanceof FineFragActivity) {
            titleBar.showbackBtn(true);
        } else {
            titleBar.showbackBtn(false);
        }
        if(!MyUser.isLogin()){
            titleBar.hideRightBtn();
        }

        adapterAddressPane.setOnClickListener(v -> Director.directTo(55));
        // The footer gets the shared cartStore and the Module callbacks; module is a field
        // initializer, so it already exists here.
        bottomBarAdapter.onBind(cartStore,0);
        bottomBarAdapter.setModule(module);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so cart events are delivered only
        // while the page is resumed.
        FineEvent.register(this);
        //默认加载编辑按钮, 默认显示结算按钮
        titleBar.showEdit(true);
        bottomBarAdapter.showCaculationPane();
        // Every resume starts outside edit mode, matching showEdit(true), which puts the title
        // button back on its edit label.
        adapterCartsContainer.setEditState(false);               //进入页面 非编辑状态
        if (MyUser.isAlreadyLogin()) {
            statusViewHelp.showContentView();
            onLoadData();
        } else {
            //没有登录 禁用编辑按钮
            titleBar.hideRightBtn();
            statusViewHelp.showUnloginView();
        }

        //刷新地址
        adapterAddressPane.renderAddressChange(MyAddress.getSelectAddress());
    }

    @Override
    public void onPause() {
        super.onPause();
        FineEvent.unregister(this);

    }

    public void reset(){
            // Static flag, so clearing it affects every AdapterCartItem, not just this page's
            // list.
            AdapterCartItem.isEditState=false;
            bottomBarAdapter.showCaculationPane();
    }

    @Override
    public void onLoadData() {
        if (MyUser.isAlreadyLogin()) {
            statusViewHelp.showContentView();

            reset();
             // The result arrives asynchronously in refreshCarts; this call only starts the
             // request.
             itemsGetEvent.execute(this);
        } else {
            titleBar.hideRightBtn();
            statusViewHelp.showUnloginView();
        }
    }

    public void refreshCarts(CartsResp carts) {
        // Stored before rendering, so Module and the item events see the latest response.
        mCartsResp=carts;
        //显示购物车
        if (carts.isEmpty()) {
            bottomBarAdapter.getItemView().setVisibility(View.GONE);
            empty_cart_pane.show();
            adapterCartsContainer.gone();
            bottomBarAdapter.getItemView().setVisibility(View.GONE);
            buyMoreAdapter.setVisible(false);
            titleBar.hideRightBtn();
            refreshLayout.finishRefresh();
        } else {
            adapterCartsContainer.render(carts.data);
            //normal pane  render

            bottomBarAdapter.renderPrice(carts);
            bottomBarAdapter.renderCheck(carts);
            empty_cart_pane.gone();
            bottomBarAdapter.getItemView().setVisibility(View.VISIBLE);
            titleBar.showEdit(true);

            //末尾补差额


           CartClient.getApi().showFreeTransfer().compose(ComposeHelper.doInBackgroundAndMsg()).subscribe(new Action1<CartTransferResp>() {
               @Override
               public void call(CartTransferResp cartTransferResp) {
                if(cartTransferResp.data==null){
                    buyMoreAdapter.setVisible(false);
                }else {
                    buyMoreAdapter.render(cartTransferResp.data);
                }
               }
           });

            // The refresh finishes without waiting for the buy-more request.
            refreshLayout.finishRefresh();
        }

    }

    //1 更新选择地址  包括切换店铺
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeChangeSelectAddress(SelectAddressChangedEvent event) {
        LogUtils.d("ChangeSelectAddreass"+event.getAddress());
        Address ad = event.getAddress();
        adapterAddressPane.renderAddressChange(ad);
        // A null address only clears the pane; the cart is reloaded only when an address is set.
        if (ad!= null) {
             onLoadData();
        }
    }

    //2.更改编辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeChangeCartListSatesEvent(EventForCartSatesChanged event) {
       // Only the literal "edit" enters edit mode; any other state, including the title bar's
       // "finish", returns to normal. The literal-first equals also tolerates a null state.
       if( "edit".equals( event.getStates()))
       {
           cartStore.isEdit=true;
           bottomBarAdapter.onBind(cartStore,0);
           adapterCartsContainer.setEditState(true); //进入编辑状态

       }else {
           cartStore.isEdit=false;
           bottomBarAdapter.onBind(cartStore,0);
           adapterCartsContainer.setEditState(false); //进入正常状态
       }
    }

    //3.其他监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeItemSelectEvent(ItemUpdateSelectEvent event) {
        // The event object carries its own logic and receives this page to act on.
        event.execute(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeSubscribeItemSelectEvent(ItemDeleteEvent event) {
        event.execute(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeChangeCartEvent(ItemUpdateCountEvent event) {
        event.execute(this);
    }


    //addEvent

    ItemsGetEvent itemsGetEvent =new ItemsGetEvent();


    /**
     * Callbacks invoked by the footer through setModule; each one acts on the current mCartsResp.
     */
    class Module{
        public void onCheckChanged(View v,boolean checked){
            //Select All
            new ItemUpdateSelectAllEvent().execute(TabPage4.this, checked);
        }

        public void onDelCommonditysBtBash(){
            if (mCartsResp == null) {
                return;
            }
            new ItemDeleteSelectEvent().deleteAll(TabPage4.this,mCartsResp.getSelectIds());
        }
        public void onGotoMakeOrder(){
            // The address is checked first, so with no address nothing about the selection is
            // checked; the address pane shakes to point at what is missing.
            if (MyAddress.getSelectAddress()== null) {
                MyToast.show("请先设置您的收货地址~");
                ShakeAnimations.nope(adapterAddressPane.getView());
            } else if(mCartsResp!=null) {
                if(mCartsResp.getSelectCount()==0){
                    MyToast.show("请先选择一个商品");
                }else {
                    // Reached only when an address is set and at least one item is selected.
                    Director.directTo(44);
                }
            }
        }

        public void onAddFavByBash(){
            new ItemsAddToFavEvent().execute(TabPage4.this);
        }
    }

    Module module=new Module();

}
