/*
 * Static helpers shared by the web screens. They configure a WebView, trim shop titles for
 * display, and route back presses into web history. An instance method turns on cookie acceptance.
 */
package yi.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;

public class WebViewHelper {
    /**
     * JavaScript is on and the cache is bypassed on each load. Wide viewport with overview mode
     * fits the page to the screen width, and pinch zoom works while the on-screen zoom buttons
     * stay hidden.
     */
    public static void setWebSettings(WebView webView) {
        //支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        webView.getSettings().setJavaScriptEnabled(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        // 扩大比例的缩放
        webView.getSettings().setSupportZoom(true);
    }


    /**
     * The url argument is only logged. Any exception is logged and swallowed, so callers never see
     * a failure.
     */
    public void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            CookieSyncManager.getInstance().sync();
            LogUtils.d("get cookie with url=" + url);
        } catch (Exception e) {
            LogUtils.d("set cookie failed "+e);
        }
    }

    // 处理网页标题，去掉"-示例商城"及其后的内容，以及结尾的app/APP
    public static String getWebTitle(String title) {
        // A title without "-示例商城" comes back unchanged. With it, "商品详情APP-示例商城" is cut to
        // "商品详情APP" and then to "商品详情"; only a trailing "app" or "APP" is removed.
        String result = title;
        if (title.contains("-示例商城")) {
            int index = title.indexOf("-示例商城");
            result = title.substring(0, index);
            if (result.endsWith("app") || result.endsWith("APP")) {
                result = result.substring(0, result.length() - 3);
            }
        }
        return result;
    }

    /**
     * Goes back one page when there is history and reports whether it did.
     */
    public static boolean onBackPressed(WebView webView){
        boolean result;
        if(webView.canGoBack()){
            webView.goBack();
            result = true;
        }else{
            result = false;
        }
        return result;
    }
}
