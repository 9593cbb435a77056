/*
 * Binds a floor shown as a horizontal product strip: render sets up a horizontal RecyclerView over
 * floor.data, colors the title and flag from the floor, and shows the "more" pane only when the
 * floor has a more value. Each product cell shows its image, title and a three-part member price,
 * and a tap on a cell calls direct on that element.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.Element;
import com.melvaza.model.bean.home.Floor;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import yi.ui.MyColorState;

public class AdaptHorizon extends AdapterHelper {

    public AdaptHorizon(View itemView) {
        super(itemView);
    }

    public void render(final Floor floor) {
        // Each render builds a new layout manager and adapter, with floor.data passed in as the
        // adapter's list.
        RecyclerView recyclerHorizon = getView(R.id.horizenView);
        recyclerHorizon.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHorizon.setLayoutManager(mLayoutManager);
        final RecyclerAdapter<Element> mAdapter = new RecyclerAdapter<Element>(context, R.layout.vt_horizon_item, floor.data) {
            @Override
            protected void convert(AdapterHelper helper, Element item, int position) {
                helper.setImageUrl(R.id.img, item.img);
                helper.setText(R.id.name, item.title);
                BabushkaText price_now = helper.getView(R.id.price_now);
                // Pieces are added only the first time a price view is bound. After that the view
                // already holds three pieces, so only piece 2, the amount, is rewritten.
                if (price_now.getPiecesCount() == 0) {
                    price_now.addPiece(new Piece.Builder("会员价：").textColor(0xff666666).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("￥").textColor(0xfff03838).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("").textColor(0xfff03838).textSizeRelative(1.1f).build());
                }
                // String concatenation turns pn into text, so a pn of 12.5 shows as "12.5".
                price_now.getPiece(2).setText("" + item.pn);
                price_now.display();
            }
        };

        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped element is looked up by position in the adapter at click time.
                Element item = mAdapter.getItem(position);
                item.direct();
            }
        });
        recyclerHorizon.setAdapter(mAdapter);

        View flag = getView(R.id.flag);
        TextView title = getView(R.id.title);
        // The same parse with a red fallback colors both the title and the flag strip.
        int color = MyColorState.parseColor(floor.flag, 0xfff03838);
        title.setText(floor.title);
        title.setTextColor(color);
        flag.setBackgroundColor(color);

        // An empty or null more value hides the pane.
        if (TextUtils.isEmpty(floor.more))
            setVisible(R.id.morePane, false);
        else {
            View morePane = getView(R.id.morePane);
            // Visibility is set back to true explicitly because a reused holder may have been
            // hidden by an earlier floor. The click then passes floor.more to directTo(191).
            setVisible(R.id.morePane, true);
            morePane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Director.directTo(191, floor.more);
                }
            });
        }
    }
}
