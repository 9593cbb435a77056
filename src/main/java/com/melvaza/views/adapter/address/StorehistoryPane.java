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
     * data must not be null. The four pieces are added on the first call; later calls replace
     * their text, so the history shows once however often it is loaded.
     */
    public void render(Address data) {
        BabushkaText babushkaText = (BabushkaText) getView(R.id.babushkaText);
        if (babushkaText.getPiecesCount() > 0) {
            babushkaText.getPiece(1).setText(data.getUserInfo());
            babushkaText.getPiece(3).setText(data.getDetailInfo(true));
            babushkaText.display();
            return;
        }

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
