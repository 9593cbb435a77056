/*
 * Connects a CardRenewResultFragment to its views: bind looks up each required view by id, casts
 * it into the fragment's fields, and wires the two buttons to the fragment's go_home and go_mycard
 * methods. It returns an InnerUnbinder that holds those two button views, so a later unbind can
 * null the fragment's fields and detach the click listeners. bind must run before unbind, and
 * unbind may run only once.
 */
package com.melvaza.ui.card_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

public class CardRenewResultFragment$$ViewBinder<T extends CardRenewResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the member in that error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refresh_pane'");
    target.refresh_pane = finder.<MyGoogleSwipeRefreshLayout>castView(view, R.id.refreshLayout, "field 'refresh_pane'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.<TextView>castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.<ImageView>castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.go_home, "method 'go_home'");
    // Kept on the unbinder because the fragment has no field for this view, yet unbind must still
    // remove its listener.
    unbinder.goHomeView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap calls
    // go_home once.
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
    return new InnerUnbinder<T>(target);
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
      // A second unbind fails here, since the first sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh_pane = null;
      target.info = null;
      target.head_img = null;

      goHomeView.setOnClickListener(null);
      goMycardView.setOnClickListener(null);
    }
  }
}
