/*
 * Connects a CardRenewFragment to its views: bind finds the views with ids inputCardNum, cardInfo
 * and btn_ok, which must all be present, and casts each into the matching field. No listeners are
 * attached here, so the returned InnerUnbinder only holds the fragment and nulls those three
 * fields on unbind. A second unbind raises IllegalStateException because target is cleared after
 * the first.
 */
package com.melvaza.ui.card_renew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperInput;
import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.button.ButtonOK_2;

public class CardRenewFragment$$ViewBinder<T extends CardRenewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.inputCardNum, "field 'inputCardNum'");
    // castView fails with the quoted description if the found view is not a SuperInput.
    target.inputCardNum = finder.<SuperInput>castView(view, R.id.inputCardNum, "field 'inputCardNum'");
    view = finder.findRequiredView(source, R.id.cardInfo, "field 'cardInfo'");
    target.cardInfo = finder.<SuperInfo>castView(view, R.id.cardInfo, "field 'cardInfo'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.<ButtonOK_2>castView(view, R.id.btn_ok, "field 'btn_ok'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CardRenewFragment> implements Unbinder {
    private T target;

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
      target.inputCardNum = null;
      target.cardInfo = null;
      target.btn_ok = null;
    }
  }
}
