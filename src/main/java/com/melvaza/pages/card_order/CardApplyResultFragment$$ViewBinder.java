/*
 * Connects the go_home view of CardApplyResultFragment to the fragment's go_home method and
 * returns an unbinder that removes that listener again.
 */
package com.melvaza.pages.card_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class CardApplyResultFragment$$ViewBinder<T extends CardApplyResultFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the layout has no go_home view; the quoted text only describes the binding in that
    // error.
    view = finder.findRequiredView(source, R.id.go_home, "method 'go_home'");
    unbinder.goHomeView = view;
    // The debouncing listener ignores a burst of repeated clicks, so go_home does not fire twice
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_home();
      }
    });
    return unbinder;
  }

  /**
   * Kept as an overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardApplyResultFragment> implements Unbinder {
    private T target;

    View goHomeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is cleared below, so a second call throws instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      goHomeView.setOnClickListener(null);
    }
  }
}
