/*
 * Shares one LayoutInflater built from the application context, created on first use and reused
 * after that, so callers can inflate layouts without their own Context.
 */
package fine.app;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvaza.app.SJAPP;

public class MyLayoutInflater {
    private static LayoutInflater mLayoutInflater;

    public static LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(SJAPP.getApp());
            return mLayoutInflater;
        } else {
            return mLayoutInflater;
        }
    }

    /**
     * Takes the same arguments and gives the same result as LayoutInflater.inflate, using the
     * shared inflater.
     */
    public static View inflate(@LayoutRes int resource, @Nullable ViewGroup root, boolean attachToRoot) {
        return getLayoutInflater().inflate(resource, root, attachToRoot);
    }
}
