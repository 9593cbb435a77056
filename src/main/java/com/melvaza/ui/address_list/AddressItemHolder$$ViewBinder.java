/*
 * Binds the views of an address list item to the fields of an AddressItemHolder and clears them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it, then returns an Unbinder holding the target. Calling unbind nulls the same seven
 * fields and drops the target, so a second call throws.
 */
package com.melvaza.ui.address_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

public class AddressItemHolder$$ViewBinder<T extends AddressItemHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.info2, "field 'info2'");
    target.info2 = finder.castView(view, R.id.info2, "field 'info2'");
    view = finder.findRequiredView(source, R.id.touchCheckBox, "field 'touchCheckBox'");
    target.touchCheckBox = finder.castView(view, R.id.touchCheckBox, "field 'touchCheckBox'");
    view = finder.findRequiredView(source, R.id.info3, "field 'info3'");
    target.info3 = finder.castView(view, R.id.info3, "field 'info3'");
    view = finder.findRequiredView(source, R.id.address_default_pane, "field 'addressDefaultPane'");
    target.addressDefaultPane = finder.castView(view, R.id.address_default_pane, "field 'addressDefaultPane'");
    view = finder.findRequiredView(source, R.id.info4, "field 'info4'");
    target.info4 = finder.castView(view, R.id.info4, "field 'info4'");
    view = finder.findRequiredView(source, R.id.edit_pane, "field 'editPane'");
    target.editPane = finder.castView(view, R.id.edit_pane, "field 'editPane'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.info1 = null;
      target.info2 = null;
      target.touchCheckBox = null;
      target.info3 = null;
      target.addressDefaultPane = null;
      target.info4 = null;
      target.editPane = null;
    }
  }
}
