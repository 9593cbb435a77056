/*
 * Holds the data the complaint form is built from: complaint types and platforms as value lists,
 * plus shops grouped by area. shopsList has the same type that MyAddressProvider reads as its
 * addressList.
 */
package com.melvaza.pages.complaint.add.bean;

import fine.BaseValue;

import java.util.ArrayList;
import java.util.List;

public class ComplaintPreData {

    /**
     * 投诉类型
     */
    public ArrayList<BaseValue<String>> types;
    /**
     * 投诉平台
     */
    public ArrayList<BaseValue<String>> platforms;
    /**
     * 门店
     */
    public ArrayList<CArea> shopsList;

    public static class CArea{
        /**
         * 区域名称
         */
        public String area;
        /**
         * 区域ID
         */
        public String areaId;
        /**
         * May be null; MyAddressProvider then offers no shops for this area.
         */
        public List<ShopsBean> shops;

        public static class ShopsBean {
            /**
             * 门店名称
             */
            public String shopName;
            /**
             * 门店详细地址
             */
            public String address;
            /**
             * 门店ID
             */
            public String shopId;
        }
    }


}
