/*
 * Response wrapper for one Card; it is empty exactly when data is null.
 */
package com.melvaza.model.bean.card;

import com.melvaza.model.bean.BaseBean;

/**
 * 卡号
 */

public class CardResp extends BaseBean {

    public Card data;

    @Override
    public boolean isEmpty() {
        return data == null;
    }
}
