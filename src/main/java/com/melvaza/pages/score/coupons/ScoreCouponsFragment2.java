/*
 * Hosts a web page in a fragment and keeps the native title bar and progress bar in step with it.
 * The WebChromeClient copies page titles into the title bar. It also shows the progress bar while
 * loading and hides it at 100%. The URL comes from getAimString() and is trimmed before loading.
 * Back presses go through WebViewHelper with this WebView, and the title bar's right icon opens
 * the coupon list screen.
 */
package com.melvaza.pages.score.coupons;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.pages.coupon_list.CouponsListFragment;

import fine.fragment.BackpressedFragment;
import fine.fragment.anno.Layout;

import yi.web.WebViewHelper;

@Layout(R.layout.score_coupons)
public class ScoreCouponsFragment2 extends BackpressedFragment {
  protected WebView webview;
  protected ProgressBar progressBar;
  /**
   * Latest title cleaned by WebViewHelper.getWebTitle, updated on each onReceivedTitle.
   */
  protected String webTitle;//web标题
  private SuperTitlebar titlebar;

  @Override
  protected void onFinishedCreate() {
    titlebar = (SuperTitlebar) findViewById(R.id.titlebar);
    webview = (WebView) findViewById(R.id.webView);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    // JavaScript and DOM storage are on, and LOAD_NO_CACHE makes each load skip the HTTP cache.
    WebSettings webSetting = webview.getSettings();
    webSetting.setAllowFileAccess(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSetting.setSupportZoom(true);
    webSetting.setBuiltInZoomControls(true);
    webSetting.setUseWideViewPort(true);
    webSetting.setSupportMultipleWindows(false);
    webSetting.setAppCacheEnabled(false);
    webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSetting.setDomStorageEnabled(true);
    webSetting.setJavaScriptEnabled(true);
    webSetting.setGeolocationEnabled(true);
    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
    webSetting.setAppCachePath(context.getDir("appcache", 0).getPath());
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    // The right icon is a fixed shortcut to the coupon list, whatever page is shown.
    titlebar.getRightIconIV().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Director.directTo(CouponsListFragment.class);
      }
    });
    webview.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        webTitle = WebViewHelper.getWebTitle(title);
        titlebar.setTitle(webTitle);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden and the title is read again from the WebView. Below 100 a
        // hidden bar is shown again, so a new navigation redisplays it: 40 shows it at 40, 100
        // hides it, then a later 10 makes it visible again.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
          titlebar.setTitle(WebViewHelper.getWebTitle(webview.getTitle()));
        } else {
          if (View.GONE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
          }
          progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
      }
    });
    String url = getAimString();
    // The URL is logged before trimming, so surrounding spaces show in the log but are not loaded.
    LogUtils.d("web load url=" + url);
    url = url.trim();
    webview.loadUrl(url);
  }

  @Override
  public boolean onBackPressed() {
    // The boolean from WebViewHelper is passed straight back to BackpressedFragment.
    return WebViewHelper.onBackPressed(webview);
  }
}
