package com.melvaza.pages.users;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void loginFromThePersonalCentreShowsTheUser() {
        String mobile = Accounts.register();
        Activity main = App.launchToMain();
        App.tab(main, 4);
        App.clickText(main.getWindow().getDecorView(), "登录/注册");
        Activity login = App.next();
        App.login(login, mobile, Accounts.PASSWORD);
        App.waitFor("the user in the personal centre",
                () -> App.findText(main.getWindow().getDecorView(), "登录/注册") == null);
        assertNotNull(main);
    }
}
