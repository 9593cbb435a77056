/*
 * Drives the item list's sort bar. The three buttons set a state from 1 to 4 that highlights the
 * chosen option and tints the price arrows. Each tap also posts a ChangeSortEvent with a key such
 * as "sales" or "priceUp". Repeated price taps alternate between ascending and descending.
 * renderSortType lets the owner reset the bar to the default option.
 */
package com.melvaza.pages.item_list;

import android.view.View;
import android.widget.ImageView;

import com.gfeng.sanjiang.R;
import com.melvaza.event.ChangeSortEvent;

import fine.event.FineEvent;

import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.recycler.AdapterHelper;

@BindAdapter(R.id.filterView)
public class AdapterFilter extends AdapterHelper {

    /**
     * Price arrows are tinted grey 0xff999999 when inactive, and the active direction is tinted
     * red 0xfff03838.
     */
    private final ImageView ic_sort_up;
    private final ImageView ic_sort_down;

    public AdapterFilter(View itemView) {
        super(itemView);
        //设置点击事件 综合
        setOnClickListener(R.id.sort1, new View.OnClickListener() { //综合
            @Override
            public void onClick(View v) {
                updateState(1);
                FineEvent.post(new ChangeSortEvent("default"));//排序方式
            }
        });
        //设置点击事件 销量
        setOnClickListener(R.id.sort2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateState(2);
                FineEvent.post(new ChangeSortEvent("sales"));//排序方式
            }
        });
        //设置点击事件 价格
        setOnClickListener(R.id.sort3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from default or sales, the first price tap sorts ascending, and each
                // later tap flips the direction.
                if (state == 1 || state == 2) {
                    updateState(3);
                    //系统升序
                    FineEvent.post(new ChangeSortEvent("priceUp"));//排序方式
                } else if (state == 3) {
                    updateState(4);
                    // "price" is the descending key, paired with state 4 and a red down arrow.
                    FineEvent.post(new ChangeSortEvent("price"));//排序方式
                } else if (state == 4) {
                    updateState(3);
                    FineEvent.post(new ChangeSortEvent("priceUp"));//排序方式
                }
            }
        });

        //设置默认的颜色
        ic_sort_up = (ImageView) getView(R.id.ic_sort_up);
        ic_sort_down = (ImageView) getView(R.id.ic_sort_down);
        // Both arrows start grey because no price order is active yet.
        ic_sort_up.setColorFilter(0xff999999);
        ic_sort_down.setColorFilter(0xff999999);

    }

    /**
     * Starts at 0 until a tap or renderSortType sets it; the price button reads it to choose the
     * next direction.
     */
    int state = 0;

    // 1 综合
    // 2 销量
    // 3 价格向上
    // 4 价格向下
    private void updateState(int state) {
        // The state is stored first, so the next price tap sees the direction just shown.
        this.state = state;
        if (state == 1) {
            setSelect(R.id.sort1, true);
            setSelect(R.id.sort2, false);
            setSelect(R.id.sort3_text, false);
            ic_sort_up.setColorFilter(0xff999999);
            ic_sort_down.setColorFilter(0xff999999);
        } else if (state == 2) {
            setSelect(R.id.sort1, false);
            setSelect(R.id.sort2, true);
            setSelect(R.id.sort3_text, false);
            ic_sort_up.setColorFilter(0xff999999);
            ic_sort_down.setColorFilter(0xff999999);
        } else if (state == 3) {
            setSelect(R.id.sort1, false);
            setSelect(R.id.sort2, false);
            setSelect(R.id.sort3_text, true);
            ic_sort_up.setColorFilter(0xfff03838);
            ic_sort_down.setColorFilter(0xff999999);
        } else if (state == 4) {
            setSelect(R.id.sort1, false);
            setSelect(R.id.sort2, false);
            setSelect(R.id.sort3_text, true);
            ic_sort_up.setColorFilter(0xff999999);
            ic_sort_down.setColorFilter(0xfff03838);
        }
    }

    /**
     * Only "default" is handled; any other key leaves the current highlight unchanged, and no
     * event is posted.
     */
    public void renderSortType(String sortType) {
        if ("default".equals(sortType)) {
            updateState(1);
        }
    }

}
