package com.melvaza.model.bean.address;

import java.util.List;

/**
 * 省 市 区
 */

public class AreaViewModels {


    /**
     * areaName : 上海市
     * areaId : 319
     * tier : 1
     * parentId : 0
     */

    public String areaName;  //地区名字
    public String areaId; //地区id
    public String tier;   //省1 市2 区3
    public String parentId;
    public String serialNumber;
    public List<AreaViewModels> areaViewModels;


    /**
     * Drops a trailing three-character 居委会 suffix from display names; areaName must be non-null.
     */
    public String getAreaName() {
        return areaName.endsWith("居委会") ? areaName.substring(0, areaName.length() - 3) : areaName;
    }
}
