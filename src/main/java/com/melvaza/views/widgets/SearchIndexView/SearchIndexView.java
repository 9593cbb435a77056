/*
 * Search title bar whose child views come from inflation. Callers must call init() once the
 * children exist, because every accessor works on the fields it fills and would throw before then.
 * init wires the keyboard's search action to the search button's click, so submitting from the
 * keyboard and tapping the button run the same handler. It also links the clear button to the text
 * field through ViewHelp.
 */
package com.melvaza.views.widgets.SearchIndexView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import yi.widgets.utils.ViewHelp;

@Layout(R.layout.titlebar_lv2_search_main)
public class SearchIndexView extends RelativeLayout {

    public EditText searchEditView;
    public TextView btSearch;

    public SearchIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void init() {
        searchEditView = (EditText) findViewById(R.id.search_edit);
        searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d("searchEditView actionId=" + actionId);
                // btSearch is assigned a few lines below, but this listener only runs later on a
                // key press, after init has finished. Returning true marks the action as handled.
                btSearch.performClick();
                return true;
            }
        });
        btSearch = (TextView) findViewById(R.id.bt_search);
        View btn_clear_word = findViewById(R.id.btn_clear_word);

        ViewHelp.bindEditAndClearBtn(searchEditView, btn_clear_word);
    }

    public void setHint(String keyWord) {
        searchEditView.setHint(keyWord);
    }

    /**
     * Places the cursor after the new text, so "shoes" puts it at index 5. keyWord must be
     * non-null because its length is read.
     */
    public void setText(String keyWord) {
        searchEditView.setText(keyWord);
        searchEditView.setSelection(keyWord.length());
    }

    public String getHint(String keyWord) {
        return ViewHelp.getEditHint(searchEditView);
    }

    public String getText(String keyWord) {
        return ViewHelp.getEditResult(searchEditView);
    }


    public void updateSearchText(String word) {
        searchEditView.setText(word);
        searchEditView.setSelection(word.length());
    }

    /**
     * Unlike getText, which goes through ViewHelp, this reads the field directly and trims
     * surrounding whitespace, so "  tea " yields "tea".
     */
    public String getValue() {
        return searchEditView.getText().toString().trim();
    }
}
