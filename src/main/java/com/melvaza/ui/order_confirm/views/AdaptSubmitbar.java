/*
 * Renders the checkout bar's total and member-discount line as one multi-piece styled text view.
 * The constructor builds six pieces in a fixed order, and render replaces the text of pieces 2, 4
 * and 5 by index. Reordering the pieces in the constructor would therefore break render.
 */
package com.melvaza.ui.order_confirm.views;

import android.graphics.Color;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.model.bean.order.PriceInfo;

import fine.fragment.Layout;

import quick.adapter.recycler.AdapterHelper;

/**
 * 结算，价格显示类
 */
@Layout(R.layout.order_submit_bar)
public class AdaptSubmitbar extends AdapterHelper {

    private BabushkaText info1;

    public AdaptSubmitbar(View itemView) {
        super(itemView);
        info1 = getView(R.id.info1);

        // Piece order: 0 label, 1 currency sign, 2 total amount, 3 small line gap, 4 discount
        // label, 5 discount amount.
        info1.addPiece(new Piece.Builder("合计:").textColor(Color.DKGRAY).textSizeRelative(1f).build());
        info1.addPiece(new Piece.Builder("￥").textColor(0xFFF03838).textSizeRelative(0.9f).build());
        info1.addPiece(new Piece.Builder("").textColor(0xFFF03838).textSizeRelative(1.1f).build());
        info1.addPiece(new Piece.Builder("\n\n").textSizeRelative(0.3f).build());
        info1.addPiece(new Piece.Builder("").textColor(0xFF666666).textSizeRelative(0.8f).build());
        info1.addPiece(new Piece.Builder("￥25.00").textColor(0xFFF03838).textSizeRelative(0.8f).build());
        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap navigates only when MyUser.isNormal() is true; for other users it does
                // nothing.
                if (MyUser.isNormal())
                    Director.directTo(92);
            }
        });
    }


    public void render(PriceInfo priceInfo) {
        // total_price is shown as given, without formatting, after the separate currency-sign
        // piece.
        info1.getPiece(2).setText(priceInfo.total_price);
        if (MyUser.isMember()) {
            // Members see the discount they already received, and others see what they could save,
            // so the amount in piece 5 means different things for each.
            info1.getPiece(4).setText("会员已优惠：");
        } else {
            info1.getPiece(4).setText("开通会员可优惠：");
        }
        info1.getPiece(5).setText("￥" + priceInfo.member_privilege);
        // Changing piece text does not redraw the view by itself; display applies the updated
        // pieces.
        info1.display();
    }
}
