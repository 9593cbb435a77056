/*
 * Retrofit interface for the account, address, favourites, pickup-point and membership-card
 * endpoints, each returning an RxJava Observable that sends its request when subscribed. login and
 * register both reply with UserInfoResp. smsCaptcha takes a mobile number and an action string.
 * register, findPwd, cardMemberApply and applyLossCard each take an smsCaptcha value alongside the
 * mobile number.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.BaseInfo;
import com.melvaza.model.bean.NoticeInfo;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.address.AddressListResp;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.model.bean.address.MyPickShopResp;
import com.melvaza.model.bean.card.Card;
import com.melvaza.model.bean.card.CardDetail;
import com.melvaza.model.bean.card.CardPayRequestResp;
import com.melvaza.model.bean.card.CardPayResp;
import com.melvaza.model.bean.card.CheckRenewResp;
import com.melvaza.model.bean.collection.CollectionsResp;
import com.melvaza.model.bean.collection.IsCollectedResp;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.model.reqbean.ReqAddress;
import com.melvaza.model.reqbean.ReqSavePickshop;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    //发短信
    @GET("/users/smsCaptcha")
    Observable<BaseBean> smsCaptcha(@Query("mobile") String mobile, @Query("action") String action);

    //登录
    @FormUrlEncoded
    @POST("/login")
    Observable<UserInfoResp> login(@Field("username") String userName,@Field("password") String pwd);

    //注册
    @FormUrlEncoded
    @POST("/users/register")
    Observable<UserInfoResp> register(@Field("smsCaptcha") String smsCaptcha, @Field("mobile") String mobile, @Field("password") String password);

    //注销登录
    @GET("/logout")
    Observable<BaseBean> logout();

    //用户信息
    @GET("/users/userInfo")
    Observable<UserInfoResp> getUserInfo();

    //收藏列表
    @GET("/collections")
    Observable<CollectionsResp> collections(@Query("page") int page);

    //删除地址
    @DELETE("/address/delete/{id}")
    Observable<BaseBean> deleteAddress(@Path("id") String id);

    //地址列表
    @GET("/address")
    Observable<AddressListResp> getAddress();

    //保存新地址
    @POST("/address/add")
    Observable<AddressResp> addAddress(@Body ReqAddress reqAddress);

    //修改地址
    @POST("/address/edit")
    Observable<AddressResp> editAddress(@Body ReqAddress reqAddress);

    //收藏商品
    @POST("/collections/addItem")
    Observable<BaseBean> collectionsAddItem(@Body HashMap map);

    //申请办卡须知
    @GET("/static/getCardApplyNotice")
    Observable<ResponseMessage<NoticeInfo>> getCardApplyNotice();

    //修改密码
    @FormUrlEncoded
    @POST("/users/updatePwd")
    Observable<BaseBean> updatePwd(@Field("mobile") String mobile, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    //忘记密码
    @FormUrlEncoded
    @POST("/users/findPwd")
    Observable<BaseBean> findPwd(@Field("smsCaptcha") String smsCaptcha, @Field("mobile") String mobile, @Field("newPwd") String pwd);

    //检查办卡申请
    @GET("/card/checkCardApply")
    Observable<BaseBean> checkCardApply(@Query("mobile") String mobile);


    //会员卡申请
    @Multipart
    @POST("/card/cardMemberApply")
    Observable<CardPayRequestResp> cardMemberApply(
            @Part("name") RequestBody name,
            @Part("idCardNum") RequestBody idCardNum,
            @Part("mobile") RequestBody mobile,
            @Part("smsCaptcha") RequestBody smsCaptcha,
            @Part("idCardFront\"; filename=\"idCardFront.png\"") RequestBody idCardFront,
            @Part("idCardBack\"; filename=\"idCardBack.png\"") RequestBody idCardBack
    );

    //判断续费
    @FormUrlEncoded
    @POST("/card/checkRenew")
    Observable<CheckRenewResp> checkRenew(@Field("cardNum") String cardNum);

    //续费成功
    @GET("/card/renewSuccess")
    Observable<BaseInfo> renewSuccess(@Query("orderId") String orderId);

    //会员卡
    @GET("/card")
    Observable<ResponseMessage<Card>> card();

    //会员卡详情
    @GET("/card/detail")
    Observable<ResponseMessage<CardDetail>> getCardDetail(@Query("cardNum") String cardNum);

    //获取支付订单
    @FormUrlEncoded
    @POST("/card/getCardPayInfo")
    Observable<CardPayResp> getCardPayInfo(@Field("type") int type,@Field("platForm") int platForm, @Field("cardNum") String cardNum);


    //提交会员卡续费请求
    @GET("/card/getCardRenewPayRequest")
    Observable<CardPayRequestResp> getCardRenewPayRequest(@Query("cardNum") String cardNum);

    //查询绑定状态
    @GET("/card/checkLossCardForSms")
    Observable<BaseBean> checkLossCardForSms(@Query("cardNum") String cardNum,@Query("mobile") String mobile);

    //判断绑定并发送验证码
    @GET("/users/mobile/checkBindAndSms")
    Observable<BaseBean> mobile_checkBindAndSms(@Query("mobile") String mobile);

    //请求绑定手机号
    @POST("/users/mobile/bind")
    Observable<BaseBean> mobile_bind(@Body Map map);

    //判断绑定状态并发送验证码(卡券中心)
    @GET("/card/validateBindAndSms")
    Observable<BaseBean> validateBindAndSms(@Query("cardNum") String cardNum,@Query("mobile") String mobile);

    //绑定卡与手机号(卡券中心)
    @POST("/card/bind")
    Observable<BaseBean> card_bind(@Body Map map);

    //挂失申请(卡券中心)
    @FormUrlEncoded
    @POST("/card/applyLossCard")
    Observable<BaseBean> applyLossCard(@Field("mobile") String mobile,@Field("smsCaptcha") String smsCaptcha);

    //获取自提点
    @GET("/pickShops/getShopPick")
    Observable<MyPickShopResp> getShopPick();

    //保存自提点
    @POST("/pickShops/save")
    Observable<MyPickShopResp> savePickShops(@Body ReqSavePickshop reqSavePickshop);

    //商品收藏状态（商品详情）
    @GET("/collections/{productId}/isCollected")
    Observable<IsCollectedResp> itemIsCollected(@Path("productId") String productId);

    //批量收藏商品
    @POST("/collections/addItems")
    Observable<BaseBean> collectionsAddItems(@Body HashMap map);

    //设置默认地址
    @FormUrlEncoded
    @POST("/address/default")
    Observable<AddressListResp> setDefaultAddress(@Field("id") String id);

}
