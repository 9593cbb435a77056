/*
 * Checks that a stored login survives a restart of the app. The test logs a fresh account in
 * through the API so that a cookie is kept, then clears the in-memory user and runs the
 * application's onCreate again. It then waits for the user to be reloaded and for its mobile
 * number to appear in the tab at index 4 of the main screen.
 */
package com.melvaza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.service.ApiClient;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class AutoLoginTest {

    @Test
    public void aStoredTokenLogsTheUserInAtTheStart() {
        String mobile = Accounts.register();
        ApiClient.getUserApi().login(mobile, Accounts.PASSWORD).toBlocking().first();
        // The cookie is what the restarted app has to log in with; without it the rest of the test
        // would wait on a user that never comes.
        assertTrue(CookieHelper.hasCookie());

        // The next start of the app: the token is stored, the user is not yet loaded.
        MyUser.setUser(null);
        // Running onCreate again stands in for a new start, so the user is not there yet when it
        // returns and the check below polls MyUser.isLogin instead of asserting at once.
        SJAPP.getSjapp().onCreate();
        App.waitFor("the user from /users/userInfo", MyUser::isLogin);
        assertEquals(mobile, MyUser.getUser().mobile);

        Activity main = App.launchToMain();
        App.tab(main, 4);
        View decor = main.getWindow().getDecorView();
        App.waitFor("the user in the personal centre", () -> App.findText(decor, mobile) != null);
    }
}
