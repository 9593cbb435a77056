/*
 * Serializable set of search filters and the page to fetch. The string fields are null until a
 * caller sets them. toString prints every field for logging.
 */
package com.melvaza.model.reqbean;

import java.io.Serializable;

public class ReqSearch implements Serializable {

    public String keyword;
    public String categoryId;
    public String brandIds;
    public String placeNames;
    public String shopId;
    /**
     * Starts as "default", so a new search holds this sort type until a caller replaces it.
     */
    public String sortType = "default";
    public String startPrice, endPrice;
    /**
     * Stays 0 until a caller sets the page to request.
     */
    public int page;

    @Override
    public String toString() {
        return "ReqSearch{" +
                "keyword='" + keyword + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", brandIds='" + brandIds + '\'' +
                ", placeNames='" + placeNames + '\'' +
                ", shopId='" + shopId + '\'' +
                ", sortType='" + sortType + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", endPrice='" + endPrice + '\'' +
                ", page=" + page +
                '}';
    }
}
