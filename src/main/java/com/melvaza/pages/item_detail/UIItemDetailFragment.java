/*
 * Shows a product's detail page. onFinishedCreate reads the product key and item-kind flag, then
 * Module.loadProduct fetches the product. On success the callback stores the detail in Module and
 * fills the top, bottom and bar adapters. It then requests stock and favourite state, and both of
 * those read the stored detail's erpGoodsId. The login and address-change event handlers reuse the
 * same two loaders, so they depend on a detail having loaded first.
 */
package com.melvaza.pages.item_detail;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.melvaza.app.APPConfig;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.http.okgo.JsonCallback;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.collection.IsCollectedResp;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.model.bean.commodity.StocksResp;
import com.melvaza.views.widgets.draglayout.DragLayout;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

@FineEventAble
@Layout(R.layout.good_main)
public class UIItemDetailFragment extends FineFragment {
    public static final int JT = 30 + 1;


    @BindAdapter(R.id.summary_container)
    AdaptTop adaptTop;

    @BindAdapter(R.id.commodity_bottom)
    AdapteBottom adapteBottom;

    @BindAdapter(R.id.bottom_bar)
    AdapteBottombar adapteBottombar;

    @Bind(R.id.draglayout)
    DragLayout draglayout;

    /**
     * Product key appended to the products URL path; a map passed to the page replaces the aim
     * string.
     */
    private String sn;
    /**
     * Sent as the isScoreItem query parameter; the login handler parses it, and the value 1 picks
     * cart type "3" instead of "1".
     */
    private String isScoreItem;

    @Override
    protected void onFinishedCreate() {
        //这是商品详细页面
        baseTitleBar.makeBackBtn();
        sn = this.getAimString();
        // If a map is present, its "sn" wins even when that entry is absent, which leaves sn null.
        HashMap map = (HashMap) getAimSerializable();
        if (map != null) {
            sn = (String) map.get("sn");
            isScoreItem = (String) map.get("isScoreItem");
        }
        // The request is asynchronous, so module.detail stays null until its success callback has
        // run.
        module.loadProduct();
        adapteBottom.init();

        adaptTop.setOnClickListener(R.id.pane_for_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the more-pane does the same as dragging up to the second page.
                draglayout.scrollToNextPage();
            }
        });
        // hide the title bar on the detail page and show it again on the first page
        draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                baseTitleBar.gone();
                // Re-renders from the stored detail each time the lower page is revealed.
                adapteBottom.render(module.detail);// 格式化详细表格
            }

            @Override
            public void onDragFirst() {
                baseTitleBar.show();
            }

        });
    }

    @Override
    public void onLoadData() {
        // Reloading repeats the whole chain: the product, then stock and favourite state.
        module.loadProduct();
    }

    /**
     * Holds the loaded detail that the callbacks, the drag listener and the event handlers share.
     */
    class Module {
        /**
         * Null until the first successful load; loadStock and loadIsCollection dereference it.
         */
        CommodityDetail detail;

        public void loadProduct() {

            // For example, sn "A12" requests BASE_URL + "/products/A12" with the isScoreItem flag
            // as a parameter; the tag ties the request to this Module.
            OkGo.<ResponseMessage<CommodityDetail>>get(APPConfig.BASE_URL + "/products/" + sn).params("isScoreItem", isScoreItem, new boolean[0])// 是普通商品还是积分商品
                    .tag(this)
                    .execute(new JsonCallback<ResponseMessage<CommodityDetail>>() {
                        @Override
                        public void onSuccess(Response<ResponseMessage<CommodityDetail>> response) {
                            ResponseMessage<CommodityDetail> commodityDetailResponseMessage = response.body();
                            // On failure a dialog shows the server message, and its only button
                            // closes the page.
                            if (commodityDetailResponseMessage.isSuccess()) {
                                CommodityDetail commodityDetail = commodityDetailResponseMessage.getData();
                                module.detail = commodityDetail;
                                // The image renders at once, and the remaining rendering is posted
                                // to run later.
                                adaptTop.renderImage(commodityDetail);

                                // if detail is available, render contente.
                                postRunnableOnWeak(() -> {
                                    adaptTop.render(commodityDetail);
                                    adapteBottom.render(commodityDetail);
                                    adapteBottombar.render(commodityDetail, statusViewHelp);
                                    // Stock and favourite loads run only here, after detail is
                                    // stored, because both read detail.erpGoodsId.
                                    loadStock();
                                    loadIsCollection();
                                });
                            } else {
                                final SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                                simpleDialog.setContent(commodityDetailResponseMessage.getMessage());
                                simpleDialog.setTitle("获取失败");
                                simpleDialog.setBtns_text(new String[]{"确定"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View bt) {
                                        finish();
                                    }
                                });
                                simpleDialog.show();
                            }
                        }
                    });
        }

        final void loadIsCollection() {//是否收藏
            // When logged out, nothing is requested and the favourite mark keeps its current
            // state.
            if (MyUser.isLogin()) {
                ApiClient.getUserApi().itemIsCollected(detail.erpGoodsId)
                        .compose(ComposeHelper.<IsCollectedResp>doInBackgroundAndMsg(true))
                        .subscribe(new Action1<IsCollectedResp>() {
                            @Override
                            public void call(IsCollectedResp data) {
                                if (data.data.isSelected) {
                                    adapteBottombar.setFav(true);
                                } else {
                                    adapteBottombar.setFav(false);
                                }
                            }
                        });
            }
        }

        final void loadStock() {
            // Both login and a selected address are needed; either early return leaves the stock
            // line unchanged.
            if (!MyUser.isLogin()) {
                return;
            }
            if (MyAddress.getSelectAddress() == null) {
                return;
            }
            // The address is shown before the request, and the stock line appears only once the
            // response arrives.
            adaptTop.renderAddress(MyAddress.getSelectAddress());
            ApiClient.getApi()
                    .getStocks(detail.erpGoodsId, MyAddress.getSelectShopId())
                    .compose(ComposeHelper.<StocksResp>doInBackgroundAndMsg(true))
                    .subscribe(new Action1<StocksResp>() {
                        @Override
                        public void call(StocksResp data) {
                            adaptTop.pane_reqion.setVisible(R.id.info3, true);
                            // For example, a stockCount of 5 displays "库存：5件".
                            adaptTop.pane_reqion.setText(R.id.info3, "库存：" + data.data.stockCount + "件");//设置库存
                        }
                    });

        }
    }

    Module module = new Module();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(EventForLogin event) {
        if (("cartAddItem").equals(event.eventType)) {
            // isScoreItem "1" sends cart type "3"; null or any other number sends "1".
            if (isScoreItem != null && Integer.parseInt(isScoreItem) == 1) {
                //积分商品
                SjHttpUtil.addToCart(module.detail.erpGoodsId, "1", "3", statusViewHelp);
            } else {
                SjHttpUtil.addToCart(module.detail.erpGoodsId, "1", "1", statusViewHelp);
            }

        }
        module.loadStock();
        module.loadIsCollection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe1(SelectAddressChangedEvent event) {
        // An address change affects stock only, not the favourite state. Stock needs the loaded
        // detail.
        if (module.detail != null) {
            module.loadStock();
        }
    }

}
