/*
 * Binds CardRenewResultFragment's refresh layout, info text and header image fields, and wires its
 * go_home and go_mycard views to the methods of the same names. The returned unbinder clears those
 * fields and listeners and can be used only once.
 */
package com.melvaza.pages.card_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class CardRenewResultFragment$$ViewBinder<T extends CardRenewResultFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is found, then cast to the field's declared type; a missing view or a type
    // mismatch throws with the quoted description.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refresh_pane'");
    target.refresh_pane = finder.castView(view, R.id.refreshLayout, "field 'refresh_pane'");
    // The info view is looked up by an id from the com.wang.avi resource class rather than the
    // app's own R.
    view = finder.findRequiredView(source, com.wang.avi.R.id.info, "field 'info'");
    target.info = finder.castView(view, com.wang.avi.R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.go_home, "method 'go_home'");
    // The clickable views are kept on the unbinder, not the fragment, because only their listeners
    // need clearing later.
    unbinder.goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_home();
      }
    });
    view = finder.findRequiredView(source, R.id.go_mycard, "method 'go_mycard'");
    unbinder.goMycardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_mycard();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardRenewResultFragment> implements Unbinder {
    private T target;

    View goHomeView;

    View goMycardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three fragment fields and removes both click listeners so the fragment no longer
     * points at views from this layout.
     */
    protected void unbind(T target) {
      target.refresh_pane = null;
      target.info = null;
      target.head_img = null;
      goHomeView.setOnClickListener(null);
      goMycardView.setOnClickListener(null);
    }
  }
}
