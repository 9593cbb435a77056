/*
 * Fills the header section of a product detail page: title, slogan, an image pager with dots, two
 * price lines, a promotion countdown, a region row and a grid of recommended items. Both price
 * lines are BabushkaText views given fixed piece lists in the constructor. render then rewrites
 * them by index, so it depends on the piece order set up there. render uses promotion prices when
 * a promotion exists and the regular prices otherwise, and a score item then overwrites both
 * lines. renderImage, renderAddress and renderCommodityReco each work on their own and can be
 * called separately.
 */
package com.melvaza.pages.item_detail;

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
import fine.fragment.anno.Layout;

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
     * Pieces: 0 label, 1 currency sign, 2 amount, 3 struck-through amount. render writes them by
     * these indices.
     */
    public final BabushkaText price_old;
    /**
     * Pieces: 0 label, 1 currency sign, 2 enlarged amount.
     */
    public final BabushkaText price_now;

    public final AdapterHelper pane_reqion;

    public AdaptTop(View itemView) {
        super(itemView);

        price_old = (BabushkaText) getView(R.id.price_old);
        price_now = (BabushkaText) getView(R.id.price_now);

        price_old.addPiece(new Piece.Builder("零售价：").textColor(0xff999999).textSizeRelative(1.0f).build());
        price_old.addPiece(new Piece.Builder("￥").textColor(0xff999999).textSizeRelative(0.9f).build());
        price_old.addPiece(new Piece.Builder("").textColor(0xff999999).textSizeRelative(1.0f).build());
        price_old.addPiece(new Piece.Builder("").strike().textColor(0xff999999).textSizeRelative(1.0f).build());
        price_old.display();

        price_now.addPiece(new Piece.Builder("会员价：").textColor(0xFFF03838).textSizeRelative(1.0f).build());
        price_now.addPiece(new Piece.Builder("￥").textColor(0xFFF03838).textSizeRelative(1.0f).build());
        price_now.addPiece(new Piece.Builder("").textColor(0xFFF03838).textSizeRelative(1.4f).build());
        price_now.display();

        // Wraps the region row in its own helper so renderAddress can set its child views. Its
        // info3 view is hidden, and a tap anywhere on the row navigates through Director.
        pane_reqion = new AdapterHelper(getView(R.id.pane_reqion));
        pane_reqion.setVisible(R.id.info3, false);
        pane_reqion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(55);
            }
        });
    }


    public void render(final CommodityDetail data) {
        setText(R.id.title, data.name);
        if (TextUtils.isEmpty(data.adSlogan)) {
            setVisible(R.id.subtitle, false);
        } else {
            setVisible(R.id.subtitle, true);
            setText(R.id.subtitle, data.adSlogan);
        }

        renderCommodityReco(data.recommendItemList);
        // When a promotion is present, its sellPrice and salePrice fill the amount pieces, and the
        // countdown and promotion panes are shown.
        if (data.promotion != null) {
            setVisible(R.id.hotTips, true);
            setImageUrl(R.id.hotTips, data.promotion.hotTips);

            price_old.getPiece(2).setText(data.promotion.sellPrice);

            price_now.getPiece(2).setText(data.promotion.salePrice);

            price_old.display();
            price_now.display();

            setText(R.id.priceTips, data.promotion.priceTips);
            setVisible(R.id.priceTips, true);


            setVisible(R.id.countdownPane, true);
            setVisible(R.id.promotionPane, true);
            setText(R.id.descriptionDescription, data.promotion.description);

            // Milliseconds left until the promotion ends, e.g. endDate 1,000,000 with now at
            // 940,000 gives 60,000, a one-minute countdown. A promotion that has already ended
            // leaves the countdown unstarted.
            long diff = data.promotion.endDate - new Date().getTime();
            if (diff > 0) {
                CountdownView cv = (CountdownView) getView(R.id.countdownView);
                cv.start(diff);
            }

        } else {


            // Without a promotion, the regular salePrice goes in the old line and memberPrice in
            // the current line, and both panes are hidden. priceTips keeps whatever visibility it
            // already had.
            setVisible(R.id.hotTips, false);

            price_old.getPiece(2).setText(data.salePrice);

            price_now.getPiece(2).setText(data.memberPrice);

            price_old.display();
            price_now.display();

            setVisible(R.id.countdownPane, false);
            setVisible(R.id.promotionPane, false);
        }

        // A score item replaces the prices set above. subInfo is split on '_': the first part
        // becomes the old line's label and the second its struck-through text, so "A_B" shows A
        // then a struck B. The current line then shows only saleInfo. subInfo must contain an
        // underscore for split[1] to exist.
        if (data.scoreItemView != null) {
            String[] split = data.scoreItemView.subInfo.split("_");

            price_old.getPiece(0).setText(split[0]);
            price_old.getPiece(1).setText("");
            price_old.getPiece(2).setText("");
            price_old.getPiece(3).setText(split[1]);
            price_old.display();


            price_now.getPiece(0).setText("");
            price_now.getPiece(1).setText("");
            price_now.getPiece(2).setText(data.scoreItemView.saleInfo);
            price_now.display();
        }
    }

    public void renderImage(CommodityDetail data) {
        ViewPager viewPager = (ViewPager) getView(R.id.horizenView);
        // Without an image list, the pager keeps whatever adapter it had before.
        if (data.productImages != null) {
            PagerAdapter pagerAdapter = AdapterLess.$pager(getContext(), data.productImages,
                    R.layout.imageview, new AdapterLess.PageCallBack<ProductImages>() {

                        @Override
                        public void instantiateItem(int i, View convertView, final ProductImages item) {
                            ImageView imageview = (ImageView) convertView;
                            FineBitmap.display(imageview,item.getImgUrl());
                        }
                    });
            viewPager.setAdapter(pagerAdapter);

            // Dots are shown only for two or more images, so a single image gets none.
            if (data.productImages.size() > 1) {
                setVisible(R.id.indicator_default, true);
                CircleIndicator ci = (CircleIndicator) getView(R.id.indicator_default);
                ci.setViewPager(viewPager);
            } else {
                setVisible(R.id.indicator_default, false);
            }

        }
    }

    public void renderAddress(Address address) {
        if(address != null)
            pane_reqion.setText(R.id.info2, address.getRegion());
        else
            pane_reqion.setText(R.id.info2, "请选择地址");
    }


    public void renderCommodityReco(List<SimpleItem> data) {
        // A null or empty list leaves the recommendation pane untouched, so it keeps the
        // visibility the layout or an earlier call gave it.
        if (data != null && data.size() > 0) {
            setVisible(R.id.item_reco_pane, true);
            FineGridView item_reco_finegrid = (FineGridView) getView(R.id.item_reco_finegrid);
            QuickAdapter<SimpleItem> quickAdapter = new QuickAdapter<SimpleItem>(getContext(), R.layout.item_recomand, data) {
                @Override
                protected void convert(BaseAdapterHelper helper, final SimpleItem item) {
                    helper.setImageUrl(R.id.img, item.getImgUrl());
                    helper.setText(R.id.info1, item.name);
                    BabushkaText price_now = (BabushkaText) helper.getView(R.id.price_now);
                    // Grid cells are reused, so pieces are added only on a cell's first use. A
                    // reused cell just has its amount piece rewritten.
                    if (price_now.getPiecesCount() == 0) {
                        price_now.addPiece(new Piece.Builder("会员价：").textColor(0xff666666).textSizeRelative(0.7f).build());
                        price_now.addPiece(new Piece.Builder("￥").textColor(0xFFF03838).textSizeRelative(0.7f).build());
                        price_now.addPiece(new Piece.Builder("").textColor(0xFFF03838).textSizeRelative(1.1f).build());
                    }
                    // Concatenating with "" turns pn into text, whatever its type.
                    price_now.getPiece(2).setText("" + item.pn);
                    price_now.display();

                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a cell navigates through Director, passing the item's sn.
                            Director.directTo(31, item.sn);
                        }
                    });
                }
            };
            item_reco_finegrid.setAdapter(quickAdapter);
        }
    }


}
