/*
 * Opens a coupon-code input dialog when the row is tapped. The dialog's two buttons either check
 * the entered code or clear it through the order confirmation module. setModule must be called
 * before the user presses either dialog button, because both handlers call methods on the module.
 */
package com.melvaza.ui.order_confirm.views;

import android.view.View;

import com.melvaza.dialog.InputCouponCodeDialog;
import com.melvaza.ui.order_confirm.OrderConfirmFragment;

import fine.dialog.DialogClickAdapter;

import quick.adapter.recycler.AdapterHelper;

public class AdaptInputCouponsCode extends AdapterHelper {
    private OrderConfirmFragment.Module module;

    public AdaptInputCouponsCode(View itemView) {
        super(itemView);

        setOnClickListener(new View.OnClickListener() {
            // The dialog is created on the first tap and kept in the listener, so later taps show
            // the same instance with its handlers already attached.
            private InputCouponCodeDialog inputDialog;

            @Override
            public void onClick(View view) {
                if (inputDialog == null) {
                    inputDialog = new InputCouponCodeDialog(getContext());
                    inputDialog.setDialogClickAdapter(new DialogClickAdapter() {
                        @Override
                        public void onClick1(View view) {
                            String couponCode = inputDialog.getCouponCode();
                            // The dialog itself is passed along, so the module can act on it after
                            // checking the code.
                            module.checkCouponCode(couponCode, inputDialog);
                        }

                        @Override
                        public void onClick2(View view) {
                            module.couponCodeClean(inputDialog);
                        }
                    });
                }
                inputDialog.show();
            }
        });
    }

    /**
     * The module is read only when a dialog button is pressed, so it can be set after construction
     * but must be set before that.
     */
    public void setModule(OrderConfirmFragment.Module module) {
        this.module = module;
    }
}
