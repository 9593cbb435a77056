/*
 * Contract a selectable address row meets: check state, title, and subtitle with default flag.
 */
package com.melvaza.views.adapter.address;

/**
 * AddressSelectPane_API
 */
public interface AddressSelectPane_API {
    void setChecked(boolean b);
    void setAddressTitle(String text);
    void setAddressSubTitle(String text, boolean isDefault);
}
