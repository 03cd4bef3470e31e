package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in server's endpoints, by area. Paths are those RequestDataManager forms under
 * BASE_SERVER_URL ("/video/..."); answers are the shapes of the app's beans, built from the store.
 */
final class Routes {

    private Routes() {
    }

    static void register(ApiServer s) {
        start(s);
        tabs(s);
        auth(s);
        CircleRoutes.register(s);
        SearchRoutes.register(s);
        LoginRoutes.register(s);
        ChannelRoutes.register(s);
        VideoRoutes.register(s);
        FollowRoutes.register(s);
        WalletRoutes.register(s);
        SettingRoutes.register(s);
        LiveRoutes.register(s);
        PublishRoutes.register(s);
        ArticleRoutes.register(s);
        NewsRoutes.register(s);
        MineRoutes.register(s);
    }

    /** Tokens: a refresh token buys a new pair and retires the old access token. */
    private static void auth(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/authentication/token/refresh", r -> {
            JsonObject old = st.find("tokens", "refreshToken", String.valueOf(r.param("refreshToken")));
            if (old == null) throw new ApiServer.Refusal("400", "登录已失效，请重新登录");
            st.all("tokens").remove(old);
            return st.add("tokens", newToken(st, text(old, "mediaId")));
        });
    }

    static JsonObject newToken(Store st, String mediaId) {
        JsonObject t = new JsonObject();
        t.addProperty("token", "tk" + st.newId());
        t.addProperty("refreshToken", "rt" + st.newId());
        t.addProperty("mediaId", mediaId);
        return t;
    }

    /** The first page of each bottom tab: channels, hot words, header, message counts, feeds. */
    private static void tabs(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/column/channels/subscribes/every/list", r -> {
            JsonObject o = new JsonObject();
            o.add("showList", st.all("channels"));
            return o;
        });
        s.on("GET", "/video/search/hotWordList/every/{product}", r -> st.all("hotWords"));
        s.on("POST", "/video/message/every/sy", r -> st.all("recommendHeader").size() == 0 ? null : st.all("recommendHeader").get(0));
        s.on("GET", "/video/self/selfConfig/every/{product}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("display", 0);
            return o;
        });
        s.on("POST", "/video/search/recommend/every/videoSearch", r -> VideoRoutes.feed(st, r));
        s.on("POST", "/video/column/adverts/positions/channel/every/materials", r ->
                st.where("recommendOps", o -> o.get("relationChannelCode").getAsString().equals(r.param("relationChannelCode"))));
        s.on("POST", "/video/search/every/contentSearch", r -> {
            JsonArray page = ArticleRoutes.marked(st, r, LiveRoutes.marked(st, r, Store.page(ArticleRoutes.ordered(r, SearchRoutes.contents(st).stream().filter(v -> matches(st, v, r)).collect(java.util.stream.Collectors.toList())), r.intParam("current", 1), r.intParam("size", 10))));
            // a detail page's lookup (only those send breakingReturnSwitch) of an id the store does not hold, or of none;
            // a live room's page takes no rooms as a room that is gone, and closes
            if (r.json.has("breakingReturnSwitch") && !"CT017".equals(r.param("contentType"))
                    && (r.param("ids") == null || r.param("ids").isEmpty() || page.size() == 0)) throw new ApiServer.Refusal("404", "内容不存在");
            return page;
        });
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Content others may see: approved, or with no review status (the seed's); not a draft, pending or refused. */
    static boolean approved(JsonObject v) {
        String audit = text(v, "auditStatus");
        return audit.isEmpty() || "AUDIT-01".equals(audit);
    }

    /** The filters of a content search: ids, type, channel, author, words in the title. */
    private static boolean matches(Store st, JsonObject v, ApiServer.Req r) {
        String ids = r.param("ids");
        if (ids != null && !ids.isEmpty() && !java.util.Arrays.asList(ids.split(",")).contains(text(v, "id"))) return false;
        String type = r.param("contentType");
        if (type != null && !type.isEmpty() && !java.util.Arrays.asList(type.split(",")).contains(text(v, "contentType"))) return false;
        // drafts, pending and refused contents show only in their author's own full list ("all")
        if (!approved(v) && !("true".equals(r.param("all")) && text(v, "mediaId").equals(SearchRoutes.me(st, r)))) return false;
        if (!LiveRoutes.ofKind(v, r.param("liveKindId"))) return false;
        String media = r.param("mediaId");
        if (media != null && !media.isEmpty() && !media.equals(text(v, "mediaId"))) return false;
        if (!FollowRoutes.keeps(st, v, r)) return false;
        // the requester's blocks, either way, when the app asks to leave them out
        String me = SearchRoutes.me(st, r);
        if ("true".equals(r.param("filterBlackSwitch")) && me != null && (FollowRoutes.blocked(st, me, text(v, "mediaId")) || FollowRoutes.blocked(st, text(v, "mediaId"), me))) return false;
        if (!ArticleRoutes.keeps(v, r)) return false;
        if (!VideoRoutes.labelled(v, r)) return false;
        String word = r.param("word");
        if (word != null && !word.isEmpty() && !text(v, "title").toLowerCase().contains(word.toLowerCase())) return false;
        String channel = ChannelRoutes.channelId(st, r.param("channelId"));
        if (channel != null && !channel.isEmpty()) {
            boolean in = false;
            if (v.has("channel")) for (com.google.gson.JsonElement c : v.getAsJsonArray("channel")) in |= text(c.getAsJsonObject(), "channelId").equals(channel);
            return in;
        }
        return true;
    }

    /** The app's start: splash ad, theme, consent text, version, storage, counts, tourist token. */
    private static void start(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/column/adverts/positions/every/materials", r -> st.find("adverts", "advertCode", r.param("advertCode")));
        s.on("GET", "/video/self/theme/every/{product}", r -> st.settings().get("theme"));
        s.on("GET", "/video/self/product/protocol/every/{product}", r -> {
            JsonObject data = new JsonObject();
            data.add("protocol", st.settings().get("protocol"));
            return data;
        });
        s.on("POST", "/video/self/productVersion/every/verifyLastVersion", r -> {
            JsonObject latest = st.settings().getAsJsonObject("latestVersion");
            JsonObject data = new JsonObject();
            boolean current = r.intParam("versionCode", 0) >= latest.get("clientCode").getAsInt();
            data.addProperty("haveUpdated", current);
            data.addProperty("forceUpgrade", false);
            data.add("appUrl", latest.get("appUrl"));
            data.add("changeLog", latest.get("changeLog"));
            return data;
        });
        s.on("GET", "/video/material/region/every/list", r -> st.settings().get("oss"));
        s.on("GET", "/video/self/product/location/every/{product}", r -> st.settings().get("homePoint"));
        s.on("GET", "/video/search/circle/circleByNewtime", r -> {
            JsonArray circles = st.all("circles");
            return circles.size() == 0 ? null : circles.get(circles.size() - 1);
        });
        s.on("GET", "/video/sns/rongCloud/tourist/every/getToken", r -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", "tourist_" + r.param("imei") + "@im.stand-in");
            return token;
        });
        s.on("GET", "/video/hk-service-open/open-api/v1/spring/every/flag", r -> st.settings().get("activitySwitch"));
        s.on("GET", "/video/hk-service-open/open-api/v1/spring/award", r -> st.settings().get("award"));
        s.on("POST", "/api/hw-api/commit", r -> {
            if (r.param("name") == null || r.param("mobile") == null) throw new ApiServer.Refusal("400", "请填写姓名和手机号");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "mobile", "address"}) o.addProperty(k, r.param(k));
            // the award server's own envelope: "0" is its success
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "提交成功");
            answer.add("data", st.add("awardInfo", o));
            return new ApiServer.Raw(200, answer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
    }
}
