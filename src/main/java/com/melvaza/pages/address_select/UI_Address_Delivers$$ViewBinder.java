/*
 * Binds the refresh list and confirm button of a UI_Address_Delivers fragment from the given
 * source view, and returns an unbinder that clears both fields. Each lookup throws if its ID is
 * missing. The unbinder throws if unbind runs twice, since it drops its target after the first
 * call.
 */
package com.melvaza.pages.address_select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class UI_Address_Delivers$$ViewBinder<T extends com.melvaza.pages.address_select.UI_Address_Delivers> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refresh_list'");
    target.refresh_list = finder.castView(view, R.id.refresh_list, "field 'refresh_list'");
    // The btn_ok view goes into the field named button_ok; the message names the field, not the
    // ID.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
    target.button_ok = finder.castView(view, R.id.btn_ok, "field 'button_ok'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.pages.address_select.UI_Address_Delivers> implements Unbinder {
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
      target.button_ok = null;
    }
  }
}
