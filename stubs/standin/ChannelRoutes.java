package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The stand-in server's home-channel endpoints (J4): the "better" (picks) channel's sections and
 * its hot list, the goods categories, and the channel filter of the content search (a channel's
 * code names its id; the recommend channel, template "dropdown", takes every channel's content).
 */
final class ChannelRoutes {

    /** The video cards the picks strip (HaikeBetterCommendAdapter) and its hot list (SmallVideoAdapter) show. */
    private static final List<String> SHOWN = Arrays.asList("CT003", "CT008");

    private ChannelRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/emall/select/every/query", r -> {
            JsonObject data = new JsonObject();
            JsonObject live = new JsonObject();
            live.addProperty("name", "Live");
            JsonArray rooms = new JsonArray();
            for (JsonObject v : SearchRoutes.contents(st)) {
                if (Routes.text(v, "contentType").equals("CT017")) rooms.add(liveRoom(v));
            }
            live.add("content", rooms);
            data.add("live", live);
            JsonObject type = new JsonObject();
            type.addProperty("name", "Categories");
            type.add("content", st.all("commodityTypes"));
            data.add("type", type);
            JsonObject select = new JsonObject();
            select.addProperty("name", "Picks");
            JsonArray picked = new JsonArray();
            String picks = channelOf(st, "youxuan");
            for (JsonObject v : SearchRoutes.contents(st)) {
                if (SHOWN.contains(Routes.text(v, "contentType")) && Routes.approved(v) && inChannel(v, picks)) picked.add(v);
            }
            select.add("content", picked);
            data.add("select", select);
            JsonObject hot = new JsonObject();
            hot.addProperty("name", "Hot");
            data.add("hot", hot);
            return data;
        });
        s.on("GET", "/video/emall/type/every/list", r -> st.all("commodityTypes"));
        s.on("POST", "/video/search/recommend/video/every/goods", r -> {
            List<JsonObject> hot = SearchRoutes.contents(st).stream()
                    .filter(v -> SHOWN.contains(Routes.text(v, "contentType")) && Routes.approved(v))
                    .sorted(Comparator.comparingLong((JsonObject v) -> number(Routes.text(v, "playCount"))).reversed())
                    .collect(Collectors.toList());
            return Store.page(hot, r.intParam("current", 1), r.intParam("size", 10));
        });
    }

    /**
     * The channel id a content search filters on: the app sends the channel's code. Null (no
     * filter) for the recommend channel; an unknown value is taken as an id.
     */
    static String channelId(Store st, String codeOrId) {
        if (codeOrId == null || codeOrId.isEmpty()) return codeOrId;
        JsonObject channel = st.find("channels", "channelCode", codeOrId);
        if (channel == null) return codeOrId;
        if (Routes.text(channel, "templateType").contains("dropdown")) return null;
        return Routes.text(channel, "channelId");
    }

    private static String channelOf(Store st, String template) {
        for (JsonObject c : st.where("channels", c -> Routes.text(c, "templateType").contains(template))) {
            return Routes.text(c, "channelId");
        }
        return "";
    }

    private static boolean inChannel(JsonObject v, String channelId) {
        if (!v.has("channel") || channelId.isEmpty()) return false;
        for (JsonElement c : v.getAsJsonArray("channel")) {
            if (Routes.text(c.getAsJsonObject(), "channelId").equals(channelId)) return true;
        }
        return false;
    }

    /** A live item as the live section reads it (LiveContentBean). */
    private static JsonObject liveRoom(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "contentType", "mediaId", "pgcId", "mediaType", "mediaName", "viewCount"}) {
            o.addProperty(k, Routes.text(v, k));
        }
        o.addProperty("liveStatus", (int) number(Routes.text(v, "liveStatus")));
        o.addProperty("liveId", Routes.text(v, "id"));
        o.addProperty("liveTitle", Routes.text(v, "title"));
        o.add("liveCovers", v.has("cover") ? v.get("cover") : new JsonArray());
        o.addProperty("authorName", Routes.text(v, "mediaName"));
        return o;
    }

    private static long number(String s) {
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
