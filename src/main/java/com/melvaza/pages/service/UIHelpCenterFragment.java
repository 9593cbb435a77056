/*
 * Loads the help page and sends the feedback link to the native feedback screen by route id; every
 * other URL goes to MyWebViewClient's default handling.
 */
package com.melvaza.pages.service;

import android.webkit.WebView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;

import fine.fragment.anno.Layout;

import yi.web.BaseWebJsFragment;
import yi.web.MyWebViewClient;

@Layout(R.layout.web_activity)
public class UIHelpCenterFragment extends BaseWebJsFragment {
  public static final int  JT=111;
  @Override
  protected void onFinishedCreate() {
    super.onFinishedCreate();
    webview.loadUrl(APPConfig.URL_HELPER);
    webview.setWebViewClient(new MyWebViewClient(webview) {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {


        // Matching is exact, so a feedback URL with an extra query string falls through to the
        // default handling.
        if (APPConfig.URL_FEEDBACK.equals(url)) {
          Director.directTo(UIFeedBackFragment.JT);

          // Returning true stops the WebView from loading the feedback page itself.
          return true;
        } else {
          return super.shouldOverrideUrlLoading(view, url);
        }

      }
    });
  }
}
