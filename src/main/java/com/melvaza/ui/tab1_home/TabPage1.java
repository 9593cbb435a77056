/*
 * Shows the home tab. It loads the home page data with a loading dialog and status views and puts
 * up the head banner and menu at once. After a 300 ms delay it renders the floors and subjects and
 * fetches the hot-market list. Scroll position drives the title bar and the go-to-top button.
 * Banners inside the floors turn on resume and stop on pause. The delayed render and the
 * hot-market request are both cancelled in onDestroyView so neither touches views after they are
 * gone.
 */
package com.melvaza.ui.tab1_home;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.banner.anim.select.RotateEnter;
import com.flyco.banner.transform.ZoomOutSlideTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.home.HomePage;
import com.melvaza.model.bean.home.HomePageResp;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.ui.scan.ScanFragment;
import com.melvaza.ui.tab1_home.views.AdaptSubject2;
import com.melvaza.ui.tab1_home.views.AdapteHotMarket;
import com.melvaza.ui.tab1_home.views.FloorsView;
import com.melvaza.ui.tab1_home.views.MenuGridView;
import com.melvaza.ui.tab1_home.views.SimpleImageBanner;
import com.melvaza.ui.tab1_home.views.TitleBar;
import com.melvaza.views.widgets.loadmore_scrollview.LoadMoreScrollView;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import quick.statusview.IShowProgress;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.widgets.widgets.FineGridView;
import yi.widgets.widgets.MySwipeRefreshLayout;

@Layout(R.layout.home_index)
public class TabPage1 extends FineButterFragment implements IShowProgress {
    @BindView(R.id.refreshLayout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.menu_finegridview)
    MenuGridView menuGridView;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.hotMarketHead)
    View hotMarketHead;
    @BindView(R.id.floorsView)
    FloorsView floorsView;
    @BindView(R.id.contentView)
    LoadMoreScrollView loadMoreScrollView;
    @BindView(R.id.head_banner)
    SimpleImageBanner headBanner;
    @BindView(R.id.hotMarket)
    FineGridView hotMarket;
    @BindView(R.id.subjectView)
    LinearLayout subjectView;
    @BindView(R.id.ic_go_top)
    ImageView ic_go_top;

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are paired so the floor banners only auto-scroll while the fragment is
        // in the foreground.
        floorsView.getBannerHelp().startTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        floorsView.getBannerHelp().stopTurning();
    }

    @Override
    protected void onFinishedCreate() {

        loadMoreScrollView.setOnLoadMoreListener(new LoadMoreScrollView.OnLoadMoreListener() {
            @Override
            public void onOutOfFirsrPage(boolean outOfPage) {
                if (outOfPage) {
                    ic_go_top.setVisibility(View.VISIBLE);
                } else {
                    ic_go_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollChanged(int y) {
                // Only offsets under 250 dp reach the title bar; for example, at a density where
                // that is 500 px, y = 600 is not forwarded, so the title bar is not updated past
                // that point.
                if (y < DeviceInfo.dp2px(250)) {
                    titleBar.onScrollChanged(y);
                }
            }
        });

        ic_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMoreScrollView.smoothScrollTo(0, 0);
            }
        });

        titleBar.findViewById(R.id.ic_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Director.directTo(ScanFragment.class);
            }
        });

        // Loading starts after the listeners are set, so the views are already wired when data
        // arrives.
        onLoadData();
    }

    /**
     * Fetches the hot-market list and keeps the subscription so onDestroyView can cancel it; each
     * response builds a new adapter and first makes the section header visible.
     */
    private void onLoadMore() {
        Observable<ItemsListResp> itemsListRespObservable = ApiClient.getApi().home_hotMarket();

        hotMarketSubscription = itemsListRespObservable
                .compose(ComposeHelper.doInBackgroundAndMsg())
                .subscribe(new Action1<ItemsListResp>() {
                    @Override
                    public void call(ItemsListResp baseBean) {

                        hotMarketHead.setVisibility(View.VISIBLE);

                        AdapteHotMarket adapteHotMarket = new AdapteHotMarket(hotMarket);
                        adapteHotMarket.show();
                        adapteHotMarket.init(statusViewHelp);
                        adapteHotMarket.render(baseBean);

                    }
                });
    }


    /**
     * A no-argument Handler uses the looper of the thread that creates the fragment; here it only
     * carries the delayed floor render.
     */
    Handler handler = new Handler();

    private Subscription hotMarketSubscription;

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback, so a delayed render posted by onLoadData
        // cannot run against destroyed views.
        handler.removeCallbacksAndMessages(null);
        if (hotMarketSubscription != null) {
            hotMarketSubscription.unsubscribe();
            hotMarketSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadData() {
        // this is handed in as the IShowProgress, the interface whose two methods are implemented
        // at the end of the class.
        ApiClient.getApi().home_index()
                .compose(ComposeHelper.doWithDialogAndStatusViews(this, statusViewHelp))
                .map(new Func1<HomePageResp, HomePage>() {
                    @Override
                    public HomePage call(HomePageResp homePageResp) {
                        return homePageResp.data;
                    }
                })
                .subscribe(new Action1<HomePage>() {
                    @Override
                    public void call(final HomePage homePage) {

                        // The banner is set up only when head is present; the click handler
                        // indexes head by the clicked position, so it relies on the banner showing
                        // exactly that list.
                        if (homePage.head != null) {
                            headBanner.setSource(homePage.head)
                                    .setSelectAnimClass(RotateEnter.class)
                                    .setIndicatorCornerRadius(2)
                                    .setIndicatorWidth(10)
                                    .setIndicatorHeight(4)
                                    .setTransformerClass(ZoomOutSlideTransformer.class)
                                    .startScroll();
                            headBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                                @Override
                                public void onItemClick(int position) {
                                    homePage.head.get(position).direct();
                                }
                            });
                        }

                        menuGridView.render(homePage.menu);

                        // 延迟渲染楼层、专题和热卖
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first keeps a reload from stacking a second set of
                                // floors under the first.
                                floorsView.removeAllViews();
                                floorsView.render(homePage.floors);

                                // Each load builds a new AdaptSubject2 over the same subjectView.
                                if (homePage.subject != null && homePage.subject.size() > 0) {
                                    AdaptSubject2 adaptSubject = new AdaptSubject2(subjectView);
                                    adaptSubject.render(homePage.subject);
                                    adaptSubject.show();
                                }

                                // The hot-market request starts only inside the delayed run, so it
                                // follows the floor render rather than the home request itself.
                                onLoadMore();
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void showLoadingView() {

        // The title bar is hidden for the whole load and shown again in cancelLoadingView.
        refreshLayout.showLoadingView();
        titleBar.setVisibility(View.GONE);

        statusViewHelp.showLoadingView();
    }

    @Override
    public void cancelLoadingView() {
        titleBar.setVisibility(View.VISIBLE);
        refreshLayout.cancelLoadingView();
        statusViewHelp.cancelLoadingView();
    }
}
