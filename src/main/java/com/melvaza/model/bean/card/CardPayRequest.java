package com.melvaza.model.bean.card;

import java.io.Serializable;

/**
 * 储值卡充值请求
 */

public class CardPayRequest implements Serializable {

    public String cardNum; //充值的卡的卡号
    public String cardMoney; //需要充值的金额
    public int type;  //0普通会员 2初级会员 3预付卡 4反增卡
    public String typeName;
    /**
     * Set to 1 to choose Alipay; weichat works the same for WeChat Pay.
     */
    public int alipay; //值为1支付时选择支付宝支付方式 
    public int weichat;//值为1支付时选择微信支付方式
}
