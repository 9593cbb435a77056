/*
 * Result pane after an order is submitted: the constructor builds labelled rich-text lines for
 * delivery method, payment method and amount, render fills them from a successful Order, and
 * renderError swaps to a single error message. init binds the order-detail button to an id, and
 * render rebinds it to the rendered order's id, so after render the button follows the order, not
 * init's argument.
 */
package com.melvaza.views.adapter.order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.Theme;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.OrdersDetailResp;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

/**
 * 订单提交的结果
 *
 */
@Layout(R.layout.order_result_ui)
public class AdaptOrderResultPane extends AdapterHelper {

    private final TextView go_home;
    private final TextView go_order_detail;
    private final BabushkaText info1;
    private final BabushkaText info2;
    private final BabushkaText info3;

    /**
     * Each text view gets a label piece at index 0 and value pieces after it; render and
     * renderError write by these indices.
     */
    public AdaptOrderResultPane(View itemView) {
        super(itemView);
        go_home = (TextView) getView(R.id.go_home);
        go_order_detail = (TextView) getView(R.id.go_order_detail);
        info1 = (BabushkaText) getView(R.id.info1);
        info2 = (BabushkaText) getView(R.id.info2);
        info3 = (BabushkaText) getView(R.id.info3);

        info1.addPiece(new Piece.Builder("收货方式：")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.0f)
                .build());
        info1.addPiece(new Piece.Builder("")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.05f)
                .build());

        info2.addPiece(new Piece.Builder("支付方式：")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.0f)
                .build());
        info2.addPiece(new Piece.Builder("")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.05f)
                .build());

        info3.addPiece(new Piece.Builder("订单金额：")
                .textColor(Color.DKGRAY)
                .build());
        // In info3, piece 1 is the currency sign and piece 2, empty here, later receives
        // totalPrice.
        info3.addPiece(new Piece.Builder("￥")
                .textColor(0xfff03838)
                .textSizeRelative(0.8f)
                .build());
        info3.addPiece(new Piece.Builder("")
                .textColor(0xfff03838)
                .textSizeRelative(1.2f)
                .build());

        // Home navigation does not depend on any order, so it is bound once here.
        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(10, "0"); // 回到首界面
            }
        });
    }


    /**
     * Makes all three lines and the head image visible again, undoing a previous renderError.
     */
    public void render(final Order order) {

        // Resets the label because renderError overwrites piece 0 with the error message.
        info1.getPiece(0).setText("收货方式：");
        info1.getPiece(1).setText(order.deliverName);
        info1.display();

        // info2's label piece is never overwritten, so only its value needs setting.
        info2.getPiece(1).setText(order.payTypeName);
        info2.display();

        info3.getPiece(2).setText(order.totalPrice);
        info3.display();

        info1.setVisibility(View.VISIBLE);
        info2.setVisibility(View.VISIBLE);
        info3.setVisibility(View.VISIBLE);
        setVisible(R.id.head_img,true);
        go_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(45, order.orderId);
            }
        });
    }


    /**
     * Shows codeMessage in place of the delivery label and empties the value, so info1 carries
     * only the error; the other two lines and the head image are hidden.
     */
    public void renderError(OrdersDetailResp order) {
        info1.getPiece(0).setText(order.codeMessage);
        info1.getPiece(1).setText("");
        info1.display();

        info1.setVisibility(View.VISIBLE);
        info2.setVisibility(View.GONE);
        info3.setVisibility(View.GONE);

        setVisible(R.id.head_img,false);
    }



    /**
     * Styles both buttons and gives the detail button an initial target; a later render replaces
     * that listener.
     */
    public void init(final String orderId) {

        Theme.makeGrayStroke(go_home);
        Theme.makeGrayStroke(go_order_detail);

        go_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(45, orderId);
            }
        });
    }
}
