// Stand-in for OkGo 3.x (com.lzy.okgo): how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    NO_CACHE,
    /** Network first; when it fails, a cached copy (if any, and not expired) is delivered instead. */
    REQUEST_FAILED_READ_CACHE,
    /** A cached copy (if any) is delivered first, then the network result. */
    FIRST_CACHE_THEN_REQUEST
}
