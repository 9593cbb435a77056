/*
 * Membership card details as returned by the server; cardState is a numeric code, and cardStateStr
 * carries its display text.
 */
package com.melvaza.model.bean.card;

public class CardDetail {

    public String cardNum;
    public String userName;
    public String favamt;
    public int cardState;   //卡的状态 1=正常 0预付卡的冻结状态 首先3是正常的，2是过期的，初级会员和普通会员过期之后就会变成2，然后4是停用的，反赠卡是停用状态。
    public String expiryDate;  //到期日
    public String remind;
    public String cardStateStr;  //卡的状态文字
}
