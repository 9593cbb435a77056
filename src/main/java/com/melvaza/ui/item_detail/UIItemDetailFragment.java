/*
 * Builds the product detail screen from the three view holders inside a two-page drag layout.
 * onFinishedCreate reads sn and starts loadProduct. The inner Module holds the loaded detail, and
 * its stock and favorite requests read detail.erpGoodsId, so the product callback starts them only
 * after detail is set. EventBus login and address-change events refresh stock and favorite state.
 * Dragging to the second page hides the title bar and renders the web description.
 */
package com.melvaza.ui.item_detail;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.collection.IsCollectedResp;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.model.bean.commodity.CommodityResp;
import com.melvaza.model.bean.commodity.StocksResp;
import com.melvaza.views.widgets.draglayout.DragLayout;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;
import rx.functions.Func1;

@FineEventAble
@Layout(R.layout.good_main)
public class UIItemDetailFragment extends FineFragment {

    @BindAdapter(R.id.summary_container)
    AdaptTop adaptTop;
    @Bind(R.id.draglayout)
    DragLayout draglayout;
    @BindAdapter(R.id.commodity_bottom)
    AdapteBottom adapteBottom;

    @BindAdapter(R.id.bottom_bar)
    AdapteBottombar adapteBottombar;

    /**
     * Read in onFinishedCreate before loadProduct puts it into the product request.
     */
    private String sn;

    /**
     * Target code that AdaptTop's recommended-item click passes to Director.
     */
    public final static int JT = 31;

    /**
     * Holds the current product detail, which stays null until the first product response arrives.
     */
    Module module = new Module();

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.makeBackBtn();
        sn = getAimString();
        module.loadProduct();
        adapteBottom.init();
        adaptTop.setOnClickListener(R.id.pane_for_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draglayout.scrollToNextPage();
            }
        });
        draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                baseTitleBar.gone();
                // Calls render again on every drag to the second page; the bottom holder's
                // hasLoadData flag makes only the first call do work.
                adapteBottom.render(module.detail);
            }

            @Override
            public void onDragFirst() {

                baseTitleBar.show();

            }
        });

    }

    /**
     * Runs the product request again, and its callback re-renders every holder and refreshes stock
     * and favorite state.
     */
    @Override
    public void onLoadData() {
        module.loadProduct();
    }


    /**
     * After a login tagged "cartAddItem", performs the add-to-cart that was held back, then
     * refreshes stock and favorite state for the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(EventForLogin event) {
        if ("cartAddItem".equals(event.eventType)) {
            CartClient.cartsAddItem(statusViewHelp, module.detail.erpGoodsId, 1);
        }

        module.loadStock();
        module.loadIsCollection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe1(SelectAddressChangedEvent event) {
        // The guard is needed because loadStock reads detail.erpGoodsId, and detail is null until
        // the product has loaded.
        if (module.detail != null) {
            module.loadStock();
        }
    }

    class Module {
        CommodityDetail detail;

        /**
         * The map step stores the response data in detail before the subscriber runs, so the stock
         * and favorite requests can read erpGoodsId.
         */
        public void loadProduct() {

            ApiClient.getApi().getProduct(sn)
                    .compose(ComposeHelper.<CommodityResp>doWithDialogAndMsg(statusViewHelp))
                    .map(new Func1<CommodityResp, CommodityDetail>() {
                        @Override
                        public CommodityDetail call(CommodityResp commodityResp) {
                            detail = commodityResp.data;
                            return detail;
                        }
                    })
                    .subscribe(new Action1<CommodityDetail>() {

                        @Override
                        public void call(final CommodityDetail commodityDetail) {

                            // The image pager is set up right away, while the other renders and
                            // the stock and favorite requests go into a posted runnable.
                            adaptTop.renderImage(commodityDetail);//立即执行显示图片
                            postRunnableOnWeak(new Runnable() {
                                @Override
                                public void run() {
                                    adaptTop.render(commodityDetail);
                                    adapteBottom.render(commodityDetail);
                                    adapteBottombar.render(commodityDetail, statusViewHelp);
                                    loadStock();
                                    loadIsCollection();
                                }
                            });
                        }

                    });
        }

        /**
         * Runs only for a logged-in user; otherwise the favorite icon keeps its current state.
         */
        final void loadIsCollection() {
            if (MyUser.isLogin()) {
                ApiClient.getUserApi().itemIsCollected(detail.erpGoodsId)
                        .compose(ComposeHelper.<IsCollectedResp>doInBackgroundAndMsg())
                        .subscribe(new Action1<IsCollectedResp>() {
                            @Override
                            public void call(IsCollectedResp isCollectedResp) {
                                if (isCollectedResp.data.isSelected) {
                                    adapteBottombar.setFav(true);
                                } else {
                                    adapteBottombar.setFav(false);
                                }
                            }
                        });
            }
        }

        final void loadStock() {
            // Needs both a login and a selected address. The region text is shown first, and the
            // stock count fills info3 when the response arrives; for example, stockCount 8 gives
            // "库存：8件".
            if (MyUser.isLogin() && MyAddress.getSelectAddress() != null) {
                adaptTop.renderAddress(MyAddress.getSelectAddress());
                ApiClient.getApi().getStocks(detail.erpGoodsId, MyAddress.getSelectShopId())
                        .compose(ComposeHelper.<StocksResp>doInBackgroundAndMsg())
                        .subscribe(new Action1<StocksResp>() {
                            @Override
                            public void call(StocksResp stocksResp) {
                                adaptTop.pane_reqion.setVisible(R.id.info3, true);
                                adaptTop.pane_reqion.setText(R.id.info3, "库存：" + stocksResp.data.stockCount + "件");
                            }
                        });
            }
        }


    }
}
