/*
 * When bind runs, it looks up the fragment's recycler view, refresh layout and exchange pane by id
 * and assigns them to its fields. It returns an unbinder that later sets the same three fields to
 * null. findRequiredView fails on a missing id and uses the quoted field name in its message.
 */
package com.melvaza.pages.coupon_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

public class CouponsListFragment$$ViewBinder<T extends CouponsListFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'"); 
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'"); 
    view = finder.findRequiredView(source, R.id.exchange_pane, "field 'exchangePane'");
    // exchangePane is held as a plain View, so it needs no cast.
    target.exchangePane = view;
    return unbinder;
  }
  
  protected static class InnerUnbinder<T extends CouponsListFragment> implements Unbinder {
    private T target;
    
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    
    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.exchangePane = null;
    }
  }
  
  /**
   * This is a protected factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
