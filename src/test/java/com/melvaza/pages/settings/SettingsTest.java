/*
 * Exercises the settings page reached from the personal centre, logged in or not. One test logs
 * out and one changes the password through the account page, where local checks run before the
 * server is asked. One test fills the cache and clears it, then fakes an older installed version
 * so the update check starts a download. The last shares the app and opens the about page, whose
 * phone row dials. openSettings is shared with BindPhoneTest.
 */
package com.melvaza.pages.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;
import com.melvaza.pages.users.UILogin;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    /** The personal centre's 设置, after logging in with the mobile when it is given. */
    static Activity openSettings(String mobile) {
        // A null mobile opens the page without a logged-in user.
        return App.personalCentre(mobile == null ? App.launchToMain() : App.launchLoggedIn(mobile), "设置");
    }

    @Test
    public void logOutAsksThenForgetsTheUserAndOpensLogin() {
        Activity settings = openSettings(Accounts.register());
        App.clickText(settings.getWindow().getDecorView(), "退出登录");
        // Logging out asks first; only confirming the dialog finishes the page and clears both the
        // user and the session cookie.
        App.dialog("确定退出该账号吗 ?", "确定");
        assertTrue(settings.isFinishing());
        assertFalse(MyUser.isLogin());
        assertFalse(CookieHelper.hasCookie());
        assertEquals(UILogin.class, App.next().getIntent().getSerializableExtra("FRAG_CLASS"));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndSendsTheUserToLogin() {
        String mobile = Accounts.register();
        Activity account = openSettings(mobile);
        App.clickText(account.getWindow().getDecorView(), "账户管理");
        account = App.next();
        // An account registered with a mobile is already verified, so the bind row only toasts and
        // the change button opens the change page directly.
        account.findViewById(R.id.bindPhone).performClick();
        assertEquals("已验证手机号！", ShadowToast.getTextOfLatestToast());
        account.findViewById(R.id.go_change_pwd).performClick();
        Activity change = App.next();
        View ok = change.findViewById(R.id.btn_ok);
        ok.performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        App.type(change.findViewById(R.id.pwd_old), Accounts.PASSWORD);
        App.type(change.findViewById(R.id.pwd_new), Accounts.PASSWORD);
        ok.performClick();
        // An identical old and new password is refused locally, before the server is asked.
        assertEquals("新密码与原密码相同", ShadowToast.getTextOfLatestToast());
        App.type(change.findViewById(R.id.pwd_new), "12345678");
        ok.performClick();
        // An all-digit new password such as "12345678" is also refused locally.
        assertEquals("密码不能为纯数字", ShadowToast.getTextOfLatestToast());
        App.type(change.findViewById(R.id.pwd_old), "wrong1");
        App.type(change.findViewById(R.id.pwd_new), "new789");
        ok.performClick();
        // A wrong old password is only found out by the server, so its toast is awaited rather
        // than asserted at once.
        App.waitFor("the server's answer", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        App.type(change.findViewById(R.id.pwd_old), Accounts.PASSWORD);
        ok.performClick();
        App.dialog("恭喜您，密码修改成功！", "去登录");
        // A successful change logs the user out, so the new password must be used on the login
        // page that follows.
        assertFalse(MyUser.isLogin());
        App.login(App.next(), mobile, "new789");
        assertEquals(mobile, MyUser.getUser().mobile);
    }

    @Test
    public void clearCacheAndCheckForUpdates() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // 1536 bytes in the cache directory make the shown size 1.5 KB, so its label ends in "KB"
        // rather than "B".
        File cached = new File(app.getCacheDir(), "img");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        Activity settings = openSettings(null);
        View decor = settings.getWindow().getDecorView();
        List<String> texts = App.texts(decor);
        // The size label is the text listed right after "清除缓存" in App.texts' order.
        assertTrue(texts.get(texts.indexOf("清除缓存") + 1).endsWith("KB"));
        App.clickText(decor, "清除缓存");
        // After clearing, the size reads "0B" and the file is gone.
        assertNotNull(App.findText(decor, "0B"));
        assertFalse(cached.exists());

        App.clickText(decor, "检查新版本");
        App.waitFor("the server's version", () -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // Lowering the installed versionCode to 0 in Robolectric's package manager makes the
        // server's version newer, so the second check offers an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        App.clickText(decor, "检查新版本");
        App.dialog("发现新版本~", "升级");
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first download request points at the APK under BASE_URL.
        assertEquals(APPConfig.BASE_URL + "/download/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void recommendSharesTheAppAndAboutUsShowsTheVersionAndDials() {
        Activity settings = openSettings(null);
        View decor = settings.getWindow().getDecorView();
        App.clickText(decor, "推荐给好友");
        // The share dialog's WeChat friend row; App.idle then lets the share run, and
        // OnekeyShare.lastShown records what was shared.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend).performClick();
        App.idle();
        assertEquals(Wechat.NAME, OnekeyShare.lastShown.platform);
        assertEquals(APPConfig.SHARE_DOWNLOAD_APP_PAGE, OnekeyShare.lastShown.url);

        App.clickText(decor, "关于我们");
        Activity about = App.next();
        // The about page shows the app's version as "版本：1.0".
        assertTrue(App.texts(about.getWindow().getDecorView()).contains("版本：1.0"));
        about.findViewById(R.id.info4).performClick();
        Intent dial = App.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row dials the service number from APPConfig.
        assertEquals("tel:" + APPConfig.SJ_SERVER_PHONE, dial.getDataString());
    }
}
