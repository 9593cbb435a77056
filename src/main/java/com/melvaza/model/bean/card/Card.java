package com.melvaza.model.bean.card;

/**
 * 卡号
 */

public class Card {

    public int cardType;  //cardType	1年卡2折卡3其他

    /**
     * Codes do not follow length order: 11 means half a year, 22 two and a half.
     */
    public int interval;   //interval 1一年 2二年 11半年 22二半年 3三年 4四年 5五年 6六年 7七 8八 9九

    public String cardNum;
}
