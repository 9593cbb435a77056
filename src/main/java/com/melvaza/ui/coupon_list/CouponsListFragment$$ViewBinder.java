/*
 * Wires the coupon list fragment's views from a layout source and clears them again. bind looks up
 * each view by id as required, casts the list and refresh views to their field types and stores
 * the exchange pane as a plain View. The returned unbinder nulls those three fields once.
 */
package com.melvaza.ui.coupon_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

public class CouponsListFragment$$ViewBinder<T extends CouponsListFragment>
    implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // exchangePane is declared as View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.exchange_pane, "field 'exchangePane'");
        target.exchangePane = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CouponsListFragment> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder can be used
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.recyclerView = null;
            target.refreshLayout = null;
            target.exchangePane = null;
        }
    }
}
