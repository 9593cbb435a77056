/*
 * Butter Knife view binder that looks up the jt_bindCard and jt_applyCard views in the source and
 * assigns them to the fragment. It returns an unbinder that sets both fields back to null.
 */
package com.melvaza.ui.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class CardRegisterFragment$$ViewBinder<T extends CardRegisterFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent; the quoted field name is the description it uses
    // when reporting that failure.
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

    @Override public final void unbind() {
      // An unbinder works once: after the first call target is null, and a second call throws
      // instead of clearing fields again.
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
