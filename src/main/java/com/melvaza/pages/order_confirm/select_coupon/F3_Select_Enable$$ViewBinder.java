/*
 * Binds and releases the three views that F3_Select_Enable reads, following the Butter Knife
 * ViewBinder contract. bind looks up each id in the source, casts it where the field has a
 * specific type, stores it on the target and returns an unbinder that later nulls those same
 * fields.
 */
package com.melvaza.pages.order_confirm.select_coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.button.ButtonOK_2;

public class F3_Select_Enable$$ViewBinder<T extends F3_Select_Enable> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so if this id is missing from the layout,
    // findRequiredView fails at bind time and the error identifies the field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
    target.button_ok = finder.castView(view, R.id.btn_ok, "field 'button_ok'");
    view = finder.findRequiredView(source, R.id.bottom_pane, "field 'bottom_pane'");
    // bottom_pane is declared as a plain View, so the found view is stored without a cast.
    target.bottom_pane = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends F3_Select_Enable> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works only once: after the first call its target is null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.button_ok = null;
      target.bottom_pane = null;
    }
  }
}
