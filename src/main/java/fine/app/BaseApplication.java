package fine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import fine.context.ContextWrap;

/**
 * Keeps the running Application in the static app, and keeps ContextWrap.context on the
 * Activity that is in front, so dialogs can be built from code that has no Activity at hand.
 */
public class BaseApplication extends Application {

    protected static BaseApplication app;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ContextWrap.context = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ContextWrap.context = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the Activity that is still held is let go; one resumed later keeps its place.
                if (ContextWrap.context == activity) {
                    ContextWrap.context = null;
                }
            }
        });
    }
}
