/*
 * Binds the hot-market grid, whose item view is itself a FineGridView. init must run first,
 * because it creates the QuickAdapter, attaches it to the grid and wires the clicks. After that,
 * render replaces the adapter's contents with each response's list. Each cell shows an image, a
 * name and a three-part member price, and its purchase button either adds the item to the cart or
 * opens another Director destination when no user is logged in.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;
import android.widget.AdapterView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.search.ItemsListResp;

import fine.fragment.anno.Layout;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.AdapterHelper;
import quick.statusview.StatusViewHelper;

import yi.widgets.widgets.FineGridView;

@Layout(R.layout.home_hot_market)
public class AdapteHotMarket extends AdapterHelper {
    private QuickAdapter<SimpleItem> mAdapter;

    public AdapteHotMarket(View itemView) {
        super(itemView);

    }

    public void render(ItemsListResp baseBean) {
        // mAdapter is created in init, so calling render before init throws a
        // NullPointerException. The adapter is cleared first, so an empty response leaves the grid
        // empty rather than showing stale items.
        mAdapter.clear();
        if (!baseBean.isEmpty())
            mAdapter.addAll(baseBean.data.list);
    }

    public void init(final StatusViewHelper statusViewHelp) {
        FineGridView hotGrid = (FineGridView) getView();
        // The adapter starts with no data and is filled only by render.
        mAdapter = new QuickAdapter<SimpleItem>(context, R.layout.item_recommend_grid) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SimpleItem item) {

                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                BabushkaText price_now = helper.getView(R.id.price_now);
                // The three price pieces are created once per cell view. Later binds only rewrite
                // the amount held in piece 2.
                if (price_now.getPiecesCount() == 0) {
                    price_now.addPiece(new Piece.Builder("会员价：").textColor(0xff666666).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("￥").textColor(0xfff03838).textSizeRelative(0.7f).build());
                    price_now.addPiece(new Piece.Builder("").textColor(0xfff03838).textSizeRelative(1.1f).build());
                }
                price_now.getPiece(2).setText("" + item.pn);
                price_now.display();
                // The old price is hidden in every cell.
                helper.setVisible(R.id.price_old, false);
                helper.setOnClickListener(R.id.purchas, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user adds one unit of the item's erpGoodsId to the cart,
                        // with the status helper from init passed along. Other users are sent to
                        // directTo(181).
                        if (MyUser.isLogin())
                            CartClient.cartsAddItem(statusViewHelp, item.erpGoodsId, 1);
                        else
                            Director.directTo(181);
                    }
                });
            }
        };
        hotGrid.setAdapter(mAdapter);
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap on the cell outside the purchase button looks up the item by position and
                // calls its direct method.
                SimpleItem item = mAdapter.getItem(position);
                item.direct();
            }
        });
    }
}
