/*
 * Plain data holder for one row of the complaint list as the server returns it; every field,
 * including imagePaths, is a string.
 */
package com.melvaza.pages.complaint.list.bean;

public class ComplainItem {

    public String id;
    public String orderId;
    public String complainStat;
    public String complainType;
    public String complainContent;
    public String complainTime;
    public String imagePaths;
    public String contact;
    public String mobile;
    public String platform;
    public String createTime;
    public String receiveDept;
    public String gateShop;
    public String receiveDeptNum;
    public String statColor;
}
