/*
 * Binds one Coupon to a list row. The constructor looks up the views and seeds two multi-piece
 * text views with fixed pieces. render and renderSelect later overwrite some of those pieces and
 * call display(). render picks the row's background, label colour and status flag from the
 * coupon's state, then fills in the type label, amount and detail lines. renderSelect fills in the
 * same content but always uses the type's colours and shows the flag. The piece indices 0 and 2
 * used by both methods depend on the order in which the constructor adds the pieces.
 */
package com.melvaza.pages.coupon_list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.QuickAdaptHelper;

@Layout(R.layout.coupons_item_able)
public class AdaptCouponItem extends QuickAdaptHelper<Coupon> {

    public BabushkaText info2;
    public BabushkaText info3;

    public TouchCheckBox touchCheckBox;

    public TextView info1;
    public TextView info4;

    public ImageView flag;

    public AdaptCouponItem(View itemView) {
        super(itemView);


        // There are three pieces: 0 is the condition text, 1 is the fixed currency sign and 2 is
        // the amount at double size. render replaces the seeded text before display.
        info2 = getView(R.id.info2);
        info2.addPiece(new Piece.Builder("满10元减\n").textColor(Color.WHITE).textSizeRelative(0.9f).build());
        info2.addPiece(new Piece.Builder("￥").textColor(Color.WHITE).textSizeRelative(0.85f).build());
        info2.addPiece(new Piece.Builder("25").textColor(Color.WHITE).textSizeRelative(2f).build());

        info3 = getView(R.id.info3);
        // Piece 1 is two line breaks at a smaller size, which separate the usage-scope line (piece
        // 0) from the validity line (piece 2).
        info3.addPiece(new Piece.Builder("").textColor(0xff999999).textSizeRelative(1f).build());
        info3.addPiece(new Piece.Builder("\n\n").textSizeRelative(0.7f).build());
        info3.addPiece(new Piece.Builder("").textColor(0xff666666).textSizeRelative(0.8f).build());


        info1 = getView(R.id.info1);

        flag = getView(R.id.flag);

    }

    @Override
    public void render(Coupon coupon, int position) {
        // Only unused coupons take the cash or full-reduce colours; used and expired coupons share
        // the gray background and differ only in the flag image. A coupon that matches none of the
        // three checks keeps whatever background, colour and flag the view already had.
        if (coupon.isUnused()) {
            if (coupon.isCach()) {
                getView().setBackgroundResource(R.mipmap.bg_couple_orange);
                info1.setTextColor(0xfffb9236);
            } else if (coupon.isFullReduce()) {
                info1.setTextColor(0xff56b0f5);
                getView().setBackgroundResource(R.mipmap.bg_couple_blue);
            }
            flag.setVisibility(View.GONE);
        } else if (coupon.isUsed()) {
            info1.setTextColor(0xffaaaaaa);


            getView().setBackgroundResource(R.mipmap.bg_couple_gray);
            flag.setVisibility(View.VISIBLE);
            flag.setImageResource(R.mipmap.ic_unable_used);
        } else if (coupon.isExpired()) {
            info1.setTextColor(0xffaaaaaa);
            getView().setBackgroundResource(R.mipmap.bg_couple_gray);
            flag.setImageResource(R.mipmap.ic_unable_timeout);
            flag.setVisibility(View.VISIBLE);
        }


        if (coupon.isCach()) {
            info1.setText("现金券");
            // Clearing piece 0 leaves only the currency sign and the amount for cash coupons.
            info2.getPiece(0).setText("");
            info2.getPiece(2).setText(coupon.cash);
            info2.display();
        } else if (coupon.isFullReduce()) {
            info1.setText("满减券");
            info2.getPiece(0).setText("满" + coupon.orderMoney + "元减\n");
            info2.getPiece(2).setText(coupon.cash + "");
            info2.display();
        }

        info3.getPiece(0).setText("使用范围：" + coupon.saleDetail);
        info3.getPiece(2).setText("有效期：" + coupon.validityDate);
        info3.display();

    }

    public void renderSelect(Coupon coupon) {

        if (coupon.isCach()) {
            getView().setBackgroundResource(R.mipmap.bg_couple_orange);
            info1.setTextColor(0xfffb9236);
            info1.setText("现金券");
            info2.getPiece(0).setText("");
            info2.getPiece(2).setText("" + coupon.cash);
            info2.display();

        } else if (coupon.isFullReduce()) {

            info1.setTextColor(0xff56b0f5);
            getView().setBackgroundResource(R.mipmap.bg_couple_blue);
            info1.setText("满减券");
            info2.getPiece(0).setText("满" + coupon.orderMoney + "元减\n");
            info2.getPiece(2).setText(coupon.cash + "");
            info2.display();
        }

        flag.setVisibility(View.VISIBLE);

        info3.getPiece(0).setText("使用范围：" + coupon.saleDetail);
        info3.getPiece(2).setText("有效期：" + coupon.validityDate);

        info3.display();


    }
}
