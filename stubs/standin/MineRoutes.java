package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My page (J13, J14, J15): the signed-in user's profile and its edit (applied at once: this server
 * has no review desk), the address dictionary (countries are LoginRoutes'; provinces and cities
 * from the store's "dictProvinces" and "dictCities"), favourites (the "collects" VideoRoutes keeps)
 * and their removal, and notifications. Notifications are read from what other calls wrote:
 * comments on my contents and replies to me ("comments"), likes of my contents ("likes"), follows
 * of me ("follows"), and the store's "sysMessages" (to one user, or to all when toMediaId is
 * empty). What the user has read is kept in "messageReads".
 */
final class MineRoutes {

    /** The message kinds the message screen lists; an empty messageType means these. */
    private static final List<String> LISTED = Arrays.asList("comment", "likeup", "system");

    private MineRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("GET", "/video/media/ugc/{id}", r -> {
            JsonObject u = st.find("users", "mediaId", r.param("id"));
            if (u == null) throw new ApiServer.Refusal("404", "用户不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"mediaId", "mediaType", "mediaName", "icon", "gender", "birthday", "address", "email", "countryCode", "auditStatus"}) {
                if (u.has(k)) o.add(k, u.get(k));
            }
            o.addProperty("aboutAuthor", Routes.text(u, "signature"));
            o.addProperty("phone", Routes.text(u, "mobile"));
            return o;
        });
        s.on("POST", "/video/media/ugc/{id}", r -> {
            String me = SearchRoutes.signedIn(st, r);
            if (!me.equals(r.param("id"))) throw new ApiServer.Refusal("403", "只能修改自己的资料");
            JsonObject u = st.find("users", "mediaId", me);
            String name = r.param("mediaName");
            if (name != null && name.trim().length() < 2) throw new ApiServer.Refusal("400", "昵称至少需要2个字");
            String gender = r.param("gender");
            if (gender != null && !Arrays.asList("m", "f", "n").contains(gender)) throw new ApiServer.Refusal("400", "性别错误");
            if (name != null) {
                u.addProperty("mediaName", name.trim());
                u.addProperty("name", name.trim());
            }
            for (String k : new String[]{"gender", "icon", "address", "email", "countryCode"}) {
                if (r.param(k) != null) u.addProperty(k, r.param(k));
            }
            if (r.param("aboutAuthor") != null) u.addProperty("signature", r.param("aboutAuthor"));
            if (r.param("birthday") != null) {
                long birthday = Long.parseLong(r.param("birthday"));
                LocalDate born = Instant.ofEpochMilli(birthday).atZone(ZoneId.systemDefault()).toLocalDate();
                if (born.isAfter(LocalDate.now())) throw new ApiServer.Refusal("400", "生日不能晚于今天");
                u.addProperty("birthday", birthday);
                u.addProperty("age", String.valueOf(Period.between(born, LocalDate.now()).getYears()));
            }
            return null;
        });
        s.on("GET", "/video/dictionary/dicCountryDistricts/provinces/list/every/{country}", r ->
                st.where("dictProvinces", p -> Routes.text(p, "countryCode").equals(r.param("country"))));
        s.on("GET", "/video/dictionary/dicCountryDistricts/city/list/every/{province}", r ->
                st.where("dictCities", c -> Routes.text(c, "provinceCode").equals(r.param("province"))));

