/*
 * Shows and hides the on-screen keyboard through one InputMethodManager, fetched from the
 * application object and cached in a static field. Callers can use the static helpers or a lazily
 * created shared instance from getInstance, and the constructor also fills the cached manager. The
 * post methods wait briefly on the view's message queue before acting. Hiding works through a
 * view's window token, so a view without a window has no effect.
 */
package fine.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import fine.app.BaseApplication;

public class SoftInput {

    /**
     * Fills the same static field that getIme uses, so instances and the static helpers share one
     * manager.
     */
    public SoftInput() {
        this.ime = (InputMethodManager) BaseApplication.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    static SoftInput softInput;


    private static InputMethodManager ime;

    private static InputMethodManager getIme() {
        if (ime == null) {
            ime = (InputMethodManager) BaseApplication.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return ime;
    }


    public void hideOnInputFinished() {
        // Identical to toggle: it hides a visible keyboard but shows a hidden one.
        getIme().toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void toggle() {
        // Hides with HIDE_NOT_ALWAYS, so a keyboard shown with SHOW_FORCED stays up.
        getIme().toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void postHideSoftInput(final EditText editText) {
        // Runs 150 ms later on the view's own message queue, after any work already posted there.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftInput(editText);
            }
        }, 150);
    }

    public void postShowSoftInput(final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Flag 0 is a plain explicit show request, made 180 ms later; showSoftInput takes
                // effect only when this view is the one focused for input.
                getIme().showSoftInput(editText, 0);
            }
        }, 180);
    }

    public static void hideSoftInput(TextView editText) {
        // A view not attached to a window has a null token, and the call then hides nothing.
        getIme().hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideSoftInput(View editText) {
        getIme().hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideCurrentFocus(Activity context) {
        // With no focused view there is no window token to hide from, so nothing is done.
        if (context.getCurrentFocus() != null) {
            // Uses the activity's own manager here, not the cached one.
            InputMethodManager ime = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            ime.hideSoftInputFromWindow(context.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideCurrentFocus(Context context) {
        // Only an Activity has a current focus to check; any other Context is ignored.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            hideCurrentFocus(activity);
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static SoftInput getInstance() {
        if (softInput == null) {
            softInput = new SoftInput();
        }
        return softInput;
    }

    public static void showEdit(EditText edittext) {
        // Shows the keyboard at once, without the delay used by postShowSoftInput.
        getIme().showSoftInput(edittext, 0);
    }
}
