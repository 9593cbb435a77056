/*
 * Response wrapper that returns a CardPayRequest, the card top-up request, in data.
 */
package com.melvaza.model.bean.card;

import com.melvaza.model.bean.BaseBean;

/**
 * 储值卡充值请求
 */

public class CardPayRequestResp extends BaseBean {

    public CardPayRequest data;
}
