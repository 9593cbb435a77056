/*
 * Custom layout for one selectable address row, implementing the pane interface by writing to a
 * check box, a title view and a two-piece rich subtitle. Child views are looked up in
 * onFinishInflate, so the setters need inflation to have finished first; until then the public
 * view fields are null.
 */
package com.melvaza.views.adapter.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

import fine.fragment.anno.Layout;

import quick.widget.IRatioRelativeLayout;

@Layout(R.layout.address_pane_select)
public class AddressPaneSelect extends IRatioRelativeLayout implements AddressSelectPane_API {

    public TextView info1;
    public BabushkaText info2;
    private boolean isDefault;
    public TouchCheckBox touchCheckBox;
    public View edit_pane;

    public AddressPaneSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        info1 = (TextView) findViewById(R.id.info1);
        info2 = (BabushkaText) findViewById(R.id.info2);
        touchCheckBox = (TouchCheckBox) findViewById(R.id.touchCheckBox);
        edit_pane = findViewById(R.id.edit_pane);
        // 地址
        info2.addPiece(new Piece.Builder("[默认] ")
                .textColor(0xfff03838)
                .textSizeRelative(1.05f)
                .build());
        // Piece 0 holds the default tag and piece 1 the address text; setAddressSubTitle rewrites
        // both by index.
        info2.addPiece(new Piece.Builder("")
                .textColor(0xff666666)
                .textSizeRelative(1.0f)
                .build());
        info2.display();
    }

    @Override
    public void setChecked(boolean b) {
        // Passes false as the second argument of TouchCheckBox.setChecked.
        touchCheckBox.setChecked(b, false);
    }

    @Override
    public void setAddressTitle(String title) {
        info1.setText(title);
    }

    @Override
    public void setAddressSubTitle(String info, boolean isDefault) {
        // A non-default address empties piece 0 so the subtitle begins directly with the text.
        if (isDefault) {
            info2.getPiece(0).setText("[默认] ");
            info2.getPiece(1).setText(info);
            info2.display();
        } else {
            info2.getPiece(0).setText("");
            info2.getPiece(1).setText(info);
            info2.display();
        }

    }
}
