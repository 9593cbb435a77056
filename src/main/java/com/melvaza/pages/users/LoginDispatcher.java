/*
 * Serializable intent extra that tells the login page where to go after login.
 */
package com.melvaza.pages.users;

import java.io.Serializable;

/**
 * 登录之后跳转
 */
public class LoginDispatcher implements Serializable {
    public static String tag = "DispatchAdapter_Tag";
    public int jt;
    public String id;

}
