/*
 * Binds the card detail page's title bar, info rows, renewal button and reminder text by id. It
 * also routes the renewal button's clicks to the fragment's jt_renewCard. Every lookup is
 * required, so a missing id throws during bind. The InnerUnbinder keeps its own reference to the
 * renewal view so that unbind can remove the click listener along with the fields, and it rejects
 * a second unbind.
 */
package com.melvaza.pages.card_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;

public class CardDetailFragment$$ViewBinder<T extends CardDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.cardNum, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.expiryDate, "field 'expiryDate'");
    target.expiryDate = finder.castView(view, R.id.expiryDate, "field 'expiryDate'");
    view = finder.findRequiredView(source, R.id.favamt, "field 'favamt'");
    target.favamt = finder.castView(view, R.id.favamt, "field 'favamt'");
    view = finder.findRequiredView(source, R.id.jt_renewCard, "field 'jt_renewCard' and method 'jt_renewCard'");
    target.jt_renewCard = view;
    // Kept on the unbinder because unbind nulls target.jt_renewCard, while the listener still has
    // to be removed from this view.
    unbinder.jtRenewCardView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps start the renewal flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jt_renewCard();
      }
    });
    view = finder.findRequiredView(source, R.id.remind, "field 'remind'");
    target.remind = finder.castView(view, R.id.remind, "field 'remind'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CardDetailFragment> implements Unbinder {
    private T target;

    View jtRenewCardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titlebar = null;
      target.cardNum = null;
      target.userName = null;
      target.expiryDate = null;
      target.favamt = null;
      // Detaching the listener releases the anonymous class's reference to the fragment, so the
      // view no longer keeps the fragment reachable.
      jtRenewCardView.setOnClickListener(null);
      target.jt_renewCard = null;
      target.remind = null;
    }
  }
}
