/*
 * Response wrapper carrying one CardDetail in its data field.
 */
package com.melvaza.model.bean.card;

import com.melvaza.model.bean.BaseBean;

/**
 * 会员卡详情信息
 */

public class CardDetailResp extends BaseBean {

    public CardDetail data;
}
