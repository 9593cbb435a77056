/*
 * Shows a keep-shopping banner with the free-shipping text from the price info, hidden when
 * showBuyMore is false; its go button navigates through Director.
 */
package com.melvaza.pages.tab4_carts.views;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.cart.CartV2PriceInfoBean;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

/**
 * 继续购买
 */
@Layout(R.id.freeTransferPane)
public class BuyMoreAdapter extends AdapterHelper {

    public BuyMoreAdapter(View itemView) {
        super(itemView);
        setOnClickListener(R.id.freeTransferGo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Director.directTo(10, "0");
            }
        });
    }

    /**
     * The text is set even when the banner is hidden, so it is already current when the banner
     * next appears.
     */
    public void render(CartV2PriceInfoBean p) {
        setText(R.id.freeTransferInfo, p.freeTransferInfo);
        if (p.showBuyMore) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

}