        s.on("POST", "/video/self/selfCollection/pageQuery", r -> {
            String me = SearchRoutes.signedIn(st, r);
            List<JsonObject> mine = st.where("collects", c -> Routes.text(c, "mediaId").equals(me));
            List<JsonObject> out = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject v = content(st, Routes.text(mine.get(i), "relatedId"));
                if (v != null) out.add(v);
            }
            return ArticleRoutes.marked(st, r, Store.page(out, r.intParam("current", 1), r.intParam("size", 10)));
        });
        s.on("DELETE", "/video/self/selfCollection/{ids}", r -> {
            String me = SearchRoutes.signedIn(st, r);
            List<String> ids = Arrays.asList(r.param("ids").split(","));
            for (JsonObject c : st.where("collects", c -> Routes.text(c, "mediaId").equals(me) && ids.contains(Routes.text(c, "relatedId")))) {
                st.all("collects").remove(c);
                JsonObject v = content(st, Routes.text(c, "relatedId"));
                if (v != null) v.addProperty("collectCount", String.valueOf(Math.max(0, Integer.parseInt("0" + Routes.text(v, "collectCount").replaceAll("[^0-9]", "")) - 1)));
            }
            return null;
        });

        s.on("POST", "/video/message/contents/count/type", r -> {
            String me = SearchRoutes.me(st, r);
            JsonArray out = new JsonArray();
            if (me == null) return out;
            for (String type : types(r)) {
                int unread = unread(st, me, type);
                if (unread == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("messageType", type);
                o.addProperty("unread", unread);
                out.add(o);
            }
            return out;
        });
        s.on("POST", "/video/message/contents/count/total", r -> {
            String me = SearchRoutes.signedIn(st, r);
            int total = 0;
            for (String type : types(r)) total += unread(st, me, type);
            return total;
        });
        s.on("POST", "/video/message/contents/page", r -> {
            String me = SearchRoutes.signedIn(st, r);
            List<JsonObject> all = new ArrayList<>();
            for (String type : types(r)) all.addAll(messages(st, me, type));
            all.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
            JsonArray page = Store.page(all, r.intParam("current", 1), r.intParam("size", 10));
            if ("1".equals(r.param("readAll"))) {
                for (JsonObject m : all) {
                    if (!"1".equals(Routes.text(m, "isRead"))) {
                        JsonObject read = new JsonObject();
                        read.addProperty("mediaId", me);
                        read.addProperty("messageId", Routes.text(m, "messageId"));
                        st.add("messageReads", read);
                    }
                }
            }
            return page;
        });
    }

    /** The kinds a count or page asks for: a comma list, a JSON list, or none (the listed kinds). */
    private static List<String> types(ApiServer.Req r) {
        List<String> out = new ArrayList<>();
        JsonElement t = r.json.get("messageType");
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) out.add(e.getAsString());
        } else if (r.param("messageType") != null) {
            for (String k : r.param("messageType").split(",")) if (!k.trim().isEmpty()) out.add(k.trim());
        }
        return out.isEmpty() ? LISTED : out;
    }

    private static int unread(Store st, String me, String type) {
        int n = 0;
        for (JsonObject m : messages(st, me, type)) if (!"1".equals(Routes.text(m, "isRead"))) n++;
        return n;
    }

    /** The messages of one kind to the user, built from the store. */
    private static List<JsonObject> messages(Store st, String me, String type) {
        List<JsonObject> out = new ArrayList<>();
        if ("comment".equals(type)) {
            for (JsonObject c : st.where("comments", c -> !Routes.text(c, "mediaId").equals(me))) {
                JsonObject v = content(st, Routes.text(c, "relatedId"));
                boolean onMine = "CT010".equals(Routes.text(c, "contentType")) && v != null && Routes.text(v, "mediaId").equals(me);
                boolean toMe = "CT013".equals(Routes.text(c, "contentType")) && Routes.text(c, "toMediaId").equals(me);
                if (!onMine && !toMe) continue;
                JsonObject m = message(st, me, "comment", "comment:" + Routes.text(c, "id"), Routes.text(c, "mediaId"), time(c, "createTime"), v);
                m.addProperty("contentType", Routes.text(c, "contentType"));
                m.addProperty("contentCode", Routes.text(c, "id"));
                m.addProperty("content", Routes.text(c, "content"));
                if (toMe) {
                    m.addProperty("commentCode", Routes.text(c, "commentId"));
                    m.addProperty("replyContent", Routes.text(c, "toContent"));
                }
                out.add(m);
            }
        } else if ("likeup".equals(type)) {
            for (JsonObject l : st.where("likes", l -> !Routes.text(l, "mediaId").equals(me))) {
                JsonObject v = content(st, Routes.text(l, "relatedId"));
                if (v == null || !Routes.text(v, "mediaId").equals(me)) continue;
                out.add(message(st, me, "likeup", "like:" + Routes.text(l, "mediaId") + ":" + Routes.text(v, "id"), Routes.text(l, "mediaId"), time(l, "time"), v));
            }
        } else if ("follow".equals(type)) {
            for (JsonObject f : st.where("follows", f -> Routes.text(f, "to").equals(me))) {
                JsonObject m = message(st, me, "follow", "follow:" + Routes.text(f, "from"), Routes.text(f, "from"), time(f, "time"), null);
                m.addProperty("followType", "1");
                out.add(m);
            }
        } else if ("system".equals(type)) {
            for (JsonObject y : st.where("sysMessages", y -> Routes.text(y, "toMediaId").isEmpty() || Routes.text(y, "toMediaId").equals(me))) {
                JsonObject m = y.deepCopy();
                m.addProperty("messageType", "system");
                m.addProperty("messageId", "system:" + Routes.text(y, "id"));
                m.addProperty("isRead", read(st, me, "system:" + Routes.text(y, "id")) ? "1" : "0");
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject message(Store st, String me, String type, String id, String from, long time, JsonObject source) {
        JsonObject m = new JsonObject();
        JsonObject who = st.find("users", "mediaId", from);
        m.addProperty("messageType", type);
        m.addProperty("messageId", id);
        m.addProperty("sendTime", time);
        m.addProperty("isRead", read(st, me, id) ? "1" : "0");
        m.addProperty("fromMediaId", from);
        m.addProperty("fromMediaType", who == null ? "ugc" : Routes.text(who, "mediaType"));
        m.addProperty("fromUserName", who == null ? "" : Routes.text(who, "mediaName"));
        m.addProperty("fromUserAvatar", who == null ? "" : Routes.text(who, "icon"));
        m.addProperty("toMediaId", me);
        if (source != null) {
            m.addProperty("sourceContentCode", Routes.text(source, "id"));
            m.addProperty("sourceContentType", Routes.text(source, "contentType"));
            m.addProperty("sourceTitle", Routes.text(source, "title"));
            JsonElement cover = source.get("cover");
            m.addProperty("sourceCover", cover != null && cover.isJsonArray() && cover.getAsJsonArray().size() > 0 ? cover.getAsJsonArray().get(0).getAsString() : "");
            m.addProperty("sourceMediaId", Routes.text(source, "mediaId"));
            m.addProperty("sourceMediaType", Routes.text(source, "mediaType"));
            m.addProperty("sourceMediaName", Routes.text(source, "mediaName"));
            m.addProperty("sourcePgcId", Routes.text(source, "pgcId"));
        }
        return m;
    }

    private static boolean read(Store st, String me, String id) {
        return !st.where("messageReads", x -> Routes.text(x, "mediaId").equals(me) && Routes.text(x, "messageId").equals(id)).isEmpty();
    }

    private static long time(JsonObject o, String key) {
        try {
            return Long.parseLong(Routes.text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject content(Store st, String id) {
        for (JsonObject v : SearchRoutes.contents(st)) if (Routes.text(v, "id").equals(id)) return v;
        return null;
    }
}
