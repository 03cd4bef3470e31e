/*
 * Answers the app's HTTP calls on a loopback port from the in-memory store, matching each
 * request's method and path against routes in registration order, where the first match wins.
 * serve gathers path variables, query and form fields, a JSON object body and the access_token
 * header into a Req. A matched request with a non-empty token that the store's "tokens" does not
 * hold gets a 401 envelope, except on the token refresh path. An unmatched request gets a 404.
 * Handlers run while holding the store's lock. Their data goes into a code/msg/data envelope, with
 * meta.total added for Paged. A Refusal becomes an envelope with its own code, still sent with
 * HTTP status 200. Any other runtime exception gives status 500, and a Raw is sent as it is, with
 * its own status and type. startForApp binds a free port and sets the system properties the app
 * reads for its server URLs.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server (the real one can't be had): an HTTP server on a loopback
 * port, answering the app's calls from an in-memory {@link Store} seeded from seed.json, in the
 * envelope the app reads ({"code":"200","msg":...,"data":...}). Routes are "METHOD /path" with
 * {name} segments; each area registers its own in {@link Routes}.
 */
public class ApiServer {

    /** One request as a route sees it. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        public String body = "";
        public byte[] bytes = new byte[0];
        public String token = "";

        public String param(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A route's answer: data for a success envelope, or a refusal with its code. */
    public interface Route {
        Object handle(Req req) throws Refusal;
    }

    /** A route's answer sent as it is (a stored file, a storage service's status), not in the envelope. */
    public static class Raw {
        final int status;
        final byte[] bytes;
        final String type;

        public Raw(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A page of a list with the list's full length, answered as data plus meta.total. */
    public static class Paged {
        final JsonElement page;
        final int total;

        public Paged(JsonElement page, int total) {
            this.page = page;
            this.total = total;
        }
    }

    public static class Refusal extends Exception {
        final String code;

        public Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Route route;

        Entry(String method, Pattern pattern, List<String> names, Route route) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.route = route;
        }
    }

    public final Store store;
    /** Uploaded files by name, served under /media/ (PublishRoutes). */
    final Map<String, byte[]> files = new java.util.HashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Entry> routes = new ArrayList<>();
    private final HttpServer server;
    /** Every request path the server saw, in order ("GET /video/..."). */
    public final List<String> log = new ArrayList<>();

    public ApiServer(int port) throws IOException {
        store = Store.seeded();
        Routes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server and points the app at it (the settings RequestDataManager reads). */
    public static ApiServer startForApp() throws IOException {
        ApiServer s = new ApiServer(0);
        System.setProperty("haike.server.url", s.baseUrl() + "video/");
        System.setProperty("haike.award.url", s.baseUrl() + "api/hw-api/commit");
        for (String k : new String[]{"baseUrl", "baseUrlNewsList", "baseUrlPostAvatar", "baseUrlArticleInfo"}) System.setProperty("ttcloud." + k, s.baseUrl() + "news");
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a route: path like "/video/sns/topics/every/{id}". */
    public void on(String method, String path, Route route) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuffer re = new StringBuffer();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Entry(method, Pattern.compile("/*" + re.toString().replaceFirst("^\\\\Q/+", "\\\\Q")), names, route));
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, req.query);
        try (InputStream in = ex.getRequestBody()) {
            req.bytes = in.readAllBytes();
            req.body = new String(req.bytes, StandardCharsets.UTF_8);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!req.body.isEmpty()) {
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(req.body, req.query);
            } else {
                try {
                    JsonElement e = JsonParser.parseString(req.body);
                    if (e.isJsonObject()) req.json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // a body that is not JSON stays in req.body
                }
            }
        }
        String token = ex.getRequestHeaders().getFirst("access_token");
        req.token = token == null ? "" : token;
        synchronized (log) {
            log.add(req.method + " " + req.path);
        }

        Object answer;
        Raw raw = null;
        int status = 200;
        Entry hit = null;
        for (Entry e : routes) {
            Matcher m = e.pattern.matcher(req.path);
            if (e.method.equals(req.method) && m.matches()) {
                for (int i = 0; i < e.names.size(); i++) {
                    req.vars.put(e.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                hit = e;
                break;
            }
        }
        if (hit != null && !req.token.isEmpty() && !req.path.endsWith("/authentication/token/refresh")
                && store.find("tokens", "token", req.token) == null) {
            // a token the server did not hand out, or one replaced by a refresh
            answer = envelope("401", "token expired", null);
        } else if (hit == null) {
            status = 404;
            answer = envelope("404", "no such endpoint: " + req.method + " " + req.path, null);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = hit.route.handle(req);
                }
                if (data instanceof Raw) {
                    raw = (Raw) data;
                    data = null;
                }
                answer = data instanceof Paged ? envelope("200", "success", ((Paged) data).page) : envelope("200", "success", data);
                if (data instanceof Paged) {
                    JsonObject meta = new JsonObject();
                    meta.addProperty("total", ((Paged) data).total);
                    ((JsonObject) answer).add("meta", meta);
                }
            } catch (Refusal r) {
                answer = envelope(r.code, r.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                answer = envelope("500", String.valueOf(e), null);
            }
        }
        if (raw != null) {
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.bytes);
            }
            return;
        }
        byte[] bytes = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
