/*
 * Binds TabPage3's refresh_list field to the view with id refresh_list and returns an unbinder
 * that sets the field back to null. A second unbind throws, because the stored target is cleared
 * after the first.
 */
package com.melvaza.pages.tab3_sales;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

public class TabPage3$$ViewBinder<T extends TabPage3> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,
      T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refresh_list'");
    // The cast to the raw MyGoogleRefreshRecyclerView type fails with ClassCastException if the
    // layout puts another view class under this id.
    target.refresh_list = (MyGoogleRefreshRecyclerView) finder.castView(view, R.id.refresh_list, "field 'refresh_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TabPage3>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh_list = null;
    }
  }
}
