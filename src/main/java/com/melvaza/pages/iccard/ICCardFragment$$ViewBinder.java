/*
 * Looks up four required views in the fragment's layout, casts each to its field type and stores
 * it on the target ICCardFragment, and the returned unbinder later nulls those same fields. bind
 * must run after the fragment's view exists. unbind may be called only once per bind: the first
 * call clears the target reference, so a second call finds it null and throws.
 */
package com.melvaza.pages.iccard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperInput;
import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.button.ButtonOK_2;

public class ICCardFragment$$ViewBinder<T extends ICCardFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.inputCardNum, "field 'inputCardNum'");
    target.inputCardNum = (SuperInput) finder.castView(view, R.id.inputCardNum, "field 'inputCardNum'");
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = (SuperTitlebar) finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = (View) finder.findRequiredView(source, R.id.resultDetail, "field 'resultDetail'");
    target.resultDetail = (TextView) finder.castView(view, R.id.resultDetail, "field 'resultDetail'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = (ButtonOK_2) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ICCardFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Fields are cleared first and the target reference is dropped after, so the null check turns
     * any repeated unbind into an IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.inputCardNum = null;
      target.titlebar = null;
      target.resultDetail = null;
      target.btn_ok = null;
    }
  }
}
