/*
 * Assigns UIAddressListFragment's refresh_list and button_ok by resource id, with button_ok filled
 * from R.id.btn_ok. It returns an unbinder that nulls both fields again. Each lookup is required
 * and cast to the field's type. The quoted names label failures.
 */
package com.melvaza.pages.address_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class UIAddressListFragment$$ViewBinder<T extends UIAddressListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.refresh_list, "field 'refresh_list'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
    target.button_ok = finder.castView(view, R.id.btn_ok, "field 'button_ok'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UIAddressListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single use: once the target is cleared, a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same two fields that bind assigned.
     */
    protected void unbind(T target) {
      target.refresh_list = null;
      target.button_ok = null;
    }
  }
}
