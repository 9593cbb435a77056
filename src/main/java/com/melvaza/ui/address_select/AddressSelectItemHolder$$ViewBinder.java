/*
 * Attaches the five views of an address selection row to the holder's fields: the check box, two
 * info texts, the edit pane and the selectable item pane. It returns an unbinder that sets those
 * fields back to null. Each view is found by id and cast to its field's type in the order below,
 * so a missing or wrongly typed view fails at the first bad id. The InnerUnbinder holds the holder
 * until its single allowed unbind call.
 */
package com.melvaza.ui.address_select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class AddressSelectItemHolder$$ViewBinder<T extends com.melvaza.ui.address_select.AddressSelectItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so it is tied to this target however many views follow.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.ui.address_select.AddressSelectItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, since the target reference is dropped after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind sets; any field added to bind belongs here too.
     */
    protected void unbind(T target) {
      target.touchCheckBox = null;
      target.info1 = null;
      target.info2 = null;
      target.editPane = null;
      target.addressSelectItem = null;
    }
  }
}
