package ai.talbevan.botbrainlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import um.lugq.socialsdk.SocialListener;
import um.lugq.socialsdk.SocialSdkManager;
import um.lugq.socialsdk.SocialUser;

/**
 * Runs the Weibo sign-in and hands the answer back to the screen that started it (login or
 * register, request code 1501): result code RESULT_WEIBO_SUCCESS (1502) with the extras
 * "weibo_uid" and "weibo_token" when Weibo answered, RESULT_CANCELED otherwise. It shows nothing of
 * its own.
 */
public class WeiboLoginActivity extends Activity {

    public static final int RESULT_WEIBO_SUCCESS = 1502;
    public static final String WEIBO_UID = "weibo_uid";
    public static final String WEIBO_TOKEN = "weibo_token";

    /**
     * Only the first answer is passed on.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSdkManager.loginSina(this, new SocialListener() {
            @Override
            public void onSuccess(SocialUser socialUser, SHARE_MEDIA shareMedia) {
                if (socialUser == null || shareMedia != SHARE_MEDIA.SINA) {
                    finishWith(RESULT_CANCELED, null);
                    return;
                }
                Intent data = new Intent();
                data.putExtra(WEIBO_UID, socialUser.getUid());
                data.putExtra(WEIBO_TOKEN, socialUser.getAccessToken());
                finishWith(RESULT_WEIBO_SUCCESS, data);
            }

            @Override
            public void onFail(String msg) {
                finishWith(RESULT_CANCELED, null);
            }
        });
    }

    private void finishWith(int resultCode, Intent data) {
        if (answered || isFinishing()) {
            return;
        }
        answered = true;
        setResult(resultCode, data);
        finish();
    }

    /**
     * The Weibo app answers through the share API.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaving before Weibo answers cancels the sign-in.
     */
    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, null);
    }
}
