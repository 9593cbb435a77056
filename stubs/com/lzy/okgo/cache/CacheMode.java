// Stand-in for OkGo 3.0.x's CacheMode (only the mode the app uses).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
