/*
 * Gson model for the splash-screen configuration. It holds a stay time, a content type and a list
 * of content entries. Each entry carries a media URL, a link type, a landing link and an optional
 * linked article. Every field accepts both its camelCase name and a snake_case alternate key, so
 * either server spelling deserializes.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SplashBean implements Serializable {

    private static final long serialVersionUID = 1238428266057126782L;
    /**
     * 显示时长 (百分比)
     */
    @SerializedName(alternate = {"stay_time"}, value = "stayTime")
    public int stayTime;
    /**
     * contentType : 1-3
     * 01-图片比值
     * 02-视频比值
     */
    @SerializedName(alternate = {"content_type"}, value = "contentType")
    public int contentType;

    /**
     * Filled from "contents" or "contentBeanList"; stays null when neither key is present, so
     * callers must null-check before iterating.
     */
    @SerializedName(alternate = {"contents"}, value = "contentBeanList")
    public List<ContentBean> contentBeanList;

    /**
     * One splash item. linkType decides whether linkContent or linkArticle is the click target,
     * per the codes listed above.
     */
    public static class ContentBean implements Serializable{

        private static final long serialVersionUID = -1371537259856983812L;

        @SerializedName(alternate = {"content_url"}, value = "contentUrl")
        public String contentUrl;
        /**
         * 01-外部链接
         * 02-展示素材
         * 03-内部链接
         * 04-不作处理
         */
        @SerializedName(alternate = {"link_type"}, value = "linkType")
        public int linkType;
        /**
         * 落地页链接
         */
        @SerializedName(alternate = {"link_content"}, value = "linkContent")
        public String linkContent;

        /**
         * Target article for an in-app jump; its fields read "mid" and "name" as alternates.
         */
        public static class LinkArticle{
            @SerializedName(alternate = {"mid"}, value = "articleId")
            public String articleId;
            @SerializedName(alternate = {"name"}, value = "articleName")
            public String articleName;
        }
        /**
         * 点击跳转文章
         */
        @SerializedName(alternate = {"link_partcle"}, value = "linkArticle")
        public LinkArticle linkArticle;
    }
}
