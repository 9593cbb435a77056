/*
 * Models one delivery address or pick-up shop entry and builds display strings from it. The area
 * field holds region levels joined by '#', and isDeliver chooses whether the delivery region or
 * the shop name is shown.
 */
package com.melvaza.model.bean.address;

import java.io.Serializable;

/**
 * 个人中心地址列表
 */

public class Address implements Serializable {

    public String alias;
    public String consignee;
    public String areaId;
    public String detailAddress;
    public String id;
    public String area;
    public boolean isDefault;
    public String shopId;
    public int userId;
    public String telephone;
    public String mobile;
    public String shopName;
    public boolean isVipCustomer;
    public boolean isDeliver;

    public String getArea() {
        // Every '#' separator becomes a space; area must be non-null.
        return area.replace("#", " ");
    }

    public String getAreaSimple() {
        int split = area.lastIndexOf("#");
        // Requires area to contain at least one '#'. For "A#B#C", split is 3, the substring is
        // "#C", and the replace turns it into " C".
        return area.substring(split, area.length()).replace("#", " ");
    }

    public String getUserInfo() {
        return consignee + "  " + mobile;
    }

    public String getDetailInfo(boolean addAres) {
        // For delivery addresses, addAres prefixes the region with its '#' separators replaced by
        // spaces. For pick-up entries, the shop name and a full-width colon lead instead, and
        // addAres is ignored.
        return isDeliver ? (addAres ? area.replace("#", " ") + " " + detailAddress : detailAddress) : shopName + "： " + detailAddress;
    }


    public String getRegion() {
        // Delivery addresses render as a '>'-separated path, so "A#B#C" becomes "A>B>C"; otherwise
        // only the shop name is returned.
        return isDeliver ? area.replace("#", ">") : shopName;
    }


    @Override
    public String toString() {
        return "Address{" +
                "alias='" + alias + '\'' +
                ", consignee='" + consignee + '\'' +
                ", areaId='" + areaId + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", id='" + id + '\'' +
                ", area='" + area + '\'' +
                ", isDefault=" + isDefault +
                ", shopId='" + shopId + '\'' +
                ", userId=" + userId +
                ", telephone='" + telephone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", shopName='" + shopName + '\'' +
                ", isVipCustomer=" + isVipCustomer +
                ", isDeliver=" + isDeliver +
                '}';
    }
}
