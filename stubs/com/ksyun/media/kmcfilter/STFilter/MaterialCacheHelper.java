// Stand-in for the KSYun AR filter material cache helper: remembers the context it was set up
// with until released.
package com.ksyun.media.kmcfilter.STFilter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MaterialCacheHelper {

    private static MaterialCacheHelper instance;

    private Context context;
    private final Map<String, Object> cache = new HashMap<>();

    public static synchronized MaterialCacheHelper getInstance() {
        if (instance == null) {
            instance = new MaterialCacheHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void clearCache() {
        cache.clear();
    }

    public void release() {
        cache.clear();
        context = null;
        synchronized (MaterialCacheHelper.class) {
            instance = null;
        }
    }
}
