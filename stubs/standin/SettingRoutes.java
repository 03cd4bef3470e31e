package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The stand-in server's settings endpoints: the product's protocol pages ("protocolPages": each
 * page's title and text, served as a plain page on the stand-in's own port, whose address it hands),
 * feedback (kept in "feedback"), the user's blacklist page (entries kept by VideoRoutes),
 * cancelling the account with an SMS code sent for "login" to its phone (the account, its user,
 * tokens and wallet are removed). Also the scan endpoints: web sign-in and identity codes the
 * web site shows ("qrCodes": qrCode, qrType QR001 sign-in / QR002 / QR003 identity, pgcId,
 * status "waiting" until a signed-in user authorises it), teams ("teams": pgcId, name) and their
 * members ("teamMembers": pgcId, mediaId, role: the administrators come from the seed, an
 * invitation adds an operator); a team code is for the team's administrators.
 */
final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("POST", "/video/self/product/protocol/every/detailUrl", r -> {
            JsonObject p = st.find("protocolPages", "productCode", String.valueOf(r.param("productCode")));
            if (p == null) throw new ApiServer.Refusal("400", "该产品没有协议");
            JsonObject urls = new JsonObject();
            for (String k : p.keySet()) if (p.get(k).isJsonObject()) urls.addProperty(k, s.baseUrl() + "video/protocol/page/" + Routes.text(p, "productCode") + "/" + k);
            return urls;
        });
        s.on("GET", "/video/protocol/page/{productCode}/{name}", r -> {
            JsonObject p = st.find("protocolPages", "productCode", r.param("productCode"));
            JsonElement page = p == null ? null : p.get(r.param("name"));
            if (page == null || !page.isJsonObject()) throw new ApiServer.Refusal("404", "协议不存在");
            JsonObject o = page.getAsJsonObject();
            String html = "<html><body><h1>" + Routes.text(o, "title") + "</h1><p>" + Routes.text(o, "text") + "</p></body></html>";
            return new ApiServer.Raw(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.on("POST", "/video/self/feedback", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String text = r.param("feedbackContent");
            if (text == null || text.trim().isEmpty()) throw new ApiServer.Refusal("400", "请输入您要反馈的内容");
            JsonObject o = new JsonObject();
            o.addProperty("id", st.newId());
            o.addProperty("mediaId", me);
            for (String k : new String[]{"feedbackContent", "feedbackPictureUrl", "mobile", "type", "clientCode", "versionCode", "solveStatus"}) {
                o.addProperty(k, r.param(k));
            }
            return st.add("feedback", o);
        });
        s.on("POST", "/video/security/blacklist/app/page", r -> {
            String me = SearchRoutes.signedIn(st, r);
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject b : st.where("blacklist", b -> me.equals(Routes.text(b, "mediaId")))) {
                JsonObject u = st.find("users", "mediaId", Routes.text(b, "blackMediaId"));
                JsonObject o = new JsonObject();
                o.addProperty("mediaId", Routes.text(b, "blackMediaId"));
                o.addProperty("mediaType", u == null ? "ugc" : Routes.text(u, "mediaType"));
                o.addProperty("name", u == null ? "" : Routes.text(u, "name"));
                o.addProperty("icon", u == null ? "" : Routes.text(u, "icon"));
                out.add(o);
            }
            return Store.page(out, r.intParam("current", 1), r.intParam("size", 10));
        });
        s.on("POST", "/video/media/ugc/cancel", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String phone = r.param("phone");
            JsonObject acc = st.find("accounts", "mediaId", me);
            if (acc == null || phone == null || !phone.equals(Routes.text(acc, "phone"))) throw new ApiServer.Refusal("400", "手机号与当前账号不符");
            JsonObject sms = null;
            for (JsonElement e : st.all("smsLog")) {
                JsonObject o = e.getAsJsonObject();
                if ("login".equals(Routes.text(o, "type")) && phone.equals(Routes.text(o, "mobile"))) sms = o;
            }
            if (sms == null || sms.get("used").getAsBoolean() || !Routes.text(sms, "code").equals(r.param("smsCode"))) {
                throw new ApiServer.Refusal("400", "验证码错误或已失效");
            }
            sms.addProperty("used", true);
            st.all("accounts").remove(acc);
            st.all("users").remove(st.find("users", "mediaId", me));
            st.all("wallets").remove(st.find("wallets", "mediaId", me));
            for (JsonObject t : st.where("tokens", t -> me.equals(Routes.text(t, "mediaId")))) st.all("tokens").remove(t);
            return null;
        });

        s.on("POST", "/video/authentication/every/scan", r -> {
            JsonObject t = st.find("tokens", "token", String.valueOf(r.param("token")));
            if (t == null) throw new ApiServer.Refusal("400", "请先登录");
            String me = Routes.text(t, "mediaId");
            JsonObject qr = st.find("qrCodes", "qrCode", String.valueOf(r.param("qrCode")));
            if (qr == null || !Routes.text(qr, "qrType").equals(r.param("qrType")) || !Routes.text(qr, "pgcId").equals(r.param("pgcId"))) {
                throw new ApiServer.Refusal("400", "二维码无效");
            }
            if (!"waiting".equals(Routes.text(qr, "status"))) throw new ApiServer.Refusal("400", "二维码已失效");
            if ("QR003".equals(Routes.text(qr, "qrType")) && member(st, Routes.text(qr, "pgcId"), me) == null) {
                throw new ApiServer.Refusal("400", "不是该海客号的管理员");
            }
            qr.addProperty("status", "authorised");
            qr.addProperty("mediaId", me);
            return null;
        });
        s.on("POST", "/video/media/member/admin", r -> {
            // a team code is for the team's administrators (the seed names them)
            JsonObject m = member(st, r.param("pgcId"), SearchRoutes.signedIn(st, r));
            if (m == null || !"admin".equals(Routes.text(m, "role"))) throw new ApiServer.Refusal("400", "不是该海客号的管理员");
            return null;
        });
        s.on("POST", "/video/media/member/add", r -> join(st, SearchRoutes.signedIn(st, r), r.param("pgcId"), "operator"));
    }

    private static JsonObject join(Store st, String me, String pgcId, String role) throws ApiServer.Refusal {
        if (st.find("teams", "pgcId", String.valueOf(pgcId)) == null) throw new ApiServer.Refusal("400", "海客号不存在");
        JsonObject m = member(st, pgcId, me);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("pgcId", pgcId);
            m.addProperty("mediaId", me);
            st.add("teamMembers", m);
        }
        m.addProperty("role", role);
        return null;
    }

    private static JsonObject member(Store st, String pgcId, String mediaId) {
        List<JsonObject> m = st.where("teamMembers", o -> Routes.text(o, "pgcId").equals(pgcId) && Routes.text(o, "mediaId").equals(mediaId));
        return m.isEmpty() ? null : m.get(0);
    }
}
