/*
 * Models every kind of content item in one flat class, whether parsed from a list reply or built
 * locally to stand for a page section. Its main logic is getItemType, which turns contentType into
 * the row number that the multi-type list adapters use. For some types it also looks at cover
 * lists through coverItemType and, for ADVERT_ARTICLE, at the first child in contentList. The
 * section fields (wave, type, live, select, hot, allkind, webcastkind, circleBeanList) carry the
 * data of those rows and play no part in choosing the row.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.baseadapter.WrapContent;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A content item as the search/list endpoints return it (video, article, live, topic, ad, ...).
 * Lists and pages also build items locally and set contentType to pick their row type
 * (see getItemType).
 * isUp/isCollect: the user likes/collects the item.
 * isSelected: local mark of the edit mode of the collect and history lists.
 */
public class BaseSearchBean implements Serializable, MultiItemEntity, WrapContent {

    /**
     * Chooses the row kind. It is public and also settable, so code that builds an item locally
     * picks its row by writing this field. getItemType reads a null value as empty text, so null
     * falls to row 0.
     */
    public String contentType;
    private String id;
    private String contentCode;
    private String title;
    private String summary;
    private String content;
    private String author;
    private String executiveEditor;
    /**
     * Read by coverItemType for the article-like types: a null or empty list gives row 0, one
     * cover gives 1 or 4, and two or more give 2.
     */
    public List<String> cover;
    /**
     * Only the value CVT03 matters here, and only when there is exactly one cover; with several
     * covers it is ignored.
     */
    public String coverType;
    public String horizontal;
    public String advertShowType;
    private String advertText;
    public String shareUrl;
    private String showType;
    private String status;
    private String auditStatus;
    private String isMod;
    private String commentSwitch;
    /**
     * Times and time stamps are kept as text; nothing in this class parses or compares them, so
     * callers convert them and must handle null.
     */
    private String releaseTime;
    private String publishTime;
    private String createTime;
    private String createTimeStamp;
    private String beginTimeStamp;
    private String historyTime;
    private String liveStatus;
    /**
     * Counts are text too, and the setters below store whatever text they get, so a caller that
     * changes a count formats the new number itself.
     */
    private String viewPersonCount;
    private String videoLength;
    private String playCount;
    private String viewCount;
    public String upCount;
    private String commentCount;
    private String collectCount;
    private String shareCount;
    private String contentCount;
    /**
     * Boxed, so it holds null if null is ever assigned despite the false default. Read it through
     * getUp, which maps null to false instead of throwing on unboxing.
     */
    public Boolean isUp = false;
    /**
     * A primitive, unlike isUp, so it defaults to false and can never be null.
     */
    public boolean isCollect;
    private boolean black;
    public String followType;
    private String followedType;
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private String mediaName;
    private String mediaIcon;
    private String mediaSignature;
    private String mediaIdentificationType;
    private String mediaIsIdentification;
    private String originMediaName;
    private String address;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String latitude;
    private String longitude;
    public String collectType;
    private String squareTop;
    private String isTop;
    private String disclaimers;
    private List<String> tag;
    private List<String> productCode;
    private List<VideoBean> video;
    private List<LiveChannel> liveChannel;
    private List<Channel> channel;
    private List<CategoryListBean> category;
    private List<RelatedTopic> relatedTopic;
    private List<RelatedCircleBean> relatedCircle;
    private List<ImageTextBean> relatedNews;
    private List<Product> relatedGoods;
    private List<MediaVideos> mediaVideos;
    /**
     * Child items of a wrapper entry; getItemType reads only the first child, and only for
     * ADVERT_ARTICLE.
     */
    public List<BaseSearchBean> contentList;
    private Origin origin;
    private AppAudioBean appAudioBean;
    private RecommendInfo recommendInfo;
    private AdContentBean adContentBean;
    /**
     * Section payloads of rows built locally by the haike better and live pages; getItemType never
     * reads them, because the row comes from contentType alone.
     */
    private HaikeBetterWaveBean wave;
    private HaikeBetterTypeBean type;
    private HaikeBetterLiveBean live;
    private HaikeBetterSelectBean select;
    private HaikeBetterHotBean hot;
    private HaikeLiveTypeBean allkind;
    private HaikeLiveTypeBean webcastkind;
    private String circleType;
    /**
     * Circles of a circle-feed row; like the section fields, this list plays no part in choosing
     * the row.
     */
    private List<CircleBean> circleBeanList;
    /**
     * Public, and also read and written by isSelected and setSelected, so every path touches this
     * one flag.
     */
    public boolean isSelected;

