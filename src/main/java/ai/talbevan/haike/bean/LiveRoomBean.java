/*
 * Holds a response whose payload is a list of DataBean records, each carrying an item's ids,
 * texts, publisher data, location names and codes, counters, flags and several nested lists.
 * LiveRoomBean adds no fields or logic; it only fixes the generic payload type of BaseResponse to
 * List<DataBean>. DataBean owns one OriginBean plus lists of Channel, VideoBean, LiveBean,
 * LiveKindBean and CategoryListBean entries, and all of these are plain holders with getters and
 * setters, so no call order is required. Values are kept as delivered: timestamps, sizes and most
 * flags stay strings and most counters are ints, leaving parsing and interpretation to callers.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no instance fields of its own, so any state an instance carries beyond the type binding
 * comes from BaseResponse.
 */
public class LiveRoomBean extends BaseResponse<List<LiveRoomBean.DataBean>> {

    /**
     * Mutable record for one list entry; every field starts at its Java default (null for String,
     * List and nested beans, 0 for int, false for boolean) except upCount and isUp, which are set
     * to 0 and false. DataBean does not implement Serializable.
     */
    public static class DataBean {
        /**
         * Kept as text like the other stamp fields; converting it with Long.parseLong throws
         * NumberFormatException when the value is null or not numeric, so check before parsing.
         */
        private String createTimeStamp;

