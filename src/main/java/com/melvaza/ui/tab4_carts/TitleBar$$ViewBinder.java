/*
 * Binds TitleBar's three view fields by id, each as a required view, and returns an unbinder that
 * nulls them again. findRequiredView fails for a missing view, and castView converts the found
 * view to the field's type. The unbinder holds the target only until its first unbind, so a second
 * call throws IllegalStateException.
 */
package com.melvaza.ui.tab4_carts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import quick.widget.IButton;

public class TitleBar$$ViewBinder<T extends com.melvaza.ui.tab4_carts.TitleBar> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_text1, "field 'rightText1'");
    target.rightText1 = finder.castView(view, R.id.right_text1, "field 'rightText1'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.ui.tab4_carts.TitleBar> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both releases the target and marks the bindings as cleared for the
      // check above.
      target = null;
    }

    /**
     * Nulls exactly the three fields bound in bind.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.title = null;
      target.rightText1 = null;
    }
  }
}
