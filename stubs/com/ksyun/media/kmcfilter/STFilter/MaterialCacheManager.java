// Stand-in for the KSYun AR filter material cache manager: keeps the path of the offline model
// to load and the cached materials.
package com.ksyun.media.kmcfilter.STFilter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MaterialCacheManager {

    private static MaterialCacheManager instance;

    private String modelPath;
    private final Map<String, Object> cache = new HashMap<>();

    public static synchronized MaterialCacheManager getInstance() {
        if (instance == null) {
            instance = new MaterialCacheManager();
        }
        return instance;
    }

    public void loadModel(String path, Context context) {
        modelPath = path;
    }

    public void clearCache() {
        cache.clear();
    }
}
