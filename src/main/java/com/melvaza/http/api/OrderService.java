/*
 * Retrofit interface for the checkout, payment, coupon and order-history endpoints, each returning
 * an RxJava Observable that sends its request when subscribed. Order confirmation, coupon-code
 * check and clean, and coupon use all reply with ConfirmOrderResp. Submission yields a SubmitResp,
 * and orders_result reads the outcome for a given order ID.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.alipay.AlipayResp;
import com.melvaza.model.bean.coupon.CouponSelectResp;
import com.melvaza.model.bean.coupon.CouponsResp;
import com.melvaza.model.bean.logistics.LogisticsResp;
import com.melvaza.model.bean.order.ConfirmOrderResp;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.model.bean.order.OrdersListResp;
import com.melvaza.model.bean.order.SubmitResp;
import com.melvaza.model.bean.wx.WxpayReqResp;
import com.melvaza.model.jsbean.RecieveCouponAction;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderService {
    //支付宝支付请求
    @GET("/pays/app/alipay")
    Observable<AlipayResp> getAlipayPay(@Query("orderId") String orderId);

    //微信支付请求
    @FormUrlEncoded
    @POST("/pays/app/wxpay")
    Observable<WxpayReqResp> getWxpayRequest(@Field("orderId") String orderId);

    //物流追踪
    @GET("/track/{orderId}")
    Observable<LogisticsResp> track(@Path("orderId") String orderId);

    //优惠券
    @GET("/coupons")
    Observable<CouponsResp> coupons(@Query("page") int page);

    //点击确认订单
    @POST("/orders/goToConfirmOrder")
    Observable<ConfirmOrderResp> goToConfirmOrder(@Body HashMap map);

    //检测优惠券(APP)
    @POST("/promotions/couponCode/check")
    Observable<ConfirmOrderResp> checkCouponCode(@Body HashMap map);

    //优惠券取消(APP)
    @POST("/promotions/couponCode/clean")
    Observable<ConfirmOrderResp> couponCodeClean(@Body HashMap map);

    //检索卡券(APP)
    @POST("/coupons/checkVolume")
    Observable<CouponSelectResp> coupons_checkVolume(@Body Map map);

    //兑换卡券
    @POST("/coupons/exchange")
    Observable<BaseBean> coupons_exchange(@Body Map map);

    //使用优惠券(APP)
    @POST("/orders/useCoupons")
    Observable<ConfirmOrderResp> orders_useCoupons(@Body HashMap map);

    //订单验证
    @POST("/orders/validatePayInfo")
    Observable<BaseBean> orders_payInfo(@Body HashMap map);

    //提交订单(APP)
    @POST("/orders/submit")
    Observable<SubmitResp> orders_submit(@Body HashMap map);

    //领取优惠券(APP)
    @POST("/coupons/receive")
    Observable<BaseBean> coupons_recieve(@Body RecieveCouponAction action);

    //提交订单之后的Result
    @GET("/orders/submitResult")
    Observable<OrdersDetailResp> orders_result(@Query("orderId") String orderId);

    //取消订单
    @FormUrlEncoded
    @POST("/orders/cancel")
    Observable<BaseBean> orders_cancel(@Field("orderId") String orderId);

    //物流查询
    @GET("/orders/logistics")
    Observable<BaseBean> logistics(@Query("orderId") String orderId);

    //订单列表
    @GET("/orders")
    Observable<OrdersListResp> orders(@Query("appOrderStatus") int appOrderStatus, @Query("page") int page);

    //订单详情
    @GET("/orders/{id}/detail")
    Observable<OrdersDetailResp> ordersDetail(@Path("id") String orderId);

}
