/*
 * Product item used in lists and the cart, with image, routing, price and selection helpers. Its
 * erpGoodsId, number and score are read by the cart requests.
 */
package com.melvaza.model.bean;

import com.melvaza.app.Director;

import yi.anno.IRoute;

public class SimpleItem  implements IImg,IRoute {
    public String erpGoodsId;
    public String productId;
    public String productImage;
    public String sn;
    public String name;
    public String desc;
    public int rate;
    public int saleType;
    public String saleHotTips;
    public float salePrice;
    public int stockState;
    public int stock;
    public float weight;
    public int score;
    public String scorePrice;
    public String displayPrice;
    public int number;
    public float pn;
    public float po;

    /**
     * Selection is an int flag, and only the value 1 counts as selected.
     */
    public int isSelected;

    /**
     * score 大于 0 时购物车状态为 3，否则为 1
     */
    public int getCartStatus(){
        return  score>0?3:1;
    }
    public boolean isSelected() {
        return isSelected == 1;
    }



    @Override
    public String getImgUrl() {
        return productImage;
    }
    @Override
    public void direct() {
        Director.directTo(31,sn);
    }
    /**
     * true returns pn and false returns po.
     */
    public float getPrice(boolean member) {
        return  member? pn:po;
    }
}
