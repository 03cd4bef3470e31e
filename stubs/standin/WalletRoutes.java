package standin;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The stand-in server's wallet endpoints: the balance ("wallets", money in fen per mediaId), the
 * red packets sent to a user ("redPackets": num, uid, ruleName, totalPrice, createTime, status
 * 0 open / 1 taken), taking one (its money goes to the balance), the WeChat account money goes to
 * (the stand-in WeChat answers a sign-in code with an account of the signed-in user), withdrawals
 * (at least 1 yuan, at most 200 yuan and the balance each; kept in "withdrawals", refused ones
 * with their reason and status 2). Page numbers of these lists start at 0.
 */
final class WalletRoutes {

    static final long MIN = 100;
    static final long MAX = 20000;

    private WalletRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("GET", "/video/marketing/account/info", r -> wallet(st, SearchRoutes.signedIn(st, r)));
        s.on("GET", "/video/marketing/account/check-withdraw", r -> wallet(st, SearchRoutes.signedIn(st, r)).get("money").getAsLong() >= MIN);
        s.on("GET", "/video/marketing/redpackets/list", r -> {
            String me = SearchRoutes.signedIn(st, r);
            List<JsonObject> mine = st.where("redPackets", p -> me.equals(Routes.text(p, "uid")));
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonObject o = new JsonObject();
            if ("true".equals(r.param("isCount"))) o.addProperty("redCount", mine.size());
            o.add("records", Store.page(mine, r.intParam("current", 0) + 1, r.intParam("size", 20)));
            return o;
        });
        s.on("GET", "/video/marketing/redpackets/accept", r -> {
            String me = SearchRoutes.signedIn(st, r);
            JsonObject p = st.find("redPackets", "num", String.valueOf(r.param("num")));
            if (p == null || !me.equals(Routes.text(p, "uid"))) throw new ApiServer.Refusal("400", "红包不存在");
            if (p.get("status").getAsInt() == 1) throw new ApiServer.Refusal("400", "红包已领取");
            p.addProperty("status", 1);
            JsonObject w = wallet(st, me);
            w.addProperty("money", w.get("money").getAsLong() + p.get("totalPrice").getAsLong());
            return Routes.text(p, "num");
        });
        s.on("GET", "/video/authentication/every/openid", r -> {
            String me = SearchRoutes.signedIn(st, r);
            String code = r.param("code");
            if (code == null || code.isEmpty()) throw new ApiServer.Refusal("400", "微信授权失败");
            JsonObject u = st.find("users", "mediaId", me);
            JsonObject o = new JsonObject();
            o.addProperty("openId", "wx-" + me);
            o.addProperty("mediaName", u == null ? "微信用户" : Routes.text(u, "name"));
            o.addProperty("icon", u == null ? "" : Routes.text(u, "icon"));
            return o;
        });
        s.on("POST", "/video/marketing/account/withdraw", r -> {
            String me = SearchRoutes.signedIn(st, r);
            long money = r.json.has("money") ? r.json.get("money").getAsLong() : 0;
            JsonObject w = wallet(st, me);
            long balance = w.get("money").getAsLong();
            String refusal = r.param("openId") == null || r.param("openId").isEmpty() ? "未绑定微信"
                    : money < MIN ? "每笔提现最低1元" : money > MAX ? "每笔提现上限200元" : money > balance ? "余额不足" : null;
            JsonObject record = new JsonObject();
            record.addProperty("num", st.newId());
            record.addProperty("uid", me);
            record.addProperty("totalPrice", money);
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("openId", r.param("openId"));
            record.addProperty("status", refusal == null ? 1 : 2);
            if (refusal != null) record.addProperty("errorMsg", refusal);
            st.add("withdrawals", record);
            if (refusal != null) throw new ApiServer.Refusal("400", refusal);
            w.addProperty("money", balance - money);
            return null;
        });
        s.on("GET", "/video/marketing/account/withdraw-list", r -> {
            String me = SearchRoutes.signedIn(st, r);
            List<JsonObject> mine = st.where("withdrawals", o -> me.equals(Routes.text(o, "uid")));
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return Store.page(mine, r.intParam("current", 0) + 1, r.intParam("size", 20));
        });
    }

    /** The user's wallet, opened empty on first use. */
    static JsonObject wallet(Store st, String mediaId) {
        JsonObject w = st.find("wallets", "mediaId", mediaId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("mediaId", mediaId);
            w.addProperty("money", 0L);
            st.add("wallets", w);
        }
        return w;
    }
}
