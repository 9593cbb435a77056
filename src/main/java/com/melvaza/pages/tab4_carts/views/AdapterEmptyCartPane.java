/*
 * Shows or hides the empty-cart placeholder from CartStore.showEmptyCart on each render, and wires
 * its go_home button to select tab 0 in MainActivity before navigating through Director.
 */
package com.melvaza.pages.tab4_carts.views;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.pages.main.MainActivity;
import com.melvaza.pages.tab4_carts.CartStore;

import fine.store.Render;

import quick.adapter.recycler.AdapterHelper;

/**
 * 购物车空态
 */
public class AdapterEmptyCartPane extends AdapterHelper implements Render<CartStore> {

    public AdapterEmptyCartPane(View itemView) {
        super(itemView);
        setOnClickListener(R.id.go_home, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.setTabIndex(0);
                Director.directTo(10);
            }
        });
    }

    @Override
    public void render(CartStore store) {
        // GONE rather than INVISIBLE, so a hidden placeholder takes no space in the list.
        if (store.showEmptyCart) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}
