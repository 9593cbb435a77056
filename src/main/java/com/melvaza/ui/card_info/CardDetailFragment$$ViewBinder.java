/*
 * Binds a CardDetailFragment's layout views to its fields and wires the renew view's click to the
 * fragment's jt_renewCard() handler. bind looks up each required view by id and casts it to the
 * field's declared type. It also keeps the renew view in the returned unbinder, so that unbinding
 * can remove the click listener and then null every bound field. Unbinding is allowed once; a
 * second call throws.
 */
package com.melvaza.ui.card_info;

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
    // Views are bound into this unbinder as well as the target, and createUnbinder is protected so
    // a subclass can supply its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.cardNum, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.expiryDate, "field 'expiryDate'");
    target.expiryDate = finder.castView(view, R.id.expiryDate, "field 'expiryDate'");
    // The renew view is stored as a plain View with no cast, on the target for visibility changes
    // and on the unbinder so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.jt_renewCard, "field 'jt_renewCard' and method 'jt_renewCard'");
    target.jt_renewCard = view;
    unbinder.jt_renewCard = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap opens the renew
    // screen only once.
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardDetailFragment> implements Unbinder {
    private T target;

    View jt_renewCard;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.titlebar = null;
      target.cardNum = null;
      target.userName = null;
      target.expiryDate = null;
      // The listener is cleared through the unbinder's own reference, which stays valid when the
      // target field is nulled on the next line.
      jt_renewCard.setOnClickListener(null);
      target.jt_renewCard = null;
      target.remind = null;
    }
  }
}
