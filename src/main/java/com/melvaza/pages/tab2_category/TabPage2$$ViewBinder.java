/*
 * ButterKnife binder for TabPage2. It assigns the title bar, the left and right lists and the
 * refresh layout from their ids, and findRequiredView fails if any of them is missing from the
 * layout. The returned Unbinder nulls all four fields.
 */
package com.melvaza.pages.tab2_category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;
import yi.widgets.widgets.MyVerticleRecyclerView;

public class TabPage2$$ViewBinder<T extends TabPage2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // castView converts each found view to its field's declared type, for example
    // MyVerticleRecyclerView for leftList.
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.leftList, "field 'leftList'");
    target.leftList = finder.castView(view, R.id.leftList, "field 'leftList'");
    view = finder.findRequiredView(source, R.id.rightList, "field 'rightList'");
    target.rightList = finder.castView(view, R.id.rightList, "field 'rightList'");
    // The layout id refreshLayout is bound to the differently named field refresh_pane.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refresh_pane'");
    target.refresh_pane = finder.castView(view, R.id.refreshLayout, "field 'refresh_pane'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TabPage2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is single-use: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields drops the fragment's references to the destroyed view tree.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.leftList = null;
      target.rightList = null;
      target.refresh_pane = null;
    }
  }
}
