/*
 * Binds CardCodeFragment's views. bind finds four required views by id, casts them into the
 * target's fields, and attaches debounced click listeners that call the target's qr_image and
 * bar_img methods. The returned InnerUnbinder keeps the two clickable views so unbind can detach
 * their listeners and null all four fields. unbind may be called once; a second call throws
 * IllegalStateException.
 */
package com.melvaza.pages.card_code;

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
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, using the given description, if the id is absent, so every bound
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.qr_image, "field 'qr_image' and method 'qr_image'");
    target.qr_image = finder.castView(view, R.id.qr_image, "field 'qr_image'");
    // Kept so unbind can clear this view's listener later.
    unbinder.view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qr_image();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_img, "field 'bar_img' and method 'bar_img'");
    target.bar_img = finder.castView(view, R.id.bar_img, "field 'bar_img'");
    unbinder.view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_img();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_code_num, "field 'bar_code_num'");
    target.bar_code_num = finder.castView(view, R.id.bar_code_num, "field 'bar_code_num'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'superTitlebar'");
    target.superTitlebar = finder.castView(view, R.id.titlebar, "field 'superTitlebar'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CardCodeFragment> implements Unbinder {
    private T target;

    View view2131755300;

    View view2131755299;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeat call fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131755300.setOnClickListener(null);
      target.qr_image = null;
      view2131755299.setOnClickListener(null);
      target.bar_img = null;
      target.bar_code_num = null;
      target.superTitlebar = null;
    }
  }
}
