/*
 * Opens app pages, mostly by building an ARouter route from a fixed path string and attaching
 * arguments as extras before calling navigation. The two intoDetailPage overloads take a
 * content-type code from an ad bean or a search bean and hand its fields to one of the single-page
 * helpers above them. A null bean, a null code or an unmatched code opens nothing. Every method is
 * static and no state is shared between calls, so they can be called in any order.
 */
package ai.talbevan.haike.event;

import ai.talbevan.haike.bean.AdBean;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.ui.circle.circledetail.CircleDetailActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.utils.StrUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/*
 *  Description：页面跳转类
 */
public class TransitIntent {

    /**
     * Each call gets a new TransitIntent from SingleInstance; since all methods are static,
     * nothing depends on which instance is used.
     */
    public static TransitIntent getInstance() {
        return SingleInstance.getTransitIntentInstance();
    }

    private static class SingleInstance {
        public static TransitIntent getTransitIntentInstance() {
            return new TransitIntent();
        }
    }

    /**
     * 登录页面
     */
    public static void intentLogin() {
        // Route with no extras; ARouter opens whatever page is registered under this path.
        ARouter.getInstance()
                .build("/login/LoginActivity")
                .navigation();
    }

    /**
     * 用户详情
     */
    public static void intentPersonalActivity(String pgcId, String mediaId, String mediaType) {
        // Each id is passed through StrUtils.setStrText before being stored under media_id, pgc_id
        // and media_type.
        Bundle bund = new Bundle();
        bund.putString("media_id", StrUtils.setStrText(mediaId));
        bund.putString("pgc_id", StrUtils.setStrText(pgcId));
        bund.putString("media_type", StrUtils.setStrText(mediaType));
        ARouter.getInstance().build("/author/PersonActivity").with(bund).navigation();
    }

