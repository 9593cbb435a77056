/*
 * "My favourites" screen: lists the user's collected goods from the collections API, one page at a
 * time. Each row gets a FavPresentHelper. Its removal callback drops the item from mAdapter and
 * shows the empty view once the list is empty. Paginate asks for the next page when the user
 * scrolls near the end. It uses mCollectionsResp, the last page received, to decide the next page
 * number and when to stop. isLoading stops overlapping page requests, and it is cleared whether a
 * request succeeds or terminates.
 */
package com.melvaza.pages.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.collection.CollectionsResp;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

/**
 * 我的收藏
 */
@Layout(R.layout.favorites_fragment)
@FineEventAble
public class FavoritesFragment extends FineButterFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	MyGoogleSwipeRefreshLayout refreshLayout;



	private QuickRecyclerAdapter<SimpleItem, FavPresentHelper> mAdapter;


	/**
	 * Most recent page reply; null until the first page arrives, which also keeps paging off until
	 * then.
	 */
	private CollectionsResp mCollectionsResp;

	@Override
	protected void onFinishedCreate() {
		DefaultAdapter defaultAdapter = new DefaultAdapter(mainView);
		defaultAdapter.setEmptyLayout(R.layout.status_empty_fav_view);
		statusViewHelp.setAdapter(defaultAdapter);

		baseTitleBar.setTitle("我的收藏");
		baseTitleBar.makeBackBtn();
		mAdapter = new QuickRecyclerAdapter<SimpleItem, FavPresentHelper>(context, R.layout.favorite_display_item) {
			@Override
			public AdapterHelper getAdapterHelper(View view) {
				FavPresentHelper helper = new FavPresentHelper(view);
				// Each row shares the fragment's status helper so its requests can show dialogs
				// and messages.
				helper.viewEngine = statusViewHelp;
				helper.setCallback(new FavPresentHelper.FavCallback() {
					@Override
					public void collectionsRemoveItem(SimpleItem simpleItem) {
						mAdapter.removeData(simpleItem);
						if (mAdapter.getItemCount() == 0) {
							statusViewHelp.showEmptyView();
						}
					}
				});
				return helper;
			}
		};
		recyclerView.setAdapter(mAdapter);
		Paginate.with(recyclerView, new Paginate.Callbacks() {
			@Override
			public synchronized void onLoadMore() {
				// Set before the request so Paginate does not fire another load while this page is
				// in flight.
				isLoading = true;
				// Asks for the page after the last one received, e.g. page 2 of 5 leads to a
				// request for page 3.
				loadData(mCollectionsResp.data.page + 1);

			}

			@Override
			public synchronized boolean isLoading() {
				return isLoading;
			}

			@Override
			public boolean hasLoadedAllItems() {
				// Stops paging when nothing has loaded yet or the last page equals totalPages,
				// e.g. page 5 of 5.
				return mCollectionsResp == null ||
						mCollectionsResp.data.page == mCollectionsResp.data.totalPages;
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
		onLoadData();
	}

	@Override
	public void onLoadData() {
		// Always restarts from page 1, so a reload replaces the list rather than appending.
		loadData(1);




	}

	private boolean isLoading;

	private void loadData(int page) {
		ApiClient.getUserApi().collections(page)
				.compose(ComposeHelper.<CollectionsResp>doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
				.doOnTerminate(new Action0() {
					@Override
					public void call() {
						// Failed and empty replies reach no subscriber, so the spinner and the
						// paging flag are also reset here.
						refreshLayout.cancelLoadingView();
						isLoading = false;
					}
				})
				.subscribe(new Action1<CollectionsResp>() {
					@Override
					public void call(CollectionsResp collectionsResp) {
						refreshLayout.cancelLoadingView();
						mCollectionsResp = collectionsResp;
						// Page 1 replaces the adapter contents; any later page is appended to what
						// is already shown.
						if (collectionsResp.data.page == 1) {
							mAdapter.setData(collectionsResp.data.list);
						} else {
							mAdapter.addData(collectionsResp.data.list);
						}
						isLoading = false;
					}
				});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void SubscribeLogoutEvent(EventForLogout event) {
		// Runs on the main thread and closes this page when a logout event is posted.
		event.killCurrentPage(context);
	}


	public static final int JT = 71;


}
