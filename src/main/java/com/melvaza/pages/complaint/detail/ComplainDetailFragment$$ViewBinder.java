/*
 * Binds the eight view fields of ComplainDetailFragment by resource id and returns an unbinder
 * that clears them. bind looks up each required view in source, casts it to the field's type and
 * stores it on the target. The returned InnerUnbinder holds the target until unbind nulls all
 * eight fields and drops its own reference, so a second unbind call throws. createUnbinder is the
 * hook for supplying a different unbinder.
 */
package com.melvaza.pages.complaint.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.melvaza.views.widgets.info_pane.InfoRightText;

import yi.widgets.widgets.MyLinearLayout;

public class ComplainDetailFragment$$ViewBinder<T extends ComplainDetailFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so a layout that drops any of these ids breaks binding.
        view = finder.findRequiredView(source, R.id.receiveDept, "field 'receiveDept'");
        // castView casts to the field's declared type, for example InfoRightText for contact and
        // MyLinearLayout for img_container.
        target.receiveDept = finder.castView(view, R.id.receiveDept, "field 'receiveDept'");
        view = finder.findRequiredView(source, R.id.complainStat, "field 'complainStat'");
        target.complainStat = finder.castView(view, R.id.complainStat, "field 'complainStat'");
        view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
        target.info1 = finder.castView(view, R.id.info1, "field 'info1'");
        view = finder.findRequiredView(source, R.id.complainContent, "field 'complainContent'");
        target.complainContent = finder.castView(view, R.id.complainContent, "field 'complainContent'");
        view = finder.findRequiredView(source, R.id.img_container, "field 'img_container'");
        target.img_container = finder.castView(view, R.id.img_container, "field 'img_container'");
        view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
        target.contact = finder.castView(view, R.id.contact, "field 'contact'");
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
        view = finder.findRequiredView(source, R.id.attach, "field 'attach'");
        target.attach = finder.castView(view, R.id.attach, "field 'attach'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder that also clears its own extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ComplainDetailFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Detects a second unbind, since target is set to null once the first call finishes.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must clear the same fields bind sets; any field left out here keeps a reference to the
         * old view.
         */
        protected void unbind(T target) {
            target.receiveDept = null;
            target.complainStat = null;
            target.info1 = null;
            target.complainContent = null;
            target.img_container = null;
            target.contact = null;
            target.mobile = null;
            target.attach = null;
        }
    }
}
