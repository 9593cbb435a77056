/*
 * Drives the bottom section of a product detail page: a WebView under a two-tab bar, showing
 * either the product introduction as HTML or the page at APPConfig.guarantee. init must run first
 * to wire up the tabs, web settings and progress bar. render then builds the introduction HTML
 * once, off the main thread, and loads it. The built HTML is kept in mDecription, so switching
 * back to the first tab reloads it without rebuilding.
 */
package com.melvaza.pages.item_detail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.views.utils.TabEntity;

import fine.app.AssetModule;
import fine.fragment.anno.Layout;
import fine.log.LogUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

import quick.adapter.recycler.AdapterHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Layout(R.layout.good_detail_webview)
public class AdapteBottom  extends AdapterHelper {
    /**
     * Full HTML of the introduction. It stays null until render's background work delivers, so tab
     * 0 has nothing built to load before that.
     */
    private String mDecription;
    public AdapteBottom(View itemView) {
        super(itemView);
    }
    /**
     * Guards render so that the HTML is built and loaded at most once per instance.
     */
    boolean hasLoadData = false;

    public void init() {
        final WebView webView = (WebView) getView(R.id.detail_pane1);
        CommonTabLayout tabLayout = (CommonTabLayout) getView(R.id.tabLayout);

        String[] titles = {"商品详情", "售后服务"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every tab switch reloads the WebView: position 0 from the stored HTML, position
                // 1 from the guarantee URL.
                if (position == 0) {
                    webView.loadDataWithBaseURL(null, mDecription, "text/html", "utf-8", null);
                } else if (position == 1) {
                    webView.loadUrl(APPConfig.guarantee);
                }  else if (position == 2) {
                    webView.loadUrl(APPConfig.guarantee);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        WebSettings webSettings = webView.getSettings();
        // These settings fit the page to the screen width and allow pinch zoom without on-screen
        // zoom buttons, and they enable JavaScript for the loaded pages.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true); // enable nice zoom
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);  // 全屏
        webSettings.setDisplayZoomControls(false); // suppress the ugly zoom buttons
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); // enable zoom buttons
        webSettings.setSupportZoom(true);

        final ProgressBar progressBar = (ProgressBar) getView(R.id.progressBar);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("onProgressChanged newProgress  " + newProgress);
                // At 100 the bar is GONE. A hidden bar is shown again when a new load reports
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });

    }

    public void render(final CommodityDetail commodityDetail) {
        // The flag is set before the async work starts, so a second call returns at once even if
        // the first has not finished. An empty introduction still sets the flag and loads nothing.
        if (hasLoadData) return;
        hasLoadData = true;

        Observable
                .just(commodityDetail.introduction)
                .observeOn(Schedulers.computation())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Checks the captured field rather than s, which hold the same value here.
                        // An empty introduction is dropped, so the subscriber never runs for it.
                        return !TextUtils.isEmpty(commodityDetail.introduction);
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Removes each inline style="..." attribute, matching non-greedily so that
                        // each match stops at its own closing quote. The result is then wrapped
                        // between the head.html asset text and closing body and html tags.
                        Pattern p_script = Pattern.compile("style=\".*?\\\"", Pattern.CASE_INSENSITIVE);
                        String introduction = p_script.matcher(commodityDetail.introduction).replaceAll("");
                        StringBuffer sb = AssetModule.getText("head.html");
                        sb.append(introduction);
                        sb.append("</body></html>");
                        return sb.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mDecription = s;
                        WebView webView = (WebView) getView(R.id.detail_pane1);
                        webView.loadDataWithBaseURL(null, mDecription, "text/html", "utf-8", null);
                    }
                });
    }

}
