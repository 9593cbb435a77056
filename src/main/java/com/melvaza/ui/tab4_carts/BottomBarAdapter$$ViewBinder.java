/*
 * Binds the ten view fields of a BottomBarAdapter to views found in a source, and clears them
 * again later. bind looks up each view by resource id, casts it to the field's type and assigns
 * it. It then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls
 * the same ten fields, and it can be called only once.
 */
package com.melvaza.ui.tab4_carts;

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
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only if every lookup and
        // cast below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is not in the source, so every field here is
        // mandatory. The quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.img_all_check, "field 'imgAllCheck'");
        // castView checks the found view against the field type, so a layout that uses a different
        // widget for this id fails here rather than at first use.
        target.imgAllCheck = (ImageView) finder.castView(view, R.id.img_all_check, "field 'imgAllCheck'");
        view = finder.findRequiredView(source, R.id.pane_check_info, "field 'paneCheckInfo'");
        target.paneCheckInfo = (TextView) finder.castView(view, R.id.pane_check_info, "field 'paneCheckInfo'");
        view = finder.findRequiredView(source, R.id.pane_check, "field 'paneCheck'");
        target.paneCheck = (LinearLayout) finder.castView(view, R.id.pane_check, "field 'paneCheck'");
        view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
        target.info1 = (BabushkaText) finder.castView(view, R.id.info1, "field 'info1'");
        view = finder.findRequiredView(source, R.id.goToComfirmOrder, "field 'goToComfirmOrder'");
        target.goToComfirmOrder = (BabushkaText) finder.castView(view, R.id.goToComfirmOrder, "field 'goToComfirmOrder'");
        view = finder.findRequiredView(source, R.id.pane_total, "field 'paneTotal'");
        target.paneTotal = (RelativeLayout) finder.castView(view, R.id.pane_total, "field 'paneTotal'");
        view = finder.findRequiredView(source, R.id.btn_add_fav_bash, "field 'btnAddFavBash'");
        target.btnAddFavBash = (IButton) finder.castView(view, R.id.btn_add_fav_bash, "field 'btnAddFavBash'");
        view = finder.findRequiredView(source, R.id.btn_del_bash, "field 'btnDelBash'");
        target.btnDelBash = (IButton) finder.castView(view, R.id.btn_del_bash, "field 'btnDelBash'");
        view = finder.findRequiredView(source, R.id.pane_edit, "field 'paneEdit'");
        target.paneEdit = (RelativeLayout) finder.castView(view, R.id.pane_edit, "field 'paneEdit'");
        view = finder.findRequiredView(source, R.id.cart_footview, "field 'cartFootview'");
        target.cartFootview = (RelativeLayout) finder.castView(view, R.id.cart_footview, "field 'cartFootview'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends BottomBarAdapter> implements Unbinder {
        /**
         * Set to null by the first unbind, which is how a second call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call throws rather than clearing anything again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned, so the adapter no longer holds its views.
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
