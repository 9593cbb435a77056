/*
 * Connects ComplainListFragment's three view fields to views in an inflated layout and later
 * clears them. bind looks up each view by id in source, casts it to the field's type and stores it
 * on the target, then returns an InnerUnbinder that keeps the target. Calling unbind on that
 * object nulls the same three fields and drops the target, so bind must come first.
 */
package com.melvaza.pages.complaint.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.button.ButtonOK;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;
import yi.widgets.widgets.MyVerticleRecyclerView;

public class ComplainListFragment$$ViewBinder<T extends ComplainListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView is used for every field, so a layout lacking any of the three ids fails
        // here rather than leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (MyVerticleRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (MyGoogleSwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
        target.button_ok = (ButtonOK) finder.castView(view, R.id.btn_ok, "field 'button_ok'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ComplainListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(final T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(final T target) {
            target.recyclerView = null;
            target.swipeRefreshLayout = null;
            target.button_ok = null;
        }
    }
}
