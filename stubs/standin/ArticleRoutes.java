/*
 * Serves topic headers, share pages and image-text publishing from the store's contents, and gives
 * the other route areas helpers for ordering and marking their results. A topic is a content of
 * type CT006. A post belongs to a topic when its relatedTopic array holds an object with that id,
 * and only approved posts are counted or listed. Publishing needs a signed-in user. It refuses a
 * post with neither text nor pictures, or one naming an unknown topic. Otherwise it stores a CT007
 * content with zero counters, the fileList entries as covers and the current time as both its
 * publish and release time. marked passes CT017 live rooms through untouched. For each other
 * result it adds the user's follow relation, a default comment switch of "1" and a share URL. A
 * topic also gets its post count, and a CT001 detail lookup also gets up to three related
 * image-texts, with the same author's first. register must run before the other helpers, because
 * it sets the static server that share URLs are built from.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Articles, image-text posts and topics (J6, J7): a topic's header, its posts by popularity (for
 * VideoRoutes' hotTopicRecommendSearch) and newest first (a content search by relatedTopicId), the
 * editors' (CMS) contents, publishing an image-text post into its topics (its pictures are
 * uploaded through PublishRoutes), the image-text page itself with its related image-texts, and the
 * signed-in user's marks (like, collect, follow) and the comment switch on what a content search
 * returns.
 */
final class ArticleRoutes {

    private static ApiServer server;

