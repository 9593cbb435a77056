/*
 * Header of an order detail showing a status stamp image and an info line; the stamp visibility
 * left by render decides whether the status name is appended to the text.
 */
package com.melvaza.views.adapter.order;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.order.Order;

import quick.adapter.recycler.AdapterHelper;

import yi.ui.ShakeAnimations;

/**
 * OrderAdaptHeadInfo
 *
 */
public class AdaptHeadInfo extends AdapterHelper{


    public AdaptHeadInfo(View itemView) {
        super(itemView);
    }


    /**
     * Pending payment, pending receipt and finished get an image plus a tada animation; canceled
     * gets an image without animation. Other statuses leave the stamp as it was, and nothing here
     * hides it again.
     */
    public void render(Order ordersDetail) {

        if(ordersDetail.isUnderPay()){
            setVisible(R.id.order_signet, true);
            setImageResource(R.id.order_signet, R.mipmap.ic_order_under_pay);

            ShakeAnimations.tada(getView(R.id.order_signet)).start();
        } else if(ordersDetail.isUnderReceive()){
            setVisible(R.id.order_signet, true);
            setImageResource(R.id.order_signet, R.mipmap.ic_order_under_receive);

            ShakeAnimations.tada(getView(R.id.order_signet)).start();
        } else if(ordersDetail.isFinished()){
            setVisible(R.id.order_signet, true);
            setImageResource(R.id.order_signet, R.mipmap.ic_order_finish);

            ShakeAnimations.tada(getView(R.id.order_signet)).start();
        } else if(ordersDetail.isCanceled()){
            setVisible(R.id.order_signet, true);
            setImageResource(R.id.order_signet, R.mipmap.ic_order_cancel);
        }

        // With the stamp hidden, info "A" and status name "B" give "A   B"; with it visible only
        // "A" is set.
        if(getVisible(R.id.order_signet)){
            setText(R.id.info1, ordersDetail.getInfo());
        } else {
            setText(R.id.info1, ordersDetail.getInfo() + "   " + ordersDetail.orderStatusName);
        }

    }
}
