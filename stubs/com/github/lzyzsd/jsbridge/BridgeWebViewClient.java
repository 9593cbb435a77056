// Stand-in for JsBridge's BridgeWebViewClient: hands the page's jsbridge:// calls to the
// BridgeWebView instead of loading them.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.SCHEME)) {
            webView.callHandler(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
