/*
 * Binds ten views of a TabPage1 layout to the page's fields and clears them again. bind looks up
 * each id in the source with findRequiredView, casts it to the field's type and assigns it, then
 * returns an unbinder that holds the target. Calling unbind on that object nulls every field once;
 * the page must not use those fields afterwards.
 */
package com.melvaza.pages.tab1_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.tab1_home.views.FloorsView;
import com.melvaza.pages.tab1_home.views.MenuGridView;
import com.melvaza.pages.tab1_home.views.SimpleImageBanner;
import com.melvaza.pages.tab1_home.views.TitleBar;
import com.melvaza.views.widgets.loadmore_scrollview.LoadMoreScrollView;

import yi.widgets.widgets.FineGridView;
import yi.widgets.widgets.MySwipeRefreshLayout;

public class TabPage1$$ViewBinder<T extends TabPage1> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, and a missing id makes findRequiredView throw, so a
   * failed bind returns nothing and leaves the fields assigned before the failure set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.menu_finegridview, "field 'menuGridView'");
    target.menuGridView = finder.castView(view, R.id.menu_finegridview, "field 'menuGridView'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hotMarketHead, "field 'hotMarketHead'");
    // hotMarketHead is a plain View field, so the found view is assigned without a cast.
    target.hotMarketHead = view;
    view = finder.findRequiredView(source, R.id.floorsView, "field 'floorsView'");
    target.floorsView = finder.castView(view, R.id.floorsView, "field 'floorsView'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'loadMoreScrollView'");
    target.loadMoreScrollView = finder.castView(view, R.id.contentView, "field 'loadMoreScrollView'");
    view = finder.findRequiredView(source, R.id.head_banner, "field 'headBanner'");
    target.headBanner = finder.castView(view, R.id.head_banner, "field 'headBanner'");
    view = finder.findRequiredView(source, R.id.hotMarket, "field 'hotMarket'");
    target.hotMarket = finder.castView(view, R.id.hotMarket, "field 'hotMarket'");
    view = finder.findRequiredView(source, R.id.subjectView, "field 'subjectView'");
    target.subjectView = finder.castView(view, R.id.subjectView, "field 'subjectView'");
    view = finder.findRequiredView(source, R.id.ic_go_top, "field 'ic_go_top'");
    target.ic_go_top = finder.castView(view, R.id.ic_go_top, "field 'ic_go_top'");
    return unbinder;
  }

  /**
   * Protected and non-final, so a subclass binder may return its own unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TabPage1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears the fields and drops the target, so a second call finds it
     * null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same ten fields that bind sets; a field added to one list but not the other
     * stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.menuGridView = null;
      target.titleBar = null;
      target.hotMarketHead = null;
      target.floorsView = null;
      target.loadMoreScrollView = null;
      target.headBanner = null;
      target.hotMarket = null;
      target.subjectView = null;
      target.ic_go_top = null;
    }
  }
}
