/*
 * Picks a display name, playable URL and content id from a BaseSearchBean. Each method prefers the
 * attached audio bean and otherwise falls back to the bean's own title, first video entry or id.
 * Null data gives "" in each case.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.bean.BaseSearchBean;

import android.content.Context;

public class VideoUtil {

    public static String getAudioName(BaseSearchBean data) {
        String audioName = "";
        if (data != null) {
            if (data.getAppAudioBean() != null) {
                audioName = StrUtils.setStrText(data.getAppAudioBean().getAudioName());
            } else {
                audioName = StrUtils.setStrText(data.getTitle());
            }
        }
        return audioName;
    }

    /**
     * With an audio bean its URL is used even when empty; without one, the lookup falls back to
     * the first video entry.
     */
    public static String getPendantAudioUrl(BaseSearchBean data) {
        String audioUrl = "";
        if (data != null) {
            if (data.getAppAudioBean() != null) {
                audioUrl = StrUtils.setStrText(data.getAppAudioBean().getAudioUrl());
            } else {
                audioUrl = getAudioUrl(data);
            }
        }
        return audioUrl;
    }

    /**
     * Only the first video entry is read; its audio URL wins over its plain URL, and "" is
     * returned when both are empty or the list is empty.
     */
    public static String getAudioUrl(BaseSearchBean data) {
        String videoUrl = "";
        if (data != null && data.getVideo() != null) {
            if (data.getVideo().size() > 0) {
                BaseSearchBean.VideoBean bean = data.getVideo().get(0);
                if (bean != null) {
                    if (StrUtils.isNotNull(bean.getAudioUrl()))
                        videoUrl = bean.getAudioUrl();
                    else if (StrUtils.isNotNull(bean.getUrl()))
                        videoUrl = bean.getUrl();
                }
            }
        }
        return videoUrl;
    }

    public static String getContentId(Context mContext) {
        // Reads the bean saved through PrefManager rather than taking one as an argument, so the
        // result follows whatever was stored last.
        BaseSearchBean data = PrefManager.getInstance(mContext).getAudioBean();
        String contentId = "";
        if (data != null) {
            if (data.getAppAudioBean() != null) {
                contentId = StrUtils.setStrText(data.getAppAudioBean().getContentId());
            } else {
                contentId = StrUtils.setStrText(data.getId());
            }
        }
        return contentId;
    }
}
