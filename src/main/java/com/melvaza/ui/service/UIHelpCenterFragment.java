/*
 * Shows the help-center web page and intercepts in-page navigation. A link to exactly the feedback
 * page opens the native feedback screen through Director. Every other URL falls through to
 * MyWebViewClient's own handling.
 */
package com.melvaza.ui.service;

import android.webkit.WebView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;

import fine.fragment.Layout;

import yi.web.BaseWebJsFragment;
import yi.web.MyWebViewClient;

@Layout(R.layout.web_activity)
public class UIHelpCenterFragment extends BaseWebJsFragment {
    public static final int JT = 111;

    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        webview.loadUrl("http://h5.shop.example/help/help.html");

        webview.setWebViewClient(new MyWebViewClient(webview) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = false;
                // This is an exact string match, so the same page with a query string or another
                // scheme is not caught. Returning true keeps the WebView from loading the page
                // itself.
                if ("http://h5.shop.example/help/feedback.html".equals(url)) {
                    Director.directTo(UIFeedBackFragment.JT);
                    flag = true;
                } else {
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }
        });


    }
}
