/*
 * Binds the coupon-selection fragment's list, OK button and bottom pane from its inflated layout,
 * and returns an unbinder that clears those same three fields. bind fills the fields in the target
 * one after another, and InnerUnbinder keeps the target so it can null them later.
 */
package com.melvaza.ui.order_confirm.select_coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.button.ButtonOK_2;

public class F3_Select_Enable$$ViewBinder<T extends F3_Select_Enable> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the source layout, so each binding needs
    // the matching view in the fragment's layout; castView then converts it to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
    target.button_ok = finder.castView(view, R.id.btn_ok, "field 'button_ok'");
    view = finder.findRequiredView(source, R.id.bottom_pane, "field 'bottom_pane'");
    target.bottom_pane = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends F3_Select_Enable> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target is set to null after the first call, so a second
      // call throws instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; it must null every field that bind
     * assigned so the views are released.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.button_ok = null;
      target.bottom_pane = null;
    }
  }
}
