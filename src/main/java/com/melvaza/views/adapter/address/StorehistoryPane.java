package com.melvaza.views.adapter.address;

import android.graphics.Color;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.address.Address;

import quick.adapter.recycler.AdapterHelper;

/**
 * 历史自提门店
 *
 */
public class StorehistoryPane extends AdapterHelper {


    /**
     * Starts hidden. render() does not show it, so the caller must.
     */
    public StorehistoryPane(View itemView) {
        super(itemView);
        gone();
    }



    /**
     * data must not be null. Each call appends four more pieces and none are removed, so calling
     * it again repeats the text.
     */
    public void render(Address data) {
        BabushkaText babushkaText = (BabushkaText) getView(R.id.babushkaText);

        babushkaText.addPiece(new Piece.Builder("[ 历史自提 ] ")
                .textColor(0xfff03838)
                .textSizeRelative(1.05f)
                .build());

        babushkaText.addPiece(new Piece.Builder(data.getUserInfo())
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.05f)
                .build());

        // The half-size blank lines leave a short gap between the name and the address.
        babushkaText.addPiece(new Piece.Builder("\n\n")
                .textSizeRelative(0.5f)
                .build());
        // 地址
        babushkaText.addPiece(new Piece.Builder(data.getDetailInfo(true))
                .textColor(0xff666666)
                .textSizeRelative(1.0f)
                .build());

        babushkaText.display();
    }
}
