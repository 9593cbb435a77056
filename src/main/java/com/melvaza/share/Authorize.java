/*
 * Signs a user in through a ShareSDK platform and reports each step as a message handled by this
 * same object. authorize either reuses a user id already stored for the platform or registers this
 * object as listener and requests the user's info. The listener callbacks and login post message
 * codes through UIHandler with this as the callback, so each outcome lands in handleMessage, which
 * logs it. clear and cancleAuth remove a stored QQ or WeChat account so a later authorize must
 * sign in again.
 */
package com.melvaza.share;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.apkfuns.logutils.LogUtils;
import com.mob.tools.utils.UIHandler;
import com.melvaza.app.SJAPP;
import com.z.java.TextUtils;

import java.util.HashMap;

/**
 * 使用微信和QQ帐号进行登录
 */
public class Authorize implements Handler.Callback, PlatformActionListener {

    /**
     * Message codes posted through UIHandler and switched on in handleMessage; they only need to
     * differ from each other.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    /**
     * 执行新的登录操作
     */
    public void authorize(Platform plat) {

        LogUtils.d("plat.isValid()="+plat.isValid());
         //判断指定平台是否已经完成授权
        if(plat.isValid()){
            // Reads the id saved in the platform's local store by an earlier authorization.
            String userId = plat.getDb().getUserId();
            LogUtils.d("userId="+userId);
            // An empty id falls through to a fresh request even when the platform reports itself
            // valid; the early return skips setting the listener, so no callback follows on this
            // path.
            if(!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        // The listener must be set before showUser so that onComplete, onError and onCancel reach
        // this object.
        plat.setPlatformActionListener(this);
        //只执行本地授权
        plat.SSOSetting(false);
        // Asking for the current user's info starts authorization when needed; results come back
        // with action ACTION_USER_INFOR.
        plat.showUser(null);
    }

    //取消授权
    private void cancleAuth(){
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.removeAccount();
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action started by authorize is handled; other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            String userName = platform.getDb().getUserName();
            String userId = platform.getDb().getUserId();
            String platName =  platform.getName();
            login(platName, userName, res);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    //登陆
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case logs and returns false, which marks the message as not consumed.
        switch(msg.what) {
            case MSG_USERID_FOUND: {
                //取到用户信息
                LogUtils.d("用户信息已存在，正在跳转登录操作......");
            }
            return false;
            case MSG_LOGIN: {
                //"使用微信帐号登录中…"
                LogUtils.d("使用微信帐号登录中…");
            }
            return false;
            case MSG_AUTH_CANCEL: {
                //"授权操作已取消…"
                LogUtils.d("授权操作已取消…");
            }
            return false;
            case MSG_AUTH_ERROR: {
                //"授权操作遇到错误，请阅读Logcat输出…"
                LogUtils.d("授权操作遇到错误，请阅读Logcat输出…");
            }
            return false;
            case MSG_AUTH_COMPLETE: {
                //"授权成功，正在跳转登录操作…"
                LogUtils.d("授权成功，正在跳转登录操作…");

                // Reads WeChat's stored account whichever platform completed, then posts another
                // MSG_LOGIN through login.
                final Platform wechat = new Wechat(SJAPP.getSjapp());

                String userName = wechat.getDb().getUserName();
                String userId = wechat.getDb().getUserId();
                String platName =  wechat.getName();

                login(platName, userId, null);

            }
            return false;
        }
        return false;
    }

    /**
     * Removes the stored QQ account only when one is valid, so with no login it does nothing.
     */
    public void clear(){
        Platform qzone = ShareSDK.getPlatform(SJAPP.getApp(), QQ.NAME);

        if(qzone.isValid()){
            qzone.removeAccount();
        }
    }


}
