/*
 * Binds UICardQRDetailFragment's single QR image view by id and returns an unbinder that nulls
 * that field. No listeners are attached, so unbinding only clears the field. Unbind may run only
 * once; after the target is cleared, a second call throws IllegalStateException.
 */
package com.melvaza.ui.card_code;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class UICardQRDetailFragment$$ViewBinder<T extends UICardQRDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.detail_qr_image, "field 'detail_qr_image'");
    target.detail_qr_image = finder.castView(view, R.id.detail_qr_image, "field 'detail_qr_image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UICardQRDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so this guard makes the unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.detail_qr_image = null;
    }
  }
}
