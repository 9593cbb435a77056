/*
 * Shows the user's complaints as a paged list and links to complaint details and to adding a
 * complaint. onFinishedCreate builds the item adapter, hooks Paginate to the RecyclerView and sets
 * up the button; onLoadData and onResume then fetch page 1. loadData requests a page from
 * ApiClient, keeps the latest reply in mComplainListResp, and either replaces or extends the
 * adapter's items. Paginate reads that reply and the isLoading flag to decide whether to request
 * the next page, and both are shared with the request callbacks. A logout event closes the page.
 */
package com.melvaza.pages.complaint.list;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.melvaza.pages.complaint.add.ComplaintAddFragment;
import com.melvaza.pages.complaint.detail.ComplainDetailFragment;
import com.melvaza.pages.complaint.list.bean.ComplainItem;
import com.melvaza.pages.complaint.list.bean.ComplainListResp;
import com.melvaza.views.adapter.button.ButtonOK;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;
import yi.widgets.widgets.MyVerticleRecyclerView;

@FineEventAble
@Layout(R.layout.complaint_list_fragment)
public class ComplainListFragment extends FineButterFragment {

    @BindView(R.id.recyclerView) MyVerticleRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) MyGoogleSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_ok) ButtonOK button_ok;

    private RecyclerAdapter hotWordsAdapter;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("我的投诉");
        baseTitleBar.makeBackBtn();

        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_conplaint_view);

        statusViewHelp.setAdapter(adapter);

        //recyclerView
        hotWordsAdapter = new RecyclerAdapter<ComplainItem>(context, R.layout.complaint_item) {
            @Override
            protected void convert(AdapterHelper helper, final ComplainItem complainItem, int position) {

                helper.setText(R.id.info1, complainItem.createTime);
                helper.setText(R.id.info2, complainItem.complainContent);
                helper.setText(R.id.info3, complainItem.receiveDept);
                helper.setText(R.id.info4, complainItem.complainStat);
                // statColor comes from the server and must be a string Color.parseColor accepts,
                // such as #RRGGBB, or this throws IllegalArgumentException.
                helper.setTextColor(R.id.info4, Color.parseColor(complainItem.statColor));

                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked item's id is handed to the detail page; the final parameter
                        // is what lets this listener capture it.
                        Director.directTo(ComplainDetailFragment.class, complainItem.id);
                    }
                });
            }
        };
        recyclerView.setAdapter(hotWordsAdapter);


        recyclerView.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(14.0F)));

        // Paginate asks for more when the user scrolls within three items of the end, and no
        // loading row is added to the list.
        Paginate.with(recyclerView, new Paginate.Callbacks() {
            @Override
            public synchronized void onLoadMore() {
                // Set before the request is sent, so Paginate does not fire a second load for the
                // same page. It is cleared when the request ends.
                isLoading = true;
                loadData(mComplainListResp.data.page + 1);
            }

            @Override
            public synchronized boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // True before any reply has arrived, so nothing pages before page 1 loads; after
                // that, true once the last page is in, e.g. page 3 of totalPages 3 stops paging
                // while page 2 of 3 lets onLoadMore ask for page 3.
                return mComplainListResp == null || (mComplainListResp.data.page == mComplainListResp.data.totalPages);
            }
        })
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {

                    @Override
                    public int getSpanSize() {
                        return 1;
                    }
                })
                .build();

        button_ok.setText("我要投诉");
        button_ok.setOnClickListener(v -> Director.directTo(ComplaintAddFragment.class));
    }

    @Override public void onLoadData() {
        loadData(1);
    }

    @Override public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, so returning from the detail or add page refreshes
        // the list, and a page-1 reply replaces the items instead of appending.
        loadData(1);
    }


    private boolean isLoading;
    private ComplainListResp mComplainListResp;

    private void loadData(int page) {

        ApiClient.getApi().getComplaintList(page)
                .compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                .doOnTerminate(new Action0() {
                    // Failed and empty replies reach no subscriber, so the spinner and the paging
                    // flag are also reset here.
                    @Override public void call() {
                        swipeRefreshLayout.finishRefresh();
                        isLoading = false;
                    }
                })
                .subscribe(new Action1<ComplainListResp>() {
                    @Override public void call(ComplainListResp complainListResp) {
                        // Kept so Paginate can derive the next page number and whether paging is
                        // done.
                        mComplainListResp = complainListResp;
                        swipeRefreshLayout.finishRefresh();
                        // The page number in the reply, not the one requested, decides: page 1
                        // resets the list, any later page is added after the current items.
                        if (complainListResp.data.page == 1) {
                            hotWordsAdapter.setData(mComplainListResp.data.list);
                        } else {
                            hotWordsAdapter.addData(mComplainListResp.data.list);
                        }

                        isLoading = false;
                    }
                });
    }

    /**
     * EventBus delivers this on the main thread because of MAIN mode, so the page can be closed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }
}
