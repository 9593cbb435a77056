/*
 * Binds the refresh_list view of a TabPage3 from its layout and returns an unbinder that clears
 * it. bind finds the required view, casts it to MyGoogleRefreshRecyclerView, stores it on the
 * fragment and returns the InnerUnbinder from createUnbinder.
 */
package com.melvaza.ui.tab3_sales;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

public class TabPage3$$ViewBinder<T extends TabPage3> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.refresh_list, "field 'refresh_list'");
    target.refresh_list = (MyGoogleRefreshRecyclerView) finder.castView(view, R.id.refresh_list, "field 'refresh_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TabPage3> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of clearing
      // again. Nulling target afterwards is what enforces this single use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh_list = null;
    }
  }
}
