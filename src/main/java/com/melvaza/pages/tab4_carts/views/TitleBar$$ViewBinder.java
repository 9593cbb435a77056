/*
 * Binds TitleBar's back button, title and right-hand button by id, and clears those three fields
 * on unbind.
 */
package com.melvaza.pages.tab4_carts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import quick.widget.IButton;

public class TitleBar$$ViewBinder<T extends TitleBar> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails, naming the quoted field, if the layout lacks the id or holds a view of
    // another type.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_text1, "field 'rightText1'");
    target.rightText1 = finder.castView(view, R.id.right_text1, "field 'rightText1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind.
   */
  protected static class InnerUnbinder<T extends TitleBar> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because the target reference is cleared after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind set.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.title = null;
      target.rightText1 = null;
    }
  }
}