    /**
     * Null-safe read of isUp: null and false both give false, so the result can go straight into a
     * condition.
     */
    public boolean getUp() {
        return isUp != null && isUp;
    }

    /**
     * Autoboxes the argument, so after any call isUp is non-null and getUp reflects it exactly.
     */
    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean getCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Maps null to empty text and returns any other text unchanged. getItemType needs it because a
     * switch on a null String throws NullPointerException.
     */
    protected String setStrText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Row type for the list adapters: content types CT001/CT002/CT004/CT007 give 0 (no cover), 1
     * (one cover, or 4 for a big cover of type CVT03) or 2 (several covers); CT003 video 3, CT008
     * small video 5, CT005 subject 19, CT006 topic 51, CT017 live 790; the ad show types and the
     * section types built by the haike better (784-786, 56, 57) and live (787-790) pages have
     * their own numbers; the circle feeds use bare numbers ("3" ad banner 8, "10" circles 32).
     */
    @Override
    public int getItemType() {
        // The multi-item adapters call this for each row and draw the layout registered for the
        // returned number. Case strings and row numbers are separate spaces: '3' gives 8, while
        // CT003 gives 3.
        switch (setStrText(contentType)) {
            // Bare numbers are the circle feed's own types, each with a fixed row that ignores
            // covers; for example, '2' gives 7 and '12' gives 6.
            case "2":
                return 7;
            case "3":
                return 8;
            case "4":
                return 22;
            case "5":
                return 17;
            case "6":
                return 18;
            case "7":
                return 23;
            case "8":
                return 24;
            case "9":
                return 25;
            case "10":
                return 32;
            case "12":
                return 6;
            case "601":
                return 40;
            case "602":
                return 41;
            // These four share one rule. For example, CT002 with one cover and coverType CVT03
            // gives 4, with the same cover and any other coverType gives 1, and with two covers
            // gives 2 whatever coverType is.
            case "CT001":
            case "CT002":
            case "CT004":
            case "CT007":
                return coverItemType(cover, coverType);
            // Video and small video get fixed rows however many covers they have.
            case "CT003":
                return 3;
            case "CT005":
                return 19;
            case "CT006":
                return 51;
            case "CT008":
                return 5;
            // Both strings share row 790, so one layout draws them, and changing that layout
            // changes both.
            case "CT017":
            case "LIVE_RECOMMEND":
                return 790;
            // These two advert types share row 53, so one layout draws both.
            case "ADVERT_TOPIC":
            case "ADVERT_ONLY_IMG":
                return 53;
            case "ADVERT_PROJECT":
                return 55;
            case "ADVERT_TWO_IMG":
                return 49;
            case "ADVERT_BIG_IMAGE":
                return 48;
            case "ADVERT_SMALL_IMG":
                return 50;
            case "ADVERT_TITLE_ROLL":
                return 54;
            case "ADVERT_BANNER":
                return 52;
            // Row 56 is also returned for HAIKEBETTER_HOT below, so horizontal adverts and the hot
            // section share a layout.
            case "ADVERT_HORIZONTAL":
                return 56;
            case "ADVERT_ARTICLE": {
                // The real content is the first entry of contentList; its covers pick the card.
                BaseSearchBean first = contentList != null && !contentList.isEmpty() ? contentList.get(0) : null;
                // A first child whose cover list is null counts as having no cover.
                List<String> covers = first != null ? first.cover : null;
                // Row 792 also covers a null or empty contentList, where there is no first child
                // at all.
                if (covers == null || covers.isEmpty()) {
                    return 792;
                }
                // For example, one cover gives 793 and two or more give 800; unlike coverItemType,
                // this branch does not look at coverType.
                return covers.size() > 1 ? 800 : 793;
            }
            // A fixed row that does not depend on contentList or covers.
            case "ADVERT_ARTICLE_L":
                return 791;
            // Haike better sections: wave, type and select take 784-786, while live and hot take
            // 57 and 56, outside that range.
            case "HAIKEBETTER_WAVE":
                return 784;
            case "HAIKEBETTER_TYPE":
                return 785;
            case "HAIKEBETTER_SELECT":
                return 786;
            case "HAIKEBETTER_LIVE":
                return 57;
            case "HAIKEBETTER_HOT":
                return 56;
            // Live page sections take 787-789, next to row 790 for live items above.
            case "LIVE_ALL_KIND":
                return 787;
            case "LIVE_KIND":
                return 788;
            case "LIVE_WAVE":
                return 789;
            // Unknown strings, and a null contentType turned into empty text, fall back to 0, the
            // same row as an article with no cover.
            default:
                return 0;
        }
    }

