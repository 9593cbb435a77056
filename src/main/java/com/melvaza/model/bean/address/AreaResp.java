/*
 * Holds the province, city and district tree and flattens it into three parallel name lists for a
 * three-level picker. adapt must run before the name-based getters, which index lv1, lv2 and lv3
 * with the same three picker positions. Index i in lv1, lv2.get(i) and lv3.get(i) all refer to the
 * same province. The id getter reads the tree in data directly.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域
 */

public class AreaResp extends BaseBean {

    public List<AreaViewModels> data;

    /**
     * These are the picker columns: lv1 holds province names, lv2 holds city names per province,
     * and lv3 holds district names per city per province.
     */
    public ArrayList<String> lv1;
    public ArrayList<ArrayList<String>> lv2;
    public ArrayList<ArrayList<ArrayList<String>>> lv3;


    public void adapt() {
        // Rebuilds only when any level is missing, so repeated calls reuse the existing lists and
        // do not read data again.
        if (lv1 == null || lv2 == null || lv3 == null) {
            lv1 = new ArrayList<>();
            lv2 = new ArrayList<>();
            lv3 = new ArrayList<>();
            // Requires data and every nested areaViewModels list to be non-null. A province with
            // no cities still adds an empty city list, which keeps the indexes aligned.
            for (AreaViewModels a1 : data) {
                lv1.add(a1.getAreaName());
                ArrayList<String> options2Items_01 = new ArrayList<String>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                for (AreaViewModels a2 : a1.areaViewModels) {
                    options2Items_01.add(a2.getAreaName());
                    ArrayList<String> options2Items_02 = new ArrayList<>();
                    for (AreaViewModels a3 : a2.areaViewModels) {
                        options2Items_02.add(a3.getAreaName());
                    }
                    options3Items_01.add(options2Items_02);
                }
                lv2.add(options2Items_01);
                lv3.add(options3Items_01);

            }
        }
    }

    /**
     * Joins the chosen names with fix; positions (0,1,2) with fix " " give "province city
     * district" for those entries.
     */
    public String getSelectArea(int options1, int option2, int options3, String fix) {
        String province = lv1.get(options1);
        String city = lv2.get(options1).get(option2);
        String district = lv3.get(options1).get(option2).get(options3);
        return province + fix + city + fix + district;
    }

    /**
     * Uses the same lookup as getSelectArea but joins with '#', the separator Address splits its
     * area field on.
     */
    public String getSelectAreaForReq(int options1, int option2, int options3) {
        String province = lv1.get(options1);
        String city = lv2.get(options1).get(option2);
        String district = lv3.get(options1).get(option2).get(options3);
        return province + "#" + city + "#" + district;
    }

    /**
     * Reads areaId from the data tree rather than the name lists, so it works without adapt. Ids
     * 1, 2 and 3 give "1,2,3".
     */
    public String getSelectAreaIdForReq(int options1, int option2, int options3) {
        String provinceId = data.get(options1).areaId;
        String cityId = data.get(options1).areaViewModels.get(option2).areaId;
        String districtId = data.get(options1).areaViewModels.get(option2).areaViewModels.get(options3).areaId;
        return provinceId + "," + cityId + "," + districtId;
    }

}
