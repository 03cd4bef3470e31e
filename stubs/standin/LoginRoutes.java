package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * The stand-in server's sign-in endpoints: country codes, SMS codes, register, log in (phone or
 * third party), bind a third-party account, reset/change the password, the IM token.
 *
 * Phone and password arrive RSA-encrypted where the app encrypts them; those values are kept and
 * compared as opaque strings, never decoded. The plain phone number is known only from the SMS
 * request (the app sends it in clear there); an SMS code then ties register/reset/modify to that
 * number, and the user a register or bind makes keeps it as its mobile. A phone login (encrypted)
 * is tied to the account last registered or signed in from the same install (the anonymousId both
 * calls carry). The SMS gateway's stand-in writes each code it "sends" to the store's "smsLog".
 */
final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("GET", "/video/dictionary/dicCountrys/every/list", r -> st.all("countries"));

        s.on("POST", "/video/authentication/sms/every/captcha", r -> {
            if (blank(r.param("ticket")) || blank(r.param("randstr"))) throw new ApiServer.Refusal("400", "请先完成安全验证");
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("\\d{5,15}")) throw new ApiServer.Refusal("400", "请输入正确的手机号");
            String type = r.param("type");
            if ("retrieve_pwd".equals(type) && account(st, mobile) == null) throw new ApiServer.Refusal("400", "该手机号未注册");
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("countryCode", r.param("countryCode"));
            sms.addProperty("type", type);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("used", false);
            st.add("smsLog", sms);
            JsonObject o = new JsonObject();
            o.addProperty("code", "OK");
            o.addProperty("desc", "验证码已发送");
            return o;
        });

        s.on("POST", "/video/media/permission/verify/every/sms", r -> {
            JsonObject sms = lastSms(st, r.param("type"), r.param("phone"));
            if (sms == null || !Routes.text(sms, "code").equals(r.param("smsCode"))) throw new ApiServer.Refusal("400", "验证码错误");
            return null;
        });

        s.on("POST", "/video/media/ugc/register", r -> {
            JsonObject sms = useSms(st, "register", null, r.param("smsCode"));
            String mobile = Routes.text(sms, "mobile");
            if (account(st, mobile) != null) throw new ApiServer.Refusal("400", "该手机号已注册");
            if (blank(r.param("password"))) throw new ApiServer.Refusal("400", "请设置密码");
            JsonObject acc = newAccount(st, mobile, r.param("countryCode"), "用户" + mobile.substring(mobile.length() - 4), "");
            acc.addProperty("password", r.param("password"));
            acc.addProperty("anonymousId", r.param("anonymousId"));
            JsonObject o = new JsonObject();
            o.addProperty("media_id", Routes.text(acc, "mediaId"));
            o.addProperty("name", Routes.text(user(st, acc), "name"));
            o.addProperty("is_first_login", true);
            return o;
        });

        s.on("POST", "/video/authentication/login", r -> {
            String loginType = r.param("loginType");
            if (!blank(loginType)) return thirdLogin(st, r, loginType);
            if (blank(r.param("phone")) || blank(r.param("password"))) throw new ApiServer.Refusal("400", "请输入手机号和密码");
            JsonObject acc = null;
            if ("1".equals(r.param("isEncryption"))) {
                // an encrypted phone can't be read: the account this install registered or used last
                String install = r.param("anonymousId");
                for (JsonObject a : st.where("accounts", a -> !blank(install) && install.equals(Routes.text(a, "anonymousId")))) {
                    if (acc == null || a.get("seen").getAsLong() > acc.get("seen").getAsLong()) acc = a;
                }
            } else {
                acc = account(st, r.param("phone"));
            }
            if (acc == null) throw new ApiServer.Refusal("400", "账号或密码错误");
            return signIn(st, acc, r.param("anonymousId"));
        });

        s.on("POST", "/video/authentication/every/grant", r -> {
            String phone = r.param("phone");
            JsonObject sms = useSms(st, "register", phone, r.param("smsCode"));
            if (blank(r.param("openId")) || blank(r.param("loginType"))) throw new ApiServer.Refusal("400", "第三方账号信息缺失");
            JsonObject acc = account(st, Routes.text(sms, "mobile"));
            if (acc == null) {
                acc = newAccount(st, phone, r.param("countryCode"), r.param("mediaName"), r.param("icon"));
                acc.addProperty("password", r.param("password"));
            }
            acc.addProperty(r.param("loginType"), r.param("openId"));
            return signIn(st, acc, r.param("anonymousId"));
        });

        s.on("POST", "/video/media/ugc/retrieve/every/pwd", r -> {
            JsonObject sms = useSms(st, "retrieve_pwd", null, r.param("smsCode"));
            JsonObject acc = account(st, Routes.text(sms, "mobile"));
            if (acc == null) throw new ApiServer.Refusal("400", "该手机号未注册");
            if (blank(r.param("newPwd"))) throw new ApiServer.Refusal("400", "请设置密码");
            acc.addProperty("password", r.param("newPwd"));
            return null;
        });

        s.on("POST", "/video/sns/rongCloud/user/getToken", r -> {
            JsonObject token = st.find("tokens", "token", r.token);
            if (token == null) throw new ApiServer.Refusal("401", "请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("token", "user_" + Routes.text(token, "mediaId") + "@im.stand-in");
            return o;
        });
    }

    /** Third-party sign-in: a bound account signs in; an unknown one answers isGrant "0" (bind a phone first). */
    private static JsonObject thirdLogin(Store st, ApiServer.Req r, String loginType) throws ApiServer.Refusal {
        String id = blank(r.param("thirdCode")) ? r.param("thirdToken") : r.param("thirdCode");
        if (blank(id)) throw new ApiServer.Refusal("400", "第三方授权失败");
        JsonObject acc = st.find("accounts", loginType, id);
        if (acc != null) return signIn(st, acc, r.param("anonymousId"));
        JsonObject o = new JsonObject();
        o.addProperty("isGrant", "0");
        o.addProperty("openId", id);
        o.addProperty("unionId", id);
        o.addProperty("loginType", loginType);
        o.addProperty("mediaName", "login-002".equals(loginType) ? "微信用户" : "login-003".equals(loginType) ? "QQ用户" : "微博用户");
        o.addProperty("icon", "");
        return o;
    }

    /** A new token pair (kept in "tokens") and the account's login answer (LoginBean). */
    private static JsonObject signIn(Store st, JsonObject acc, String install) {
        if (!blank(install)) acc.addProperty("anonymousId", install);
        acc.addProperty("seen", Long.parseLong(st.newId()));
        String mediaId = Routes.text(acc, "mediaId");
        JsonObject user = user(st, acc);
        JsonObject o = new JsonObject();
        o.addProperty("mediaId", mediaId);
        o.addProperty("mediaType", "ugc");
        o.addProperty("mediaName", Routes.text(user, "name"));
        o.addProperty("icon", Routes.text(user, "icon"));
        o.addProperty("phone", Routes.text(acc, "phone"));
        o.addProperty("countryCode", Routes.text(acc, "countryCode"));
        o.addProperty("isGrant", "1");
        o.add("tokenInfo", st.add("tokens", Routes.newToken(st, mediaId)));
        return o;
    }

    private static JsonObject newAccount(Store st, String mobile, String countryCode, String name, String icon) {
        String mediaId = st.newId();
        JsonObject user = new JsonObject();
        user.addProperty("mediaId", mediaId);
        user.addProperty("mediaType", "ugc");
        user.addProperty("mediaName", name);
        user.addProperty("name", name);
        user.addProperty("icon", icon == null ? "" : icon);
        user.addProperty("identificationType", "0");
        user.addProperty("mobile", mobile);
        st.add("users", user);
        JsonObject acc = new JsonObject();
        acc.addProperty("mediaId", mediaId);
        acc.addProperty("phone", mobile);
        acc.addProperty("countryCode", countryCode);
        acc.addProperty("seen", Long.parseLong(st.newId()));
        return st.add("accounts", acc);
    }

    private static JsonObject user(Store st, JsonObject acc) {
        JsonObject u = st.find("users", "mediaId", Routes.text(acc, "mediaId"));
        return u == null ? new JsonObject() : u;
    }

    private static JsonObject account(Store st, String mobile) {
        return blank(mobile) ? null : st.find("accounts", "phone", mobile);
    }

    /** The last code sent for this use (and number, when given). */
    private static JsonObject lastSms(Store st, String type, String mobile) {
        JsonObject last = null;
        for (JsonElement e : st.all("smsLog")) {
            JsonObject o = e.getAsJsonObject();
            if (Routes.text(o, "type").equals(type) && (mobile == null || Routes.text(o, "mobile").equals(mobile))) last = o;
        }
        return last;
    }

    /** Spends an unused code sent for this use; it names the phone number the code was sent to. */
    private static JsonObject useSms(Store st, String type, String mobile, String code) throws ApiServer.Refusal {
        JsonArray log = st.all("smsLog");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject o = log.get(i).getAsJsonObject();
            if (Routes.text(o, "type").equals(type) && (mobile == null || Routes.text(o, "mobile").equals(mobile))
                    && Routes.text(o, "code").equals(code) && !o.get("used").getAsBoolean()) {
                o.addProperty("used", true);
                return o;
            }
        }
        throw new ApiServer.Refusal("400", "验证码错误或已失效");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
