/*
 * Binds the two RecyclerView fields of an ItemListFragment to views found by id and returns an
 * Unbinder that later clears them. bind finds each view as required, casts it to the field's type
 * and stores it on the target, then returns the unbinder made by createUnbinder. unbind nulls both
 * fields and can run only once.
 */
package com.melvaza.pages.item_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import yi.widgets.widgets.MyVerticleRecyclerView;

public class ItemListFragment$$ViewBinder<T extends ItemListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ItemListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and makes a repeat call fail the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView1 = null;
      target.recyclerView2 = null;
    }
  }
}
