/*
 * Routes UI taps to other screens: author profile pages, video detail, banner targets, the SMS
 * composer and result-returning activities. Each route builds an Intent with string extras and
 * starts it. Profile navigation is debounced by isFastClick through the shared static
 * lastClickTime. It then opens directly for a signed-out user, does nothing when the target is the
 * signed-in user, or waits for the blacklist request before opening. Video detail navigation trims
 * a long list to the ten-item page holding the tapped position, so the detail screen gets a
 * page-sized list plus an offset inside it.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.bean.ViewPagerBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.author.PersonActivity;
import ai.talbevan.haike.ui.home.VideoDetailsActivity;
import ai.talbevan.haike.ui.live.LiveRoomActivity;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.vote.VoteActivity;
import ai.talbevan.haike.ui.web.WebViewActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * function:UI跳转
 */
public class JumpUtils {

    /**
     * Shared by every caller of isFastClick and starts at 0, so the first call always passes.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 间隔时间
    /**
     * Returns true when less than MIN_DELAY_TIME ms passed since the previous call. The timestamp
     * is updated on every call, including rejected ones. So taps 600 ms apart keep being rejected,
     * because each one restarts the window.
     */
    private static boolean isFastClick() {
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * These convenience overloads pass null for the search bean and for toVideoOrCommodity.
     */
    public static void intoPersonPage(Context mContext, String media_id, String pgc_id, String media_type) {
        intoPersonPage(mContext, null, media_id, pgc_id, media_type, null);
    }

    public static void intoPersonPage(Context mContext, BaseSearchBean baseSearchBean, String media_id, String pgc_id, String media_type) {
        intoPersonPage(mContext, baseSearchBean, media_id, pgc_id, media_type, null);
    }

    public static void intoPersonPage(Context mContext, BaseSearchBean baseSearchBean, String media_id, String pgc_id, String media_type, String toVideoOrCommodity) {
        // A second call within one second returns without navigating.
        if (isFastClick()) {
            return;
        }
        UserBean userBean = MyInfoManager.getUserInfo();
        // With no signed-in user, the profile opens immediately without the blacklist request.
        if (userBean == null) {
            Intent intent = new Intent(mContext, PersonActivity.class);
            if (!TextUtils.isEmpty(toVideoOrCommodity)) {
                // The extra is added only when non-empty, so PersonActivity sees it absent rather
                // than empty.
                intent.putExtra("toVideoOrCommodity", toVideoOrCommodity);
            }
            intent.putExtra("media_id", media_id);
            intent.putExtra("pgc_id", pgc_id);
            intent.putExtra("media_type", media_type);
            // SINGLE_TOP reuses a PersonActivity already at the top of the task instead of
            // stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(intent);
        } else if (StrUtils.setString(media_type).equals(StrUtils.setString(userBean.getMediaType()))
                && (StrUtils.setString(media_id).equals(userBean.getMediaId()) ||
                StrUtils.setString(pgc_id).equals(userBean.getMediaId()))) {
            // The target is the signed-in user's own account (same media type, and either id
            // equals their media id), so nothing is opened.
            return;
        } else {
            // A signed-in user viewing someone else gets the server's blacklist answer first.
            // Navigation happens later in the callback, so this method returns before any screen
            // opens.
            RequestDataManager.getIsBlack(media_id, pgc_id, media_type, null, new OkGoJsonCallback<BaseResponse>() {
                @Override
                public void dataSuccess(Response<BaseResponse> response) {
                    Object object = response.body().data;
                    // data is treated as a number, and any positive value blocks navigation with a
                    // toast.
                    if (object != null && (double) object > 0) {
                        ToastUtil.showShort("黑名单用户无法操作");
                    } else if (!UIUtils.isAuthor(media_id, pgc_id, media_type)) {
                        // Otherwise the profile opens only when UIUtils.isAuthor returns false for
                        // these ids, using the same extras and flag as the signed-out path.
                        Intent intent = new Intent(mContext, PersonActivity.class);
                        if (!TextUtils.isEmpty(toVideoOrCommodity)) {
                            intent.putExtra("toVideoOrCommodity", toVideoOrCommodity);
                        }
                        intent.putExtra("media_id", media_id);
                        intent.putExtra("pgc_id", pgc_id);
                        intent.putExtra("media_type", media_type);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ActivityUtils.startActivity(intent);
                    }
                }

                @Override
                public void dataError(Response<BaseResponse> response) {
                    // Shows the server message, or an empty toast text when the response has no
                    // body.
                    ToastUtil.showShort(response.body() == null ? "" : StrUtils.setString(response.body().msg));
                }
            });
        }
    }

    /**
     * 跳转有请求码页面
     */
    public static void turnToActForresult(Activity mContext, Class<?> mClass, int requestCode) {
        // The result comes back to mContext.onActivityResult with the same requestCode.
        Intent intent = new Intent(mContext, mClass);
        mContext.startActivityForResult(intent, requestCode);
    }
    /**
     *
     * 描述：发送短信.
     */
    public static void sendSmsWithBody(Context context, String number, String body){
        // ACTION_SENDTO with an smsto: URI targets SMS apps, and sms_body prefills the message
        // text. startActivity throws ActivityNotFoundException if no app handles it.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    public static void toVideoDetail(Context mContext, List<BaseSearchBean> mBeanList, int position, int pageNo, String jumpType) {
        // Passes "0" as the labels value.
        toVideoDetailFromLables(mContext, "0", mBeanList, position, pageNo, jumpType);
    }
    public static void toVideoDetailFromLables(Context mContext, String lables, List<BaseSearchBean> mBeanList, int position, int pageNo, String jumpType) {
        // A null or empty list only shows a toast.
        if (mBeanList == null || mBeanList.size() <= 0) {
            ToastUtil.showShort("数值为空");
            return;
        }
        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
        // Number of ten-item pages, rounded up: 25 items gives (24/10)+1 = 3.
        int size =((mBeanList.size() - 1) / 10) + 1;
        // Above position 10, only the page containing the position is sent, and home_position
        // becomes the offset inside it. For 25 items and position 23: i = 2, and 3 < 3 is false,
        // so the last partial page 20..25 (5 items) is taken and home_position is 3. Positions 0
        // to 10 send the whole list unchanged.
        if (position > 10) {
            int i = position / 10;
            if ((i + 1) < size) {
                // Copied into a new ArrayList because a subList view does not implement
                // Serializable.
                mBeanList = new ArrayList<>(mBeanList.subList(i * 10, i * 10 + 10));
            } else {
                mBeanList = new ArrayList<>(mBeanList.subList(i * 10, mBeanList.size()));
            }
            intent.putExtra("home_bean", (Serializable) mBeanList);
            intent.putExtra("home_position", position % 10);
        } else {
            intent.putExtra("home_bean", (Serializable) mBeanList);
            intent.putExtra("home_position", position);
        }
        // home_size is the page count of the full list, not the size of the list sent.
        intent.putExtra("home_size", size);
        intent.putExtra("home_type", jumpType);
        intent.putExtra("home_lables", lables);
        // Author id and type come from the first item of the list actually sent.
        if (mBeanList.size() > 0) {
            intent.putExtra("home_author_id", UIUtils.getMediaOrPgcId(mBeanList.get(0)));
            intent.putExtra("home_author_type", mBeanList.get(0).getMediaType());
        }
        mContext.startActivity(intent);
    }

    public static void intoBannerDetail(Context mContext, List<ViewPagerBean> materialList, int position) {
        ViewPagerBean viewPagerBean = materialList.get(position);
        // A banner with no content type is ignored, and types matching no branch below also open
        // nothing.
        if (viewPagerBean.getContentType() == null) {
            return;
        }
        if (viewPagerBean.getContentType().equals("CT004")) {//正文
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("web_url", viewPagerBean.getShareUrl());
            mContext.startActivity(intent);
        } else if (viewPagerBean.getContentType().equals("CT003") ||
                viewPagerBean.getContentType().equals("CT008")) {//视频
            // Video types open the detail screen keyed by the content code with a fixed home_type,
            // not with a list.
            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
            intent.putExtra("home_type", "home_type_commodity");
            intent.putExtra("home_mid", viewPagerBean.getContentCode());
            mContext.startActivity(intent);
        } else if (viewPagerBean.getContentType().equals("CT014")) {// 投票
            Intent intent = new Intent(mContext, VoteActivity.class);
            intent.putExtra("vote_url", viewPagerBean.getShareUrl());
            mContext.startActivity(intent);
        }else if (viewPagerBean.getContentType().equals("CT017")) {// 直播资源位
            // Live banners need a non-null context and a network connection; without a connection
            // UIUtils.unNetDialog is shown instead.
            if (mContext != null) {
                if(NetCheckUtil.checkNet(mContext)){
                    Intent intent = new Intent(mContext, LiveRoomActivity.class);
                    intent.putExtra("contentCode", viewPagerBean.getContentCode());
                    intent.putExtra("contentType", viewPagerBean.getContentType());
                    mContext.startActivity(intent);

                }else {
                    UIUtils.unNetDialog(mContext);
                }
            }
        }


    }


}
