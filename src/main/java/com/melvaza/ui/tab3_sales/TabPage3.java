/*
 * Sales promotion tab. On creation it titles the bar, sets up a refreshing list of Element rows
 * and starts a fetch. onLoadData runs through the refresh hook registered with setIRefresh; it
 * requests sales from the API and fills the list.
 */
package com.melvaza.ui.tab3_sales;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.Element;
import com.z.rx.ComposeHelper;

import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

@Layout(R.layout.page3_sale)
public class TabPage3 extends FineButterFragment {
    @BindView(R.id.refresh_list)
    MyGoogleRefreshRecyclerView<Element> refresh_list;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("促销活动");
        baseTitleBar.hideBottomLine();
        refresh_list.setViewHolder(SalesViewHolder.class);
        // A row tap casts the clicked item back to Element and lets it navigate by itself through
        // direct.
        refresh_list.setOnItemClickListener((view, position, item) -> {
            Element element = (Element) item;
            element.direct();
        });

        // The hook must be registered before fetch so the list has a callback to load through.
        refresh_list.setIRefresh(this);
        refresh_list.fetch();
    }

    @Override
    public void onLoadData() {
        // The composed pipeline ties the loading dialog and status views to this list; the
        // response's data list goes to setData.
        ApiClient.getApi().appSales().compose(ComposeHelper.doWithDialogAndStatusViews(refresh_list, statusViewHelp))
                .subscribe(appSalesResp -> {
            refresh_list.setData(appSalesResp.data);
        });
    }
}
