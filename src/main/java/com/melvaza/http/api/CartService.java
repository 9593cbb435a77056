/*
 * Retrofit interface for the cart endpoints, in which each call returns an RxJava Observable that
 * issues the request on subscription. Every method except cartsAddItem is typed to answer with a
 * CartsV2Resp.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.cart.CartsV2Resp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * deleteSingle and deleteSelects send form-encoded fields, with their int arguments written as
 * decimal text. The select, select-all and update calls serialize a caller-built Map as the JSON
 * body through the converter.
 */
public interface CartService {

    //获取购物车
    @GET("/cartsV2")
    Observable<CartsV2Resp> carts(@Query("deliverType") int deliverType);

    //购物车删除单个商品
    @FormUrlEncoded
    @POST("/cartsV2/deleteSingle")
    Observable<CartsV2Resp> deleteSingle(@Field("skuId") String id,@Field("deliverType") int deliverType,@Field("cartStatus") int cartStatus);

    //购物车商品选中取消
    @POST("/cartsV2/selectOrCancel")
    Observable<CartsV2Resp> selectOrCancel(@Body Map map);

    //购物车全选或全取消
    @POST("/cartsV2/selectAllOrCancel")
    Observable<CartsV2Resp> selectAllOrCancel(@Body Map map);

    //购物车数量更新
    @POST("/cartsV2/updateNum")
    Observable<CartsV2Resp> updateNum(@Body Map map);

    //购物车删除选中
    @FormUrlEncoded
    @POST("/cartsV2/deleteSelects")
    Observable<CartsV2Resp> deleteSelects(@Field("deliverType") int deliverType);

    //购物车添加商品
    @POST("/carts/addItem")
    Observable<BaseBean> cartsAddItem(@Body HashMap map);
}
