/*
 * Response wrapper carrying a User payload.
 */
package com.melvaza.model.bean.user;

import com.melvaza.model.bean.BaseBean;

public class UserInfoResp extends BaseBean{

    public User data;
}
