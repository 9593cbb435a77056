/*
 * Declares the catalogue, search, complaint, upload and configuration endpoints as a Retrofit
 * interface, whose implementation Retrofit generates. Each method returns an RxJava Observable
 * that performs its HTTP request when subscribed, once per subscription. Every path begins with a
 * slash, so it resolves from the host root of the base URL rather than being appended to that
 * URL's path. Responses are parsed into the model beans by the converter the Retrofit instance is
 * built with.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.ad.FlashAdResp;
import com.melvaza.model.bean.address.AreaResp;
import com.melvaza.model.bean.address.PickShopsListResp;
import com.melvaza.model.bean.category.CategoryChildResp;
import com.melvaza.model.bean.category.CategoryResp;
import com.melvaza.model.bean.commodity.CommodityResp;
import com.melvaza.model.bean.commodity.StocksResp;
import com.melvaza.model.bean.home.HomePageResp;
import com.melvaza.model.bean.iccard.ICCardInfo;
import com.melvaza.model.bean.sale.AppSalesResp;
import com.melvaza.model.bean.search.HotwordsResp;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.model.bean.search.SearchByEANResp;
import com.melvaza.model.bean.update.UpdateInfoResp;
import com.melvaza.model.jsbean.FeedBackContent;
import com.melvaza.pages.complaint.add.bean.ComplaintPreData;
import com.melvaza.pages.complaint.detail.bean.ComplaintDetail;
import com.melvaza.pages.complaint.list.bean.ComplainListResp;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    //首页
    @GET("/home/index")
    Observable<HomePageResp> home_index();

    //启动图
    @GET("/config/launchAd")
    Observable<FlashAdResp> getLaunchAd();

    //首页热销
    @GET("/home/hotMarket")
    Observable<ItemsListResp> home_hotMarket();

    //搜索
    @GET("/search")
    Observable<ItemsListResp> search(
            @Query("keyword") String keyword,
            @Query("categoryId") String categoryId,
            @Query("brandIds") String brandIds,
            @Query("placeNames") String placeNames,
            @Query("shopId") String shopId,
            @Query("sortType") String sortType,
            @Query("startPrice") String startPrice,
            @Query("endPrice") String endPrice,
            @Query("page") int page
    );

    //客服反馈
    @POST("/feedback")
    Observable<BaseBean> feedback(@Body FeedBackContent content);

    //一级分类
    @GET("/categorys/findByGrade?grade=1")
    Observable<CategoryResp> findGrade1();

    //二级三级分类
    @GET("/categorys/{parentId}/childs")
    Observable<CategoryChildResp> findGrade_2_3(@Path("parentId") String parentId);

    //商品详情
    @GET("/products/{id}")
    Observable<CommodityResp> getProduct(@Path("id") String id,@Query("isScoreItem") String isScoreItem);

    //图片上传
    @POST("/images/uploadImgFile")
    Observable<ResponseMessage<String>> images(@Body RequestBody body);

    //添加投诉
    @POST("/complaint/addComplaint")
    Observable<BaseBean> addComplaint(@Body RequestBody body);

    //添加投诉（APP）
    @POST("/complaint/addComplaintFromApp")
    Observable<ResponseMessage> addComplaintFromApp(@Body HashMap map);

    //投诉列表
    @GET("/complaint/list")
    Observable<ComplainListResp> getComplaintList(@Query("page") int page);

    //投诉类型
    @GET("/complaint/getComplaintPreData")
    Observable<ResponseMessage<ComplaintPreData>> getComplaintPreData();

    //投诉详情
    @GET("/complaint/getComplainById")
    Observable<ResponseMessage<ComplaintDetail>> getComplaId(@Query("complainid") String Id);

    //APP频道
    @GET("/sales")
    Observable<AppSalesResp> appSales();

    //预售列表
    @GET("/activity/presells")
    Observable<ItemsListResp> presells(@Query("page") int page);

    //检查升级
    @GET("/version/checkForUpdate")
    Observable<UpdateInfoResp> checkForUpdate();

    //热搜
    @GET("/search/hotwords")
    Observable<HotwordsResp> getHotwords();

    //条码商品搜索
    @GET("/products/byEANCode")
    Observable<ResponseMessage<SearchByEANResp>> productByEANCode(@Query("EANCode") String EANCode);

    //查询商品库存
    @GET("/stocks/{productId}")
    Observable<StocksResp> getStocks(@Path("productId") String productId,@Query("shopId") String shopId);

    //查询ic卡信息
    @GET("/iccard/getICCardInfo")
    Observable<ResponseMessage<ICCardInfo>> getICCardInfo(@Query("cardNo") String cardNo);

    //获取自提点列表
    @GET("/pickShops")
    Observable<PickShopsListResp> getPickShops();

    //获取区域列表
    @GET("/area")
    Observable<AreaResp> getArea();



}
