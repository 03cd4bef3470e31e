package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Follows (J11, J12): the follow graph ("follows" {from,to}, written by snsFollow in SearchRoutes),
 * who follows whom and who is followed by whom, recommended people, a person's info and goods,
 * contacts matched to people, the blacklist (kept by VideoRoutes) and the private chat counts.
 * The signed-in user is the one its access token names.
 */
final class FollowRoutes {

    private FollowRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/search/every/mediaSearch", r -> {
            String word = r.param("word");
            String id = r.param("mediaId");
            return withGoods(st, SearchRoutes.withRelation(st, r, Store.page(st.where("users", u -> (word == null || word.isEmpty() || Routes.text(u, "mediaName").toLowerCase().contains(word.toLowerCase()) || Routes.text(u, "mediaId").equals(word.trim()))
                    && (id == null || id.isEmpty() || word != null && !word.isEmpty() || Routes.text(u, "mediaId").equals(id))), r.intParam("current", 1), r.intParam("size", 10))));
        });
        s.on("POST", "/video/search/recommend/video/every/friend", r -> {
            String me = SearchRoutes.me(st, r);
            return SearchRoutes.withRelation(st, r, Store.page(st.where("users", u -> !Routes.text(u, "mediaId").equals(me == null ? r.param("mediaId") : me)),
                    r.intParam("current", 1), r.intParam("size", 10)));
        });
        s.on("POST", "/video/sns/snsFollow/page", r -> {
            String who = who(r);
            return SearchRoutes.withRelation(st, r, Store.page(st.where("users", u -> follows(st, who, Routes.text(u, "mediaId"))), r.intParam("current", 1), r.intParam("size", 10)));
        });
        s.on("POST", "/video/sns/fans/page", r -> {
            String who = who(r);
            return SearchRoutes.withRelation(st, r, Store.page(st.where("users", u -> follows(st, Routes.text(u, "mediaId"), who)), r.intParam("current", 1), r.intParam("size", 10)));
        });
        s.on("POST", "/video/emall/product/every/list", r -> Store.page(st.where("products",
                p -> Routes.text(p, "pgcId").equals(r.param("pgcId")) && Routes.text(p, "status").equals(String.valueOf(r.param("status")))),
                r.intParam("current", 1), r.intParam("size", 10)));
        s.on("GET", "/video/media/mobileBook/didUploadMobile", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject o = new JsonObject();
            o.addProperty("alreadyUpload", !st.where("contactBooks", b -> Routes.text(b, "mediaId").equals(me)).isEmpty());
            o.add("inviteShortMsg", st.settings().get("inviteShortMsg"));
            return o;
        });
        s.on("POST", "/video/media/mobileBook", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonElement list = com.google.gson.JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
            if (!list.isJsonArray()) throw new ApiServer.Refusal("400", "通讯录格式错误");
            st.all("contactBooks").remove(st.find("contactBooks", "mediaId", me));
            JsonObject book = new JsonObject();
            book.addProperty("mediaId", me);
            book.add("contacts", list);
            st.add("contactBooks", book);
            return list.getAsJsonArray().size();
        });
        s.on("GET", "/video/media/mobileBook/mobile", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject book = st.find("contactBooks", "mediaId", me);
            Set<String> mobiles = new HashSet<>();
            if (book != null) for (JsonElement c : book.getAsJsonArray("contacts")) mobiles.add(Routes.text(c.getAsJsonObject(), "mobile").replaceAll("[^0-9+]", ""));
            List<JsonObject> found = st.where("users", u -> !Routes.text(u, "mediaId").equals(me) && mobiles.contains(Routes.text(u, "mobile")));
            // the members first, with how the user stands to them; then the others, to invite (follow type 17)
            com.google.gson.JsonArray all = SearchRoutes.withRelation(st, r, Store.page(found, 1, found.size()));
            Set<String> members = new HashSet<>();
            for (JsonObject u : found) members.add(Routes.text(u, "mobile"));
            if (book != null) for (JsonElement c : book.getAsJsonArray("contacts")) {
                String mobile = Routes.text(c.getAsJsonObject(), "mobile").replaceAll("[^0-9+]", "");
                if (members.add(mobile)) {
                    JsonObject other = new JsonObject();
                    other.addProperty("name", Routes.text(c.getAsJsonObject(), "bookName"));
                    other.addProperty("mobile", mobile);
                    other.addProperty("followType", "17");
                    all.add(other);
                }
            }
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : all) rows.add(e.getAsJsonObject());
            return Store.page(rows, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.on("POST", "/video/sns/rongCloud/getStatus", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String other = r.param("toMediaId") != null ? r.param("toMediaId") : r.param("toPgcId");
            JsonObject o = new JsonObject();
            // until the other side follows back, three messages may be sent
            o.addProperty("leftCount", follows(st, other, me) ? -1 : Math.max(0, 3 - sent(st, me, other)));
            o.addProperty("isBlack", blocked(st, other, me) || blocked(st, me, other));
            return o;
        });
        s.on("POST", "/video/sns/rongCloud/count", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String other = r.param("toMediaId") != null ? r.param("toMediaId") : r.param("toPgcId");
            if (blocked(st, other, me)) throw new ApiServer.Refusal("400", "你已被对方拉黑");
            JsonObject c = new JsonObject();
            c.addProperty("from", me);
            c.addProperty("to", other);
            st.add("imMessages", c);
            return sent(st, me, other);
        });
    }

    /** Content kept by a content search's follow filter and author id (pgc authors come as pgcId). */
    static boolean keeps(Store st, JsonObject v, ApiServer.Req r) {
        String pgc = r.param("pgcId");
        if (pgc != null && !pgc.isEmpty() && !pgc.equals(Routes.text(v, "mediaId")) && !pgc.equals(Routes.text(v, "pgcId"))) return false;
        if (!"true".equals(r.param("filterFollowSwitch"))) return true;
        String me = SearchRoutes.me(st, r);
        return me != null && follows(st, me, Routes.text(v, "mediaId"));
    }

    /** Each person with the number of goods on sale (status 4) under their id. */
    private static com.google.gson.JsonArray withGoods(Store st, com.google.gson.JsonArray users) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("skuCount", String.valueOf(st.where("products", p -> Routes.text(p, "pgcId").equals(Routes.text(u, "mediaId")) && "4".equals(Routes.text(p, "status"))).size()));
        }
        return users;
    }

    /**
     * A person's counts, worked out from the follows and from the videos (CT003) and small videos
     * (CT008) others can see: how many and how often played.
     */
    static void counted(Store st, JsonObject u) {
        String id = Routes.text(u, "mediaId");
        u.addProperty("followCount", String.valueOf(st.where("follows", f -> Routes.text(f, "from").equals(id)).size()));
        u.addProperty("beFollowedCount", String.valueOf(st.where("follows", f -> Routes.text(f, "to").equals(id)).size()));
        long[] n = new long[4]; // videos, their plays, small videos, their plays
        for (JsonObject v : SearchRoutes.contents(st)) {
            int k = "CT003".equals(Routes.text(v, "contentType")) ? 0 : "CT008".equals(Routes.text(v, "contentType")) ? 2 : -1;
            if (k < 0 || !id.equals(Routes.text(v, "mediaId")) && !id.equals(Routes.text(v, "pgcId")) || !Routes.approved(v)) continue;
            n[k]++;
            n[k + 1] += VideoRoutes.number(Routes.text(v, "playCount"));
        }
        u.addProperty("videoCount", String.valueOf(n[0]));
        u.addProperty("videoPlayCount", String.valueOf(n[1]));
        u.addProperty("smallvideoCount", String.valueOf(n[2]));
        u.addProperty("smallvideoPlayCount", String.valueOf(n[3]));
        u.addProperty("totalVideoPlayCount", String.valueOf(n[1] + n[3]));
        u.addProperty("allVideoCount", n[0] + n[2]);
    }

    private static String who(ApiServer.Req r) {
        return r.param("mediaId") != null ? r.param("mediaId") : r.param("pgcId");
    }

    static boolean follows(Store st, String from, String to) {
        return !st.where("follows", f -> Routes.text(f, "from").equals(from) && Routes.text(f, "to").equals(to)).isEmpty();
    }

    static boolean blocked(Store st, String from, String to) {
        return !st.where("blacklist", b -> Routes.text(b, "mediaId").equals(from) && Routes.text(b, "blackMediaId").equals(to)).isEmpty();
    }

    private static int sent(Store st, String from, String to) {
        return st.where("imMessages", m -> Routes.text(m, "from").equals(from) && Routes.text(m, "to").equals(to)).size();
    }
}
