package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Search (J10): circles by name, joining a circle, following an author; the content and media
 * searches themselves are in Routes. The signed-in user is the one its access token names.
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/search/circle/every/allCircle", r -> {
            String word = lower(r.param("word"));
            return CircleRoutes.page(st, r, st.where("circles", c -> word.isEmpty() || lower(Routes.text(c, "circleName")).contains(word)));
        });
        s.on("POST", "/video/sns/circles/media", r -> {
            String me = signedIn(st, r);
            String id = String.valueOf(r.param("circleId"));
            JsonObject circle = st.find("circles", "id", id);
            if (circle == null) throw new ApiServer.Refusal("400", "圈子不存在");
            JsonObject had = joined(st, id, me);
            boolean join = "1".equals(r.param("status"));
            if (join) {
                // each join call is the user's clock-in at the circle
                JsonObject in = new JsonObject();
                in.addProperty("circleId", id);
                in.addProperty("mediaId", me);
                in.addProperty("time", System.currentTimeMillis());
                st.add("circleClockIns", in);
            }
            if (join && had == null) {
                JsonObject j = new JsonObject();
                j.addProperty("circleId", id);
                j.addProperty("mediaId", me);
                st.add("circleMembers", j);
                count(circle, "concernNum", 1);
            } else if (!join && had != null) {
                st.all("circleMembers").remove(had);
                count(circle, "concernNum", -1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("circleId", id);
            o.addProperty("status", join ? "1" : "0");
            return o;
        });
        s.on("POST", "/video/sns/snsFollow", r -> {
            String me = signedIn(st, r);
            String who = "ugc".equals(r.param("followedMediaType")) ? r.param("followedMediaId") : r.param("followedPgcId");
            JsonObject user = st.find("users", "mediaId", String.valueOf(who));
            if (user == null) throw new ApiServer.Refusal("400", "作者不存在");
            if (me.equals(who)) throw new ApiServer.Refusal("400", "不能关注自己");
            if ("1".equals(r.param("type")) && (FollowRoutes.blocked(st, me, who) || FollowRoutes.blocked(st, who, me))) throw new ApiServer.Refusal("400", "你们之间存在拉黑关系，无法关注");
            JsonObject had = follow(st, me, who);
            if ("1".equals(r.param("type")) && had == null) {
                JsonObject f = new JsonObject();
                f.addProperty("from", me);
                f.addProperty("to", who);
                f.addProperty("time", System.currentTimeMillis());
                st.add("follows", f);
            } else if ("0".equals(r.param("type")) && had != null) {
                st.all("follows").remove(had);
            }
            JsonObject o = new JsonObject();
            o.addProperty("attentionType", relation(st, me, who));
            o.addProperty("mediaId", who);
            o.add("mediaType", user.get("mediaType"));
            o.add("name", user.get("name"));
            return o;
        });
    }

    /** Content items searched by contentSearch: the videos, the other content types and the circle posts. */
    static List<JsonObject> contents(Store st) {
        List<JsonObject> all = st.where("videos", v -> true);
        all.addAll(st.where("contents", v -> true));
        all.addAll(st.where("circlePosts", v -> true));
        return all;
    }

    /**
     * The users, each with its relation to the signed-in user (followType 0 none, 1, 2 each other,
     * 3 follows me) and its counts.
     */
    static JsonArray withRelation(Store st, ApiServer.Req r, JsonArray users) {
        String me = me(st, r);
        JsonArray out = new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("followType", me == null ? "0" : relation(st, me, Routes.text(u, "mediaId")));
            FollowRoutes.counted(st, u);
            out.add(u);
        }
        return out;
    }

    static String relation(Store st, String me, String other) {
        boolean mine = follow(st, me, other) != null;
        boolean theirs = follow(st, other, me) != null;
        return mine && theirs ? "2" : mine ? "1" : theirs ? "3" : "0";
    }

    private static JsonObject follow(Store st, String from, String to) {
        List<JsonObject> f = st.where("follows", o -> Routes.text(o, "from").equals(from) && Routes.text(o, "to").equals(to));
        return f.isEmpty() ? null : f.get(0);
    }

    private static JsonObject joined(Store st, String circleId, String mediaId) {
        List<JsonObject> j = st.where("circleMembers", o -> Routes.text(o, "circleId").equals(circleId) && Routes.text(o, "mediaId").equals(mediaId));
        return j.isEmpty() ? null : j.get(0);
    }

    /** The mediaId the request's access token belongs to, or null for a visitor. */
    static String me(Store st, ApiServer.Req r) {
        JsonObject t = r.token.isEmpty() ? null : st.find("tokens", "token", r.token);
        return t == null || Routes.text(t, "mediaId").isEmpty() ? null : Routes.text(t, "mediaId");
    }

    /** The signed-in user's media id; a request without a known token is refused. */
    static String signedIn(Store st, ApiServer.Req r) throws ApiServer.Refusal {
        String me = me(st, r);
        if (me == null) throw new ApiServer.Refusal("400", "请先登录");
        return me;
    }

    private static void count(JsonObject o, String key, int by) {
        int n;
        try {
            n = Integer.parseInt(Routes.text(o, key));
        } catch (NumberFormatException e) {
            n = 0;
        }
        o.addProperty(key, String.valueOf(Math.max(0, n + by)));
    }

    static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }
}
