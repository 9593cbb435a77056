/*
 * Binds the search-result title bar inside an item view: a search field that submits with the
 * keyboard's search action, a back button, and a pair of list and grid toggle buttons. Only one of
 * the toggle pair is meant to show at a time: tapping one hides itself, reveals the other and
 * posts a ChangeRecyclerStyleEvent, so subscribers elsewhere can switch the results layout.
 */
package com.melvaza.views.widgets.SearchIndexView;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gfeng.sanjiang.R;
import com.melvaza.event.ChangeRecyclerStyleEvent;

import fine.event.FineEvent;
import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

import yi.logic.BaseAction;

@Layout(R.layout.titlebar_lv2_search_result)
public class SearchDislpayHeadView extends AdapterHelper {
    public final EditText searchEditView;

    public SearchDislpayHeadView(View itemView) {
        super(itemView);
        searchEditView = getView(R.id.search_edit);
        searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is shown only after a tap, and nothing in this class hides it again.
                searchEditView.setCursorVisible(true);
            }
        });
        setOnClickListener(R.id.btn_change_layout_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                setVisible(R.id.btn_change_layout_grid, true);
                // The list button posts 1 and the grid button posts 2, and receivers tell the two
                // requested layouts apart only by this number.
                FineEvent.post(new ChangeRecyclerStyleEvent(1));
            }
        });
        setOnClickListener(R.id.btn_change_layout_grid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                setVisible(R.id.btn_change_layout_list, true);
                FineEvent.post(new ChangeRecyclerStyleEvent(2));
            }
        });

        // The back button is forced visible whatever its layout default, and pressing it hands
        // back navigation to BaseAction with this item's context.
        setVisible(R.id.btn_back, true);
        setOnClickListener(R.id.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAction.onBackPressed(getContext());
            }
        });
    }

}
