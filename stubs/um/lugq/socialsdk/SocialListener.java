// Stand-in for the Umeng wrapper um.lugq.socialsdk (SocialListener): the answer of a third-party
// sign-in.
package um.lugq.socialsdk;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SocialListener {

    void onSuccess(SocialUser socialUser, SHARE_MEDIA shareMedia);

    void onFail(String msg);
}
