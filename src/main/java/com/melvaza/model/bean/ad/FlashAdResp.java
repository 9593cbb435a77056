/*
 * Response wrapper whose data field carries one launch-screen ad, a LaunchAd.
 */
package com.melvaza.model.bean.ad;

import com.melvaza.model.bean.BaseBean;

/**
 * 启动图广告
 */

public class FlashAdResp extends BaseBean {

    public LaunchAd data;
}
