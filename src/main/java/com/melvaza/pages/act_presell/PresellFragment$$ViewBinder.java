/*
 * Binds PresellFragment's title bar, recycler view and refresh layout by view id. bind looks up
 * each view and assigns it to the target's field, and the returned unbinder later sets the same
 * fields back to null. unbind can be called only once.
 */
package com.melvaza.pages.act_presell;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

public class PresellFragment$$ViewBinder<T extends PresellFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted field name is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PresellFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind set, so the views are not held after unbinding.
     */
    protected void unbind(T target) {
      target.titlebar = null;
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