        public String getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(String createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        private String address;
        private String author;
        /**
         * Primitive, so an item whose flag was never set reads as false; it is read through
         * isIsCollect and written through setIsCollect.
         */
        private boolean isCollect;
        /**
         * The start moment is held twice, as beginTime and beginTimeStamp; they are separate
         * fields, so setting one leaves the other unchanged and nothing here keeps them
         * consistent.
         */
        private String beginTime;
        private String beginTimeStamp;
        private String city;
        private String cityCode;
        /**
         * collectCount, commentCount, contentCount, playCount and shareCount are ints starting at
         * 0, so an unset count cannot be told apart from a real zero, and each is capped at
         * Integer.MAX_VALUE (2147483647).
         */
        private int collectCount;
        private int commentCount;
        /**
         * Switches and status values such as commentSwitch, liveStatus, isRemind and
         * liveNoticeSwitch are plain strings, so compare them with a constant's equals to stay
         * safe against null; the setters accept any text without checking.
         */
        private String commentSwitch;
        private String content;
        private String contentCode;
        private int contentCount;
        private String contentType;
        private String country;
        private String countryCode;
        private String coverType;
        private String district;
        private String districtCode;
        private String endTime;
        private String id;
        private String liveStatus;
        /**
         * List fields are stored by reference: each setter keeps the caller's list and each getter
         * returns that same instance, so changes made through either side show up in this bean.
         */
        private List<String> onePublish;
        /**
         * Nested publisher record that repeats pgcId, mediaName, mediaIcon, mediaIsIdentification
         * and mediaIsPartner, which also exist directly on DataBean; the two sets are independent,
         * so one may be filled while the other is null.
         */
        private OriginBean origin;
        private int playCount;
        private String priority;
        private int shareCount;
        private String shareUrl;
        private String summary;
        private String tag;
        private String title;
        /**
         * Boxed and set to 0 so getUpCount returns 0, not null, on a fresh bean; setUpCount(null)
         * can still store null, and unboxing that into an int throws NullPointerException.
         */
        private Integer upCount = 0;
        /**
         * Public Boolean starting as false; isIsUp unboxes it, so null written straight into the
         * field makes isIsUp throw NullPointerException, while setIsUp takes a primitive and
         * cannot store null.
         */
        public Boolean isUp = false;
        private String posterUrl;//封面来源
        private String mediaGender;
        private String mediaType;
        private String mediaStatus;
        private int mediaCount;
        private String mediaSignature;
        private String docType;
        private String mediaIsIdentification;
        /**
         * Boxed with no initial value, so unlike the int counters it stays null until set, which
         * lets an absent count be told apart from zero.
         */
        private Integer goodsCount;
        /**
         * Public as well as reachable through getFollowType and setFollowType, so other code may
         * assign it directly without passing through the setter.
         */
        public String followType;
        /**
         * The online count is an int, while viewPersonCount and viewPersonBeautify are strings
         * returned exactly as stored, with no formatting or parsing done here.
         */
        private int isOnlineCount;
        private String viewPersonBeautify;
        private String mediaName;
        /**
         * Holds several cover strings, unlike LiveKindBean whose cover is a single string; the
         * list may be null or empty, so check both before reading index 0.
         */
        private List<String> cover;
        private String mediaId;
        private String mediaIcon;
        private String screenType;
        /**
         * Each VideoBean keeps url, width, height and length as strings, so sizes need parsing
         * before any arithmetic.
         */
        private List<VideoBean> video;
        private String flashCommentType;
        private String chatRoomId;
        private String endTimeStamp;
        private String showType;
        private String viewPersonCount;
        private String isRemind;
        private String liveNoticeSwitch;
        private String mediaIdentificationType;
        private String mediaIsPartner;
        private String pgcId;


        private String sortOrder;
        /**
         * Typed list of Channel, the only nested type here that implements Serializable.
         */
        private List<Channel> channel;
        /**
         * sort, at, relatedNews, relatedCircle, relatedTopic, column and special are declared
         * List<?>, which fixes no element type, so readers get Object elements and must check with
         * instanceof before casting.
         */
        private List<?> sort;
        private List<?> at;
        private List<CategoryListBean> category;
        private List<?> relatedNews;
        private List<?> relatedCircle;
        private List<?> relatedTopic;
        /**
         * Each LiveBean carries a url with width and height strings, the same shape as VideoBean
         * minus length.
         */
        private List<LiveBean> live;
        /**
         * Entries pair an id and title with one cover string.
         */
        private List<LiveKindBean> liveKind;
        private List<?> column;
        private List<?> special;
        private String productCode; //商品code
        //话题
        private String relatedTopicTitle;
        /**
         * relatedTopicId, relatedTopicTitle and relatedTopicCover are plain strings kept apart
         * from the relatedTopic list, and nothing here keeps them in step with it.
         */
        private String relatedTopicId;
        private String relatedTopicCover;
        private String liveNotice;
        private String provinceCode;//省级代码
        private String province;


        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns the boxed value, which is null until set; assigning the result to an int unboxes
         * it and throws NullPointerException in that case.
         */
        public Integer getGoodsCount() {
            return goodsCount;
        }

        public String getMediaIsIdentification() {
            return mediaIsIdentification;
        }

        public void setMediaIsIdentification(String mediaIsIdentification) {
            this.mediaIsIdentification = mediaIsIdentification;
        }

        /**
         * Accepts null, which clears the count back to its unset state.
         */
        public void setGoodsCount(Integer goodsCount) {
            this.goodsCount = goodsCount;
        }

        /**
         * Returns 0 both for a value never set and for a true zero.
         */
        public int getIsOnlineCount() {
            return isOnlineCount;
        }

        public void setIsOnlineCount(int isOnlineCount) {
            this.isOnlineCount = isOnlineCount;
        }

        public String getViewPersonCount() {
            return viewPersonCount;
        }

        public void setViewPersonCount(String viewPersonCount) {
            this.viewPersonCount = viewPersonCount;
        }

        public String getViewPersonBeautify() {
            return viewPersonBeautify;
        }

        public void setViewPersonBeautify(String viewPersonBeautify) {
            this.viewPersonBeautify = viewPersonBeautify;
        }

        public String getFollowType() {
            return followType;
        }

        public void setFollowType(String followType) {
            this.followType = followType;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * Returns 0 on a fresh bean because of the field's initialiser, but null after
         * setUpCount(null).
         */
        public Integer getUpCount() {
            return upCount;
        }

        public void setUpCount(Integer upCount) {
            this.upCount = upCount;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getMediaCount() {
            return mediaCount;
        }

        public void setMediaCount(int mediaCount) {
            this.mediaCount = mediaCount;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        /**
         * Returns the raw status string, null until set, so compare it as
         * constant.equals(getLiveStatus()) rather than calling equals on the result.
         */
        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public int getContentCount() {
            return contentCount;
        }

        public void setContentCount(int contentCount) {
            this.contentCount = contentCount;
        }

        public String getMediaSignature() {
            return mediaSignature;
        }

        public void setMediaSignature(String mediaSignature) {
            this.mediaSignature = mediaSignature;
        }

        public String getFlashCommentType() {
            return flashCommentType;
        }

        public void setFlashCommentType(String flashCommentType) {
            this.flashCommentType = flashCommentType;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        /**
         * Reads the primitive directly, so it never throws and never returns null.
         */
        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public String getMediaStatus() {
            return mediaStatus;
        }

        public void setMediaStatus(String mediaStatus) {
            this.mediaStatus = mediaStatus;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        /**
         * Returns the stored text unparsed; Long.parseLong on it yields a number only when it
         * holds digits, e.g. "1000" gives 1000L.
         */
        public String getBeginTimeStamp() {
            return beginTimeStamp;
        }

        public void setBeginTimeStamp(String beginTimeStamp) {
            this.beginTimeStamp = beginTimeStamp;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }


        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getCommentSwitch() {
            return commentSwitch;
        }

        public void setCommentSwitch(String commentSwitch) {
            this.commentSwitch = commentSwitch;
        }

        public String getContentCode() {
            return contentCode;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * Returns null until setOrigin is called, so a chained call such as
         * getOrigin().getMediaName() must check for null first.
         */
        public OriginBean getOrigin() {
            return origin;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMediaGender() {
            return mediaGender;
        }

        public void setMediaGender(String mediaGender) {
            this.mediaGender = mediaGender;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        /**
         * Unboxes the public Boolean field; it returns false on a fresh bean and throws
         * NullPointerException if the field was set to null directly.
         */
        public boolean isIsUp() {
            return isUp;
        }

        /**
         * Boxes the primitive argument, so after this call the field is never null.
         */
        public void setIsUp(boolean isUp) {
            this.isUp = isUp;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * Paired with getBeginTimeStamp for span arithmetic: with begin "1000" and end "4600",
         * parsing both and subtracting gives 4600 - 1000 = 3600 in whatever unit the stamps use.
         */
        public String getEndTimeStamp() {
            return endTimeStamp;
        }

        public void setEndTimeStamp(String endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }


        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public String getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(String isRemind) {
            this.isRemind = isRemind;
        }

        public String getLiveNoticeSwitch() {
            return liveNoticeSwitch;
        }

        public void setLiveNoticeSwitch(String liveNoticeSwitch) {
            this.liveNoticeSwitch = liveNoticeSwitch;
        }

        public String getMediaIdentificationType() {
            return mediaIdentificationType;
        }

        public void setMediaIdentificationType(String mediaIdentificationType) {
            this.mediaIdentificationType = mediaIdentificationType;
        }

        public String getPgcId() {
            return pgcId;
        }

        public void setPgcId(String pgcId) {
            this.pgcId = pgcId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRelatedTopicId() {
            return relatedTopicId;
        }

        public void setRelatedTopicId(String relatedTopicId) {
            this.relatedTopicId = relatedTopicId;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }


        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }


        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public String getRelatedTopicCover() {
            return relatedTopicCover;
        }

        public void setRelatedTopicCover(String relatedTopicCover) {
            this.relatedTopicCover = relatedTopicCover;
        }

        public String getMediaIcon() {
            return mediaIcon;
        }

        public void setMediaIcon(String mediaIcon) {
            this.mediaIcon = mediaIcon;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getRelatedTopicTitle() {
            return relatedTopicTitle;
        }

        public void setRelatedTopicTitle(String relatedTopicTitle) {
            this.relatedTopicTitle = relatedTopicTitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMediaIsPartner() {
            return mediaIsPartner;
        }

        public void setMediaIsPartner(String mediaIsPartner) {
            this.mediaIsPartner = mediaIsPartner;
        }

        public String getLiveNotice() {
            return liveNotice;
        }

        public void setLiveNotice(String liveNotice) {
            this.liveNotice = liveNotice;
        }


        public List<?> getRelatedCircle() {
            return relatedCircle;
        }

        public void setRelatedCircle(List<?> relatedCircle) {
            this.relatedCircle = relatedCircle;
        }

        /**
         * Returns the stored list itself or null; there is no defensive copy.
         */
        public List<Channel> getChannel() {
            return channel;
        }

        /**
         * Returns the stored list itself, null if never set; adding to it changes this bean.
         */
        public List<String> getOnePublish() {
            return onePublish;
        }

        public void setOnePublish(List<String> onePublish) {
            this.onePublish = onePublish;
        }

        public List<String> getCover() {
            return cover;
        }

        /**
         * Keeps the passed list by reference; later changes made by the caller to that list are
         * visible through getCover.
         */
        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        /**
         * The wildcard type means each element comes back as Object and must be cast by the
         * caller.
         */
        public List<?> getSort() {
            return sort;
        }

        public void setSort(List<?> sort) {
            this.sort = sort;
        }

        public List<?> getAt() {
            return at;
        }

        public void setAt(List<?> at) {
            this.at = at;
        }

        public List<?> getRelatedNews() {
            return relatedNews;
        }

        public void setRelatedNews(List<?> relatedNews) {
            this.relatedNews = relatedNews;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public List<?> getRelatedTopic() {
            return relatedTopic;
        }

        public void setRelatedTopic(List<?> relatedTopic) {
            this.relatedTopic = relatedTopic;
        }

        public List<LiveKindBean> getLiveKind() {
            return liveKind;
        }

        public void setLiveKind(List<LiveKindBean> liveKind) {
            this.liveKind = liveKind;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public List<?> getColumn() {
            return column;
        }

        public void setColumn(List<?> column) {
            this.column = column;
        }

        public List<?> getSpecial() {
            return special;
        }

        public void setSpecial(List<?> special) {
            this.special = special;
        }

        public List<CategoryListBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryListBean> category) {
            this.category = category;
        }


        /**
         * Publisher record nested in an item; mediaQualificationType here has no same-named field
         * on DataBean, which holds mediaIdentificationType instead.
         */
        public static class OriginBean {

            private String pgcId;
            private String mediaName;
            private String mediaIcon;
            private String mediaQualificationType;
            private String mediaIsIdentification;
            private String mediaIsPartner;

            public String getPgcId() {
                return pgcId;
            }

            public void setPgcId(String pgcId) {
                this.pgcId = pgcId;
            }

            public String getMediaName() {
                return mediaName;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }

            public String getMediaIcon() {
                return mediaIcon;
            }

            public void setMediaIcon(String mediaIcon) {
                this.mediaIcon = mediaIcon;
            }

            public String getMediaQualificationType() {
                return mediaQualificationType;
            }

            public void setMediaQualificationType(String mediaQualificationType) {
                this.mediaQualificationType = mediaQualificationType;
            }

            public String getMediaIsIdentification() {
                return mediaIsIdentification;
            }

            public void setMediaIsIdentification(String mediaIsIdentification) {
                this.mediaIsIdentification = mediaIsIdentification;
            }


            public String getMediaIsPartner() {
                return mediaIsPartner;
            }

            public void setMediaIsPartner(String mediaIsPartner) {
                this.mediaIsPartner = mediaIsPartner;
            }
        }

        /**
         * Id and title pair; implementing Serializable lets Channel instances pass through Java
         * object serialization on their own, while the enclosing DataBean does not implement it.
         */
        public static class Channel implements Serializable {

            private String id;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Width, height and length are all strings, e.g. a width of "1280" must go through
         * Integer.parseInt before any arithmetic, and parsing a null or empty value throws
         * NumberFormatException.
         */
        public static class VideoBean {

            private String height;
            private String length;
            private String url;
            private String width;


            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            /**
             * Returns the length field, kept as a string like the dimensions.
             */
            public String getLenght() {
                return length;
            }

            public void setLenght(String length) {
                this.length = length;
            }
        }

        /**
         * Same url, width and height strings as VideoBean, but with no length field.
         */
        public static class LiveBean {

            private String height;
            private String url;
            private String width;

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

        }

        /**
         * Holds a single cover string per entry, unlike DataBean where cover is a list.
         */
        public static class LiveKindBean {

            private String cover;
            private String id;
            private String title;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
