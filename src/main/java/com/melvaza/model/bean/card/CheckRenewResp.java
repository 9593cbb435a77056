/*
 * Response wrapper carrying a CheckRenew renewal-status result in data.
 */
package com.melvaza.model.bean.card;

import com.melvaza.model.bean.BaseBean;

/**
 * 检查续约卡状态
 */

public class CheckRenewResp extends BaseBean {

    public CheckRenew data;
}
