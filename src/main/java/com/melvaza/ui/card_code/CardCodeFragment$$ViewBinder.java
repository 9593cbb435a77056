/*
 * Binds the views of a CardCodeFragment to its fields with ButterKnife and routes clicks on the QR
 * and barcode images to the fragment's qr_image() and bar_img() methods. bind looks up each view
 * by id, casts it into the target field and returns an unbinder that holds the target. The
 * unbinder also keeps the two clickable views so it can remove their listeners later. unbind may
 * run only once: it clears those listeners, nulls all four fields and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.melvaza.ui.card_code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;

public class CardCodeFragment$$ViewBinder<T extends CardCodeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with this description when the layout has no view with this id, so a
    // missing view shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.qr_image, "field 'qr_image' and method 'qr_image'");
    target.qr_image = finder.castView(view, R.id.qr_image, "field 'qr_image'");
    // The unbinder keeps this view so it can remove the click listener even after the fragment's
    // field has been nulled.
    unbinder.qrImageView = view;
    // The debouncing listener drops rapid repeated taps, so one tap does not open several detail
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qr_image();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_img, "field 'bar_img' and method 'bar_img'");
    target.bar_img = finder.castView(view, R.id.bar_img, "field 'bar_img'");
    unbinder.barImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_img();
      }
    });
    // The number text and title bar get no listeners, so the unbinder stores no view for them and
    // only nulls the fields.
    view = finder.findRequiredView(source, R.id.bar_code_num, "field 'bar_code_num'");
    target.bar_code_num = finder.castView(view, R.id.bar_code_num, "field 'bar_code_num'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'superTitlebar'");
    target.superTitlebar = finder.castView(view, R.id.titlebar, "field 'superTitlebar'");
    return unbinder;
  }

  /**
   * This factory is overridable, so a subclass can return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CardCodeFragment> implements Unbinder {
    private T target;

    View qrImageView;

    View barImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes this guard reject any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view before its field is nulled, so no click can
     * reach a fragment whose views are gone.
     */
    protected void unbind(T target) {
      qrImageView.setOnClickListener(null);
      target.qr_image = null;

      barImgView.setOnClickListener(null);
      target.bar_img = null;

      target.bar_code_num = null;
      target.superTitlebar = null;
    }
  }
}
