/*
 * Plain data holder for one complaint's full record: public string fields for content, status,
 * type, contact, order and dates, plus an untyped image-path list.
 */
package com.melvaza.pages.complaint.detail.bean;

import java.util.ArrayList;

public class ComplaintDetail {
    public String attach;
    public String complainContent;
    public String complainStat;
    public String complainType;
    public String contact;
    public String createTime;
    public String detail;
    public String gateShop;
    public String mobile;
    public String orderId;
    public String platform;
    public String receiveDept;

    public ArrayList imagePaths;
    public String statColor;
}
