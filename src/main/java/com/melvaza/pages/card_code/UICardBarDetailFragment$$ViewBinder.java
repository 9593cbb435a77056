/*
 * Binds the fragment's barcode image and barcode number views from a view source, and returns an
 * unbinder that clears them. bind looks up each view by id, throwing if it is absent, casts it to
 * the field's type and assigns it. The returned InnerUnbinder holds the target until a single
 * unbind nulls both fields.
 */
package com.melvaza.pages.card_code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class UICardBarDetailFragment$$ViewBinder<T extends UICardBarDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.detail_barcode, "field 'detail_bar_code'");
    target.detail_bar_code = finder.castView(view, R.id.detail_barcode, "field 'detail_bar_code'");
    view = finder.findRequiredView(source, R.id.detail_barcode_num, "field 'detail_bar_code_num'");
    target.detail_bar_code_num = finder.castView(view, R.id.detail_barcode_num, "field 'detail_bar_code_num'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) also clears
   * their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UICardBarDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // touching the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.detail_bar_code = null;
      target.detail_bar_code_num = null;
    }
  }
}
