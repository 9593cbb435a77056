/*
 * Category tab with a left list of first-level categories and a right three-column sectioned grid
 * of the selected category's children. onFinishedCreate wires both adapters and then calls
 * onLoadData. onLoadData fetches the first level, fills the left list, then chains a request for
 * the children of the category at lastPosition. Tapping a different left row moves the selection
 * and calls loadRightList, which replaces the grid and scrolls it to the top. lastPosition is the
 * selected index shared by the click handler and every reload.
 */
package com.melvaza.pages.tab2_category;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.category.Category1;
import com.melvaza.model.bean.category.CategoryChildResp;
import com.melvaza.model.bean.category.CategoryResp;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.z.rx.ComposeHelper;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.adapter.ButterRecyAdapter;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;
import yi.widgets.widgets.MyVerticleRecyclerView;

/**
 * <p> 分类页</p>
 */
@Layout(R.layout.page2_classify)
public class TabPage2 extends FineButterFragment {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.leftList)
    MyVerticleRecyclerView leftList;
    @BindView(R.id.rightList)
    RecyclerView rightList;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;

    ButterRecyAdapter<Category1> lv1Adapter;
    ClassifyLv2Adapter classifyAdapter;

    @Override
    protected void onFinishedCreate() {
        lv1Adapter = new ButterRecyAdapter<>(context);
        lv1Adapter.setViewHolder(Lv1Holder.class);
        // Row 0 starts highlighted, matching lastPosition's initial value of 0.
        lv1Adapter.setSelectPosition(0);
        leftList.setAdapter(lv1Adapter);
        lv1Adapter.setOnItemClickListener(new ButterRecyAdapter.OnItemClickListener<Category1>() {
            @Override
            public void onItemClick(View view, int position, Category1 category) {

                // A tap on the row that is already selected is ignored, so it sends no repeat
                // request.
                if(lastPosition!= position){
                    view.setSelected(true);
                    lv1Adapter.setSelectPosition(position);
                    // Both the old and the new row are rebound so that Lv1Holder hides one flag
                    // and shows the other.
                    lv1Adapter.notifyItemChanged(lastPosition);
                    lv1Adapter.notifyItemChanged(position);
                    lastPosition =position;
                    loadRightList(lv1Adapter.getItem(position).id);
                }

            }
        });


        classifyAdapter = new ClassifyLv2Adapter(context);
        // Three columns; the lookup built from classifyAdapter decides each row's span size from
        // its position in the sectioned adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        SectionedSpanSizeLookup sectionedSpanSizeLookup=new SectionedSpanSizeLookup(classifyAdapter, gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(sectionedSpanSizeLookup);
        rightList.setLayoutManager(gridLayoutManager);
        rightList.setAdapter(classifyAdapter);

        onLoadData();
    }

    /**
     * Index of the selected first-level row, read by the click handler and by onLoadData.
     */
    int lastPosition =0;

    @Override
    public void onLoadData() {
        // observeOn comes before filter because filter updates lv1Adapter, which must happen on
        // the main thread.
        ApiClient.getApi().findGrade1()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CategoryResp, Boolean>() {
                    @Override
                    public Boolean call(CategoryResp category1s) {
                        // A response that is not a success is dropped here, so neither flatMap nor
                        // the subscriber runs for it.
                        if(category1s.isSuccess()) {
                            // Reapplies the saved selection so that a reload keeps the current row
                            // highlighted.
                            lv1Adapter.setSelectPosition(lastPosition);
                            lv1Adapter.setData(category1s.data);
                            return true;
                        }
                        return false;
                    }
                })
                .flatMap(new Func1<CategoryResp, Observable<CategoryChildResp>>() {
                    @Override
                    public Observable<CategoryChildResp> call(CategoryResp category1s) {
                        // Loads the children of the category at lastPosition, which must be a
                        // valid index into the freshly returned list.
                        return ApiClient.getApi().findGrade_2_3(category1s.data.get(lastPosition).id);
                    }
                })
                .compose(ComposeHelper.doWithDialogAndStatusViews(refresh_pane,statusViewHelp))
                .subscribe(new Action1<CategoryChildResp>() {
                    @Override
                    public void call(CategoryChildResp category_child_resp) {
                        // The page background turns white only once child data has arrived.
                        mainView.setBackgroundColor(Color.WHITE);
                        classifyAdapter.setData(category_child_resp.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Replaces the grid contents with the chosen category's children, then scrolls to row 0,
     * because the old scroll offset belonged to different data.
     */
    private void loadRightList(String id) {

        ApiClient.getApi().findGrade_2_3(id)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp,true))
                .subscribe((cbData)->{
                    classifyAdapter.setData(cbData.data);
                    rightList.scrollToPosition(0);
                });
    }




}
