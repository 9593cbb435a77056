/*
 * Takes an account that gets a verification dialog instead of the change-password page, and binds
 * a new mobile to it. The bind page checks its input locally first: no number, a number that is
 * not 11 digits, and a missing code each give their own toast before anything succeeds. Once the
 * SMS code is sent and entered, the bind is confirmed by a dialog. Afterwards the cached user, the
 * server's user info and the account page's bind row all reflect the new mobile.
 */
package com.melvaza.pages.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.Users;

@RunWith(AppTestRunner.class)
public class BindPhoneTest {

    @Test
    public void anAccountWithoutAPhoneBindsOneBeforeChangingItsPassword() {
        // A mobile-registered account reaches the change page directly (see SettingsTest), while
        // this Users.webAccount account is asked for phone verification first.
        Activity settings = SettingsTest.openSettings(Users.webAccount(Accounts.PASSWORD));
        App.clickText(settings.getWindow().getDecorView(), "账户管理");
        Activity account = App.next();
        account.findViewById(R.id.go_change_pwd).performClick();
        App.dialog("请手机验证后修改密码或登录www.store.example修改密码", "手机验证");
        Activity bind = App.next();

        View phone = bind.findViewById(R.id.phonePane);
        TextView send = bind.findViewById(R.id.btn_send_code);
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        App.type(phone, "1390000");
        send.performClick();
        // Seven digits fail the length check with the 11-digit message, so no code is requested.
        assertEquals("请输入11位有效手机号", ShadowToast.getTextOfLatestToast());
        String mobile = Accounts.newMobile();
        App.type(phone, mobile);
        send.performClick();
        App.waitFor("the code to be sent", () -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the button stays disabled.
        assertFalse(send.isEnabled());

        View ok = bind.findViewById(R.id.btn_ok);
        ok.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is fetched from Accounts.sms, keyed by the purpose "bind" and the mobile, as
        // FindPwdTest does with "findPwd".
        App.type(bind.findViewById(R.id.codePane), Accounts.sms("bind", mobile));
        ok.performClick();
        App.dialog("恭喜您，手机绑定成功！", "确定");
        assertTrue(bind.isFinishing());
        assertEquals(mobile, MyUser.getUser().mobile);
        // Reading the server's user info with toBlocking().first() confirms the bind did not reach
        // only the local cache.
        assertEquals(mobile, ApiClient.getUserApi().getUserInfo().toBlocking().first().data.mobile);
        account.findViewById(R.id.bindPhone).performClick();
        assertEquals("已验证手机号！", ShadowToast.getTextOfLatestToast());
    }
}
