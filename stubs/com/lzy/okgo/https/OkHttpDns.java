// Stand-in for the OkGo-side HTTPDNS hook (com.lzy.okgo.https): an okhttp3.Dns that resolves with
// Dns.SYSTEM and remembers the first address found per host, so the app can read it back through
// httpdns.getIpByHostAsync(host).
package com.lzy.okgo.https;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static OkHttpDns instance;

    public final HttpDnsService httpdns = new HttpDnsService();

    private OkHttpDns() {
    }

    /** One instance per process; the context is not needed by the system resolver. */
    public static synchronized OkHttpDns getInstance(Context context) {
        if (instance == null) instance = new OkHttpDns();
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
        if (!addresses.isEmpty()) httpdns.ips.put(hostname, addresses.get(0).getHostAddress());
        return addresses;
    }

    /** The IPs resolved so far, by host. */
    public static class HttpDnsService {

        private final Map<String, String> ips = new ConcurrentHashMap<>();

        /** Returns at once: the IP last resolved for host, or null when it has not been resolved yet. */
        public String getIpByHostAsync(String host) {
            return host == null ? null : ips.get(host);
        }
    }
}
