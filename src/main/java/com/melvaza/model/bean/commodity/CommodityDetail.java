/*
 * Product detail carried in CommodityResp, with base data, prices kept as text, images,
 * recommendations, an optional promotion and optional points-item info. The nested Promotion,
 * GoodsEntity and BrandEntity types hold sub-objects, but only Promotion is referenced by a field
 * of this class.
 */
package com.melvaza.model.bean.commodity;

import com.melvaza.model.bean.ProductImages;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.pages.score.model.ScoreItem;

import java.util.List;

/**
 * 商品详情
 *
 */
public class CommodityDetail {

    public int id;
    public long createDate;
    public long updateDate;
    public String name;
    public String goodsId;
    public int brandId;
    public String categoryId;
    public String sn;
    public String erpGoodsId;
    public String goodsCode;
    public String barCode;
    public String brandName; // 商品品牌
    public String introduction;// 商品简介
    public String transportType;// 运输方式 常温
    public String place;// 产地信息
    public String sales;// 实际销量
    public int displaySales;// 展示销量
    public int hits; // 点击量
    public int status; // 是否上架
    public String adSlogan; // 广告语
    public List<ProductImages> productImages;
    public String weight;
    /**
     * These are two separate flags, and nothing here stops both from being true at once.
     */
    public boolean isPromotionParticular;
    public boolean isBargains;

    /**
     * Both prices are strings, so parse them before comparing or summing.
     */
    public String memberPrice; //会员价
    public String salePrice; // 销售价


    public Promotion promotion;
    public List<SimpleItem> recommendItemList;
    /**
     * The element type is a wildcard, so callers must cast each element themselves.
     */
    public List<?> specificationValueList;
    public ScoreItem scoreItemView;// 积分商品信息，若为非积分商品此字段为null

    public static class Promotion {
        public String priceTips;
        public String hotTips;
        public long startDate;
        public long endDate;
        public String description;
        public String salePrice;
        /**
         * saleType is a boxed Integer and may be null, so check it before unboxing.
         */
        public Integer saleType;
        public String sellPrice; // 价格
    }

    /**
     * Plain goods record that no field of this class holds.
     */
    public static class GoodsEntity { // 商品
        public int id;
        public long createDate;
        public long updateDate;
        public int erpGoodsId;
        public String goodsName;
        public String code;
        public String categoryId;
    }

    public static class BrandEntity {

        public int id;
        public long createDate;
        public long updateDate;
        public int orders;
        public String url;
        public String logo;
        public String name;
    }

}
