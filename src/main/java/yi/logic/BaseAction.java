/*
 * Holds a Context and narrows it to Activity types on demand. Each accessor returns null when the
 * context is not of that type, so callers must check the result. The static helpers apply the same
 * test to a context passed in.
 */
package yi.logic;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AppCompatActivity;

public class BaseAction {

    public Context context;

    public BaseAction( Context context ) {
        this.context = context;
    }

    public static Activity getActivity( Context context ) {
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Does nothing when the context is not an Activity, such as an application context.
     */
    public static void onBackPressed( Context context ) {
        if ( context instanceof Activity ) {
            Activity activity = (Activity) context;
            activity.onBackPressed();
        }
    }

    protected Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    protected ActionBarActivity getActionBarActivity() {
        return context instanceof ActionBarActivity ? (ActionBarActivity) context : null;
    }

    protected AppCompatActivity getAppCompatActivity() {
        return context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
    }
}
