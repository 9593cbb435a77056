/*
 * Shows the sales promotions tab as a pull-to-refresh list. onFinishedCreate sets the title,
 * registers SalesViewHolder as the row type and adds a click handler, makes this fragment the
 * list's refresh source, and then calls fetch. onLoadData, the method the list receives through
 * setIRefresh, requests appSales and puts the response's data into the list.
 */
package com.melvaza.pages.tab3_sales;

import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.Element;
import com.melvaza.model.bean.sale.AppSalesResp;
import com.z.rx.ComposeHelper;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import rx.functions.Action1;

import yi.adapter.ButterRecyAdapter;
import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

@Layout(R.layout.page3_sale)
public class TabPage3 extends FineButterFragment {

    @BindView(R.id.refresh_list)
    MyGoogleRefreshRecyclerView<Element> refresh_list;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("促销活动");
        baseTitleBar.hideBottomLine();


        //Set Adapter
        refresh_list.setViewHolder(SalesViewHolder.class);
        refresh_list.setOnItemClickListener(new ButterRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The clicked item object is cast to Element, since the list only gets Element
                // data through setData. Element.direct() handles the click.
                Element element = (Element) o ;
                element.direct();
            }
        });
        refresh_list.setIRefresh(this); //implements onLoadData
        // fetch runs last, so the holder class, the click listener and the refresh source are all
        // in place before any data loads.
        refresh_list.fetch();

    }


    @Override
    public void onLoadData() {
        ApiClient.getApi().appSales()
                .compose(ComposeHelper.<AppSalesResp>doWithDialogAndStatusViews(refresh_list, statusViewHelp))
                .subscribe(new Action1<AppSalesResp>() {
                    @Override
                    public void call(AppSalesResp appSalesResp) {
                        refresh_list.setData(appSalesResp.data);
                    }
                });

    }
}
