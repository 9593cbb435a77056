/*
 * Shows an order's item count, weight and total as one styled line, built once with four pieces in
 * the constructor and rewritten by index in render.
 */
package com.melvaza.views.adapter.order;

import android.graphics.Color;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.order.PriceInfo;

import quick.adapter.recycler.AdapterHelper;

/**
 * OrderAdaptTotalPane
 *
 */
public class AdaptTotalPane extends AdapterHelper {

    private final BabushkaText total_price;


    public AdaptTotalPane(View itemView) {
        super(itemView);


        total_price = (BabushkaText) getView(R.id.total_price);
        total_price.addPiece(new Piece.Builder("")
                .textColor(Color.DKGRAY)
                .textSizeRelative(0.95f)
                .build());
        total_price.addPiece(new Piece.Builder("")
                .textColor(0xfffb4b4b)
                .textSizeRelative(0.95f)
                .build());
        total_price.addPiece(new Piece.Builder("￥ ")
                .textColor(0xfffb4b4b)
                .textSizeRelative(0.8f)
                .build());
        // Piece 3 shows this literal text until render replaces it.
        total_price.addPiece(new Piece.Builder("￥250.00")
                .textColor(0xfffb4b4b)
                .textSizeRelative(1.2f)
                .build());
    }


    /**
     * Piece 0 gets a composed summary: quantity 3 and weight 2 give "共3件商品   总重2     合计：". Piece 1
     * is emptied and piece 2 keeps its currency sign. The "" + prefix turns total_price into text
     * whatever its type.
     */
    public void render(PriceInfo priceInfo) {

        total_price.getPiece(0).setText("共"+priceInfo.quantity+"件商品" + "   " + "总重" + priceInfo.weight + "     合计：");
        total_price.getPiece(1).setText("");
        total_price.getPiece(3).setText("" + priceInfo.total_price);
        total_price.display();
    }

}
