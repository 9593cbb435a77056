/*
 * Fills ChangeNumDialog's four view fields from an inflated layout and clears them again on
 * unbind. bind looks up each id as a required view, so a layout missing any of them fails at bind
 * time with the field name in the message. The returned Unbinder nulls the same four fields.
 */
package com.melvaza.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;

public class ChangeNumDialog$$ViewBinder<T extends ChangeNumDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = (TextView) finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = (TextView) finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = (TextView) finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.quantityPane, "field 'quantityPane'");
    target.quantityPane = (QuantityPane) finder.castView(view, R.id.quantityPane, "field 'quantityPane'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeNumDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the dialog be garbage-collected and marks the bindings as
      // cleared.
      target = null;
    }

    protected void unbind(T target) {
      target.info1 = null;
      target.btn1 = null;
      target.btn2 = null;
      target.quantityPane = null;
    }
  }
}
