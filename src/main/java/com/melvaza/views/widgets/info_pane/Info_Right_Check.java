/*
 * Row showing a check view beside a two-part text: a main label and a smaller secondary note. Both
 * pieces are created once after inflation and later changed by index. setText and setEnabled
 * therefore depend on onFinishInflate having added them in that order.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import quick.widget.IRelativeLayout;

@Layout(R.layout.info2_right_check)
public class Info_Right_Check extends IRelativeLayout {

    private View payStyle_check;
    private BabushkaText payStyle_text;
    private String payStyle_info2 = "";

    public Info_Right_Check(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payStyle_check = findViewById(R.id.payStyle_check);
        payStyle_text = (BabushkaText) findViewById(R.id.payStyle_text);
        // Piece 0 is the main text, in the darker colour at full size. Piece 1 below is the note,
        // in the lighter colour at 0.85 relative size.
        payStyle_text.addPiece(new Piece.Builder("")
                .textColor(0xFF444444)
                .textSizeRelative(1f)
                .build());
        payStyle_text.addPiece(new Piece.Builder("")
                .textColor(0xFF999999)
                .textSizeRelative(.85f)
                .build());
    }

    public void setText(String info1, String info2) {
        payStyle_text.getPiece(0).setText(info1);
        // The note is stored so that setEnabled(true) can restore it after a disabled state has
        // replaced it.
        payStyle_info2 = info2;
        payStyle_text.getPiece(1).setText(info2);
        payStyle_text.display();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        payStyle_check.setEnabled(enabled);
        // Disabling greys the main text to the note colour and swaps the note for a fixed notice
        // string. display() then redraws the text from the changed pieces.
        payStyle_text.getPiece(0).setTextColor(enabled ? 0xFF444444 : 0XFF999999);
        payStyle_text.getPiece(1).setText(enabled ? payStyle_info2 : "门店自提暂不支持货到付款");
        payStyle_text.display();
    }
}
