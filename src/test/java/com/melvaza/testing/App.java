package com.melvaza.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;
import com.melvaza.app.SJAPP;
import com.melvaza.pages.guide_spalash.SplashActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Drives the app the way Android does: launcher first, then each activity the app starts. */
public final class App {
    /** How long a wait may take before the test fails: only a hung test reaches it, even on a busy machine. */
    private static final long LIMIT = 60000;

    private App() {
    }

    /** Launches SplashActivity, lets its delay run and returns the activity it started. */
    public static Activity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return next();
    }

    /** Launches the app and, on a first run, swipes to the guide's last page and taps 立即体验. */
    public static Activity launchToMain() {
        return launchToMainFrom(launch());
    }

    public static Activity launchToMainFrom(Activity activity) {
        if (activity.getClass().getSimpleName().equals("GuideActivity")) {
            ViewPager pager = activity.findViewById(R.id.mainView);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            idle();
            clickText(activity.getWindow().getDecorView(), "立即体验");
            activity = next();
        }
        return activity;
    }

    /** Types into the first EditText in the view (a pane of the forms, or the field itself). */
    public static void type(View pane, String text) {
        EditText field = firstEditText(pane);
        assertNotNull("no field in " + pane, field);
        field.setText(text);
        idle();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * On the login screen (UILogin, hosted in the activity), types the account and password and
     * taps 登录, then waits until the screen closes.
     */
    public static void login(final Activity loginActivity, String mobile, String password) {
        type(loginActivity.findViewById(R.id.username_pane), mobile);
        type(loginActivity.findViewById(R.id.password_pane), password);
        loginActivity.findViewById(R.id.btn_ok).performClick();
        waitFor("login to finish", loginActivity::isFinishing);
    }

    /** Clicks the visible view whose text is the given one, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Selects a tab of MainActivity's tab host. Under Robolectric the tab host's indicators take
     * no clicks (its shadow lays them out itself), so this is where a tap on a tab ends up.
     */
    public static void tab(Activity main, int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    /** Creates, starts and resumes the next activity the app asked for. */
    public static Activity next() {
        return nextController().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and moves the app's clock on by 20 ms, so delayed posts come due. */
    private static void tick() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * After a test: drops the background work that has not started (a delayed update check, say),
     * waits for what has, and lets the replies run on the main looper while the test's application
     * is still there, so none reaches the next test.
     */
    public static void drain() {
        if (SJAPP.getSjapp() != null) {
            waitFor("the requests in flight", () -> {
                Work.dropWaiting();
                return isQuiet();
            });
        }
    }

    /** Runs the main looper until no request or image load is in flight and nothing it posted is left to run. */
    public static void quiet() {
        waitFor("the requests in flight", App::isQuiet);
    }

    private static boolean isQuiet() {
        return Work.requests() + Work.images() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Waits, without running the main looper, until the replies to the requests in flight have been posted to it. */
    private static void awaitReplies() throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT;
        while (Work.requests() > 0) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the replies");
            }
            Thread.sleep(20);
        }
    }

    /** Before a test, on the main thread: its looper outlives the tests, with the delayed posts a test left. */
    public static void clearMainQueue() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            ((ShadowPausedMessageQueue) shadowOf(looper.getQueue())).reset();
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + LIMIT;
        try {
            while (System.currentTimeMillis() < end) {
                tick();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run while the time passes, for the app's own windows (taps dropped within a second). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The visible texts of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits for a dialog showing the text and taps its button (or the text itself); returns what it showed. */
    public static List<String> dialog(String text, String button) {
        waitFor(text, () -> ShadowDialog.getLatestDialog() != null && texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = texts(root);
        clickText(root, button);
        return shown;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The intent of the next activity the app asked for, once the main looper has run; null if none. */
    public static Intent started() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Like next(), but returns the controller, so a test can pause and resume the activity. */
    public static ActivityController<? extends Activity> nextController() {
        ActivityController<? extends Activity> controller = build().setup();
        idle();
        return controller;
    }

    /**
     * Like next(), for a page that loads on create and again on resume and must take both replies
     * before it lays out: it is created and resumed, and shows (the main looper runs) once they are in.
     */
    public static Activity nextOnceReplied() throws InterruptedException {
        ActivityController<? extends Activity> controller = build().create().start().postCreate(null).resume();
        awaitReplies();
        controller.visible().topActivityResumed(true);
        idle();
        return controller.get();
    }

    private static ActivityController<? extends Activity> build() {
        Intent intent = started();
        assertNotNull("no activity was started", intent);
        try {
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row of the personal centre (tab 4) that shows the text; returns the page it opened. */
    public static Activity personalCentre(Activity main, String row) {
        tab(main, 4);
        clickText(main.getWindow().getDecorView(), row);
        return next();
    }

    /** Launches to MainActivity and logs the mobile in from the personal centre (tab 4). */
    public static Activity launchLoggedIn(String mobile) {
        Activity main = launchToMain();
        login(personalCentre(main, "登录/注册"), mobile, Accounts.PASSWORD);
        waitFor("the user in the personal centre",
                () -> findText(main.getWindow().getDecorView(), "登录/注册") == null);
        return main;
    }

    /** The page (fragment) an activity the app started hosts. */
    public static Fragment page(Activity host) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    /** From the start: the member logs in and taps 会员卡 in the personal centre; returns the card page once shown. */
    public static Activity cardCode(String mobile) {
        Activity main = launchLoggedIn(mobile);
        clickText(main.getWindow().getDecorView(), "会员卡");
        Activity code = next();
        waitFor("the card", () -> findText(code.getWindow().getDecorView(), "已更新") != null);
        return code;
    }

    /** Opens the card page's menu and taps an item; returns the page the item opened. */
    public static Activity cardMenu(String mobile, String item) {
        Activity code = cardCode(mobile);
        ((SuperTitlebar) code.findViewById(R.id.titlebar)).getRightIconIV().performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return next();
    }

    /** Taps the list row or grid cell that shows the text (an AdapterView's item click), else its clickable parent. */
    public static void clickItem(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
        }
        clickText(root, text);
    }

    /** Precondition for the cart's 去结算: the account gets a delivery address on the server (/address/add); returns its id. */
    public static String addAddress(String mobile) {
        return serve(mobile, "/address/add", "consignee=张三&mobile=" + mobile + "&area=广东省#广州市#天河区"
                + "&areaId=44,4401,440106&detailAddress=天河路1号&isDefault=true").replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1");
    }

    /**
     * What the account does through other screens or other users: a form POST, or a GET when the
     * form is null, signed in as the mobile unless it is null; fails unless the server answers
     * success (code 1, or 2 for a new user); returns the reply.
     */
    public static String serve(String mobile, String path, String form) {
        String token = null;
        try {
            if (mobile != null) {
                token = send("/login", "username=" + mobile + "&password=" + Accounts.PASSWORD, null)
                        .getHeaderField("x-auth-token");
            }
            HttpURLConnection c = send(path, form, token);
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                String reply = in.useDelimiter("\\A").hasNext() ? in.next() : "";
                assertTrue(path + reply, reply.matches("(?s)\\{\"code\":[12],.*"));
                return reply;
            }
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    private static HttpURLConnection send(String path, String form, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Server.running().baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("x-auth-token", token);
        }
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.replace("#", "%23").getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** Whether a toast showed the text (plain toasts, or the icon toasts of JdToastResult). */
    public static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return ShadowToast.showedToast(text)
                || toast != null && toast.getView() != null && findText(toast.getView(), text) != null;
    }

    /** A new account (with a delivery address if asked) logged in from the cart tab's 去登录; returns MainActivity. */
    public static Activity shopper(boolean withAddress) {
        return shopper(withAddress ? Accounts.register() : null);
    }

    /** The account (with a delivery address unless null) logged in from the cart tab's 去登录. */
    public static Activity shopper(String mobileWithAddress) {
        String mobile = mobileWithAddress == null ? Accounts.register() : mobileWithAddress;
        if (mobileWithAddress != null) {
            addAddress(mobile);
        }
        Activity main = launchToMain();
        tab(main, 3);
        clickText(main.getWindow().getDecorView(), "去登录");
        login(next(), mobile, Accounts.PASSWORD);
        return main;
    }

    /** Taps 购买 on the first item of the category (category tab → item list), then shows the cart tab. */
    public static void buy(Activity main, String category) {
        View decor = main.getWindow().getDecorView();
        tab(main, 1);
        waitFor(category, () -> findText(decor, category) != null);
        clickText(decor, category);
        Activity list = next();
        waitFor("the item list", () -> list.findViewById(R.id.purchas) != null);
        list.findViewById(R.id.purchas).performClick();
        waitFor("加入购物车成功", () -> toasted("加入购物车成功"));
        list.finish();
        tab(main, 3);
        waitFor("the cart", () -> main.findViewById(R.id.cart_footview).getVisibility() == View.VISIBLE);
    }

    /** 去结算 on the cart tab; returns the confirm-order activity once its preview has arrived. */
    public static Activity checkout(Activity main) {
        main.findViewById(R.id.goToComfirmOrder).performClick();
        Activity confirm = next();
        waitFor("the order preview", () -> findText(confirm.getWindow().getDecorView(), "商品金额") != null);
        return confirm;
    }

    /** The user is back on the activity (the one on top closed): Android pauses and resumes it. */
    public static void resume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** A new shopper's order of one 红富士苹果 (cart → 去结算 → 提交订单, 货到付款 if cash); returns the page opened next. */
    public static Activity order(boolean cash) {
        Activity confirm = checkout(shopper(true), "苹果梨");
        if (cash) {
            confirm.findViewById(R.id.pane_pay_offline).performClick();
        }
        confirm.findViewById(R.id.go_submit).performClick();
        waitFor("the order submitted", confirm::isFinishing);
        return next();
    }

    private static Activity checkout(Activity main, String category) {
        buy(main, category);
        return checkout(main);
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
