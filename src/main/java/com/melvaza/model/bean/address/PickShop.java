/*
 * Plain data holder for one pick-up shop: name, address, shop id and serial number.
 */
package com.melvaza.model.bean.address;

/**
 * 自提门店
 */

public class PickShop {

    public String name;
    public String address;
    public String shopId;
    public String serialNumber;
}
