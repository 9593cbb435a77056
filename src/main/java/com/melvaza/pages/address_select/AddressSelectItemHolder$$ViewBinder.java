/*
 * Wires the views of one address list row into an AddressSelectItemHolder and later clears them.
 * bind looks up each of five views by resource ID in the given source, casts it to the type of the
 * matching holder field and stores it there. It then returns an unbinder that holds the holder,
 * and calling unbind on it sets those same five fields back to null.
 */
package com.melvaza.pages.address_select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.address.AddressPaneSelect;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

public class AddressSelectItemHolder$$ViewBinder<T extends com.melvaza.pages.address_select.AddressSelectItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws when the ID is absent, so a layout lacking any of
    // these views fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.touchCheckBox, "field 'touchCheckBox'");
    target.touchCheckBox = finder.castView(view, R.id.touchCheckBox, "field 'touchCheckBox'");
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.info2, "field 'info2'");
    target.info2 = finder.castView(view, R.id.info2, "field 'info2'");
    view = finder.findRequiredView(source, R.id.edit_pane, "field 'editPane'");
    target.editPane = finder.castView(view, R.id.edit_pane, "field 'editPane'");
    view = finder.findRequiredView(source, R.id.addressSelectItem, "field 'addressSelectItem'");
    target.addressSelectItem = finder.castView(view, R.id.addressSelectItem, "field 'addressSelectItem'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.pages.address_select.AddressSelectItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.touchCheckBox = null;
      target.info1 = null;
      target.info2 = null;
      target.editPane = null;
      target.addressSelectItem = null;
    }
  }
}
