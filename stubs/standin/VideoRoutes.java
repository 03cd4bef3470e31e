package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's video endpoints (J5, J20): the home feed as the signed-in user sees it
 * (liked, collected, not-interested left out), likes, collects, not interested, deleting one's own
 * video, comments and replies, report reasons and reports, the blacklist. Counts live on the
 * contents in the store.
 */
final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/sns/likes", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String id = r.param("relatedId");
            JsonObject done = mark(st, "likes", me, id);
            boolean like = "1".equals(r.param("type"));
            if (like && done == null) {
                st.add("likes", pair(me, id));
                count(st, id, "upCount", 1);
            } else if (!like && done != null) {
                st.all("likes").remove(done);
                count(st, id, "upCount", -1);
            }
            return null;
        });
        s.on("POST", "/video/self/selfCollection", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String id = r.param("contentCode");
            JsonObject done = mark(st, "collects", me, id);
            boolean collect = "1".equals(r.param("behaviorValue"));
            if (collect && done == null) {
                JsonObject c = pair(me, id);
                c.addProperty("contentType", r.param("contentType"));
                st.add("collects", c);
                count(st, id, "collectCount", 1);
            } else if (!collect && done != null) {
                st.all("collects").remove(done);
                count(st, id, "collectCount", -1);
            }
            return null;
        });
        s.on("POST", "/video/security/uninterested", r -> {
            String me = SearchRoutes.me(st, r);
            if (me != null && mark(st, "uninterested", me, r.param("contentId")) == null) {
                st.add("uninterested", pair(me, r.param("contentId")));
            }
            return null;
        });
        ApiServer.Route delete = r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject v = content(st, r.param("id"));
            if (v == null) throw new ApiServer.Refusal("404", "内容不存在");
            if (!Routes.text(v, "mediaId").equals(me)) throw new ApiServer.Refusal("403", "只有作者可以删除");
            st.all("videos").remove(v);
            st.all("contents").remove(v);
            st.all("circlePosts").remove(v);
            return null;
        };
        s.on("DELETE", "/video/content/publish/info/{id}", delete);
        s.on("DELETE", "/video/content/edit/info/{id}", delete);
        s.on("POST", "/video/search/every/haikeVideoCommentSearch", r -> {
            String related = r.param("relatedId");
            List<JsonObject> thread = new ArrayList<>();
            List<JsonObject> top = st.where("comments", c -> Routes.text(c, "relatedId").equals(related) && "CT010".equals(Routes.text(c, "contentType")));
            for (int i = top.size() - 1; i >= 0; i--) {
                JsonObject c = top.get(i);
                thread.add(c);
                thread.addAll(st.where("comments", x -> "CT013".equals(Routes.text(x, "contentType")) && Routes.text(x, "commentId").equals(Routes.text(c, "id"))));
            }
            return new ApiServer.Paged(Store.page(thread, r.intParam("current", 1), r.intParam("size", 10)), thread.size());
        });
        s.on("POST", "/video/comment/comments", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject c = comment(st, r, me, "CT010");
            count(st, r.param("relatedId"), "commentCount", 1);
            return c;
        });
        s.on("POST", "/video/comment/replies", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject to = st.find("comments", "id", String.valueOf(r.param("commentId")));
            if (to == null) throw new ApiServer.Refusal("404", "评论不存在");
            JsonObject c = comment(st, r, me, "CT013");
            c.addProperty("commentId", Routes.text(to, "id"));
            c.addProperty("parentId", r.param("parentId"));
            for (String k : new String[]{"toMediaId", "toPgcId", "toMediaType", "toMediaName", "toContent"}) c.addProperty(k, r.param(k));
            count(st, r.param("relatedId"), "commentCount", 1);
            return c;
        });
        s.on("GET", "/video/security/reportReason/list/{product}", r -> st.all("reportReasons"));
        s.on("POST", "/video/security/reports", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("mediaId", me);
            for (String k : new String[]{"contentId", "contentType", "reportReason", "reportedMediaId", "reportedPgcId", "reportType"}) o.addProperty(k, r.param(k));
            return st.add("reports", o);
        });
        s.on("POST", "/video/security/blacklist", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String other = other(r);
            List<JsonObject> had = st.where("blacklist", b -> Routes.text(b, "mediaId").equals(me) && Routes.text(b, "blackMediaId").equals(other));
            if (r.intParam("behaviorCode", 1) == 1) {
                if (had.isEmpty()) {
                    JsonObject b = new JsonObject();
                    b.addProperty("mediaId", me);
                    b.addProperty("blackMediaId", other);
                    st.add("blacklist", b);
                }
                // blocking ends the follows between the two, both ways
                for (JsonObject f : st.where("follows", f -> Routes.text(f, "from").equals(me) && Routes.text(f, "to").equals(other)
                        || Routes.text(f, "from").equals(other) && Routes.text(f, "to").equals(me))) st.all("follows").remove(f);
            } else {
                st.all("blacklist").remove(had.isEmpty() ? null : had.get(0));
            }
            return null;
        });
        s.on("POST", "/video/security/blacklist/isBlack", r -> {
            String me = SearchRoutes.me(st, r);
            String other = other(r);
            return me == null ? 0 : st.where("blacklist", b -> Routes.text(b, "mediaId").equals(me) && Routes.text(b, "blackMediaId").equals(other)
                    || Routes.text(b, "mediaId").equals(other) && Routes.text(b, "blackMediaId").equals(me)).size();
        });
        ApiServer.Route categoryOrTopic = r -> {
            // a category's videos others may see (the category list screen and its detail pager), in store order
            if (r.param("relatedTopicId") != null) return ArticleRoutes.hot(st, r); // a topic's posts, most liked first
            return ArticleRoutes.marked(st, r, Store.page(SearchRoutes.contents(st).stream().filter(v -> inCategory(v, r.param("typeId")) && Routes.approved(v))
                    .collect(java.util.stream.Collectors.toList()), r.intParam("current", 1), r.intParam("size", 10)));
        };
        s.on("POST", "/video/search/every/hotTopicRecommendSearch", categoryOrTopic);
        s.on("POST", "/video/eery/list", categoryOrTopic);
        s.on("POST", "/video/content/v2/HKBBTVSSK/video/find", r -> {
            // videos made in a city (or, without a city, a country), newest first
            String city = r.param("cityCode");
            String country = r.param("countryCode");
            List<JsonObject> near = st.where("videos", v -> city != null && !city.isEmpty() ? city.equals(Routes.text(v, "cityCode"))
                    : country != null && !country.isEmpty() && country.equals(Routes.text(v, "countryCode")));
            near.sort((a, b) -> Routes.text(b, "publishTime").compareTo(Routes.text(a, "publishTime")));
            JsonObject o = new JsonObject();
            o.add("items", ArticleRoutes.marked(st, r, Store.page(near, r.intParam("pageNum", 1), r.intParam("pageSize", 10))));
            return o;
        });
    }

    /** True when the content carries the label (category) a search names, or when it names none. */
    static boolean labelled(JsonObject v, ApiServer.Req r) {
        String label = r.param("categoryId");
        return label == null || label.isEmpty() || inCategory(v, label);
    }

    private static boolean inCategory(JsonObject v, String id) {
        if (id == null || !v.has("category") || !v.get("category").isJsonArray()) return false;
        for (com.google.gson.JsonElement c : v.getAsJsonArray("category")) if (id.equals(Routes.text(c.getAsJsonObject(), "id"))) return true;
        return false;
    }

    /**
     * The home feed, newest first: videos, less those the user is not interested in, with the
     * user's marks. The app pages it by the recommendInfo of the first item: the next page and the
     * feed's cursor (lastTime, when the feed began: a video published later waits for a new feed,
     * so the pages do not shift). The server keeps where each signed-in user's feed is: a load-more
     * without a cursor (the detail screen opened from the feed's list) goes on from there. A
     * refresh past the feed's end starts it again from its first page with a fresh cursor.
     */
    static JsonArray feed(Store st, ApiServer.Req r) {
        String me = SearchRoutes.me(st, r);
        long cursor = number(r.param("lastTime"));
        int page = r.intParam("current", 1);
        int size = r.intParam("size", 10);
        JsonObject at = me == null ? null : st.find("feedPlaces", "mediaId", me);
        if (cursor == 0 && r.intParam("action", 0) == 1 && at != null) {
            cursor = number(Routes.text(at, "lastTime"));
            page = (int) number(Routes.text(at, "current"));
        }
        long began = cursor > 0 ? cursor : System.currentTimeMillis();
        List<JsonObject> list = feedVideos(st, me, began);
        if (r.intParam("action", 0) == 0 && page > 1 && Store.page(list, page, size).size() == 0) {
            began = System.currentTimeMillis();
            page = 1;
            list = feedVideos(st, me, began);
        }
        JsonArray out = ArticleRoutes.marked(st, r, Store.page(list, page, size));
        if (out.size() > 0) {
            JsonObject next = new JsonObject();
            next.addProperty("current", page + 1);
            next.addProperty("lastTime", String.valueOf(began));
            out.get(0).getAsJsonObject().add("recommendInfo", next);
            if (me != null) {
                st.all("feedPlaces").remove(at);
                JsonObject place = next.deepCopy();
                place.addProperty("mediaId", me);
                st.add("feedPlaces", place);
            }
        }
        return out;
    }

    /** The feed's videos as of its cursor, newest first. */
    private static List<JsonObject> feedVideos(Store st, String me, long began) {
        List<JsonObject> list = st.where("videos", v -> "CT002".equals(Routes.text(v, "contentType"))
                && (me == null || mark(st, "uninterested", me, Routes.text(v, "id")) == null) && number(Routes.text(v, "releaseTimeStamp")) <= began);
        list.sort((a, b) -> Routes.text(b, "publishTime").compareTo(Routes.text(a, "publishTime")));
        return list;
    }

    /** A content with the signed-in user's like and collect marks (ArticleRoutes.marked, which every list goes through, adds the rest). */
    static JsonObject marked(Store st, String me, JsonObject v) {
        JsonObject o = v.deepCopy();
        String id = Routes.text(v, "id");
        o.addProperty("isUp", me != null && mark(st, "likes", me, id) != null);
        o.addProperty("isCollect", me != null && mark(st, "collects", me, id) != null);
        return o;
    }

    private static String other(ApiServer.Req r) {
        String m = r.param("blackMediaId");
        return m == null || m.isEmpty() ? r.param("blackPgcId") : m;
    }

    private static JsonObject pair(String me, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("mediaId", me);
        o.addProperty("relatedId", id);
        o.addProperty("time", System.currentTimeMillis());
        return o;
    }

    private static JsonObject mark(Store st, String name, String me, String id) {
        List<JsonObject> hit = st.where(name, o -> Routes.text(o, "mediaId").equals(me) && Routes.text(o, "relatedId").equals(id));
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static JsonObject content(Store st, String id) {
        for (JsonObject v : SearchRoutes.contents(st)) if (Routes.text(v, "id").equals(id)) return v;
        return null;
    }

    private static void count(Store st, String id, String key, int by) {
        JsonObject v = content(st, id);
        if (v != null) v.addProperty(key, String.valueOf(Math.max(0, number(Routes.text(v, key)) + by)));
    }

    /** A whole number the store or a request holds as text; 0 when there is none. */
    static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject comment(Store st, ApiServer.Req r, String me, String type) throws ApiServer.Refusal {
        String text = r.param("content");
        if (text == null || text.trim().isEmpty()) throw new ApiServer.Refusal("400", "评论内容不能为空");
        JsonObject user = st.find("users", "mediaId", me);
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + st.newId());
        c.addProperty("contentType", type);
        c.addProperty("relatedId", r.param("relatedId"));
        c.addProperty("relatedType", r.param("contentType"));
        c.addProperty("content", text);
        c.addProperty("mediaId", me);
        c.addProperty("mediaType", user == null ? "ugc" : Routes.text(user, "mediaType"));
        c.addProperty("mediaName", user == null ? "" : Routes.text(user, "mediaName"));
        c.addProperty("mediaIcon", user == null ? "" : Routes.text(user, "icon"));
        c.addProperty("mediaIdentificationType", 0);
        c.addProperty("toMediaIdentificationType", 0);
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("createTimeStamp", String.valueOf(System.currentTimeMillis()));
        return st.add("comments", c);
    }
}
