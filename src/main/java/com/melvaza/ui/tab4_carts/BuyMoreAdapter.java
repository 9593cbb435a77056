/*
 * Shows or hides the free-shipping prompt in the cart from a CartTransfer, and sends the user on
 * through Director when its go control is tapped.
 */
package com.melvaza.ui.tab4_carts;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.cart.CartTransfer;

import fine.fragment.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(value = R.id.freeTransferPane)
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

    public void render(CartTransfer data) {
        setText(R.id.freeTransferInfo, data.freeTransferInfo);

        // Visibility follows isShowBuyMore alone. The info text is set even when the view is
        // hidden.
        if (data.isShowBuyMore) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

}
