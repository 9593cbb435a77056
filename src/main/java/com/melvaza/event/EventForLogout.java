/*
 * Logout event whose methods clear the stored user, the selected address and the saved cookie, and
 * finish an activity only when it is a FineFragActivity.
 */
package com.melvaza.event;

import android.app.Activity;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;

import fine.fragment.activity.FineFragActivity;

import yi.anno.IEvent;

/**
 * 退出登录事件
 */

public class EventForLogout implements IEvent {

    public void onNext(){
        MyUser.setUser(null);
        MyAddress.setSelectAddress(null);
        // Stores an empty string, so CookieHelper.hasCookie returns false afterwards.
        CookieHelper.clearCookie();
    }

    public void killCurrentPage(Activity context){
        if(context instanceof FineFragActivity) {
            context.finish();
        }
    }
}
