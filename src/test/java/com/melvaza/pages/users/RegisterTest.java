package com.melvaza.pages.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.facade.MyUser;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RegisterTest {

    /**
     * Retypes all three panes on every call. App.type sets the first EditText inside each pane and
     * then runs the main looper, so a call replaces every field and an empty string clears one.
     */
    static void fill(Activity form, String mobile, String password, String code) {
        App.type(form.findViewById(R.id.username_pane), mobile);
        App.type(form.findViewById(R.id.password_pane), password);
        App.type(form.findViewById(R.id.smscode_pane), code);
    }

    static void sendCode(Activity form) {
        form.findViewById(R.id.btn_send_code).performClick();
    }

    /**
     * Clicks the view showing the button text on the login window, or its nearest clickable
     * parent. It returns the activity that the click started, created and resumed by App.next, and
     * fails if no activity was started.
     */
    static Activity openForm(Activity login, String button) {
        App.clickText(login.getWindow().getDecorView(), button);
        return App.next();
    }

    @Test
    public void registeringLogsTheNewUserInAndClosesTheLoginScreen() {
        Activity main = App.launchToMain();
        Activity login = App.personalCentre(main, "登录/注册");
        Activity register = openForm(login, "快速注册");
        String mobile = Accounts.newMobile();
        App.type(register.findViewById(R.id.username_pane), mobile);
        sendCode(register);
        TextView send = register.findViewById(R.id.btn_send_code);
        // The main looper is ticked until the button's text reads like 重新发送59s, which shows the
        // countdown has begun.
        App.waitFor("the resend countdown", () -> send.getText().toString().matches("重新发送\\d+s"));
        assertFalse(send.isEnabled());

        fill(register, mobile, Accounts.PASSWORD, Accounts.sms("register", mobile));
        register.findViewById(R.id.btn_ok).performClick();
        App.waitFor("the register screen to close", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering also closes the login screen underneath, and the user ends up logged in with
        // the mobile that was typed.
        assertTrue(login.isFinishing());
        assertEquals(mobile, MyUser.getUser().mobile);
        App.waitFor("the user in the personal centre",
                () -> App.findText(main.getWindow().getDecorView(), mobile) != null);
    }

    @Test
    public void rulesStopTheRequestAndTheServerRejectsAWrongCode() {
        String taken = Accounts.register();
        Activity register = openForm(App.personalCentre(App.launchToMain(), "登录/注册"), "快速注册");
        // With no mobile typed, the toast is asserted without any wait, so this check happens on
        // the client before a request is made.
        sendCode(register);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        App.type(register.findViewById(R.id.username_pane), taken);
        sendCode(register);
        // Only the server refuses a number that is already registered, so the looper runs until
        // its toast arrives.
        App.waitFor("the server's answer", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String mobile = Accounts.newMobile();
        View ok = register.findViewById(R.id.btn_ok);
        // The client rules are checked in this order: password present, password not all digits,
        // code present. Each toast is read right after the click with no wait, and because fill
        // retypes every field, each step breaks exactly one rule.
        fill(register, mobile, "", "123456");
        ok.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(register, mobile, "12345678", "123456");
        ok.performClick();
        assertEquals("密码不能为纯数字", ShadowToast.getTextOfLatestToast());
        fill(register, mobile, Accounts.PASSWORD, "");
        ok.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // No code was requested for this new mobile, so the server answers 验证码错误, the screen stays
        // open and nobody is logged in.
        fill(register, mobile, Accounts.PASSWORD, "000000");
        ok.performClick();
        App.waitFor("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(MyUser.isLogin());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        Activity register = openForm(App.personalCentre(App.launchToMain(), "登录/注册"), "快速注册");
        TextView agreement = register.findViewById(R.id.agreement);
        Spanned text = (Spanned) agreement.getText();
        // The link is a ClickableSpan inside the agreement text, and clicking the TextView itself
        // would not hit it, so the first span is invoked directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Activity page = App.next();
        // The page that opens carries the agreement address as its "aim" extra.
        assertEquals(APPConfig.Agreement, page.getIntent().getStringExtra("aim"));
    }
}
