/*
 * Runs one search for a ReqSearch and reports back through a Present. search writes the selected
 * shop id onto the request and passes the request's fields to the API in a fixed order. It
 * attaches the Present's progress and state views, calls onFinish when the stream terminates and
 * onSuccess with each reply.
 */
package com.melvaza.pages.item_list;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.model.reqbean.ReqSearch;
import com.z.rx.ComposeHelper;

import rx.functions.Action0;
import rx.functions.Action1;

public class Module {
    private final Present present;

    public Module(Present present) {

        this.present = present;
    }

    public void search(ReqSearch reqSearch) {

        // The shop id is overwritten on every call, so each request carries the shop selected at
        // that moment.
        reqSearch.shopId= MyAddress.getSelectShopId();

        ApiClient.getApi().search(reqSearch.keyword
                , reqSearch.categoryId
                , reqSearch.brandIds
                , reqSearch.placeNames
                , reqSearch.shopId
                , reqSearch.sortType
                ,  reqSearch.startPrice
                ,  reqSearch.endPrice
                ,  reqSearch.page)
                .compose(ComposeHelper.doWithDialogAndStatusViews(present.getProgress(),present.getIshowState()))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        present.onFinish();
                    }
                })
                .subscribe(new Action1<ItemsListResp>() {
                    @Override
                    public void call(ItemsListResp result) {
                        present.onSuccess(result);
                    }
                });
    }
}
