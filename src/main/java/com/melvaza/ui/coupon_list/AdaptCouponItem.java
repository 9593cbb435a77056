/*
 * Binds one coupon row of the list. The constructor builds fixed-style text pieces once, and the
 * render methods later rewrite only their text by index. render picks colours, background and the
 * used or expired badge from the coupon's status, then fills the amount, rule and scope text by
 * coupon type. renderSelect draws the same text in the active colours whatever the status and
 * always shows the badge view.
 */
package com.melvaza.ui.coupon_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

import fine.fragment.Layout;

import quick.adapter.recycler.QuickAdaptHelper;

@Layout(R.layout.coupons_item_able)
public class AdaptCouponItem extends QuickAdaptHelper<Coupon>
{
    public TextView info1;
    public BabushkaText info2;
    public BabushkaText info3;
    public TextView info4;
    public TouchCheckBox touchCheckBox;
    public ImageView flag;

    public AdaptCouponItem(View itemView) {
        super(itemView);

        // info2 holds three pieces in a fixed order: 0 is the spend condition, 1 the currency sign
        // and 2 the amount. render and renderSelect address them by these indexes, so reordering
        // these calls changes which text gets replaced.
        info2 = getView(R.id.info2);
        info2.addPiece(new Piece.Builder("满10元减\n")
            .textColor(0xFFFFFFFF).textSizeRelative(0.9f).build());

        info2.addPiece(
            new Piece.Builder("￥").textColor(0xFFFFFFFF).textSizeRelative(0.85f).build());

        info2.addPiece(
            new Piece.Builder("25").textColor(0xFFFFFFFF).textSizeRelative(2.0f).build());

        info3 = getView(R.id.info3);
        info3.addPiece(new Piece.Builder("").textColor(0xFF999999).textSizeRelative(1.0f).build());
        // Piece 1 only separates scope (piece 0) from validity (piece 2) with blank lines and is
        // given no text colour.
        info3.addPiece(new Piece.Builder("\n\n").textSizeRelative(0.7f).build());
        info3.addPiece(new Piece.Builder("").textColor(0xFF666666).textSizeRelative(0.8f).build());

        info1 = getView(R.id.info1);
        flag = getView(R.id.flag);
    }

    @Override
    public void render(Coupon item, int position) {
        // Status checks run in the order unused, used, expired. A coupon that matches none of
        // them, or an unused one that is neither cash nor full-reduce, keeps the background,
        // colour and badge visibility the view already had.
        if (item.isUnused()) {
            if (item.isCach()) {
                getView().setBackgroundResource(R.mipmap.bg_couple_orange);
                info1.setTextColor(0xFFFB9236);
            }
            else if (item.isFullReduce()) {
                info1.setTextColor(0xFF56B0F5);
                getView().setBackgroundResource(R.mipmap.bg_couple_blue);
            }
            flag.setVisibility(View.GONE);
        }
        else if (item.isUsed()) {
            info1.setTextColor(0xFFAAAAAA);
            getView().setBackgroundResource(R.mipmap.bg_couple_gray);
            flag.setVisibility(View.VISIBLE);
            flag.setImageResource(R.mipmap.ic_unable_used);
        }
        else if (item.isExpired()) {
            info1.setTextColor(0xFFAAAAAA);
            getView().setBackgroundResource(R.mipmap.bg_couple_gray);
            flag.setImageResource(R.mipmap.ic_unable_timeout);
            flag.setVisibility(View.VISIBLE);
        }

        if (item.isCach()) {
            info1.setText("现金券");
            info2.getPiece(0).setText("");
            info2.getPiece(2).setText(item.cash);
            info2.display();
        }
        else if (item.isFullReduce()) {
            info1.setText("满减券");
            // For example, orderMoney 100 and cash 20 make piece 0 read 满100元减 plus a line break
            // and piece 2 read 20, shown after the ￥ of piece 1.
            info2.getPiece(0).setText("满" + item.orderMoney + "元减\n");
            info2.getPiece(2).setText("" + item.cash);
            info2.display();
        }

        info3.getPiece(0).setText("使用范围：" + item.saleDetail);
        info3.getPiece(2).setText("有效期：" + item.validityDate);
        info3.display();
    }

    public void renderSelect(Coupon item) {
        if (item.isCach()) {
            getView().setBackgroundResource(R.mipmap.bg_couple_orange);
            info1.setTextColor(0xFFFB9236);

            info1.setText("现金券");
            // A cash coupon has no spend condition, so piece 0 is blanked and only ￥ and the
            // amount show.
            info2.getPiece(0).setText("");
            info2.getPiece(2).setText("" + item.cash);

            info2.display();
        }
        else if (item.isFullReduce()) {
            info1.setTextColor(0xFF56B0F5);
            getView().setBackgroundResource(R.mipmap.bg_couple_blue);

            info1.setText("满减券");
            info2.getPiece(0).setText("满" + item.orderMoney + "元减\n");
            info2.getPiece(2).setText("" + item.cash);

            info2.display();
        }

        // The badge view is made visible, but it keeps whatever image it last held, since
        // renderSelect sets none.
        flag.setVisibility(View.VISIBLE);

        info3.getPiece(0).setText("使用范围：" + item.saleDetail);
        info3.getPiece(2).setText("有效期：" + item.validityDate);
        info3.display();
    }

}
