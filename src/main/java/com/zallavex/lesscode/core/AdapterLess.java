/*
 * Builds a PagerAdapter over a list without a subclass. Each page is inflated from one layout,
 * filled by the callback with its position and item, added to the container and returned as its
 * own key. The page is removed when ViewPager destroys it.
 */
package com.zallavex.lesscode.core;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdapterLess {

    /**
     * A pager with one page per item, each inflated from layout and filled by callBack.
     */
    public static <T> PagerAdapter $pager(final Context context, final List<T> list,
                                          @LayoutRes final int layout, final PageCallBack<T> callBack) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                // The list is read live, so after it changes the adapter needs
                // notifyDataSetChanged.
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflating with attachToRoot false returns the page itself rather than the
                // container, which the identity check in isViewFromObject relies on.
                View view = LayoutInflater.from(context).inflate(layout, container, false);
                callBack.instantiateItem(position, view, list.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    public interface PageCallBack<T> {
        void instantiateItem(int position, View view, T item);
    }
}
