/*
 * Popup that shows a list of strings, one row per item, through a QuickAdapter. setData stores the
 * list, and setUiBeforShow copies it into the adapter each time the popup is about to show.
 */
package com.melvaza.dialog.poupon;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.gfeng.sanjiang.R;
import com.zallavex.lesscode.core.ViewLess;

import java.util.ArrayList;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

public class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

    /**
     * Held by reference, so changes the caller makes before show appear in the next refill.
     */
    private ArrayList<String> data;
    private ListView menus;
    private QuickAdapter<String> quickAdapter;

    public SimpleCustomPop(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.popup_menu, null);

        menus = ViewLess.$(inflate, R.id.menus);
        quickAdapter = new QuickAdapter<String>(getContext(), R.layout.popup_menu_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Each string is written into the row's info text view.
                helper.setText(R.id.info, item);
            }
        };
        menus.setAdapter(quickAdapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Clearing first keeps rows from being repeated when the popup is shown again.
        quickAdapter.clear();
        quickAdapter.addAll(data);
    }

    /**
     * Must be called before show, because setUiBeforShow adds whatever data holds at that time.
     */
    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
