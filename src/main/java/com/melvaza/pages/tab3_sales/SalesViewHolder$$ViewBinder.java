/*
 * Binds a SalesViewHolder's img field to the view with id img inside the given source, and returns
 * an unbinder that later clears that field; each bind allows one unbind.
 */
package com.melvaza.pages.tab3_sales;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class SalesViewHolder$$ViewBinder<T extends SalesViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,
      T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field name is
    // what that failure reports.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SalesViewHolder>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The stored target is set to null after the first unbind, so a second call ends here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
    }
  }
}
