package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in server's live-room endpoints (J9): the live channel's kinds, the recommended live
 * rooms, reminders for an upcoming live, the chat of each room (messages kept per room), the
 * room's goods and its quick ("flash") comments. Live rooms are the CT017 contents; the content
 * search (Routes) filters them by liveKindId and adds the signed-in user's marks from here.
 */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/column/web/every/view", r -> {
            JsonArray all = new JsonArray();
            JsonArray kinds = new JsonArray();
            for (JsonElement k : st.all("liveKinds")) {
                all.add(k);
                if (!"2".equals(Routes.text(k.getAsJsonObject(), "isFixed"))) kinds.add(k);
            }
            JsonObject data = new JsonObject();
            data.add("webcastkind", section(kinds));
            data.add("allkind", section(all));
            return data;
        });
        s.on("POST", "/video/search/every/liveTop", r -> {
            String me = SearchRoutes.me(st, r);
            List<JsonObject> rooms = rooms(st, v -> "1".equals(Routes.text(v, "recommend")));
            JsonArray out = new JsonArray();
            for (JsonElement v : Store.page(rooms, r.intParam("current", 1), r.intParam("size", 10))) {
                out.add(mark(st, me, v.getAsJsonObject()));
            }
            return out;
        });
        s.on("POST", "/video/message/subrecords", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String id = String.valueOf(r.param("contentCode"));
            if (room(st, id) == null) throw new ApiServer.Refusal("404", "直播不存在");
            JsonObject had = reminder(st, me, id);
            String status = r.param("status");
            if ("1".equals(status)) {
                if (had == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("mediaId", me);
                    o.addProperty("contentCode", id);
                    o.addProperty("noticeMethod", r.param("noticeMethod"));
                    st.add("liveReminders", o);
                }
            } else if ("2".equals(status)) {
                st.all("liveReminders").remove(had);
            } else {
                throw new ApiServer.Refusal("400", "预约状态错误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", reminder(st, me, id) != null ? "1" : "0");
            return o;
        });
        s.on("POST", "/video/webcast/barrage/every/history", r -> {
            String live = String.valueOf(r.param("liveId"));
            String types = r.param("barrageTypes");
            List<String> wanted = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
            List<JsonObject> list = st.where("liveMessages", m -> Routes.text(m, "liveId").equals(live)
                    && (wanted == null || wanted.contains(Routes.text(m, "barrageType"))));
            return Store.page(list, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.on("POST", "/video/webcast/barrage/every/send", r -> {
            String type = Routes.text(r.json, "barrageType");
            String live = Routes.text(r.json, "liveId");
            JsonObject room = room(st, live);
            if (room == null) throw new ApiServer.Refusal("404", "直播不存在");
            String me = SearchRoutes.me(st, r);
            JsonObject m = r.json.deepCopy();
            m.addProperty("id", "lmsg" + st.newId());
            m.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            if ("10".equals(type)) {
                if (me == null) m.addProperty("mediaType", "tourist");
                JsonObject online = new JsonObject();
                online.addProperty("onlineCount", st.where("liveMessages", x -> Routes.text(x, "liveId").equals(live)
                        && "10".equals(Routes.text(x, "barrageType"))).size() + 1);
                m.addProperty("barrageContent", online.toString());
            } else {
                if (me == null) throw new ApiServer.Refusal("400", "请先登录");
                boolean text = Arrays.asList("1", "2", "3").contains(type);
                if (text && Routes.text(m, "barrageContent").trim().isEmpty()) throw new ApiServer.Refusal("400", "消息内容不能为空");
                if (text && "0".equals(Routes.text(room, "commentSwitch"))) throw new ApiServer.Refusal("400", "该直播已关闭评论");
                JsonObject user = st.find("users", "mediaId", me);
                m.addProperty("mediaId", me);
                if (user != null) m.addProperty("mediaName", Routes.text(user, "mediaName"));
            }
            return st.add("liveMessages", m);
        });
        s.on("POST", "/video/webcast/emall/every/list", r -> {
            JsonObject room = room(st, String.valueOf(r.param("liveId")));
            if (room == null) throw new ApiServer.Refusal("404", "直播不存在");
            List<String> skus = new ArrayList<>();
            if (room.has("goods")) for (JsonElement g : room.getAsJsonArray("goods")) skus.add(g.getAsString());
            List<JsonObject> goods = st.where("products", p -> skus.contains(Routes.text(p, "skuNo")));
            return Store.page(goods, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.on("POST", "/video/webcast/flash/comment/page", r -> {
            String type = r.param("flashCommentType");
            if (type == null || type.isEmpty()) throw new ApiServer.Refusal("400", "请选择快捷评论类型");
            return st.where("flashComments", f -> type.equals(Routes.text(f, "flashCommentType")));
        });
    }

    /** A content search page with the signed-in user's marks on its live rooms (and, for a lookup by ids, their streams). */
    static JsonArray marked(Store st, ApiServer.Req r, JsonArray page) {
        String me = SearchRoutes.me(st, r);
        String ids = r.param("ids");
        JsonArray out = new JsonArray();
        for (JsonElement v : page) {
            if (!"CT017".equals(Routes.text(v.getAsJsonObject(), "contentType"))) {
                out.add(v);
                continue;
            }
            JsonObject o = mark(st, me, v.getAsJsonObject());
            // a room's details (a search by ids) carry its stream addresses; list items don't
            if (ids != null && !ids.isEmpty() && v.getAsJsonObject().has("liveStreams")) o.add("live", v.getAsJsonObject().get("liveStreams"));
            out.add(o);
        }
        return out;
    }

    /** A live room as the signed-in user sees it: liked, reminded, following the host, its goods count. */
    private static JsonObject mark(Store st, String me, JsonObject v) {
        JsonObject o = v.deepCopy();
        String id = Routes.text(v, "id");
        String host = "ugc".equals(Routes.text(v, "mediaType")) ? Routes.text(v, "mediaId") : Routes.text(v, "pgcId");
        o.addProperty("isUp", me != null && !st.where("likes", l -> Routes.text(l, "mediaId").equals(me) && Routes.text(l, "relatedId").equals(id)).isEmpty());
        o.addProperty("isRemind", String.valueOf(me != null && reminder(st, me, id) != null));
        o.addProperty("followType", me != null && !st.where("follows", f -> Routes.text(f, "from").equals(me) && Routes.text(f, "to").equals(host)).isEmpty() ? "1" : "0");
        o.addProperty("goodsCount", v.has("goods") ? v.getAsJsonArray("goods").size() : 0);
        return o;
    }

    /** The kind of a live room the app's query names under liveKindId. */
    static boolean ofKind(JsonObject v, String kind) {
        return kind == null || kind.isEmpty() || kind.equals(Routes.text(v, "liveKindId"));
    }

    private static JsonObject section(JsonArray content) {
        JsonObject o = new JsonObject();
        o.add("content", content);
        return o;
    }

    private static List<JsonObject> rooms(Store st, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : SearchRoutes.contents(st)) {
            if ("CT017".equals(Routes.text(v, "contentType")) && test.test(v)) out.add(v);
        }
        return out;
    }

    private static JsonObject room(Store st, String id) {
        List<JsonObject> hit = rooms(st, v -> Routes.text(v, "id").equals(id));
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static JsonObject reminder(Store st, String me, String id) {
        List<JsonObject> hit = st.where("liveReminders", o -> Routes.text(o, "mediaId").equals(me) && Routes.text(o, "contentCode").equals(id));
        return hit.isEmpty() ? null : hit.get(0);
    }
}
