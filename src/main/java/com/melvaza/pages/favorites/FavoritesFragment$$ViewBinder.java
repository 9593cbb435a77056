/*
 * Butter Knife binder for FavoritesFragment. bind looks up recyclerView and refreshLayout in the
 * source view by id and stores them, cast to the field types, on the fragment. It returns an
 * unbinder that later clears both fields.
 */
package com.melvaza.pages.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class FavoritesFragment$$ViewBinder<T extends com.melvaza.pages.favorites.FavoritesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, so both views must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.pages.favorites.FavoritesFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call nulls the fields and drops the target, and a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
