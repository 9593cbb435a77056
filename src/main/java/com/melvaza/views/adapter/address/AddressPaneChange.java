/*
 * Renders a chosen delivery or pickup address into one multi-piece rich text view, with empty and
 * error states too. The constructor lays down seven pieces once, and every render method only
 * rewrites piece text by index before calling display, so the index layout fixed there is shared
 * by all methods. renderAddressShow also stores the address for getAddress, while
 * renderAddressChange does not.
 */
package com.melvaza.views.adapter.address;

import android.graphics.Color;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.address.Address;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

/**
 * PaneChange
 */
@Layout(R.layout.address_pane_change)
public class AddressPaneChange extends AdapterHelper {


    /**
     * Last value given to renderAddressShow, including null; renderAddressChange leaves it
     * untouched.
     */
    private Address address;

    public Address getAddress() {
        return address;
    }

    /**
     * Field initialisers run after super(itemView) returns, so getView can already find the child
     * view here.
     */
    private BabushkaText info1 = (BabushkaText) getView(R.id.info1);

    /**
     * Piece order is 0 mode tag, 1 user info, 2 line break, 3 default tag, 4 address, 5 line
     * break, 6 pickup hint; every render method addresses pieces by these indices.
     */
    public AddressPaneChange(View itemView) {
        super(itemView);
        // 标题
        info1.addPiece(new Piece.Builder("")
                .textColor(0xfff03838)
                .textSizeRelative(1.0f)
                .build());
        info1.addPiece(new Piece.Builder("")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.0f)
                .build());
        info1.addPiece(new Piece.Builder("\n")
                .build());
        // 默认
        info1.addPiece(new Piece.Builder("[默认] ")
                .textColor(0xfff03838)
                .textSizeRelative(0.9f)
                .build());
        // 地址
        info1.addPiece(new Piece.Builder("")
                .textColor(0xff666666)
                .textSizeRelative(0.95f)
                .build());
        info1.addPiece(new Piece.Builder("\n")
                .build());
        info1.addPiece(new Piece.Builder("(如果您想去门店提货，请选择自提门店)")
                .textColor(0xff999999)
                .textSizeRelative(0.85f)
                .build());
    }

    /**
     * Deliver and pickup branches differ only in the tag text and its spacing. Pieces 5 and 6 are
     * emptied, so the hint added in the constructor disappears: a deliver address yields "[ 配送 ] "
     * + user info + newline + address. A null address changes no text.
     */
    public void renderAddressShow(Address address,boolean addArea) {
        try {
            this.address = address;
            if (address != null) {
                if (address.isDeliver) {
                    info1.getPiece(0).setText("[ 配送 ] ");
                    info1.getPiece(1).setText("" + address.getUserInfo());
                    info1.getPiece(4).setText(address.getDetailInfo(addArea));
                    // Piece 3 ends up empty whichever branch runs.
                    if (address.isDefault) {
                        info1.getPiece(3).setText("");
                    } else {
                        info1.getPiece(3).setText("");
                    }
                    info1.getPiece(2).setText("\n");
                    info1.getPiece(5).setText("");
                    info1.getPiece(6).setText("");
                    info1.display();
                } else {
                    info1.getPiece(0).setText("[ 自提 ]  ");
                    info1.getPiece(1).setText("" + address.getUserInfo());
                    info1.getPiece(3).setText("");
                    info1.getPiece(4).setText(address.getDetailInfo(addArea));
                    info1.getPiece(2).setText("\n");
                    info1.getPiece(5).setText("");
                    info1.getPiece(6).setText("");

                    info1.display();
                }
            }
        } catch (Exception e){
            // Any exception while filling pieces, such as one thrown by the address getters, falls
            // back to the error text.
            e.printStackTrace();
            renderError();
        }
    }

    /**
     * Pieces 5 and 6 are not touched, so the pickup hint still shows below the message unless an
     * earlier render emptied it.
     */
    public void renderEmpty() {
        info1.getPiece(0).setText("");
        info1.getPiece(1).setText("请设置您的收货地址或自提门店");
        info1.getPiece(3).setText("");
        info1.getPiece(4).setText("");
        info1.getPiece(2).setText("");
        info1.display();

    }
    /**
     * Piece 0 keeps whatever tag the last render set.
     */
    public void renderError() {
        info1.getPiece(1).setText("地址获取失败");
        info1.getPiece(3).setText("");
        info1.getPiece(4).setText("");
        info1.getPiece(2).setText("");
        info1.getPiece(5).setText("");
        info1.getPiece(6).setText("");
        info1.display();
    }



    /**
     * Unlike renderAddressShow, this always passes true to getDetailInfo, keeps a line break in
     * piece 5 and leaves piece 6, so the hint stays if no earlier call cleared it; exceptions are
     * not caught here.
     */
    public void renderAddressChange(Address address) {
        if(address == null){
            renderEmpty();
        } else if (address.isDeliver) {
            info1.getPiece(0).setText("[ 配送 ]  ");
            info1.getPiece(1).setText("" + address.getUserInfo());
            if (address.isDefault) {
                info1.getPiece(3).setText("");
            } else {
                info1.getPiece(3).setText("");
            }
            info1.getPiece(4).setText(address.getDetailInfo(true));
            info1.getPiece(2).setText("\n");
            info1.getPiece(5).setText("\n");
            info1.display();
        } else {
            info1.getPiece(0).setText("[ 自提 ]  ");
            info1.getPiece(1).setText("" + address.getUserInfo());
            info1.getPiece(3).setText("");
            info1.getPiece(4).setText(address.getDetailInfo(true));
            info1.getPiece(2).setText("\n");
            info1.getPiece(5).setText("\n");
            info1.display();
        }
    }
}
