/*
 * Product image record with several sized URLs and ordering fields; as an IImg it exposes the
 * large800 URL.
 */
package com.melvaza.model.bean;

public class ProductImages implements IImg{

    public int erpGoodsId;
    public int id;
    public boolean isDefault;
    public String large800;
    public String medium400;
    public int orders;
    public String source;
    public String thumbnail100;
    public String thumbnail220;
    public String thumbnail50;
    public String title;

    @Override
    public String getImgUrl() {
        return large800;
    }
}