    private ArticleRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        server = s;
        s.on("GET", "/video/sns/topics/every/{id}", r -> {
            JsonObject t = topic(st, r.param("id"));
            if (t == null) throw new ApiServer.Refusal("404", "话题不存在");
            JsonObject o = new JsonObject();
            o.addProperty("topicId", Routes.text(t, "id"));
            o.addProperty("title", Routes.text(t, "title"));
            o.addProperty("cover", t.has("cover") && t.getAsJsonArray("cover").size() > 0 ? t.getAsJsonArray("cover").get(0).getAsString() : "");
            o.addProperty("description", Routes.text(t, "summary"));
            o.addProperty("contentType", "CT006");
            o.addProperty("contentCount", posts(st, Routes.text(t, "id"), null).size());
            o.addProperty("partakeStatus", t.has("partakeStatus") ? Routes.text(t, "partakeStatus") : "1");
            o.addProperty("shareUrl", server.baseUrl() + "video/share/page?id=" + Routes.text(t, "id"));
            for (String k : new String[]{"mediaId", "pgcId", "mediaType"}) o.addProperty(k, Routes.text(t, k));
            return o;
        });
        s.on("GET", "/video/share/page", r -> {
            JsonObject v = content(st, r.param("id"));
            if (v == null) throw new ApiServer.Refusal("404", "内容不存在");
            StringBuilder html = new StringBuilder("<html><body><h1>").append(Routes.text(v, "title")).append("</h1>");
            if (v.has("cover")) for (JsonElement c : v.getAsJsonArray("cover")) html.append("<img src=\"").append(c.getAsString()).append("\"/>");
            byte[] page = html.append("<p>").append(Routes.text(v, "summary")).append("</p></body></html>").toString().getBytes(StandardCharsets.UTF_8);
            return new ApiServer.Raw(200, page, "text/html; charset=utf-8");
        });
        s.on("POST", "/video/sns/contents", r -> {
            String me = SearchRoutes.me(st, r);
            if (me == null) throw new ApiServer.Refusal("400", "请先登录");
            String text = r.param("content") == null ? "" : r.param("content").trim();
            JsonArray files = r.json.has("fileList") && r.json.get("fileList").isJsonArray() ? r.json.getAsJsonArray("fileList") : new JsonArray();
            JsonArray cover = new JsonArray();
            for (JsonElement f : files) if (!f.isJsonNull() && !f.getAsString().isEmpty()) cover.add(f.getAsString());
            if (text.isEmpty() && cover.size() == 0) throw new ApiServer.Refusal("400", "请输入内容或添加图片");
            JsonArray topics = new JsonArray();
            if (r.json.has("topicList") && r.json.get("topicList").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("topicList")) {
                    JsonObject t = topic(st, Routes.text(e.getAsJsonObject(), "topicId"));
                    if (t == null) throw new ApiServer.Refusal("400", "话题不存在");
                    JsonObject rel = new JsonObject();
                    rel.addProperty("id", Routes.text(t, "id"));
                    rel.addProperty("title", Routes.text(t, "title"));
                    topics.add(rel);
                }
            }
            JsonObject user = st.find("users", "mediaId", me);
            JsonObject v = new JsonObject();
            String id = "p" + st.newId();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            v.addProperty("id", id);
            v.addProperty("contentCode", id);
            v.addProperty("contentType", "CT007");
            v.addProperty("title", text);
            v.addProperty("summary", text);
            v.add("cover", cover);
            v.addProperty("coverType", cover.size() > 1 ? "CVT02" : cover.size() == 1 ? "CVT01" : "");
            v.addProperty("mediaId", me);
            v.addProperty("mediaType", user == null ? "ugc" : Routes.text(user, "mediaType"));
            v.addProperty("pgcId", "");
            v.addProperty("mediaName", user == null ? "" : Routes.text(user, "mediaName"));
            v.addProperty("mediaIcon", user == null ? "" : Routes.text(user, "icon"));
            v.addProperty("freshType", r.param("freshType"));
            for (String k : new String[]{"upCount", "commentCount", "collectCount", "shareCount", "playCount", "viewCount"}) v.addProperty(k, "0");
            v.addProperty("publishTime", now);
            v.addProperty("releaseTime", now);
            v.add("relatedTopic", topics);
            v.add("channel", new JsonArray());
            st.add("contents", v);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            return o;
        });
    }

    /** A topic's posts of the asked types, most liked first (hotTopicRecommendSearch, answered in VideoRoutes). */
    static JsonArray hot(Store st, ApiServer.Req r) {
        List<JsonObject> list = posts(st, r.param("relatedTopicId"), r.param("contentType"));
        list.sort((a, b) -> Long.compare(number(Routes.text(b, "upCount")), number(Routes.text(a, "upCount"))));
        return marked(st, r, Store.page(list, r.intParam("current", 1), r.intParam("size", 10)));
    }

    /** The filters of a content search this area adds: a topic's posts, the editors' (CMS) contents. */
    static boolean keeps(JsonObject v, ApiServer.Req r) {
        String topic = r.param("relatedTopicId");
        if (topic != null && !topic.isEmpty() && !inTopic(v, topic)) return false;
        String source = r.param("sourceProductCode");
        if (source != null && !source.isEmpty() && !source.equals(Routes.text(v, "sourceProductCode"))) return false;
        String notSource = r.param("notSourceProductCode");
        return notSource == null || notSource.isEmpty() || !notSource.equals(Routes.text(v, "sourceProductCode"));
    }

    /** A topic's posts come newest first; other searches keep the store's order. */
    static List<JsonObject> ordered(ApiServer.Req r, List<JsonObject> list) {
        String topic = r.param("relatedTopicId");
        if (topic != null && !topic.isEmpty()) list.sort((a, b) -> Routes.text(b, "releaseTime").compareTo(Routes.text(a, "releaseTime")));
        return list;
    }

    /** Search results with the signed-in user's like, collect and follow marks and the comment switch. */
    static JsonArray marked(Store st, ApiServer.Req r, JsonArray page) {
        String me = SearchRoutes.me(st, r);
        JsonArray out = new JsonArray();
        for (JsonElement e : page) {
            if ("CT017".equals(Routes.text(e.getAsJsonObject(), "contentType"))) {
                out.add(e); // live rooms: LiveRoutes marks them
                continue;
            }
            JsonObject v = VideoRoutes.marked(st, me, e.getAsJsonObject());
            String author = "ugc".equals(Routes.text(v, "mediaType")) || Routes.text(v, "pgcId").isEmpty() ? Routes.text(v, "mediaId") : Routes.text(v, "pgcId");
            v.addProperty("followType", me == null ? "0" : SearchRoutes.relation(st, me, author));
            if (!v.has("commentSwitch")) v.addProperty("commentSwitch", "1");
            // a topic's participants, as its page counts them: its posts
            if ("CT006".equals(Routes.text(v, "contentType"))) v.addProperty("contentCount", String.valueOf(posts(st, Routes.text(v, "id"), null).size()));
            v.addProperty("shareUrl", shareUrl(v));
            // an image-text's page (only detail lookups send breakingReturnSwitch) lists related ones beneath it
            if ("CT001".equals(Routes.text(v, "contentType")) && r.json.has("breakingReturnSwitch")) v.add("relatedNews", related(st, v));
            out.add(v);
        }
        return out;
    }

    private static String shareUrl(JsonObject v) {
        return v.has("shareUrl") ? Routes.text(v, "shareUrl") : server.baseUrl() + "video/share/page?id=" + Routes.text(v, "id");
    }

    /** Up to 3 other image-texts others may see, its author's first, newest first, as a related item shows them. */
    private static JsonArray related(Store st, JsonObject v) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : SearchRoutes.contents(st)) {
            if (Routes.approved(o) && "CT001".equals(Routes.text(o, "contentType")) && !Routes.text(o, "id").equals(Routes.text(v, "id"))) list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> !Routes.text(o, "mediaId").equals(Routes.text(v, "mediaId")))
                .thenComparing(o -> Routes.text(o, "releaseTime"), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (JsonObject o : list.subList(0, Math.min(3, list.size()))) {
            JsonObject n = new JsonObject();
            for (String k : new String[]{"contentType", "title", "mediaName", "originMediaName", "cover"}) if (o.has(k)) n.add(k, o.get(k));
            n.addProperty("contentCode", Routes.text(o, "id")); // the id its page looks up
            n.addProperty("shareUrl", shareUrl(o));
            out.add(n);
        }
        return out;
    }

    private static boolean inTopic(JsonObject v, String topic) {
        if (!v.has("relatedTopic") || !v.get("relatedTopic").isJsonArray()) return false;
        for (JsonElement t : v.getAsJsonArray("relatedTopic")) if (Routes.text(t.getAsJsonObject(), "id").equals(topic)) return true;
        return false;
    }

    /** A topic's posts others may see, of the given types (comma separated; null for all). */
    private static List<JsonObject> posts(Store st, String topic, String types) {
        List<String> wanted = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : SearchRoutes.contents(st)) {
            if (Routes.approved(v) && inTopic(v, String.valueOf(topic)) && (wanted == null || wanted.contains(Routes.text(v, "contentType")))) out.add(v);
        }
        return out;
    }

    private static JsonObject topic(Store st, String id) {
        JsonObject t = content(st, id);
        return t != null && "CT006".equals(Routes.text(t, "contentType")) ? t : null;
    }

    private static JsonObject content(Store st, String id) {
        for (JsonObject v : SearchRoutes.contents(st)) if (Routes.text(v, "id").equals(id)) return v;
        return null;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
