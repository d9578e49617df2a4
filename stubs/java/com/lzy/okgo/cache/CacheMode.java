// Stand-in for the OkGo HTTP library (not served): cache modes.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
