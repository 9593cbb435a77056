/*
 * Wires the three views of CardRenewFragment's layout into its fields by id, and returns an
 * unbinder that sets those fields back to null. bind finds each view with findRequiredView, casts
 * it to the field's type and assigns it. createUnbinder is the hook a subclass can override to
 * clear more. Each unbinder may be used once.
 */
package com.melvaza.pages.card_renew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperInfo;
import com.allen.supertextviewlibrary.SuperInput;
import com.gfeng.sanjiang.R;
import com.melvaza.views.adapter.button.ButtonOK_2;

public class CardRenewFragment$$ViewBinder<T extends CardRenewFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder holds the target from the start, but it is returned only after all three
        // views have been found and cast.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.inputCardNum, "field 'inputCardNum'");
        target.inputCardNum = (SuperInput) finder.castView(view, R.id.inputCardNum, "field 'inputCardNum'");
        view = finder.findRequiredView(source, R.id.cardInfo, "field 'cardInfo'");
        target.cardInfo = (SuperInfo) finder.castView(view, R.id.cardInfo, "field 'cardInfo'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
        target.btn_ok = (ButtonOK_2) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CardRenewFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Setting target to null below marks this unbinder as used, so a second unbind call
            // fails here instead of touching the fragment again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbind(this.target);
            this.target = null;
        }

        /**
         * Subclasses override this to clear their own fields. It receives the target captured at
         * construction, which unbind has already checked is not null.
         */
        protected void unbind(T target) {
            target.inputCardNum = null;
            target.cardInfo = null;
            target.btn_ok = null;
        }
    }
}
