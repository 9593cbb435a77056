/*
 * Shows a points-item list under a ScoreInfo header, with paged loading. Each resume and each
 * onLoadData fetches score info; on success that fills the header and reloads the list from page
 * 0. The scroll listener fades the title bar in as the header leaves. It also requests the next
 * page at the list end, using mPageAble from the last non-empty page for the page number and
 * last-page flag. Item rows open product detail or add to cart, and a logout event closes the
 * page.
 */
package com.melvaza.pages.score;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.cundong.recyclerview.utils.LoadingFooter;
import com.cundong.recyclerview.utils.RecyclerViewStateUtils;
import com.gfeng.sanjiang.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.okgo.JsonCallback;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.model.bean.PageAble;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.pages.activity_web.UIActivityFragment;
import com.melvaza.pages.score.coupons.ScoreCouponsFragment2;
import com.melvaza.pages.score.model.ScoreItem;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

@FineEventAble
@Layout(R.layout.score_market_fragment)
public class ScoreMarketFragment extends FineFragment {

    private RecyclerView mRecyclerView = null;

    private RecyclerAdapter<ScoreItem> simpleItemRecyclerAdapter;
    /**
     * Last non-empty page received; null until the first page arrives, which keeps load-more from
     * doing anything.
     */
    PageAble mPageAble = null;
    private SampleHeader sampleHeader;
    private ScoreInfo scoreInfo;
    private SuperTitlebar titlebar;
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LogUtils.d("dy=" + dy);

            // fade in the title bar as the header scrolls away
            int scrollY = sampleHeader.getTop();
            // The header's top goes negative as it scrolls up, so alpha grows with scroll distance
            // and is capped at 1. A top of -228 gives 0.5 and a background alpha of 127; from -456
            // on, the bar is opaque.
            float alpha = (float) -scrollY / 456;

