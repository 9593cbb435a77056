/*
 * Request body with a shop id and consignee contact details.
 */
package com.melvaza.model.reqbean;

public class ReqSavePickshop {

    public String shopId;
    public String consignee;
    public String mobile;
}
