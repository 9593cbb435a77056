/*
 * Feeds a two-level picker from the addressList field. Each area becomes a province whose id is
 * its index in that list, and each shop of a chosen area becomes a city whose id is its index in
 * that area's shop list. The picker passes a province id back to provideCitiesWith, which uses it
 * directly as a list index. So addressList must be set before provinces are requested and must
 * stay unchanged between the two calls. Counties and streets are answered with null, so selection
 * stops at the shop level.
 */
package com.melvaza.pages.complaint.add;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.melvaza.pages.complaint.add.bean.ComplaintPreData;

import java.util.ArrayList;
import java.util.List;

public class MyAddressProvider implements AddressProvider {
    /**
     * Must be assigned before any provide call; if it is null, the first size or get call throws.
     */
    public ArrayList<ComplaintPreData.CArea> addressList;
    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        ArrayList<ComplaintPreData.CArea> list = addressList;
        ArrayList<Province> provinces=new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            ComplaintPreData.CArea address = list.get(i);
            Province province=new Province();
            // The index doubles as the id, so province id 2 later means addressList.get(2) in
            // provideCitiesWith.
            province.id=i;
            province.name= address.area;
            provinces.add(province);
        }
        addressReceiver.send(provinces);

    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        ComplaintPreData.CArea address = addressList.get(provinceId);
        List<ComplaintPreData.CArea.ShopsBean> shops = address.shops;
        ArrayList<City> cities=new ArrayList<>();
        // An area with a null shop list answers with an empty list rather than null.
        if (shops==null){
            addressReceiver.send(cities);
            return;
        }
        for (int i = 0; i <shops.size() ; i++) {
            ComplaintPreData.CArea.ShopsBean shop = shops.get(i);
            City city=new City();
            city.id=i;
            city.name=shop.shopName;
            city.info=shop.address;
            // Copies the shop's id onto the City so whoever reads the selected entry gets the
            // shop's id, not just its position.
            city.shopId=shop.shopId;
            cities.add(city);
        }
        addressReceiver.send(cities);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        addressReceiver.send(null);
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
        addressReceiver.send(null);
    }

}
