/*
 * Turns a ShareBean into a share for one platform, using the article's fields when there is an
 * article and otherwise the author's, and sends it either as an image alone or as a web link card.
 * Every share reports to one static listener, which sets AppManager.shareSuccess only on success
 * and shows a toast for each outcome.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.R;
import ai.talbevan.haike.bean.ShareBean;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 第三方分享（友盟）：把文章或作者主页分享到微信、朋友圈、QQ、QQ空间、微博。
 * A finished share sets AppManager.shareSuccess, which the screens read when they resume.
 */
public class ShareManager {

    /**
     * Does nothing when activity or bean is null; a bean with neither article nor author leaves
     * every field null, so only the app icon image is shared.
     */
    public static void share(Activity activity, SHARE_MEDIA media, ShareBean shareBean) {
        if (activity == null || shareBean == null) {
            return;
        }
        String url = null;
        String title = null;
        String description = null;
        String thumb = null;
        if (shareBean.article != null) {
            url = shareBean.article.articleUrl;
            title = shareBean.article.articleTitle;
            description = shareBean.article.articleDescribe;
            thumb = shareBean.article.articleCover;
        } else if (shareBean.author != null) {
            url = shareBean.author.authorUrl;
            title = shareBean.author.authorName;
            description = shareBean.author.authorDescription;
            thumb = shareBean.author.authorAvatar;
        }
        // Without a cover or avatar URL the bundled app icon becomes the thumbnail.
        UMImage image = TextUtils.isEmpty(thumb) ? new UMImage(activity, R.mipmap.icon_app) : new UMImage(activity, thumb);
        ShareAction action = new ShareAction(activity).setPlatform(media).setCallback(shareListener);
        // A web card is built only when there is a link; otherwise the image goes alone.
        if (shareBean.showOnlyImg || TextUtils.isEmpty(url)) {
            action.withMedia(image);
        } else {
            UMWeb web = new UMWeb(url);
            // A blank title or description becomes a single space instead of staying empty.
            web.setTitle(TextUtils.isEmpty(title) ? " " : title);
            web.setDescription(TextUtils.isEmpty(description) ? " " : description);
            web.setThumb(image);
            action.withMedia(web);
        }
        action.share();
    }

    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            AppManager.shareSuccess = true;
            ToastUtil.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            ToastUtil.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            ToastUtil.showShort("取消分享");
        }
    };
}
