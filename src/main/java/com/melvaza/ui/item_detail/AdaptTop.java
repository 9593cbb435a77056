/*
 * Fills the summary section at the top of the product detail page from a CommodityDetail. The
 * constructor builds two three-piece price labels and a region pane once, and the render methods
 * then fill them in. render chooses between promotion prices with a countdown and regular sale and
 * member prices, and it also fills the recommendation grid through renderCommodityReco.
 * renderImage sets up the image pager and its dot indicator, and renderAddress writes the region
 * line. Every price update writes piece index 2, which is the empty amount piece added last, so
 * the order of pieces added in the constructor must not change.
 */
package com.melvaza.ui.item_detail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import cn.iwgang.countdownview.CountdownView;

import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.AdapterLess;
import com.melvaza.app.Director;
import com.melvaza.model.bean.ProductImages;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.commodity.CommodityDetail;

import fine.bitmap.FineBitmap;
import fine.fragment.Layout;

import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.AdapterHelper;

import yi.widgets.widgets.FineGridView;

@Layout(R.id.summary_container)
public class AdaptTop extends AdapterHelper {

    /**
     * Retail-price label built from a caption, a currency sign and an amount; only the amount at
     * index 2 changes after construction.
     */
    public final BabushkaText price_old;
    public final BabushkaText price_now;
    /**
     * Nested helper scoped to the region pane, so info2 and info3 resolve inside that pane; the
     * fragment writes the stock count into info3 through this public field.
     */
    public final AdapterHelper pane_reqion;

