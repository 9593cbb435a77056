/*
 * Binds the two card-entry views of CardRegisterFragment and clears them again. bind looks up each
 * required view by id in source and stores it directly in the target's field, then returns an
 * InnerUnbinder that holds the target. unbind nulls both fields and drops the target, so a second
 * call throws instead of touching a stale fragment.
 */
package com.melvaza.pages.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class CardRegisterFragment$$ViewBinder<T extends CardRegisterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.jt_bindCard, "field 'jt_bindCard'");
    target.jt_bindCard = view;
    view = finder.findRequiredView(source, R.id.jt_applyCard, "field 'jt_applyCard'");
    target.jt_applyCard = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CardRegisterFragment> implements Unbinder {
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
      target.jt_bindCard = null;
      target.jt_applyCard = null;
    }
  }
}
