/*
 * Builds order confirmation and order submission requests from the selected shop, delivery type
 * and address. Both return RxJava Observables from a lazily cached Retrofit order service.
 */
package com.melvaza.http.service;

import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.api.OrderService;
import com.melvaza.model.bean.order.ConfirmOrderResp;
import com.melvaza.model.bean.order.SubmitResp;

import java.util.HashMap;

import rx.Observable;

public class OrderClient {

    static OrderService api =  null;
    public static OrderService getApi() {
        if (api == null) {
            api = SJAPP.getSjapp().getRetrofit().create(OrderService.class);
        }
        return api;
    }

    public static Observable<SubmitResp> ordersSubmit(int payType, String orderComment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", MyAddress.getSelectShopId());
        // The address id is sent only when the selected address is marked for delivery;
        // getSelectAddress must return an address here, since its fields are read directly.
        if (MyAddress.getSelectAddress().isDeliver) {
            params.put("addressId", MyAddress.getSelectAddress().id);
        }
        params.put("deliverType", MyAddress.getDeliverType());
        params.put("payType", payType);
        params.put("comment", orderComment);
        return OrderClient.getApi().orders_submit(params);
    }

    public static Observable<ConfirmOrderResp> goToConfirmOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", MyAddress.getSelectShopId());
        params.put("deliverType", MyAddress.getDeliverType());
        // Unlike ordersSubmit, this call sends the address id whatever the delivery flag says.
        params.put("addressId", MyAddress.getSelectAddress().id);
        return OrderClient.getApi().goToConfirmOrder(params);
    }
}
