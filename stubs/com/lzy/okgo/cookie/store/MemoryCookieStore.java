// Stand-in for OkGo 3.x (com.lzy.okgo): cookie store kept in memory only, per host.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore {

    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    /** Keeps the cookies a response set, replacing older ones of the same name, domain and path. */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> urlCookies) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : urlCookies) {
            hostCookies.put(cookie.name() + "@" + cookie.domain() + "@" + cookie.path(), cookie);
        }
    }

    /** The unexpired cookies stored for the url's host that match the url. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) return result;
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = hostCookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
