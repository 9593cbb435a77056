/*
 * Order submit response that wraps one SubmitInfo in data.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

/**
 * 订单确认
 *
 */
public class SubmitResp extends BaseBean {
    public SubmitInfo data;
}
