/*
 * Opens a coupon-code input dialog when the item view is tapped. The dialog's two buttons are
 * forwarded to the order-confirm module: the first checks the entered code and the second clears
 * it.
 */
package com.melvaza.pages.order_confirm.views;

import android.view.View;

import com.melvaza.dialog.InputCouponCodeDialog;
import com.melvaza.pages.order_confirm.OrderConfirmFragment;

import fine.dialog.DialogClickAdapter;

import quick.adapter.recycler.AdapterHelper;

public class AdaptInputCouponsCode extends AdapterHelper {
	/**
	 * Read only when a dialog button is pressed, so setModule must be called before then.
	 */
	private OrderConfirmFragment.Module module;


	public AdaptInputCouponsCode(View itemView) {
		super(itemView);
		setOnClickListener(new View.OnClickListener() {
			// Created on the first tap and reused afterwards, so later taps show the same dialog
			// instance.
			private InputCouponCodeDialog inputDialog;

			@Override
			public void onClick(View v) {
				if (null == inputDialog) {
					inputDialog = new InputCouponCodeDialog(getContext());
					inputDialog.setDialogClickAdapter(new DialogClickAdapter() {
						@Override
						public void onClick1(View v) {
							String s = inputDialog.getCouponCode();
							module.checkCouponCode(s, inputDialog);
						}

						@Override
						public void onClick2(View v) {
							module.couponCodeClean(inputDialog);
						}
					});
				}
				inputDialog.show();
			}
		});
	}

	public void setModule(OrderConfirmFragment.Module module) {
		this.module = module;
	}
}
