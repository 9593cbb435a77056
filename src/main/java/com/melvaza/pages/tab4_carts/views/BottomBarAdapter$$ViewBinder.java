/*
 * Binds the ten annotated view fields of BottomBarAdapter to their views by id, and clears them
 * again on unbind. bind looks up each view, casts it to the field's declared type and assigns it.
 * It returns an InnerUnbinder that holds the target until unbind runs once.
 */
package com.melvaza.pages.tab4_carts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;

import quick.widget.IButton;

public class BottomBarAdapter$$ViewBinder<T extends BottomBarAdapter> implements ViewBinder<T> {
  /**
   * findRequiredView fails when source has no view with the id, and the quoted field name labels
   * that error. castView then converts the view to the field's type, so a layout whose view type
   * differs from the field's type also fails here.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_all_check, "field 'imgAllCheck'");
    target.imgAllCheck = finder.castView(view, R.id.img_all_check, "field 'imgAllCheck'");
    view = finder.findRequiredView(source, R.id.pane_check_info, "field 'paneCheckInfo'");
    target.paneCheckInfo = finder.castView(view, R.id.pane_check_info, "field 'paneCheckInfo'");
    view = finder.findRequiredView(source, R.id.pane_check, "field 'paneCheck'");
    target.paneCheck = finder.castView(view, R.id.pane_check, "field 'paneCheck'");
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.goToComfirmOrder, "field 'goToComfirmOrder'");
    target.goToComfirmOrder = finder.castView(view, R.id.goToComfirmOrder, "field 'goToComfirmOrder'");
    view = finder.findRequiredView(source, R.id.pane_total, "field 'paneTotal'");
    target.paneTotal = finder.castView(view, R.id.pane_total, "field 'paneTotal'");
    view = finder.findRequiredView(source, R.id.btn_add_fav_bash, "field 'btnAddFavBash'");
    target.btnAddFavBash = finder.castView(view, R.id.btn_add_fav_bash, "field 'btnAddFavBash'");
    view = finder.findRequiredView(source, R.id.btn_del_bash, "field 'btnDelBash'");
    target.btnDelBash = finder.castView(view, R.id.btn_del_bash, "field 'btnDelBash'");
    view = finder.findRequiredView(source, R.id.pane_edit, "field 'paneEdit'");
    target.paneEdit = finder.castView(view, R.id.pane_edit, "field 'paneEdit'");
    view = finder.findRequiredView(source, R.id.cart_footview, "field 'cartFootview'");
    target.cartFootview = finder.castView(view, R.id.cart_footview, "field 'cartFootview'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the target only between bind and unbind.
   */
  protected static class InnerUnbinder<T extends BottomBarAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding happens once: the target is dropped afterwards, so a second call throws instead of
     * nulling the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, releasing the views the adapter holds.
     */
    protected void unbind(T target) {
      target.imgAllCheck = null;
      target.paneCheckInfo = null;
      target.paneCheck = null;
      target.info1 = null;
      target.goToComfirmOrder = null;
      target.paneTotal = null;
      target.btnAddFavBash = null;
      target.btnDelBash = null;
      target.paneEdit = null;
      target.cartFootview = null;
    }
  }
}
