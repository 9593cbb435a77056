/*
 * Binds the seven option-row views of an OptionsPaneAdapter by resource id and returns an unbinder
 * that nulls them again. jt_card goes through castView because its field is a SuperTextView, while
 * the other six fields are plain View and take the found view directly. Unbinding may happen only
 * once.
 */
package com.melvaza.pages.tab5_pcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperTextView;
import com.gfeng.sanjiang.R;

public class OptionsPaneAdapter$$ViewBinder<T extends OptionsPaneAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.jt_card, "field 'jt_card'");
    // castView is needed because jt_card is declared as SuperTextView, so a layout with another
    // view class under this id fails at this point.
    target.jt_card = finder.castView(view, R.id.jt_card, "field 'jt_card'");
    view = finder.findRequiredView(source, R.id.jt_coupon, "field 'jt_coupon'");
    // The field type is View, so the found view is assigned without a cast.
    target.jt_coupon = view;
    view = finder.findRequiredView(source, R.id.jt_fav, "field 'jt_fav'");
    target.jt_fav = view;
    view = finder.findRequiredView(source, R.id.jt_address, "field 'jt_address'");
    target.jt_address = view;
    view = finder.findRequiredView(source, R.id.jt_service, "field 'jt_service'");
    target.jt_service = view;
    view = finder.findRequiredView(source, R.id.jt_iccard, "field 'jt_iccard'");
    target.jt_iccard = view;
    view = finder.findRequiredView(source, R.id.jt_complaint_list, "field 'jt_complaint_list'");
    target.jt_complaint_list = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OptionsPaneAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same seven fields that bind sets.
     */
    protected void unbind(T target) {
      target.jt_card = null;
      target.jt_coupon = null;
      target.jt_fav = null;
      target.jt_address = null;
      target.jt_service = null;
      target.jt_iccard = null;
      target.jt_complaint_list = null;
    }
  }
}
