// Stand-in for the Umeng wrapper um.lugq.socialsdk (SocialSdkManager): third-party sign-in. No
// platform app is asked: the platform answers, on the main thread, with a stand-in user map made
// from the platform's name (uid/openid "standin_<platform>", a token from them, a display name,
// empty icon, gender 男), and the listener gets it as a SocialUser.
package um.lugq.socialsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SocialSdkManager {

    public static void loginQQ(Activity activity, SocialListener listener) {
        login(SHARE_MEDIA.QQ, "QQ用户", listener);
    }

    public static void loginWX(Activity activity, SocialListener listener) {
        login(SHARE_MEDIA.WEIXIN, "微信用户", listener);
    }

    public static void loginSina(Activity activity, SocialListener listener) {
        login(SHARE_MEDIA.SINA, "微博用户", listener);
    }

    private static void login(final SHARE_MEDIA platform, String displayName, final SocialListener listener) {
        String id = "standin_" + platform.name().toLowerCase(Locale.US);
        final Map<String, String> user = new HashMap<>();
        user.put("uid", id);
        user.put("openid", id);
        user.put("accessToken", id + "_token");
        user.put("name", displayName);
        user.put("iconurl", "");
        user.put("avatar_hd", "");
        user.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(SocialUser.fromMap(user), platform);
                }
            }
        });
    }
}