    public AdaptTop(View itemView) {
        super(itemView);
        price_old = getView(R.id.price_old);
        price_now = getView(R.id.price_now);


        price_old.addPiece(new Piece.Builder("零售价：")
                .textColor(0xff999999)
                .textSizeRelative(1.0f)
                .build());
        price_old.addPiece(new Piece.Builder("￥")
                .textColor(0xff999999)
                .textSizeRelative(0.9f)
                .build());
        // Piece index 2 starts empty and receives the price text in render.
        price_old.addPiece(new Piece.Builder("")
                .textColor(0xff999999)
                .textSizeRelative(1.0f)
                .build());
        // display lays the pieces out again, and a piece's new text shows only after it runs,
        // which is why render calls display after every setText.
        price_old.display();


        price_now.addPiece(new Piece.Builder("会员价：")
                .textColor(0xfff03838)
                .textSizeRelative(1.0f)
                .build());

        price_now.addPiece(new Piece.Builder("￥")
                .textColor(0xfff03838)
                .textSizeRelative(1.0f)
                .build());

        // The amount is drawn at 1.6 times the relative size, so the member price stands out from
        // its caption and sign.
        price_now.addPiece(new Piece.Builder("")
                .textColor(0xfff03838)
                .textSizeRelative(1.6f)
                .build());
        price_now.display();

        pane_reqion = new AdapterHelper(getView(R.id.pane_reqion));
        // The stock line stays hidden until the fragment's loadStock gets a stock response and
        // reveals it.
        pane_reqion.setVisible(R.id.info3,false);
        pane_reqion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(55);
            }
        });
    }

    /**
     * Writes the title, shows the slogan only when it is non-empty, fills the recommendation grid,
     * and then picks one of two pricing layouts depending on whether a promotion is present.
     */
    public void render(CommodityDetail data) {
        setText(R.id.title, data.name);
        if (TextUtils.isEmpty(data.adSlogan)) {
            setVisible(R.id.subtitle, false);
        } else {
            setVisible(R.id.subtitle, true);
            setText(R.id.subtitle, data.adSlogan);
        }

        renderCommodityReco(data.recommendItemList);


        // With a promotion, both labels take promotion.sellPrice and promotion.salePrice instead
        // of salePrice and memberPrice, and the countdown and promotion panes are shown.
        if (data.promotion != null) {
            //if show promotion price view
            setVisible(R.id.hotTips, true);
            setImageUrl(R.id.hotTips, data.promotion.hotTips);
            price_old.getPiece(2).setText(data.promotion.sellPrice);
            price_now.getPiece(2).setText(data.promotion.salePrice);
            price_old.display();
            price_now.display();
            //if show promotion title view
            setText(R.id.priceTips, data.promotion.priceTips);
            setVisible(R.id.priceTips, true);
            setVisible(R.id.countdownPane, true);
            setVisible(R.id.promotionPane, true);
            setText(R.id.descriptionDescription, data.promotion.description);
            // Milliseconds left, with endDate treated as epoch milliseconds; for example, an
            // endDate 1,000,000 ms after now gives dt 1,000,000 and a countdown starting at 16 min
            // 40 s.
            long dt = (data.promotion.endDate) - (new Date().getTime());

            // When the end time has already passed, dt is zero or negative and the countdown is
            // not started.
            if (dt > 0) {
                CountdownView countdownView = getView(R.id.countdownView);
                countdownView.start(dt);
            }
        } else {
            setVisible(R.id.hotTips, false);
            price_old.getPiece(2).setText(data.salePrice);
            price_now.getPiece(2).setText(data.memberPrice);
            price_old.display();
            price_now.display();
            setVisible(R.id.countdownPane, false);
            setVisible(R.id.promotionPane, false);

        }

    }

    /**
     * Each pager page inflates R.layout.imageview and loads that image's URL into it; the fragment
     * calls this before the other render methods.
     */
    public void renderImage(CommodityDetail data) {
        ViewPager viewPager = getView(R.id.horizenView);
        PagerAdapter pagerAdapter = AdapterLess.$pager(getContext(), data.productImages,
                R.layout.imageview, new AdapterLess.PageCallBack<ProductImages>() {
                    @Override
                    public void instantiateItem(int position, View view, ProductImages data) {
                        FineBitmap.display(((ImageView) view), data.getImgUrl());
                    }
                });
        viewPager.setAdapter(pagerAdapter);

        // The indicator appears only for two or more images, so a single image or an empty list
        // hides it.
        if (data.productImages.size() > 1) {
            //show indicator
            setVisible(R.id.indicator_default, true);
            CircleIndicator indicatorDefault = getView(R.id.indicator_default);
            indicatorDefault.setViewPager(viewPager);
        } else {
            setVisible(R.id.indicator_default, false);
        }

    }


    /**
     * A null address shows a prompt asking the user to choose an address instead of a region.
     */
    public void renderAddress(Address address) {
        if (address != null)
            pane_reqion.setText(R.id.info2, address.getRegion());
        else
            pane_reqion.setText(R.id.info2, "请选择地址");
    }

    public void renderCommodityReco(List<SimpleItem> data) {
        // A null or empty list returns without touching the pane, so its visibility stays as the
        // layout or an earlier call left it.
        if (data != null && data.size() > 0) {
            setVisible(R.id.item_reco_pane, true);
            FineGridView gridView = getView(R.id.item_reco_finegrid);
            QuickAdapter<SimpleItem> quickAdapter = new QuickAdapter<SimpleItem>(getContext(), R.layout.item_recomand, data) {
                @Override
                protected void convert(BaseAdapterHelper helper, final SimpleItem item) {
                    helper.setImageUrl(R.id.img, item.getImgUrl());
                    helper.setText(R.id.info1, item.name);


                    //复用此View时BabushkaText.getPiecesCount()返回不为0
                    BabushkaText price_now = helper.getView(R.id.price_now);
                    // Pieces are added only on the first bind of a row view, so rebinding a
                    // recycled row does not append a second set; later binds only replace index 2.
                    if (price_now.getPiecesCount() == 0) {
                        price_now.addPiece(new Piece.Builder("会员价：")
                                .textColor(0xff666666)
                                .textSizeRelative(0.7f)
                                .build());

                        price_now.addPiece(new Piece.Builder("￥")
                                .textColor(0xfff03838)
                                .textSizeRelative(0.7f)
                                .build());
                        price_now.addPiece(new Piece.Builder("")
                                .textColor(0xfff03838)
                                .textSizeRelative(1.1f)
                                .build());
                    }
                    // Concatenating with an empty string turns pn into its string form for the
                    // amount piece.
                    price_now.getPiece(2).setText(item.pn + "");

                    price_now.display();

                    helper.getView()
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes UIItemDetailFragment.JT and the tapped item's sn to
                                    // Director.
                                    Director.directTo(UIItemDetailFragment.JT, item.sn);
                                }
                            });
                }
            };

            gridView.setAdapter(quickAdapter);

        }

    }
}
