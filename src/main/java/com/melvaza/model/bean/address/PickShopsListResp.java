/*
 * Groups pick-up shops by area and flattens them into two parallel lists for a two-level picker.
 * lv1 gets the area names, and lv2 at the same index gets the names of that area's shops. adapt
 * must run before those lists are read.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PickShopsListResp extends BaseBean {

    public List<ShopAres> data;

    public ArrayList<String> lv1;
    public ArrayList<ArrayList<String>> lv2;


    public void adapt() {
        // Builds only when either list is missing. data and every shops list must be non-null.
        if (lv1 == null || lv2 == null) {
            lv1 = new ArrayList<>();
            lv2 = new ArrayList<>();
            for (ShopAres a1 : data) {
                lv1.add(a1.area);
                ArrayList<String> options2Items_01 = new ArrayList<String>();
                for (PickShop a2 : a1.shops) {
                    options2Items_01.add(a2.name);
                }
                lv2.add(options2Items_01);

            }
        }
    }


    /**
     * One area and the shops inside it, as listed in data.
     */
    public static class ShopAres {
        public String areaId; //地区id
        public String area;  //地区名字
        public List<PickShop> shops;
    }
}
