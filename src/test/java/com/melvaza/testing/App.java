package com.melvaza.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.guide_spalash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app the way Android does: launcher first, then each activity the app starts. */
public final class App {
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
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and moves the app's clock on by 20 ms, so delayed posts come due. */
    private static void tick() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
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

    /** Lets the main looper run for a while, so replies in flight arrive. */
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
    /** Taps the row of a list (ListView, dialog menus) that shows the given text. */
    public static void clickItem(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        idle();
    }
}