    /**
     * Null or empty covers give 0, and more than one cover gives 2 without looking at coverType.
     * Exactly one cover gives 4 only for CVT03, else 1. A null coverType gives 1, since equals is
     * called on the constant, not on coverType.
     */
    private static int coverItemType(List<String> cover, String coverType) {
        if (cover == null || cover.isEmpty()) {
            return 0;
        }
        if (cover.size() > 1) {
            return 2;
        }
        return "CVT03".equals(coverType) ? 4 : 1;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getExecutiveEditor() {
        return executiveEditor;
    }

    /**
     * Returns the list itself, not a copy. Because cover is also public, a change through either
     * path alters the next getItemType result.
     */
    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    public String getAdvertText() {
        return advertText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShowType() {
        return showType;
    }

    public String getStatus() {
        return status;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getIsMod() {
        return isMod;
    }

    public String getCommentSwitch() {
        return commentSwitch;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getViewPersonCount() {
        return viewPersonCount;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getUpCount() {
        return upCount;
    }

    /**
     * setUp and setUpCount are independent, so neither changes the other.
     */
    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    /**
     * Likewise independent of isCollect: setCollect does not touch this count.
     */
    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getContentCount() {
        return contentCount;
    }

    /**
     * The flag is false by default and has no setter here.
     */
    public boolean getBlack() {
        return black;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowedType() {
        return followedType;
    }

    public void setFollowedType(String followedType) {
        this.followedType = followedType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public String getMediaSignature() {
        return mediaSignature;
    }

    public String getMediaIdentificationType() {
        return mediaIdentificationType;
    }

    public String getMediaIsIdentification() {
        return mediaIsIdentification;
    }

    public String getOriginMediaName() {
        return originMediaName;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSquareTop() {
        return squareTop;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getDisclaimers() {
        return disclaimers;
    }

    public List<String> getTag() {
        return tag;
    }

    public List<String> getProductCode() {
        return productCode;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public List<LiveChannel> getLiveChannel() {
        return liveChannel;
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public List<CategoryListBean> getCategory() {
        return category;
    }

    public List<RelatedTopic> getRelatedTopic() {
        return relatedTopic;
    }

    public List<RelatedCircleBean> getRelatedCircle() {
        return relatedCircle;
    }

    public List<ImageTextBean> getRelatedNews() {
        return relatedNews;
    }

    public List<Product> getRelatedGoods() {
        return relatedGoods;
    }

    public List<MediaVideos> getMediaVideos() {
        return mediaVideos;
    }

    public Origin getOrigin() {
        return origin;
    }

    public AppAudioBean getAppAudioBean() {
        return appAudioBean;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public AdContentBean getAdContentBean() {
        return adContentBean;
    }

    public void setAdContentBean(AdContentBean adContentBean) {
        this.adContentBean = adContentBean;
    }

    public HaikeBetterWaveBean getWave() {
        return wave;
    }

    public void setWave(HaikeBetterWaveBean wave) {
        this.wave = wave;
    }

    /**
     * Returns the haike better type section, not the content's type; the row kind comes from
     * getContentType and getItemType.
     */
    public HaikeBetterTypeBean getType() {
        return type;
    }

    public void setType(HaikeBetterTypeBean type) {
        this.type = type;
    }

    /**
     * Section payload only; getItemType gives live items row 790 from contentType CT017, not from
     * this field.
     */
    public HaikeBetterLiveBean getLive() {
        return live;
    }

    public void setLive(HaikeBetterLiveBean live) {
        this.live = live;
    }

    public HaikeBetterSelectBean getSelect() {
        return select;
    }

    public void setSelect(HaikeBetterSelectBean select) {
        this.select = select;
    }

    public HaikeBetterHotBean getHot() {
        return hot;
    }

    public void setHot(HaikeBetterHotBean hot) {
        this.hot = hot;
    }

    public HaikeLiveTypeBean getAllkind() {
        return allkind;
    }

    public void setAllkind(HaikeLiveTypeBean allkind) {
        this.allkind = allkind;
    }

    public HaikeLiveTypeBean getWebcastkind() {
        return webcastkind;
    }

    public void setWebcastkind(HaikeLiveTypeBean webcastkind) {
        this.webcastkind = webcastkind;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public List<CircleBean> getCircleBeanList() {
        return circleBeanList;
    }

    public void setCircleBeanList(List<CircleBean> circleBeanList) {
        this.circleBeanList = circleBeanList;
    }

    /**
     * A video file of the item; sizes and length come as text.
     */
    public static class VideoBean implements Serializable {

        private String url;
        private String audioUrl;
        private String materialCode;
        /**
         * Width, height and length are text, so callers parse them before any arithmetic and must
         * allow for null.
         */
        private String width;
        private String height;
        private String length;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getLength() {
            return length;
        }
    }

    /**
     * A stream of a live item.
     */
    public static class LiveChannel implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A plain id and title pair with no setters, like RelatedTopic below.
     */
    public static class Channel implements Serializable {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class RelatedTopic implements Serializable {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class RelatedCircleBean implements Serializable {

        private String id;
        private String circleName;
        /**
         * A single cover string, unlike the cover lists of content items.
         */
        private String cover;

        public String getId() {
            return id;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * The original author of a reposted item.
     */
    public static class Origin implements Serializable {

        /**
         * The outer item also has a flat originMediaName field beside this object; the two are
         * separate values, and nothing here keeps them in step.
         */
        private String mediaName;
        private String mediaIcon;
        private String mediaIsIdentification;

        public String getMediaName() {
            return mediaName;
        }

        public String getMediaIcon() {
            return mediaIcon;
        }

        public String getMediaIsIdentification() {
            return mediaIsIdentification;
        }
    }

    /**
     * A related image-text item.
     */
    public static class ImageTextBean implements Serializable {

        /**
         * Has its own contentType and covers but is not a MultiItemEntity, so getItemType's row
         * rules do not apply to it.
         */
        private String contentType;
        private String contentCode;
        private String title;
        private String shareUrl;
        private String mediaName;
        private String originMediaName;
        private List<String> cover;

        public String getContentType() {
            return contentType;
        }

        public String getContentCode() {
            return contentCode;
        }

        public String getTitle() {
            return title;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getOriginMediaName() {
            return originMediaName;
        }

        public List<String> getCover() {
            return cover;
        }
    }
}
