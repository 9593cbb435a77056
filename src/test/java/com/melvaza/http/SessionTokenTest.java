package com.melvaza.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.adapter.rxjava.HttpException;

@RunWith(AppTestRunner.class)
public class SessionTokenTest {

    @Test
    public void loginStoresTheTokenAndTheNextRequestSendsIt() {
        String mobile = Accounts.register();
        Activity main = App.launchToMain();
        assertFalse(CookieHelper.hasCookie());
        try {
            ApiClient.getUserApi().getUserInfo().toBlocking().first();
            throw new AssertionError("user info answered without a login");
        } catch (RuntimeException e) {
            assertEquals(401, ((HttpException) e.getCause()).code());
        }

        App.tab(main, 4);
        App.clickText(main.getWindow().getDecorView(), "登录/注册");
        App.login(App.next(), mobile, Accounts.PASSWORD);

        assertTrue(CookieHelper.hasCookie());
        UserInfoResp info = ApiClient.getUserApi().getUserInfo().toBlocking().first();
        assertTrue(info.isSuccess());
        assertEquals(mobile, info.data.mobile);
    }
}
