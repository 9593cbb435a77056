/*
 * Static access to the delivery address kept on the application object, with defaults for when
 * none is chosen. Setting an address stores it and posts SelectAddressChangedEvent so listeners
 * can refresh.
 */
package com.melvaza.app.facade;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.SJAPP;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.model.bean.address.Address;

import fine.event.FineEvent;

public class MyAddress {

    public static Address getSelectAddress() {
        return SJAPP.getSjapp().selectAddress;
    }

    /**
     * Falls back to a fixed shop id when no address is selected or the address has no shopId.
     */
    public static String getSelectShopId() {
        Address selectAddress = SJAPP.getSjapp().selectAddress;

        if (selectAddress != null && selectAddress.shopId != null) {
            return selectAddress.shopId;
        }
        return "00023";
    }

    public static void setSelectAddress(Address address) {
        SJAPP.getSjapp().selectAddress = address;
        LogUtils.d("setSelectAddress and post  address=" + address);
        // Posted even when the new address is null or the same as the old one.
        FineEvent.post(new SelectAddressChangedEvent(address));
    }

    /**
     * 默认送货到家 String
     */
    public static String getDeliverType() {
        // No address counts as home delivery; getDeliverTypeInt follows the same rule, giving 1
        // for delivery and 2 for shop pickup.
        if (getSelectAddress() == null) return "deliver";
        return getSelectAddress().isDeliver ? "deliver" : "pick_shop";
    }

    /**
     * 默认送货到家 int
     */
    public static int getDeliverTypeInt() {
        if (getSelectAddress() == null
                || getSelectAddress()
                .isDeliver) {
            return 1;
        }
        return 2;
    }
}
