/*
 * Fragment that loads home page data and renders it into a banner, a menu grid, floors, subjects
 * and a hot-market grid. onFinishedCreate wires scroll and click listeners, starts a load through
 * Module and registers Module for address-change events. Module fetches the data and hands it to
 * Present, which fills the banner and menu at once and, after a 300 ms delay, the floors and
 * subjects before asking Module for hot-market items. onResume and onPause start and stop banner
 * turning, and onDestroyView cancels the delayed work and the hot-market request.
 */
package com.melvaza.pages.tab1_home;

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
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.home.HomePage;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.pages.scan.ScanFragment;
import com.melvaza.pages.tab1_home.views.FloorsView;
import com.melvaza.pages.tab1_home.views.MenuGridView;
import com.melvaza.pages.tab1_home.views.SimpleImageBanner;
import com.melvaza.pages.tab1_home.views.TitleBar;
import com.melvaza.pages.tab1_home.views.floors.AdaptSubject2;
import com.melvaza.pages.tab1_home.views.floors.AdapteHotMarket;
import com.melvaza.views.widgets.loadmore_scrollview.LoadMoreScrollView;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.event.FineEvent;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.statusview.IShowProgress;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import yi.widgets.widgets.FineGridView;
import yi.widgets.widgets.MySwipeRefreshLayout;

@Layout(R.layout.home_index)
public class TabPage1 extends FineButterFragment {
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


    /**
     * Created with the fragment; registered for events in onFinishedCreate and unregistered only
     * in onDestroy.
     */
    Module module = new Module();

    @Override
    public void onResume() {
        super.onResume();
        // Turning resumes every time the page becomes visible and pairs with the stop in onPause;
        // the address is re-read here so a selection made elsewhere shows on return.
        floorsView.getBannerHelp().startTurning();
        Address address = MyAddress.getSelectAddress();
        if (address != null) {
            titleBar.renderAddress(address);
        } else {
            titleBar.renderEmptyAddress();
        }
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
            public void onOutOfFirsrPage(boolean outOfFirsrPage) {
                // The go-top button shows only while the scroll view reports being past its first
                // page.
                if (outOfFirsrPage) {
                    ic_go_top.setVisibility(View.VISIBLE);
                } else {
                    ic_go_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollChanged(int scrollY) {
                // Title bar updates stop once scrollY reaches 250 dp in pixels; if that were 750
                // px, a jump from 700 to 800 leaves the bar in its 700 state.
                int shopScrollRaneg = DeviceInfo.dp2px(250);
                if (scrollY < shopScrollRaneg)
                    titleBar.onScrollChanged(scrollY);

            }
        });

        ic_go_top.setOnClickListener(v -> loadMoreScrollView.smoothScrollTo(0, 0));
        // The scan icon lives inside the title bar's layout, so it is looked up there rather than
        // bound.
        titleBar.findViewById(R.id.ic_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(ScanFragment.class);
            }
        });

        // The first load starts before Module registers, so address events posted before
        // registration are not received.
        onLoadData();

        FineEvent.register(module);
    }

    @Override
    public void onLoadData() {
        module.loadHome();
    }

    @Override
    public void onDestroy() {
        FineEvent.unregister(module);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Floors still waiting for their delay and a pending hot-market reply would render into
        // the old views.
        handler.removeCallbacksAndMessages(null);
        // Stays null until a delayed render has called onLoadMore.
        if (hotMarketSubscription != null) {
            hotMarketSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    Present present = new Present();

    class Present {
        public void render(HomePage homePage) {

            // With no head data the banner keeps its previous source and its click listener.
            if (homePage.head != null) {
                // Each render replaces the banner source and restarts scrolling with the same
                // indicator and transition settings.
                headBanner.setSource(homePage.head).setSelectAnimClass(RotateEnter.class)
                        .setIndicatorCornerRadius(2)
                        .setIndicatorWidth(10)
                        .setIndicatorHeight(4)
                        .setTransformerClass(ZoomOutSlideTransformer.class).startScroll();
                headBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        // The listener captures this homePage, so a position always maps into the
                        // list the banner was given here.
                        homePage.head.get(position).direct();
                    }
                });
            }

            menuGridView.render(homePage.menu);

            // Floors, subjects and hot market wait 300 ms; each render posts its own runnable, and
            // removeAllViews keeps a second one from stacking floors onto the first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    floorsView.removeAllViews();
                    floorsView.render(homePage.floors);

                    if (homePage.subject != null && homePage.subject.size() > 0) {
                        AdaptSubject2 adaptSubject = new AdaptSubject2(subjectView);
                        adaptSubject.render(homePage.subject);
                        adaptSubject.show();
                    }

                    // Hot-market loading is chained here, so it runs only after a home response
                    // has been rendered.
                    module.onLoadMore();
                }
            }, 300);
        }

    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * the fragment.
     */
    Handler handler = new Handler();
    Subscription hotMarketSubscription;
    MyIShowProgress myIShowProgress = new MyIShowProgress();

    /**
     * The module does the network loading and is the EventBus subscriber for this page; public, so
     * EventBus may call its methods.
     */
    public class Module {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void SubscribeChangeSelectAddress(SelectAddressChangedEvent event) {
            // An address change reloads the home data without the dialog and status views used by
            // loadHome.
            ApiClient.getApi().home_index().compose(ComposeHelper.doInBackgroundAndMsg(true))
                    .map(homePageResp -> homePageResp.data)
                    .subscribe(homePage -> present.render(homePage));
        }

        public void loadHome() {
            // Passes myIShowProgress and statusViewHelp so the request can drive the loading
            // views.
            ApiClient.getApi().home_index()
                    .compose(ComposeHelper.doWithDialogAndStatusViews(myIShowProgress, statusViewHelp))
                    .map(homePageResp -> homePageResp.data)
                    .subscribe(homePage -> present.render(homePage));
        }

        private void onLoadMore() {
            Observable<ItemsListResp> itemsListRespObservable = ApiClient.getApi().home_hotMarket();
            // The subscription is kept so onDestroyView can cancel a reply that would otherwise
            // arrive after the views are gone.
            hotMarketSubscription = itemsListRespObservable.compose(ComposeHelper.doInBackgroundAndMsg(true))
                    .subscribe(new Action1<ItemsListResp>() {
                        @Override
                        public void call(ItemsListResp baseBean) {
                            // The header appears only once items arrive; a new adapter wraps the
                            // grid on every reply.
                            hotMarketHead.setVisibility(View.VISIBLE);
                            AdapteHotMarket adapteHotMarket = new AdapteHotMarket(hotMarket);
                            adapteHotMarket.show();
                            adapteHotMarket.init(statusViewHelp);
                            adapteHotMarket.render(baseBean);
                        }
                    });

        }
    }

    /**
     * Hides the title bar while loading and shows it again on cancel, forwarding both calls to the
     * refresh layout and statusViewHelp.
     */
    class MyIShowProgress implements IShowProgress {

        @Override
        public void showLoadingView() {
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
}
