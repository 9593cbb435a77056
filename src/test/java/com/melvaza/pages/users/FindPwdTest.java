/*
 * Resets a registered account's password through the login page's forgotten-password form, then
 * shows the old password refused and the new one accepted. It reuses RegisterTest's helpers to
 * open the form, send the code and fill it.
 */
package com.melvaza.pages.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FindPwdTest {

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        String mobile = Accounts.register();
        Activity login = App.personalCentre(App.launchToMain(), "登录/注册");
        Activity find = RegisterTest.openForm(login, "忘记密码？");
        App.type(find.findViewById(R.id.username_pane), mobile);
        RegisterTest.sendCode(find);
        // The reset code for this mobile is read once the "findPwd" code exists.
        App.waitFor("the code to be sent", () -> Accounts.sms("findPwd", mobile) != null);
        RegisterTest.fill(find, mobile, "new456", Accounts.sms("findPwd", mobile));
        find.findViewById(R.id.btn_ok).performClick();
        // The form finishing marks the reset as done, with its success toast.
        App.waitFor("the reset", find::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        App.type(login.findViewById(R.id.username_pane), mobile);
        App.type(login.findViewById(R.id.password_pane), Accounts.PASSWORD);
        login.findViewById(R.id.btn_ok).performClick();
        // The old password now gets the server's refusal and no user is logged in.
        App.waitFor("the old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyUser.isLogin());
        App.login(login, mobile, "new456");
        assertEquals(mobile, MyUser.getUser().mobile);
    }
}
