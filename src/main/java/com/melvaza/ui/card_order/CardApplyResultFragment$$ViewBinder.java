/*
 * Wires a CardApplyResultFragment's go-home view to its go_home() handler. No field is assigned on
 * the target, so the view is kept only in the unbinder, which clears the listener. Unbinding is
 * allowed once; a second call throws.
 */
package com.melvaza.ui.card_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class CardApplyResultFragment$$ViewBinder<T extends CardApplyResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The view is required, and looking it up fails if the layout lacks it, even though no field
    // receives it.
    view = finder.findRequiredView(source, R.id.go_home, "method 'go_home'");
    unbinder.go_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_home();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardApplyResultFragment> implements Unbinder {
    private T target;

    View go_home;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here because the target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      go_home.setOnClickListener(null);
    }
  }
}
