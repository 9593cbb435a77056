// Stand-in for JsBridge's BridgeHandler: app code a page calls by name with its data.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
