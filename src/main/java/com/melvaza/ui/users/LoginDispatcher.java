/*
 * Serializable carrier for the destination code jt and its id argument, used after login.
 */
package com.melvaza.ui.users;

import java.io.Serializable;

/**
 * 登录分发器，告诉登录成功后跳转到哪里去，以及跳转的参数
 */
public class LoginDispatcher implements Serializable {

    //通过Intent传递时的key
    public static String tag = "DispatchAdapter_Tag";

    public int jt;
    public String id;
}
