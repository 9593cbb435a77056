/*
 * Binds the delivery tab's refresh list and confirm button fields to views found by id, and the
 * finder fails when a view is missing or of the wrong type. It returns an unbinder that sets both
 * fields back to null and accepts exactly one unbind call.
 */
package com.melvaza.ui.address_select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class UI_Address_Delivers$$ViewBinder<T extends com.melvaza.ui.address_select.UI_Address_Delivers> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the returned unbinder already references this target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.refresh_list, "field 'refresh_list'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
    target.button_ok = finder.castView(view, R.id.btn_ok, "field 'button_ok'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.ui.address_select.UI_Address_Delivers> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeated calls throw because target is set to null once the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh_list = null;
      target.button_ok = null;
    }
  }
}
