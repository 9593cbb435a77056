/*
 * Covers logging in from the personal centre: success shows the user and stores the session as the
 * cookie. Empty fields are refused locally and a wrong password gets the server's message with
 * nobody logged in. A route that needs a user opens login while logged out.
 */
package com.melvaza.pages.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import fine.jump.MyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void loginFromThePersonalCentreShowsTheUser() {
        String mobile = Accounts.register();
        Activity main = App.launchToMain();
        View decor = main.getWindow().getDecorView();
        App.login(App.personalCentre(main, "登录/注册"), mobile, Accounts.PASSWORD);
        App.waitFor("the user in the personal centre", () -> App.findText(decor, mobile) != null);
        assertNotNull(App.findText(decor, "普通用户"));
        // The stored cookie is the user's session id.
        assertEquals(MyUser.getUser().sessionId, CookieHelper.getCookie());
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongPasswordShowsTheServersMessage() {
        String mobile = Accounts.register();
        Activity login = App.personalCentre(App.launchToMain(), "登录/注册");
        View ok = login.findViewById(R.id.btn_ok);
        ok.performClick();
        // With both fields empty the general message is shown; with only the mobile, the password
        // message follows.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        App.type(login.findViewById(R.id.username_pane), mobile);
        ok.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        App.type(login.findViewById(R.id.password_pane), "wrong1");
        ok.performClick();
        App.waitFor("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the page open and leaves no user or cookie behind.
        assertFalse(login.isFinishing());
        assertFalse(MyUser.isLogin());
        assertTrue(!CookieHelper.hasCookie());
    }

    @Test
    public void aLoginRouteWithAPayloadOpensTheLoginWhenLoggedOut() {
        App.launchToMain();
        Director.directTo(52, new MyEvent(Boolean.FALSE)); // the address form, as the address list opens it
        // With no user, the route opens login instead of its own page.
        assertEquals(UILogin.class, App.started().getSerializableExtra("FRAG_CLASS"));
    }
}
