/*
 * Loads the cart for the currently selected shop and routes the response into TabPage4's views.
 * Subscribing shows the refresh layout's loading view, and unsubscribing cancels it. Errors become
 * a null item so the stream completes instead of failing, and the filter then drops null, failed
 * and empty responses after setting the matching views. Only a successful, non-empty response
 * reaches refreshCarts.
 */
package com.melvaza.ui.tab4_carts;

import android.view.View;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.cart.CartsResp;

import fine.event.FineEvent;
import fine.toast.MyToast;

import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;

import yi.anno.IEvent;

public class ItemsGetEvent implements IEvent {
    public void execute(TabPage4 $this) {
        IShowProgress refreshLayout = $this.refreshLayout;
        IShowStatesView rootViewHelp = $this.getRootViewHelp();
        // The shop id is read once, when the request is built, so a later shop change needs
        // another execute call.
        CartClient
                .getApi()
                .carts(MyAddress.getSelectShopId())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> refreshLayout.showLoadingView())
                .doOnUnsubscribe(() -> refreshLayout.cancelLoadingView())
                .onErrorReturn(throwable -> {
                    if (throwable instanceof HttpException) {
                        HttpException xx = (HttpException) throwable;
                        if (xx.code() == 401) {
                            rootViewHelp.showUnloginView();
                            EventForLogout eventForLogout = new EventForLogout();
                            eventForLogout.onNext();
                            FineEvent.post(eventForLogout);
                        }
                    } else {
                        MyToast.show(throwable.getMessage());
                        MyToast.show("cc" + throwable);
                        rootViewHelp.showErrorView();
                    }
                    // Returning null emits one null item in place of the error, and the filter
                    // below discards it, so subscribe never sees a failure.
                    return null;
                })
                .filter(baseBean -> {
                    if (baseBean == null) {
                        return false;
                    } else if (baseBean.isSuccess()) {
                        // Empty successful responses are handled here rather than in refreshCarts:
                        // the empty pane is shown, the list and footer are hidden, and the edit
                        // button is removed.
                        if (baseBean.isEmpty()) {
                            $this.getRootViewHelp().showContentView();
                            $this.empty_cart_pane.show();
                            $this.adapterCartsContainer.gone();
                            $this.bottomBarAdapter.getItemView().setVisibility(View.GONE);
                            $this.titleBar.hideRightBtn();
                            // refreshCarts is skipped on this path, so the refresh has to be
                            // finished here.
                            $this.refreshLayout.finishRefresh();
                            return false;
                        } else {
                            rootViewHelp.showContentView();
                            return true;
                        }
                    } else {
                        rootViewHelp.showErrorView();
                        return false;
                    }


                })
                .subscribe(carts -> {
                    $this.refreshCarts(carts);
                });
    }
}
