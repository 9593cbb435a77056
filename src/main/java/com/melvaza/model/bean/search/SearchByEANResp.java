/*
 * Holds the sn string returned when searching by EAN.
 */
package com.melvaza.model.bean.search;

public class SearchByEANResp {

    public String sn;
}
