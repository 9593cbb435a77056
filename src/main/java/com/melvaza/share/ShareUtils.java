/*
 * Shows the share picker and turns the chosen platform into a ShareSDK OnekeyShare request.
 * shareApp and share2 both show a ShareBottomDialog and subscribe to its tap stream. Each tap
 * builds a new OnekeyShare aimed at that one platform, launches it and dismisses the picker.
 * shareApp uses fixed app text and the download page from APPConfig, while share2 uses the
 * caller's title, content and link. authorize clears the stored QQ account, logs its state and
 * starts a new QQ user-info request whose results are only logged.
 */
package com.melvaza.share;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.apkfuns.logutils.LogUtils;

import com.melvaza.app.APPConfig;
import java.util.HashMap;

import rx.functions.Action1;

public class ShareUtils {

    public static void shareApp(final Activity context) {

        final ShareBottomDialog shareBottomDialog = new ShareBottomDialog(context);
        // Shown before subscribing so the panes exist when RxShareBottomDialogClick attaches
        // listeners.
        shareBottomDialog.show();
        RxShareBottomDialogClick
                .getShareBottomDialogClick(shareBottomDialog)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String platform) {

                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        // 重新编辑的抬头
                        oks.setTitle("您口袋里的示例商城");
                        // text是分享文本，所有平台都需要这个字段
                        oks.setText("用更少的钱，过更好的生活");
                        // url仅在微信（包括好友和朋友圈）中使用
                        oks.setImageUrl(APPConfig.SHARE_APP_IMG);
                        oks.setUrl(APPConfig.SHARE_DOWNLOAD_APP_PAGE);

                        // Setting a single platform sends the share straight to it instead of the
                        // platform grid.
                        oks.setPlatform(platform);

                        // 启动分享GUI
                        oks.show(context);

                        // Dismissing after the share launches lets one tap both pick the platform
                        // and close the picker.
                        shareBottomDialog.dismiss();

                    }
                });
    }


    public static void share2(final Activity context, final String title, final String content, final String url) {
        final ShareBottomDialog shareBottomDialog = new ShareBottomDialog(context);
        shareBottomDialog.show();
        RxShareBottomDialogClick
                .getShareBottomDialogClick(shareBottomDialog)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String platform) {

                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        // 重新编辑的抬头

                        if (Wechat.NAME.equals(platform)) {
                            oks.setTitle(title);
                            oks.setText(content);
                        } else if (WechatMoments.NAME.equals(platform)) {
                            // Moments gets title and content merged into the title with no text,
                            // e.g. title "Sale" and content "50% off" give "Sale：50% off".
                            oks.setTitle(title + "：" + content);
                        } else {
                            // Every platform other than Moments, QQ included, gets title and text
                            // separately, the same as the WeChat branch.
                            oks.setTitle(title);
                            oks.setText(content);
                        }
                        // url仅在微信（包括好友和朋友圈）中使用
                        oks.setImageUrl(APPConfig.SHARE_APP_IMG);
                        // The caller's link replaces the download page used by shareApp.
                        oks.setUrl(url);

                        oks.setPlatform(platform);

                        // 启动分享GUI
                        oks.show(context);

                        shareBottomDialog.dismiss();

                    }
                });
    }

    public static void authorize(Activity context) {

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(false);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String userId = platform.getDb().getUserId();
                String getUserName = platform.getDb().getUserName();

                LogUtils.d("userId="+userId);
                LogUtils.d("usergetUserNameId="+getUserName);
                LogUtils.d("platform.getDb()="+platform.getDb());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d("onError" + throwable);
                LogUtils.d("onError i=" + i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d("onCancel");
                LogUtils.d("onCancel i=" + i);
            }
        });
        String userId = qq.getDb().getUserId();
        LogUtils.d("userId="+userId);
        // The account is removed before the second isAuthValid and user id log, so those lines
        // show the cleared state and showUser starts from no stored login.
        qq.removeAccount();
        boolean authValid =qq.isAuthValid();
        userId = qq.getDb().getUserId();
        LogUtils.d("authValid="+authValid+"userId="+userId);

        qq.showUser(null);

    }
}