            LogUtils.d("scrollY=" + scrollY);
            LogUtils.d("alpha=" + alpha);
            if (alpha > 1f) {
                alpha = 1f;
            }
            LogUtils.d("alpha=" + alpha);
            titlebar.getBackground().setAlpha((int) (255 * alpha));
        }

        @Override
        public void onLoadNextPage(View view) {
            LoadingFooter.State footer = RecyclerViewStateUtils
                    .getFooterViewState(mRecyclerView);
            // A Loading footer means a request is in flight, so a repeated scroll event does not
            // send a second one.
            if (footer == LoadingFooter.State.Loading) {
                return;
            }

            // The next page is mPageAble.page + 1, e.g. 2 after page 1; once isLast is set, only
            // the end footer is shown.
            if (mPageAble != null) {
                if (!mPageAble.isLast) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(context,
                            mRecyclerView, 10, LoadingFooter.State.Loading, null);
                    load(mPageAble.page + 1);
                } else {
                    // the end
                    RecyclerViewStateUtils
                            .setFooterViewState(context, mRecyclerView, 10,
                                    LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };

    @Override
    protected void onFinishedCreate() {
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        titlebar = (SuperTitlebar) findViewById(R.id.titlebar);
        // Starts fully transparent; the scroll listener raises the alpha.
        titlebar.getBackground().setAlpha(0);

        titlebar.rightIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until score info has loaded.
                if (scoreInfo != null)
                    UIActivityFragment.start(context, scoreInfo.scoreRuleUrl);
            }
        });

        findViewById(R.id.emptyView).setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        simpleItemRecyclerAdapter = new RecyclerAdapter<ScoreItem>(context, R.layout.item_commodity_list) {

            @Override
            public AdapterHelper getAdapterHelper(View itemView) {
                // Adds two grey text pieces once per new item view, index 0 plain and index 1
                // struck through; convert fills them by index, so this order must hold.
                AdapterHelper adapter = super.getAdapterHelper(itemView);
                BabushkaText subtitle = (BabushkaText) adapter.getView(R.id.subtitle);
                subtitle.addPiece(new Piece.Builder("").textColor(0xFFAAAAAA).build());
                subtitle.addPiece(new Piece.Builder("").textColor(0xFFAAAAAA).strike().build());
                return adapter;
            }

            @Override
            protected void convert(AdapterHelper helper, final ScoreItem item, final int position) {
                helper.setImageUrl(R.id.img, item.img);
                helper.setText(R.id.name, item.name);

                BabushkaText subtitle = (BabushkaText) helper.getView(R.id.subtitle);
                // subInfo must contain at least one underscore. "a_b" gives "a" for the plain
                // piece and "b" for the struck piece.
                String[] split = item.subInfo.split("_");
                subtitle.getPiece(0).setText(split[0]);
                subtitle.getPiece(1).setText(split[1]);
                subtitle.display();

                helper.setText(R.id.price_now, item.saleInfo);

                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the target as a score item and passes its sn along with the
                        // navigation.
                        HashMap<String, Object> aim_seria = new HashMap<>();
                        aim_seria.put("isScoreItem", "1");
                        aim_seria.put("sn", item.sn);
                        Director.directTo(31, item.sn, aim_seria);
                    }
                });

                helper.setOnClickListener(R.id.purchas, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addToCart(item);
                    }
                });
            }
        };

        // Wraps the item adapter so a header view can sit above the items; the header is attached
        // only after this wrapper is set.
        HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(simpleItemRecyclerAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        sampleHeader = new SampleHeader(context);
        RecyclerViewUtils.setHeaderView(mRecyclerView, sampleHeader);

        sampleHeader.findViewById(R.id.jt_score_coupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scoreInfo != null) {
                    // Adds the session cookie as token and the selected shop id as query
                    // parameters. Because "?" is appended, couponsUrl must carry no query string
                    // of its own.
                    String url = scoreInfo.couponsUrl + "?token=" + CookieHelper.getCookie() + "&shopid=" + MyAddress.getSelectShopId();
                    LogUtils.d(scoreInfo.couponsUrl);
                    Director.directTo(ScoreCouponsFragment2.class, url);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads info, and through it page 0, on every resume.
        loadInfo();
    }

    private void loadInfo() {
        OkGo.<ResponseMessage<ScoreInfo>>get(APPConfig.BASE_URL + "/score/info")
                .execute(new JsonCallback<ResponseMessage<ScoreInfo>>() {
                    @Override
                    public void onSuccess(Response<ResponseMessage<ScoreInfo>> response) {
                        ResponseMessage<ScoreInfo> body = response.body();
                        if (body.isSuccess()) {
                            // Only a successful info response triggers the list reload; a failed
                            // one leaves the header and list unchanged.
                            load(0);
                            scoreInfo = body.getData();
                            sampleHeader.setData(scoreInfo);
                        }
                    }
                });
    }

    @Override
    public void onLoadData() {
        loadInfo();
    }

    private void load(final int page) {

        // page is sent as a query parameter; 0 is the first request.
        GetRequest<ResponseMessage<PageAble<ScoreItem>>> params = OkGo.<ResponseMessage<PageAble<ScoreItem>>>get(APPConfig.BASE_URL + "/score/items")
                .params("page", page);

        params.tag(this)
                .execute(new JsonCallback<ResponseMessage<PageAble<ScoreItem>>>() {
                    @Override
                    public void onSuccess(Response<ResponseMessage<PageAble<ScoreItem>>> response) {
                        ResponseMessage<PageAble<ScoreItem>> pageAbleResponseMessage = response.body();

                        if (pageAbleResponseMessage.isSuccess()) {

                            // An empty page 0 shows the empty view. An empty later page shows the
                            // end footer and leaves mPageAble unchanged.
                            if (pageAbleResponseMessage.isEmpty()) {

                                if (page == 0)
                                    findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                                else
                                    RecyclerViewStateUtils.setFooterViewState(context, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
                            } else {

                                mPageAble = pageAbleResponseMessage.getData();

                                findViewById(R.id.emptyView).setVisibility(View.GONE);
                                // A first page replaces the items and later pages append; the
                                // footer goes back to Normal so load-more can fire again.
                                if (mPageAble.isFirst)
                                    simpleItemRecyclerAdapter.setData(mPageAble.list);
                                else
                                    simpleItemRecyclerAdapter.addData(mPageAble.list);
                                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                            }
                        } else {

                            // An unsuccessful body shows the empty view and clears the footer's
                            // Loading state.
                            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        }

                    }

                    @Override
                    public void onError(Response<ResponseMessage<PageAble<ScoreItem>>> response) {
                        super.onError(response);
                        // Resets the footer so the Loading guard does not block a later retry.
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }
                });
    }

    private void addToCart(final ScoreItem item) {
        // Passes the item's erpGoodsId, the fixed arguments "1" and "3", and this page's
        // statusViewHelp to SjHttpUtil.
        SjHttpUtil.addToCart(item.erpGoodsId, "1", "3", statusViewHelp);
    }

    /**
     * Runs on the main thread when a logout event arrives and closes this page through the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }

}
