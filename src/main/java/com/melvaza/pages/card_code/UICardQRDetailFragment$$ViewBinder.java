/*
 * Looks up the QR image view by id, throwing if it is absent, and assigns it to the fragment. The
 * returned unbinder clears that field and can be used only once.
 */
package com.melvaza.pages.card_code;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class UICardQRDetailFragment$$ViewBinder<T extends UICardQRDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.detail_qr_image, "field 'detail_qr_image'");
    target.detail_qr_image = finder.castView(view, R.id.detail_qr_image, "field 'detail_qr_image'");
    return unbinder;
  }

  /**
   * Can be overridden so that a subclass returns its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UICardQRDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeated call throws instead of clearing the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.detail_qr_image = null;
    }
  }
}