    /**
     * 图集详情
     */
    public static void intentImageText(Bundle bundle) {
        // The caller fills the bundle; intoDetailPage puts imagetext_id and contentType into it.
        ARouter.getInstance()
                .build("/imageText/ImageTextActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 文章详情
     */
    public static void intentArticleInfo(Bundle bundle) {
        // The caller fills the bundle; intoDetailPage puts article_id and contentType into it.
        ARouter.getInstance()
                .build("/article/ArticleInfoActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 消息页面
     */
    public static void intentMessage() {
        ARouter.getInstance()
                .build("/msg/MessageActivity")
                .navigation();
    }

    /**
     * 短视频详情
     */
    public static void intentSmallDetail(String id) {
        ARouter.getInstance()
                .build("/home/VideoDetailsActivity")
                .withString("home_type", "home_type_commodity") //单个视频播放页标记
                .withString("home_mid", id)
                .navigation();
    }

    /**
     * 大图浏览
     */
    public static void intentBigImage(ArrayList<String> images, int currentIndex) {
        // The list and index are forwarded unchanged; nothing here checks that currentIndex lies
        // inside images.
        ARouter.getInstance()
                .build("/commodity/BigImageActivity")
                .withStringArrayList("images", images)
                .withInt("currentIndex", currentIndex)
                .navigation();
    }


    /**
     * 加载H5网页
     */
    public static void intentWebview(String accessUrl) {
        ARouter.getInstance()
                .build("/web/WebViewActivity")
                .withString("web_url", accessUrl)
                .navigation();
    }


    /**
     * 专题详情
     */
    public static void intentSubject(String accessUrl, String cover, String title, String content, String mediaId, String pgcId, String mediaType) {
        // All seven values travel as separate string extras, and any of them may be null, for
        // example cover when the list overload gets an empty list.
        ARouter.getInstance()
                .build("/subject/SubjectActivity")
                .withString("subject_url", accessUrl)
                .withString("subject_cover", cover)
                .withString("subject_title", title)
                .withString("subject_content", content)
                .withString("subject_mediaid", mediaId)
                .withString("subject_pgcid", pgcId)
                .withString("subject_mediatype", mediaType)
                .navigation();
    }

    public static void intentSubject(String accessUrl, List<String> cover, String title, String content, String mediaId, String pgcId, String mediaType) {
        // Only the first image is used, so ["a.jpg","b.jpg"] gives "a.jpg", while a null or empty
        // list gives a null cover.
        String img = cover != null && cover.size() > 0 ? cover.get(0) : null;
        intentSubject(accessUrl, img, title, content, mediaId, pgcId, mediaType);
    }

    /**
     * 热门话题
     */
    public static void intentTopics(String id) {
        // An id rejected by StrUtils.isNotNull opens nothing. An accepted id is parsed as a long,
        // so "123" becomes 123L, but a non-numeric id throws NumberFormatException.
        if (StrUtils.isNotNull(id)) {
            ARouter.getInstance()
                    .build("/topicinfo/TopicInfoActivity")
                    .withLong("topic_info", Long.parseLong(id))
                    .navigation();
        }
    }

    /**
     * 投票
     */
    public static void intentVote(String accessUrl) {
        ARouter.getInstance()
                .build("/vote/VoteActivity")
                .withString("vote_url", accessUrl)
                .navigation();
    }

    /**
     * 跳转直播详情
     */
    public static void intentLive(String contentCode, String contentType) {
        // contentType is forwarded as given; when called from intoDetailPage it is the ad's own
        // code.
        ARouter.getInstance()
                .build("/live/LiveRoomActivity")
                .withString("contentCode", contentCode)
                .withString("contentType", contentType)
                .navigation();
    }

    /**
     * 圈子详情
     */
    public static void intentCircleDetail(Bundle bundle) {
        ARouter.getInstance()
                .build("/circle/circledetail/CircleDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 选择圈子
     */
    public static void intentVideoCircle(Activity activity, int requestCode) {
        // Navigating with an activity and requestCode starts the page for a result, so its result
        // comes back to that activity's onActivityResult under this requestCode.
        ARouter.getInstance()
                .build("/circle/selectcircle/SelectCircleActivity")
                .navigation(activity, requestCode);
    }

    /**
     * 根据广告的内容类型跳转详情页
     */
    public static void intoDetailPage(Context context, AdBean adBean) {
        // A null bean or content type opens nothing, since a String switch would throw on null.
        // Content types not listed here open nothing.
        if (adBean == null || adBean.getContentType() == null) {
            return;
        }
        // One bundle is made per call, but only the CT001, CT003 and CT015 branches fill it and
        // pass it on.
        Bundle bundle = new Bundle();
        switch (adBean.getContentType()) {
            case "CT001":
                // For ads, contentCode serves as the detail id.
                bundle.putString("imagetext_id", adBean.getContentCode());
                bundle.putString("contentType", adBean.getContentType());
                intentImageText(bundle);
                break;
            case "CT003":
                bundle.putString("article_id", adBean.getContentCode());
                bundle.putString("contentType", adBean.getContentType());
                intentArticleInfo(bundle);
                break;
            // Both codes open the ad's accessUrl in the web view.
            case "CT004":
            case "CT022":
                intentWebview(adBean.getAccessUrl());
                break;
            case "CT005":
                // The advert text becomes the subject content. Which intentSubject overload runs
                // depends on the type getHorizontal returns.
                intentSubject(adBean.getAccessUrl(), adBean.getHorizontal(), adBean.getTitle(), adBean.getAdvertText(), adBean.getMediaId(), adBean.getPgcId(), adBean.getMediaType());
                break;
            case "CT006":
                // The contentCode must be numeric, because intentTopics parses it as a long.
                intentTopics(adBean.getContentCode());
                break;
            case "CT008":
                intentSmallDetail(adBean.getContentCode());
                break;
            case "CT014":
                intentVote(adBean.getAccessUrl());
                break;
            case "CT015":
                // The key comes from CircleDetailActivity's own constant, so the sender and the
                // receiver use the same name.
                bundle.putString(CircleDetailActivity.CIRCLE_ID, adBean.getContentCode());
                intentCircleDetail(bundle);
                break;
            case "CT017":
                // Because getContentType is passed, the live page always receives "CT017" from
                // this branch.
                intentLive(adBean.getContentCode(), adBean.getContentType());
                break;
        }
    }
    /**
     * Search results use a different mapping than ads. Here CT006 opens a subject page built from
     * shareUrl, cover and summary, and CT004, CT005, CT014 and CT015 open nothing.
     */
    public static void intoDetailPage(Context mContext, BaseSearchBean baseSearchBean) {
        if (baseSearchBean == null || baseSearchBean.getContentType() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        //跳转详情页面
        switch (baseSearchBean.getContentType()) {
            case "CT001":
                // If advertShowType passes isNotNull, contentCode is used as the target id;
                // otherwise getId is. The CT003, CT008 and CT017 branches make the same choice.
                if (StrUtils.isNotNull(baseSearchBean.advertShowType)) {
                    bundle.putString("imagetext_id", baseSearchBean.getContentCode());
                } else {
                    bundle.putString("imagetext_id", baseSearchBean.getId());
                }
                bundle.putString("contentType", baseSearchBean.getContentType());
                intentImageText(bundle);
                break;
            case "CT003":
                if (StrUtils.isNotNull(baseSearchBean.advertShowType)) {
                    bundle.putString("article_id", baseSearchBean.getContentCode());
                } else {
                    bundle.putString("article_id", baseSearchBean.getId());
                }
                bundle.putString("contentType", baseSearchBean.getContentType());
                intentArticleInfo(bundle);
                break;
            case "CT006":
                // The type returned by getCover decides which intentSubject overload is used.
                intentSubject(baseSearchBean.getShareUrl(), baseSearchBean.getCover(), baseSearchBean.getTitle(), baseSearchBean.getSummary(), baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType());
                break;
            case "CT008":
                if (StrUtils.isNotNull(baseSearchBean.advertShowType)) {
                    intentSmallDetail(baseSearchBean.getContentCode());
                } else {
                    intentSmallDetail(baseSearchBean.getId());
                }
                break;
            case "CT017":
                // This branch builds a plain Intent for LiveRoomActivity instead of using the
                // ARouter path in intentLive, but it uses the same contentCode and contentType
                // keys. mContext is used only to build the intent.
                Intent intent = new Intent(mContext, LiveRoomActivity.class);
                if (StrUtils.isNotNull(baseSearchBean.advertShowType)) {
                    intent.putExtra("contentCode", baseSearchBean.getContentCode());
                } else {
                    intent.putExtra("contentCode", baseSearchBean.getId());
                }
                intent.putExtra("contentType", baseSearchBean.getContentType());
                // The page is started through ActivityUtils, not through mContext.
                ActivityUtils.startActivity(intent);
                break;


        }
    }
}
