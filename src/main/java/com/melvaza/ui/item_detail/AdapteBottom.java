/*
 * Drives the lower page of the detail screen: a two-tab strip above a WebView that shows either
 * the product's HTML introduction or a fixed help page. init must run first, because it wires the
 * tabs, the web settings and the progress bar. render then builds the introduction HTML off the
 * main thread and loads it. It also caches the result in mDecription, so returning to the first
 * tab reloads the page without processing it again. The fragment calls render after the product
 * loads and each time the user drags to this page, and the hasLoadData flag makes only the first
 * call do any work.
 */
package com.melvaza.ui.item_detail;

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
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.views.utils.TabEntity;

import fine.app.AssetModule;
import fine.fragment.Layout;
import fine.log.LogUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quick.adapter.recycler.AdapterHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Layout(R.layout.good_detail_webview)
public class AdapteBottom extends AdapterHelper {

    /**
     * Complete HTML document for the first tab; it stays null until render's subscriber has run.
     */
    private String mDecription;
    /**
     * Set before the asynchronous work starts, so a second render call made while the first is
     * still processing does nothing.
     */
    boolean hasLoadData = false;

    public AdapteBottom(View itemView) {
        super(itemView);
    }

    public void init() {

        final WebView webView = getView(R.id.detail_pane1);
        CommonTabLayout tabLayout = getView(R.id.tabLayout);

        // The array order fixes the tab positions: 0 is product details and 1 is after-sales
        // service.
        String[] mTitles = {"商品详情", "售后服务"};
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {

                    // Reloads the cached HTML with a null base URL, so relative links inside it
                    // have no base to resolve against.
                    webView.loadDataWithBaseURL(null, mDecription, "text/html", "utf-8", null);
                } else if (position == 1) {
                    webView.loadUrl("http://h5.shop.example/help/guarantee.html");
                } else if (position == 2) {
                    webView.loadUrl("http://h5.shop.example/help/guarantee.html");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存模式
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // Together with the wide viewport, overview mode zooms out so the page starts fitted to
        // the view's width.
        webSettings.setLoadWithOverviewMode(true);


        // Built-in zoom is enabled below, so pinch gestures work while these on-screen zoom
        // buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放


        final ProgressBar progressBar = getView(R.id.progressBar);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                LogUtil.d("onProgressChanged newProgress  " + newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // The bar's visibility is changed only when it is not already visible, so each
                    // progress tick just updates the value.
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }

        });

    }


    /**
     * Runs the introduction through a one-shot pipeline: read it on the computation scheduler,
     * drop an empty introduction so nothing is loaded, strip the inline styles, wrap it in the
     * asset header, then return to the main thread to touch the WebView.
     */
    public void render(final CommodityDetail commodityDetail) {

        if (!hasLoadData) {//如果没有加载过数据
            hasLoadData = true;


            Observable.just(commodityDetail.introduction)
                    .observeOn(Schedulers.computation())
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return !TextUtils.isEmpty(commodityDetail.introduction);
                        }
                    })
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {

                            //将 style 属性内容都删除
                            String regEx = "style=\".*?\\\"";
                            // The non-greedy, case-insensitive pattern removes each inline style
                            // attribute up to its closing quote; for example, <p
                            // style="width:800px">Hi</p> becomes <p >Hi</p>.
                            Pattern p_script = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
                            Matcher m_script = p_script.matcher(commodityDetail.introduction);
                            String decription = m_script.replaceAll("");

                            // The head.html asset text is the prefix, and this code closes the
                            // body and html tags after the cleaned introduction.
                            StringBuffer head = AssetModule.getText("head.html");
                            head.append(decription);
                            head.append("</body></html>");
                            return head.toString();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // The result is cached so that selecting the first tab later reloads
                            // this exact document.
                            mDecription = s;
                            WebView webView = getView(R.id.detail_pane1);
                            webView.loadDataWithBaseURL(null, mDecription, "text/html", "utf-8", null);
                        }
                    });
        }

    }
}
