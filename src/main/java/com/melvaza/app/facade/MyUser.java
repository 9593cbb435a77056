/*
 * Static helpers over two sources: the in-memory current user on the application object, and a
 * persisted login flag in MyConfig. The flag survives restarts, but the user object exists only
 * after the startup user-info request succeeds, so isAlreadyLogin and isLogin can disagree.
 */
package com.melvaza.app.facade;

import com.melvaza.app.SJAPP;
import com.melvaza.model.bean.user.User;

import fine.app.MyConfig;

public class MyUser {
    public static boolean isAlreadyLogin() {
        // Defaults to false when the key has never been written.
        return MyConfig.getConfig().getBoolean("isAlreadyLogin", false);
    }

    public static void setAlreadyLogin(boolean isAlreadyLog) {
        // apply writes to disk asynchronously, while later reads see the new value at once.
        MyConfig.getConfig().edit()
                .putBoolean("isAlreadyLogin", isAlreadyLog)
                .apply();
    }

    public static User getUser() {
        return SJAPP.getSjapp().curentUser;
    }

    public static void setUser(User user) {
        SJAPP.getSjapp().curentUser = user;
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * With no user, isMember is false while isNormal and isExpire are both true, so a signed-out
     * person is treated as a non-member whose membership has expired.
     */
    public static boolean isMember() {
        if (getUser() == null) {
            return false;
        }
        return getUser().isMember();
    }

    /**
     * 非会员默认正常状态
     */
    public static boolean isNormal() {
        if (getUser() == null) {
            return true;
        }
        return getUser().isNormal();
    }

    /**
     * 非会员 默认已过期状态
     */
    public static boolean isExpire() {
        if (getUser() == null) {
            return true;
        }
        return getUser().isExpire();
    }


    /**
     * 是否 可以 cookie自动登录
     */
    public static boolean isCanLoadByCookie() {
        // Reads the same persisted flag as isAlreadyLogin.
        return isAlreadyLogin();
    }

    public static String getCardNum() {
        // Returns an empty string rather than null when nobody is signed in.
        return getUser() == null ? "" : getUser().getCardNum();
    }
}
