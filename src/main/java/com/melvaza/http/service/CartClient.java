/*
 * Cart operations. Adding an item goes through the OkGo helper after a login check. The quantity,
 * delete and select-all calls build parameters and return RxJava Observables from a lazily cached
 * Retrofit cart service, and each of those four calls attaches the delivery type from MyAddress.
 */
package com.melvaza.http.service;

import com.melvaza.app.Director;
import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.api.CartService;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsV2Resp;

import java.util.HashMap;

import quick.statusview.StatusViewHelper;

import rx.Observable;

public class CartClient {

    static CartService cartService = null;

    public static CartService getApi() {
        if (cartService == null) {
            cartService = SJAPP.getSjapp().getRetrofit().create(CartService.class);
        }
        return cartService;
    }

    /**
     * A logged-in user gets an add request with quantity "1" and the default cart status;
     * otherwise Director.directTo is called instead.
     */
    public static void cartsAddItem(StatusViewHelper totast, String erpGoodsId, int number) {
        if (MyUser.isLogin()) {
             SjHttpUtil.addToCart(erpGoodsId,"1",totast);
        }else {
            Director.directTo(181);
        }
    }




    public static Observable<CartsV2Resp> updateNum(SimpleItem simpleItem) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", simpleItem.erpGoodsId);
        params.put("deliverType", MyAddress.getDeliverTypeInt());
        params.put("number", simpleItem.number);
        // This matches SimpleItem.getCartStatus: an item with score 5 sends 3, and score 0 sends
        // 1.
        params.put("cartStatus", simpleItem.score>0?3:1);
        return getApi().updateNum(params);
    }


    public static Observable<CartsV2Resp> deleteSelects() {
        return getApi().deleteSelects(MyAddress.getDeliverTypeInt());
    }




    public static Observable<CartsV2Resp> deleteSingle(SimpleItem simpleItem) {
        return getApi().deleteSingle(simpleItem.erpGoodsId,MyAddress.getDeliverTypeInt(),simpleItem.getCartStatus());

    }

    public static Observable<CartsV2Resp> selectAllOrCancel(int selectAll) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("selectAll", selectAll);
        params.put("deliverType", MyAddress.getDeliverTypeInt());
        return getApi().selectAllOrCancel(params);

    }
}
