package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's circle endpoints (J8): the circle page's tabs, hot, followed and
 * recommended circles, a circle's detail and its posts. Membership is the store's "circleMembers"
 * (circleId, mediaId), written by joining and leaving (in SearchRoutes, with the all-circle list),
 * and each join call is a clock-in ("circleClockIns"); posts are the store's "circlePosts" and any
 * video published with a circleId.
 */
final class CircleRoutes {

    private CircleRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/column/info/list/every/normal", r -> st.all("circleColumns"));
        s.on("POST", "/video/search/circle/every/hotCircle", r -> page(st, r, sorted(st.where("circles", c -> true))));
        s.on("POST", "/video/search/circle/followCircle", r -> {
            String me = user(st, r);
            return page(st, r, st.where("circles", c -> member(st, Routes.text(c, "id"), me)));
        });
        s.on("POST", "/video/search/circle/every/recommendCircle", r -> {
            String me = user(st, r);
            return page(st, r, sorted(st.where("circles", c -> !member(st, Routes.text(c, "id"), me))));
        });
        s.on("GET", "/video/sns/circles/every/{id}", r -> {
            JsonObject c = st.find("circles", "id", r.param("id"));
            if (c == null) throw new ApiServer.Refusal("404", "圈子不存在");
            return view(st, c, user(st, r));
        });
        s.on("POST", "/video/search/circle/every/contentList", r -> {
            String me = user(st, r);
            List<JsonObject> posts = posts(st, r);
            String circleId = r.param("circleId");
            if (circleId != null && !circleId.isEmpty()) {
                posts.removeIf(p -> !circleId.equals(Routes.text(p, "circleId")));
            } else {
                if (r.intParam("type", 0) == 1) posts.removeIf(p -> !member(st, Routes.text(p, "circleId"), me));
                int top = r.intParam("isTop", 0);
                if (top == 1) posts.removeIf(p -> !"1".equals(Routes.text(p, "squareTop")));
                if (top == 2) posts.removeIf(p -> "1".equals(Routes.text(p, "squareTop")));
            }
            posts.sort(order(r.param("sort")));
            return ArticleRoutes.marked(st, r, Store.page(posts, r.intParam("current", 1), r.intParam("size", 10)));
        });
    }

    /** The signed-in user of the request's token, or null for a visitor. */
    static String user(Store st, ApiServer.Req r) {
        JsonObject t = r.token.isEmpty() ? null : st.find("tokens", "token", r.token);
        return t == null ? null : Routes.text(t, "mediaId");
    }

    static boolean member(Store st, String circleId, String mediaId) {
        return mediaId != null && !st.where("circleMembers",
                m -> Routes.text(m, "circleId").equals(circleId) && Routes.text(m, "mediaId").equals(mediaId)).isEmpty();
    }

    /** A circle as the app reads it: its post and clock-in counts from the store, joined or not by this user. */
    private static JsonObject view(Store st, JsonObject c, String me) {
        JsonObject o = c.deepCopy();
        String id = Routes.text(c, "id");
        o.addProperty("discussNum", String.valueOf(st.where("circlePosts", p -> Routes.text(p, "circleId").equals(id) && Routes.approved(p)).size()
                + st.where("videos", p -> Routes.text(p, "circleId").equals(id) && Routes.approved(p)).size()));
        o.addProperty("isConcern", member(st, id, me) ? "1" : "0");
        o.addProperty("clockIn", String.valueOf(st.where("circleClockIns", i -> Routes.text(i, "circleId").equals(id)).size()));
        return o;
    }

    /** A page of circles as the app reads them. */
    static JsonArray page(Store st, ApiServer.Req r, List<JsonObject> circles) {
        String me = user(st, r);
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.page(circles, r.intParam("current", 1), r.intParam("size", 10))) {
            out.add(view(st, e.getAsJsonObject(), me));
        }
        return out;
    }

    /** Most members first. */
    private static List<JsonObject> sorted(List<JsonObject> circles) {
        circles.sort(Comparator.comparingDouble((JsonObject c) -> -number(Routes.text(c, "concernNum"))));
        return circles;
    }

    /** Circle posts others may see (no drafts, nothing not yet approved) of the asked content types. */
    private static List<JsonObject> posts(Store st, ApiServer.Req r) {
        List<JsonObject> all = st.where("circlePosts", Routes::approved);
        all.addAll(st.where("videos", v -> !Routes.text(v, "circleId").isEmpty() && Routes.approved(v)));
        String types = r.param("contentType");
        if (types != null && !types.isEmpty()) {
            List<String> wanted = Arrays.asList(types.split(","));
            all.removeIf(p -> !wanted.contains(Routes.text(p, "contentType")));
        }
        return all;
    }

    /** The sort fields the app sends ("isTop,releaseTimeStamp", "priority,..."), each descending. */
    private static Comparator<JsonObject> order(String sort) {
        Comparator<JsonObject> c = (a, b) -> 0;
        for (String field : (sort == null ? "releaseTimeStamp" : sort).split(",")) {
            String f = field.trim();
            c = c.thenComparing(Comparator.comparingDouble((JsonObject p) -> number(Routes.text(p, f))).reversed());
        }
        return c;
    }

    private static double number(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
