/*
 * Response wrapper carrying an UpdateInfo payload.
 */
package com.melvaza.model.bean.update;

import com.melvaza.model.bean.BaseBean;

public class UpdateInfoResp extends BaseBean{
    public UpdateInfo data;
}
