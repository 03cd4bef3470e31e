package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the news SDK's own server (ai.talbevan.ttcloud): the paths RestApiImpl forms under
 * the SDK's base URLs (all pointed at "/news" on this server), answered in the SDK's envelope
 * ({"code":0,"msg":...,"data":...}; a refusal is code 1 with its message). Channels and hot words
 * come from the app id's config, the feed pages by cursor ("time" channels) or by what a device has
 * already been served ("recommend" channels), comments thread under their first-level comment,
 * likes count once per device, dislikes are kept per device, and the SDK's own users register,
 * sign in and change their name and picture; a user's content source lists its items.
 */
final class NewsRoutes {

    static final String BASE = "/news";
    private static final int PAGE = 10;
    private static ApiServer server;

    private NewsRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        server = s;
        s.on("GET", BASE + "/config/v1/{appId}", r -> ok(config(st, r)));
        s.on("GET", BASE + "/rec/v1/{appId}/feed/", r -> ok(recommend(st, r)));
        s.on("GET", BASE + "/rec/v1/{appId}/time/", r -> ok(timeline(st, r)));
        s.on("GET", BASE + "/rec/v1/{appId}/source", r -> {
            // the items of a source (see source/add) whose status is one of those asked ("[1,5]"), by page: st is the pages already had
            app(st, r);
            List<String> status = java.util.Arrays.asList(String.valueOf(r.param("status")).replaceAll("[\\[\\]\" ]", "").split(","));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject n : newest(st, null)) {
                if (Routes.text(n, "source_id").equals(r.param("source_id")) && status.contains(Routes.text(n, "status"))) items.add(n);
            }
            JsonObject data = new JsonObject();
            data.add("items", items(st, Store.page(items, r.intParam("st", 0) + 1, PAGE)));
            return ok(data);
        });
        s.on("GET", BASE + "/rec/v1/{appId}/search/", r -> {
            app(st, r);
            String word = r.param("keyword");
            if (word == null || word.trim().isEmpty()) throw new ApiServer.Refusal("1", "请输入关键词");
            String w = word.trim().toLowerCase();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject n : newest(st, null)) {
                if (Routes.text(n, "title").toLowerCase().contains(w) || Routes.text(n, "summary").toLowerCase().contains(w)) hits.add(n);
            }
            JsonObject data = new JsonObject();
            data.add("items", items(st, Store.page(hits, r.intParam("page", 0) + 1, r.intParam("page_size", PAGE))));
            return ok(data);
        });
        s.on("GET", BASE + "/view/v2/{appId}/article/{file}", r -> {
            app(st, r);
            String file = r.param("file");
            JsonObject n = st.find("newsItems", "iid", file.replaceFirst("\\.(json|html)$", ""));
            if (file.endsWith(".html")) {
                if (n == null) return new ApiServer.Raw(404, "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
                String html = "<html><body><h1>" + Routes.text(n, "title") + "</h1><p>" + Routes.text(n, "body") + "</p></body></html>";
                return new ApiServer.Raw(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            if (n == null) throw new ApiServer.Refusal("1", "文章不存在");
            JsonObject item = new JsonObject();
            item.addProperty("mid", Routes.text(n, "iid"));
            for (String k : new String[]{"title", "creator", "summary"}) item.addProperty(k, Routes.text(n, k));
            item.addProperty("up_count", String.valueOf(upCount(st, n)));
            item.add("images", images(n));
            JsonArray pages = new JsonArray();
            if (n.has("pages")) for (JsonElement e : n.getAsJsonArray("pages")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("url", url(Routes.text(p, "url")));
                pages.add(p);
            }
            item.addProperty("content", pages.toString());
            JsonObject data = new JsonObject();
            data.add("item", item);
            return ok(data);
        });
        s.on("GET", BASE + "/img/{name}", r -> new ApiServer.Raw(200, png(r.param("name")), "image/png"));
        s.on("GET", BASE + "/meta/v1/{appId}/comment/list", r -> {
            app(st, r);
            List<JsonObject> first = st.where("newsComments", c -> Routes.text(c, "iid").equals(r.param("iid")) && Routes.text(c, "parentId").isEmpty());
            java.util.Collections.reverse(first);
            return ok(comments(st, Store.page(first, r.intParam("page", 0) + 1, r.intParam("page_size", PAGE))));
        });
        s.on("GET", BASE + "/meta/v1/{appId}/comment/list_childs", r -> {
            app(st, r);
            if (st.find("newsComments", "id", String.valueOf(r.param("id"))) == null) throw new ApiServer.Refusal("1", "评论不存在");
            List<JsonObject> replies = st.where("newsComments", c -> Routes.text(c, "parentId").equals(r.param("id")));
            return ok(comments(st, Store.page(replies, r.intParam("page", 0) + 1, r.intParam("page_size", PAGE))));
        });
        s.on("GET", BASE + "/behavior/v1/{appId}/comment", r -> {
            app(st, r);
            JsonObject n = st.find("newsItems", "iid", String.valueOf(r.param("iid")));
            if (n == null) throw new ApiServer.Refusal("1", "文章不存在");
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiServer.Refusal("1", "评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", "c" + st.newId());
            c.addProperty("iid", Routes.text(n, "iid"));
            c.addProperty("parentId", "");
            String parent = r.param("parent_id");
            if (parent != null && !parent.isEmpty()) {
                JsonObject p = st.find("newsComments", "id", parent);
                if (p == null || !Routes.text(p, "iid").equals(Routes.text(n, "iid"))) throw new ApiServer.Refusal("1", "评论不存在");
                // a reply always hangs under the first-level comment; the reply it answers is quoted
                c.addProperty("parentId", Routes.text(p, "parentId").isEmpty() ? parent : Routes.text(p, "parentId"));
                String quoted = r.param("parent_content");
                if (quoted != null && !quoted.isEmpty() && st.find("newsComments", "id", quoted) != null) c.addProperty("quoteId", quoted);
            }
            JsonObject user = user(st, r);
            c.addProperty("userId", user == null ? "" : Routes.text(user, "uid"));
            c.addProperty("user_nick", user == null ? "" : Routes.text(user, "user_name"));
            c.addProperty("user_icon", user == null ? "" : Routes.text(user, "icon"));
            c.addProperty("content", content.trim());
            c.addProperty("comment_time", String.valueOf(System.currentTimeMillis()));
            st.add("newsComments", c);
            return ok(c.get("id"));
        });
        s.on("GET", BASE + "/behavior/v1/{appId}/up/", r -> {
            app(st, r);
            JsonObject n = st.find("newsItems", "iid", String.valueOf(r.param("iid")));
            if (n == null) throw new ApiServer.Refusal("1", "文章不存在");
            String who = who(r);
            if (!st.where("newsLikes", l -> Routes.text(l, "iid").equals(Routes.text(n, "iid")) && Routes.text(l, "who").equals(who)).isEmpty()) {
                throw new ApiServer.Refusal("1", "您已赞!");
            }
            JsonObject like = new JsonObject();
            like.addProperty("iid", Routes.text(n, "iid"));
            like.addProperty("who", who);
            st.add("newsLikes", like);
            return ok(new com.google.gson.JsonPrimitive(String.valueOf(upCount(st, n))));
        });
        s.on("GET", BASE + "/behavior/v1/{appId}/collect", r -> {
            app(st, r);
            String iid = String.valueOf(r.param("iid"));
            if (st.find("newsItems", "iid", iid) == null) throw new ApiServer.Refusal("1", "文章不存在");
            String who = who(r);
            st.all("newsCollects").remove(first(st.where("newsCollects", c -> Routes.text(c, "iid").equals(iid) && Routes.text(c, "who").equals(who))));
            if (!"1".equals(r.param("type"))) {
                JsonObject c = new JsonObject();
                c.addProperty("iid", iid);
                c.addProperty("who", who);
                st.add("newsCollects", c);
            }
            return ok(null);
        });
        s.on("GET", BASE + "/behavior/v1/{appId}/click", r -> {
            app(st, r);
            JsonObject n = st.find("newsItems", "iid", String.valueOf(r.param("iid")));
            if (n != null) n.addProperty("view_count", String.valueOf(number(Routes.text(n, "view_count")) + 1));
            return ok(null);
        });
        s.on("GET", BASE + "/behavior/v1/{appId}/dislike", r -> {
            app(st, r);
            String iid = String.valueOf(r.param("iid"));
            if (st.find("newsItems", "iid", iid) == null) throw new ApiServer.Refusal("1", "文章不存在");
            String who = who(r);
            if (st.where("newsDislikes", d -> Routes.text(d, "iid").equals(iid) && Routes.text(d, "who").equals(who)).isEmpty()) {
                JsonObject d = new JsonObject();
                d.addProperty("iid", iid);
                d.addProperty("who", who);
                st.add("newsDislikes", d);
            }
            return ok(null);
        });
        s.on("GET", BASE + "/meta/v1/{appId}/feedback/log", r -> {
            app(st, r);
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiServer.Refusal("1", "反馈内容不能为空");
            JsonObject f = new JsonObject();
            for (String k : new String[]{"content", "contact", "type", "name", "imgs", "uid", "guid"}) f.addProperty(k, r.param(k));
            st.add("newsFeedback", f);
            return ok(null);
        });
        // the upload SDK's licence key: as every licence server here, it refuses
        s.on("GET", BASE + "/ks3/init", r -> {
            throw new ApiServer.Refusal("1", "未授权");
        });
        users(s, st);
    }

    /**
     * The SDK's own users: a code by SMS (kept in newsSmsLog), register and its password step, a
     * lost password found again by SMS code, sign in, sign out, a name or picture changed; the host app's users, whom the host
     * signs in to the SDK by their own uid; and the content source a user adds (one per sourceNum).
     */
    private static void users(ApiServer s, Store st) {
        s.on("GET", BASE + "/meta/v1/{appId}/user/captcha", r -> {
            app(st, r);
            String mobile = r.param("mobile");
            if (mobile == null || mobile.isEmpty()) throw new ApiServer.Refusal("1", "请输入手机号");
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            // Unlike a real SMS captcha service, which delivers the code to the phone, this stub
            // sends nothing: the six-digit code is only stored in newsSmsLog, and `code` later
            // reads it back for register and retrievePwd, taking the last entry for the number.
            sms.addProperty("code", String.valueOf(100000 + Math.floorMod(st.newId().hashCode() * 7919, 900000)));
            st.add("newsSmsLog", sms);
            return ok(null);
        });
        s.on("POST", BASE + "/meta/v1/{appId}/user/register", r -> {
            app(st, r);
            String mobile = r.param("mobile");
            String name = r.param("user_name");
            if (mobile == null || mobile.isEmpty() || name == null || name.trim().isEmpty()) throw new ApiServer.Refusal("1", "请填写手机号和昵称");
            code(st, mobile, r.param("verify_code"));
            if (st.find("newsUsers", "mobile", mobile) != null) throw new ApiServer.Refusal("1", "该手机号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("uid", "nu" + st.newId());
            u.addProperty("mobile", mobile);
            u.addProperty("user_name", name.trim());
            u.addProperty("icon", "");
            return ok(signed(st, st.add("newsUsers", u)));
        });
        s.on("POST", BASE + "/meta/v1/{appId}/user/retrievePwd", r -> {
            app(st, r);
            String mobile = String.valueOf(r.param("mobile"));
            code(st, mobile, r.param("verify_code"));
            JsonObject u = st.find("newsUsers", "mobile", mobile);
            if (u == null) throw new ApiServer.Refusal("1", "用户不存在");
            return ok(signed(st, u));
        });
        s.on("POST", BASE + "/meta/v1/{appId}/user/login", r -> {
            app(st, r);
            JsonObject u;
            String openId = r.param("open_id");
            if (openId != null && !openId.isEmpty()) {
                String key = r.param("type") + ":" + openId;
                u = st.find("newsUsers", "openId", key);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("uid", "nu" + st.newId());
                    u.addProperty("openId", key);
                    u.addProperty("user_name", r.param("user_name") == null ? "" : r.param("user_name"));
                    u.addProperty("icon", r.param("icon") == null ? "" : r.param("icon"));
                    st.add("newsUsers", u);
                }
            } else {
                // the password is compared as the client sent it, never decoded
                u = st.find("newsUsers", "mobile", String.valueOf(r.param("mobile")));
                if (u == null) throw new ApiServer.Refusal("1", "用户不存在");
                if (u.has("pwd") && !Routes.text(u, "pwd").equals(r.param("pwd"))) throw new ApiServer.Refusal("1", "密码错误");
            }
            return ok(signed(st, u));
        });
        s.on("POST", BASE + "/meta/v1/{appId}/user/modify", r -> {
            app(st, r);
            JsonObject sign = st.find("newsSigns", "sign", r.param("sign"));
            if (sign == null || !Routes.text(sign, "uid").equals(r.param("uid"))) throw new ApiServer.Refusal("1", "请先登录");
            // the user's fields the request sends: a password (register, lost password), a name, a picture
            JsonObject u = st.find("newsUsers", "uid", Routes.text(sign, "uid"));
            int kept = 0;
            for (String k : new String[]{"pwd", "real_name", "icon"}) {
                String v = r.param(k);
                if (v == null || v.isEmpty()) continue;
                u.addProperty(k, v);
                kept++;
            }
            if (kept == 0) throw new ApiServer.Refusal("1", "资料不能为空");
            return ok(null);
        });
        s.on("POST", BASE + "/t/api/{appId}/files/img/upload", r -> {
            // a picture (the SDK user's avatar) kept and served back; this service's success code is 1
            app(st, r);
            for (PublishRoutes.Part p : PublishRoutes.parts(r)) {
                if (p.fileName == null) continue;
                JsonObject data = new JsonObject();
                data.addProperty("url", PublishRoutes.keep(s, st, s.files, PublishRoutes.ext(p.fileName), p.bytes, "avatar"));
                return answer(1, data);
            }
            throw new ApiServer.Refusal("0", "请选择图片");
        });
        s.on("GET", BASE + "/behavior/v1/{appId}/login", r -> {
            app(st, r);
            String uid = r.param("uid");
            if (uid == null || uid.isEmpty()) throw new ApiServer.Refusal("1", "用户id为空");
            JsonObject u = st.find("newsUsers", "uid", uid);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("uid", uid);
                st.add("newsUsers", u);
            }
            u.addProperty("user_name", r.param("user_name") == null ? "" : r.param("user_name"));
            u.addProperty("icon", r.param("icon") == null ? "" : r.param("icon"));
            return ok(null);
        });
        s.on("POST", BASE + "/meta/v1/{appId}/source/add", r -> {
            app(st, r);
            String num = r.param("sourceNum");
            if (num == null || num.isEmpty()) throw new ApiServer.Refusal("1", "来源编号为空");
            JsonObject source = st.find("newsSources", "sourceNum", num);
            if (source == null) {
                source = st.add("newsSources", new JsonObject());
                source.addProperty("source_id", "s" + st.newId());
                source.addProperty("sourceNum", num);
            }
            for (String k : new String[]{"sourceName", "icon", "description"}) source.addProperty(k, r.param(k));
            JsonObject data = new JsonObject();
            data.addProperty("source_id", Routes.text(source, "source_id"));
            return ok(data);
        });
        s.on("POST", BASE + "/meta/v1/{appId}/user/logout", r -> {
            app(st, r);
            st.all("newsSigns").remove(first(st.where("newsSigns", x -> Routes.text(x, "sign").equals(r.param("sign")))));
            return ok(null);
        });
    }

    /** The code must be the last one sent to this number. */
    private static void code(Store st, String mobile, String code) throws ApiServer.Refusal {
        List<JsonObject> codes = st.where("newsSmsLog", c -> Routes.text(c, "mobile").equals(mobile));
        if (codes.isEmpty() || !Routes.text(codes.get(codes.size() - 1), "code").equals(code)) throw new ApiServer.Refusal("1", "验证码错误");
    }

    /** The answer in the SDK's envelope, code 0. */
    static ApiServer.Raw ok(JsonElement data) {
        return answer(0, data);
    }

    private static ApiServer.Raw answer(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "success");
        o.add("data", data);
        return new ApiServer.Raw(200, new Gson().toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The app id in the path must be one the server knows. */
    private static JsonObject app(Store st, ApiServer.Req r) throws ApiServer.Refusal {
        JsonObject app = st.find("newsApps", "appId", String.valueOf(r.param("appId")));
        if (app == null) throw new ApiServer.Refusal("1", "appid不存在");
        return app;
    }

    private static JsonObject config(Store st, ApiServer.Req r) throws ApiServer.Refusal {
        JsonObject app = app(st, r);
        JsonObject data = new JsonObject();
        data.add("columns", app.get("columns"));
        JsonObject search = new JsonObject();
        search.add("hot_words", app.get("hotWords"));
        search.addProperty("document", Routes.text(app, "searchHint"));
        data.add("search_config", search);
        JsonObject theme = new JsonObject();
        theme.addProperty("name", Routes.text(app, "name"));
        data.add("theme", theme);
        return data;
    }

    /** Items of a channel (all channels for null), newest first. */
    private static List<JsonObject> newest(Store st, String column) {
        List<JsonObject> list = st.where("newsItems", n -> column == null || n.getAsJsonArray("columns").contains(new com.google.gson.JsonPrimitive(column)));
        list.sort((a, b) -> Long.compare(number(Routes.text(b, "seq")), number(Routes.text(a, "seq"))));
        return list;
    }

    /** A recommend channel: each call brings the next items this device has not been served. */
    private static JsonObject recommend(Store st, ApiServer.Req r) throws ApiServer.Refusal {
        app(st, r);
        String column = String.valueOf(r.param("column_id"));
        String who = who(r);
        JsonObject served = first(st.where("newsServed", x -> Routes.text(x, "who").equals(who) && Routes.text(x, "column").equals(column)));
        if (served == null) {
            served = new JsonObject();
            served.addProperty("who", who);
            served.addProperty("column", column);
            served.addProperty("count", 0);
            st.add("newsServed", served);
        }
        List<JsonObject> all = newest(st, column);
        int from = served.get("count").getAsInt();
        List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
        served.addProperty("count", from + page.size());
        JsonObject data = new JsonObject();
        data.addProperty("req_id", "rq" + st.newId());
        data.add("items", items(st, toArray(page)));
        return data;
    }

    /**
     * A time channel: action 1 the newest page, 3 the page older than load_cursor, 2 what is newer
     * than refresh_cursor. The cursors are item sequence numbers.
     */
    private static JsonObject timeline(Store st, ApiServer.Req r) throws ApiServer.Refusal {
        app(st, r);
        List<JsonObject> all = newest(st, String.valueOf(r.param("column_id")));
        int action = r.intParam("action", 1);
        int size = r.intParam("ct", PAGE);
        String load = r.param("load_cursor");
        String refresh = r.param("refresh_cursor");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject n : all) {
            long seq = number(Routes.text(n, "seq"));
            boolean take = action == 3 && load != null && !load.isEmpty() ? seq < number(load)
                    : action == 2 && refresh != null && !refresh.isEmpty() ? seq > number(refresh) : true;
            if (take && page.size() < size) page.add(n);
        }
        JsonObject cursors = new JsonObject();
        String newest = page.isEmpty() ? "" : Routes.text(page.get(0), "seq");
        String oldest = page.isEmpty() ? "" : Routes.text(page.get(page.size() - 1), "seq");
        cursors.addProperty("refresh_cursor", action == 3 && refresh != null ? refresh : newest);
        cursors.addProperty("load_cursor", action == 2 && load != null ? load : oldest);
        JsonObject data = new JsonObject();
        data.addProperty("req_id", "rq" + st.newId());
        data.add("time_param", cursors);
        data.add("items", items(st, toArray(page)));
        return data;
    }

    /** Feed items as the SDK's entity reads them: counts, page address and image URLs filled in. */
    private static JsonArray items(Store st, JsonArray list) {
        JsonArray out = new JsonArray();
        String app = st.all("newsApps").size() == 0 ? "" : Routes.text(st.all("newsApps").get(0).getAsJsonObject(), "appId");
        for (JsonElement e : list) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"iid", "title", "type", "layout", "summary", "creator", "source_name", "pub_time", "video_length", "location"}) {
                if (n.has(k)) o.add(k, n.get(k));
            }
            o.add("images", images(n));
            o.addProperty("up_count", String.valueOf(upCount(st, n)));
            o.addProperty("cc_count", String.valueOf(st.where("newsComments", c -> Routes.text(c, "iid").equals(Routes.text(n, "iid"))).size()));
            o.addProperty("view_count", Routes.text(n, "view_count"));
            o.addProperty("view_url", server.baseUrl() + "news/view/v2/" + app + "/article/" + Routes.text(n, "iid") + ".html");
            // a video plays from its stream; a web item opens its own address
            if (n.has("video")) o.addProperty("stream_url", url(Routes.text(n, "video")));
            o.addProperty("source_url", n.has("video") || n.has("link") ? url(Routes.text(n, n.has("video") ? "video" : "link")) : "");
            if (n.has("algs")) o.add("algs", n.get("algs"));
            out.add(o);
        }
        return out;
    }

    /** Comments as CommentEntity reads them: reply counts and the quoted reply filled in. */
    private static JsonArray comments(Store st, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "userId", "user_nick", "user_icon", "content", "comment_time"}) o.add(k, c.get(k));
            o.addProperty("comment_num", st.where("newsComments", x -> Routes.text(x, "parentId").equals(Routes.text(c, "id"))).size());
            JsonObject quoted = c.has("quoteId") ? st.find("newsComments", "id", Routes.text(c, "quoteId")) : null;
            if (quoted != null) {
                o.addProperty("child_user_nick", Routes.text(quoted, "user_nick"));
                o.addProperty("child_comment_content", Routes.text(quoted, "content"));
            }
            out.add(o);
        }
        return out;
    }

    private static JsonArray images(JsonObject n) {
        JsonArray out = new JsonArray();
        if (n.has("images")) for (JsonElement i : n.getAsJsonArray("images")) out.add(url(i.getAsString()));
        return out;
    }

    private static String url(String path) {
        return path.startsWith("/") ? server.baseUrl() + path.substring(1) : path;
    }

    private static int upCount(Store st, JsonObject n) {
        return (int) number(Routes.text(n, "up_count")) + st.where("newsLikes", l -> Routes.text(l, "iid").equals(Routes.text(n, "iid"))).size();
    }

    /** The signed-in SDK user of a request (its uid), or null. */
    private static JsonObject user(Store st, ApiServer.Req r) {
        String uid = r.param("uid");
        return uid == null || uid.isEmpty() ? null : st.find("newsUsers", "uid", uid);
    }

    /** Who acts: the SDK user if signed in, else the device (Firedata guid). */
    private static String who(ApiServer.Req r) {
        String uid = r.param("uid");
        if (uid != null && !uid.isEmpty()) return "u:" + uid;
        String guid = r.param("guid");
        return guid == null || guid.isEmpty() ? "anonymous" : "d:" + guid;
    }

    private static JsonObject signed(Store st, JsonObject u) {
        JsonObject sign = new JsonObject();
        sign.addProperty("sign", "sg" + st.newId());
        sign.addProperty("uid", Routes.text(u, "uid"));
        st.add("newsSigns", sign);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"uid", "user_name", "icon", "real_name"}) info.addProperty(k, Routes.text(u, k));
        JsonObject data = new JsonObject();
        data.addProperty("sign", Routes.text(sign, "sign"));
        data.add("user_info", info);
        return data;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static long number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A small picture for an image path, its colour taken from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
