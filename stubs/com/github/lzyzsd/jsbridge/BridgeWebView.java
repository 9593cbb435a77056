// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), not served by any
// registry: a WebView whose page calls a registered handler by loading
// "jsbridge://<handler name>/<URL-encoded data>"; the handler's answer goes back to the page as
// a call of its JavaScript function onBridgeResponse(handlerName, data).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "jsbridge://";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** A jsbridge:// URL naming no registered handler is dropped. */
    void callHandler(String url) {
        String call = url.substring(SCHEME.length());
        int slash = call.indexOf('/');
        final String name = slash < 0 ? call : call.substring(0, slash);
        String data = slash < 0 ? null : Uri.decode(call.substring(slash + 1));
        BridgeHandler handler = handlers.get(name);
        if (handler != null) {
            handler.handler(data, new CallBackFunction() {
                @Override
                public void onCallBack(String answer) {
                    loadUrl("javascript:onBridgeResponse(" + JSONObject.quote(name) + "," + JSONObject.quote(answer) + ")");
                }
            });
        }
    }
}
