/*
 * Builds property objects for user-behaviour analytics events and passes them to the
 * SensorsDataAPI shared instance, with one static method per event: search, channel and tab
 * clicks, video play and end, like, share, favourite, follow, topic view, product clicks, and
 * joining or leaving a live room. Each tracking method reads the getFirstProtocol() preference
 * through a new PrefManager over AppManager's context and returns without sending anything while
 * it is false. Methods that take a bean also return early when it is null. Fields are copied from
 * content beans into a JSONObject, and category and channel lists are flattened into JSON arrays.
 * Any JSONException is printed, and the event is then not sent, because track comes after every
 * put.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.CategoryListBean;
import ai.talbevan.haike.bean.CommentBean;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.bean.LiveRoomBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.Product;
import ai.talbevan.haike.bean.ShareBean;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.ui.my.MyInfoManager;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策统计
 */
public class SCStatistics {
    public static final String SA_BASE_URL = "https://stats.example/sa?project=videoapp";

    /**
     * Formats epoch milliseconds with the pattern yyyy-MM-dd HH:mm:ss.SSS in the default locale.
     * Every event that carries publishTime, registerTime, join_time or leave_time formats it
     * through this method or its String overload. A new SimpleDateFormat is built on each call
     * because that class keeps mutable internal state and cannot be shared between threads.
     */
    public static String getUTCTime(long timeLong) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return dateFormat.format(new Date(timeLong));
    }

    /**
     * Overload for beans that store timestamps as text. When StrUtils.isNotNull rejects the input,
     * epoch 0 is formatted instead, so a missing timestamp still yields a string rather than
     * removing the property. Accepted text must be a decimal count of milliseconds, because
     * Long.parseLong throws NumberFormatException for anything else.
     */
    public static String getUTCTime(String timeLong) {
        if (StrUtils.isNotNull(timeLong)) {
            return getUTCTime(Long.parseLong(timeLong));
        } else {
            return getUTCTime(0L);
        }
    }

    /**
     * Formats milliseconds as the date plus hours and minutes, with the formatter pinned to UTC so
     * the text does not depend on the device zone. Example: 0 gives 1970-01-01  00:00, with the
     * two spaces the pattern places between the date and the time.
     */
    public static String getPubTime(long timeLong) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(timeLong));
    }

    /**
     * Sends a bare event with no properties, after the getFirstProtocol() check.
     */
    public static void loginTrack() {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        // Nothing but the event name is sent, so the only data attached is whatever the SDK adds
        // by itself.
        SensorsDataAPI.sharedInstance().track("loginClick");
    }

    /**
     * "Profile Set"设置用户属性配置
     *
     * @param authorInfoBean
     */
    public static void setUserinfo(LoginBean authorInfoBean) {
        if (authorInfoBean == null) {
            return;
        }

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        try {
            // Four keys are present on every call: userType with its fixed platform-user label,
            // registerTime, nickname and mediaName. Every other attribute is added only when the
            // bean has a non-empty value for it. If the bean is null, the method returns before
            // the preference is read.
            JSONObject billProperties = new JSONObject();

            //用户类型 必须
            billProperties.put("userType", "平台用户");
            //用户性别
            if (!TextUtils.isEmpty(authorInfoBean.getGender())) {
                // Gender codes n, m and f map to the unknown, male and female labels. Any other
                // non-empty code is stored as an empty string rather than as the raw code.
                if (TextUtils.isEmpty(authorInfoBean.getGender()))
                    billProperties.put("gender", "");
                else if (authorInfoBean.getGender().equals("n"))
                    billProperties.put("gender", "未知");
                else if (authorInfoBean.getGender().equals("m"))
                    billProperties.put("gender", "男");
                else if (authorInfoBean.getGender().equals("f"))
                    billProperties.put("gender", "女");
                else
                    billProperties.put("gender", "");
            }
            //用户生日及出生年份
            if (authorInfoBean.getBirthday() != null) {
                // birthday holds the string formatted by UIUtils.getBirthTimeStr. The same
                // formatting is done again on the next line, so that the year can be cut from it.
                billProperties.put("birthday", UIUtils.getBirthTimeStr(authorInfoBean.getBirthday()));
                String birthTim = UIUtils.getBirthTimeStr(authorInfoBean.getBirthday());
                if (!TextUtils.isEmpty(birthTim)) {
                    if (birthTim.contains("-")) {
                        // year is taken only when the formatted birthday splits on - into exactly
                        // three parts, and it comes from the first part. Example: 1990-05-17 gives
                        // the Integer 1990. A string with no dash, or with two or four parts,
                        // still sends birthday but sends no year.
                        String[] strings = birthTim.split("-");
                        if (strings.length == 3) {
                            billProperties.put("year", Integer.valueOf(strings[0]));
                        }
                    }
                }
            }
            //经度
            if (!TextUtils.isEmpty(authorInfoBean.getLongitude())) {
                // Longitude and latitude are forwarded as the bean's strings, not parsed into
                // numbers, so the profile stores them as text.
                billProperties.put("longitude", authorInfoBean.getLongitude());
            }
            //纬度
            if (!TextUtils.isEmpty(authorInfoBean.getLatitude())) {
                billProperties.put("latitude", authorInfoBean.getLatitude());
            }
            //邮箱
            if (!TextUtils.isEmpty(authorInfoBean.getEmail())) {
                billProperties.put("email", authorInfoBean.getEmail());
            }
            //手机号
            if (!TextUtils.isEmpty(authorInfoBean.getPhone())) {
                billProperties.put("phone", authorInfoBean.getPhone());
            }
            //注册时间
            billProperties.put("registerTime", getUTCTime(authorInfoBean.getCreateTime()));
            //用户昵称
            if (!TextUtils.isEmpty(authorInfoBean.getMediaName())) {
                // nickname and mediaName below both read getMediaName and fall back to the same
                // not-logged-in label, so the two attributes always carry identical values.
                billProperties.put("nickname", authorInfoBean.getMediaName());
            } else {
                billProperties.put("nickname", "未登录");
            }
            //媒体号ID
            if (!TextUtils.isEmpty(authorInfoBean.getMediaId()) && !TextUtils.isEmpty(authorInfoBean.getMediaType())) {
                // mediaId needs both a non-empty media ID and a non-empty media type, while
                // mediaType further down needs only its own value. A profile can therefore carry a
                // type with no ID, but never an ID with no type.
                billProperties.put("mediaId", authorInfoBean.getMediaId());
            }
            //mediaName
            if (!TextUtils.isEmpty(authorInfoBean.getMediaName())) {
                billProperties.put("mediaName", authorInfoBean.getMediaName());
            } else {
                billProperties.put("mediaName", "未登录");
            }
            //媒体号类型
            if (!TextUtils.isEmpty(authorInfoBean.getMediaType())) {
                billProperties.put("mediaType", authorInfoBean.getMediaType());
            }
            // profileSet stores these values as attributes of the current user instead of
            // recording an event occurrence. Because it is the last statement in the try, a failed
            // put means no attributes at all are written.
            SensorsDataAPI.sharedInstance().profileSet(billProperties);
        } catch (JSONException e) {
            // A JSONException, which org.json throws for example for a NaN or infinite number, is
            // only printed. The caller gets no signal that the profile was not updated.
            e.printStackTrace();
        }
    }

    /**
     * 搜索track
     *
     * @param searchType          搜索类型
     * @param keyword             关键词
     * @param hasResult           是否有结果
     * @param isHistoryWordUsed   是否使用了历史搜索关键词
     * @param isRecommendWordUsed 是否使用了推荐关键词
     */
    public static void searchTrack(String searchType,
                                   String keyword,
                                   boolean hasResult,
                                   boolean isHistoryWordUsed,
                                   boolean isRecommendWordUsed) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // The five values are put exactly as passed. JSONObject.put removes a key whose value
            // is null, so a null searchType or keyword produces an event with that key missing
            // rather than one holding an empty value.
            JSONObject searchPageProperties = new JSONObject();
            //搜索类型  必须
            searchPageProperties.put("searchType", searchType);
            //搜索关键词 必须
            searchPageProperties.put("keyword", keyword);
            //是否有结果(true或false)--true 有结果, false无结果--必须
            searchPageProperties.put("hasResult", hasResult);
            //是否使用了历史搜索关键词(true或false)---必须
            searchPageProperties.put("isHistoryWordUsed", isHistoryWordUsed);
            //是否使用了推荐关键词(true或false)--必须
            searchPageProperties.put("isRecommendWordUsed", isRecommendWordUsed);
            SensorsDataAPI.sharedInstance().track("search", searchPageProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a click on one search result. The clicked position is sent as a long under the
     * snake-case key click_number, while the other keys are camel case, so queries must use that
     * exact spelling. The contentName argument is reported under contentTitle.
     */
    public static void searchResultTrack(String searchType,
                                         String keyword,
                                         long clickNumber,
                                         String contentId,
                                         String contentName) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            //搜索类型 必须
            resultProperties.put("searchType", searchType);
            //点击的位置
            resultProperties.put("click_number", clickNumber);
            //contentId 内容Id-- 视频ID/文章ID/专题ID ---必须
            resultProperties.put("contentId", contentId);
            //articleTitle 内容标题---- 视频视题/文章标题/专题标题---必须
            resultProperties.put("contentTitle", contentName);
            //搜索关键词--必须
            resultProperties.put("keyword", keyword);
            // keyword is placed last but is one of the required keys. The order of puts does not
            // affect the resulting JSON object.
            SensorsDataAPI.sharedInstance().track("searchResult", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * channelID and channelName are sent as JSON arrays, the same shape the video, like and share
     * events use for channels, but here each array holds at most one entry.
     */
    public static void channelClickTrack(String channelID, String channelName) {

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            JSONArray categoryArray = new JSONArray();
            JSONArray titleArray = new JSONArray();
            // Both arrays are filled only when channelID is non-empty. An empty or null ID
            // therefore sends two empty arrays, and the channel name is not recorded even when one
            // was given.
            if (!TextUtils.isEmpty(channelID))
                categoryArray.put(channelID);
            if (!TextUtils.isEmpty(channelID))
                titleArray.put(channelName);

            resultProperties.put("channelID", categoryArray);
            resultProperties.put("channelName", titleArray);
            SensorsDataAPI.sharedInstance().track("channelClick", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends only the tab name. A null name is removed by JSONObject.put, which leaves a tabClick
     * event with no properties at all.
     */
    public static void tabClickTrack(String tabName) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            resultProperties.put("tabName", tabName);
            SensorsDataAPI.sharedInstance().track("tabClick", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放记录
     *
     * @param articleInfoBean 视频bean
     */
    public static void videoPlayTrack(BaseSearchBean articleInfoBean, int playCompletionTimes) {
        // Properties come from one of two sources. If contentList has a non-null first element,
        // they come from that element. Otherwise they come from the bean itself, and only that
        // flat branch adds the category and channel arrays and the author's media name.
        if (articleInfoBean == null) {
            return;
        }

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        try {
            JSONObject resultProperties = new JSONObject();

            // Only the first element of contentList is read. Any further entries have no effect on
            // the event.
            if (articleInfoBean.contentList != null && articleInfoBean.contentList.size() > 0 && articleInfoBean.contentList.get(0) != null) {
                BaseSearchBean contentsBean = articleInfoBean.contentList.get(0);
                // In this branch the content is identified by getContentCode, not getId, so the
                // two branches may report different kinds of identifier under the same contentId
                // key.
                resultProperties.put("contentId", contentsBean.getContentCode());
                // playTimes is the stored play count plus this session's completion count.
                // Example: a normalised count string of 120 and playCompletionTimes of 2 give 122.
                // The string must parse as an int after StrUtils.setZeroString.
                resultProperties.put("playTimes", Integer.parseInt(StrUtils.setZeroString(contentsBean.getPlayCount())) + playCompletionTimes);
                resultProperties.put("videoTime", StrUtils.getVideoTimeLength(contentsBean.getVideoLength()));
                resultProperties.put("publishTime", getUTCTime(contentsBean.getPublishTime()));

                resultProperties.put("contentTitle", contentsBean.getTitle());
                if (articleInfoBean.getContentType() != null) {
                    resultProperties.put("contentType", contentsBean.getContentType());
                }

                resultProperties.put("author_mediaId", StrUtils.setString(contentsBean.getMediaId()));
                resultProperties.put("author_pgcId", StrUtils.setString(contentsBean.getPgcId()));
                resultProperties.put("author_type", StrUtils.setString(contentsBean.getMediaType()));
            } else {

                //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
                resultProperties.put("contentTitle", articleInfoBean.getTitle());
                //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
                if (articleInfoBean.getContentType() != null) {
                    resultProperties.put("contentType", articleInfoBean.getContentType());
                }
                resultProperties.put("contentId", articleInfoBean.getId());
                //文章分类集合，json数组格式---必须
                JSONArray categoryArray = new JSONArray();
                // Category titles become a JSON array of strings in list order. A null category
                // list gives an empty array, so contentTag is always present in the flat branch.
                if (articleInfoBean.getCategory() != null) {
                    for (CategoryListBean bean : articleInfoBean.getCategory()) {
                        categoryArray.put(StrUtils.setString(bean.getTitle()));
                    }
                }
                //文章分类集合，json数组格式---必须
                resultProperties.put("contentTag", categoryArray);

                //频道集合，json数组--必须
                JSONArray channelArray = new JSONArray();
                JSONArray channelTitleArray = new JSONArray();
                // Channel IDs and titles go into two parallel arrays, so position i in channelID
                // and position i in channelName describe the same channel. A null channel list
                // leaves both arrays empty, but they are still sent.
                if (articleInfoBean.getChannel() != null) {
                    for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                        channelArray.put(channel.getId());
                        channelTitleArray.put(channel.getTitle());
                    }
                }
                resultProperties.put("channelID", channelArray);
                resultProperties.put("channelName", channelTitleArray);

                // Same sum as in the contentList branch, but taken from the bean's own play count.
                // It is sent whether or not any video details exist.
                resultProperties.put("playTimes", Integer.parseInt(StrUtils.setZeroString(articleInfoBean.getPlayCount())) + playCompletionTimes);
                //视频时长
                if (articleInfoBean.getVideo() != null && articleInfoBean.getVideo().size() > 0 && articleInfoBean.getVideo().get(0).getLength() != null) {
                    // videoTime and publishTime are added only when the first video entry has a
                    // non-null length. A bean without video data sends neither, even though the
                    // creation timestamp does not depend on the video.
                    resultProperties.put("videoTime", StrUtils.getVideoTimeLength(articleInfoBean.getVideo().get(0).getLength()));
                    //视频发布时间
                    resultProperties.put("publishTime", getUTCTime(articleInfoBean.getCreateTimeStamp()));
                }

                // The author's media ID, pgc ID, type and name go under author_ keys, so they do
                // not collide with the viewer-side media keys used in other events.
                resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
                resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
                resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
                resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));

            }


            SensorsDataAPI.sharedInstance().track("videoPlay", resultProperties);

            // After the play event is sent, goodsVideoClickTrack runs for the same bean. It
            // returns by itself when contentList has a non-null first element or when no related
            // product exists, so the goods event follows only flat beans that have products. It is
            // skipped if building the play properties threw.
            goodsVideoClickTrack(articleInfoBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放记录
     */
    public static void videoPlayLiveTrack(LiveContentBean liveContentBean, int playCompletionTimes) {
        if (liveContentBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // This live-content variant of the play event has one flat property set, with no
            // category or channel arrays and no contentList branch. publishTime comes from the
            // insert time.
            JSONObject resultProperties = new JSONObject();
            //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
            resultProperties.put("contentTitle", liveContentBean.getTitle());
            //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
            if (liveContentBean.getContentType() != null) {
                resultProperties.put("contentType", liveContentBean.getContentType());
            }
            resultProperties.put("contentId", liveContentBean.getId());

            // playTimes is the view count plus the completions. Example: a view count of 40 and 1
            // completion give 41.
            resultProperties.put("playTimes", Integer.parseInt(StrUtils.setZeroString(liveContentBean.getViewCount())) + playCompletionTimes);
            //视频时长
            resultProperties.put("videoTime", StrUtils.getVideoTimeLength(liveContentBean.getVideoLength()));
            //视频发布时间
            resultProperties.put("publishTime", getUTCTime(liveContentBean.getInsertTime()));

            resultProperties.put("author_mediaId", StrUtils.setString(liveContentBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(liveContentBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(liveContentBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(liveContentBean.getMediaName()));


            // Sent under the same videoPlay name as videoPlayTrack, so both bean types share one
            // event stream and can be told apart only by the properties they carry.
            SensorsDataAPI.sharedInstance().track("videoPlay", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放完成
     *
     * @param articleInfoBean     视频bean
     * @param playDuration        播放时长
     * @param playCompletionTimes 播放完成次数
     */
    public static void videoEndTrack(BaseSearchBean articleInfoBean,
                                     long playDuration,
                                     int playCompletionTimes) {
        if (articleInfoBean == null) {
            return;
        }

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        // A bean whose content type is CT017 sends no videoEnd from this method. CT017 is also the
        // fixed contentType that likeLive sends for a LiveContentBean.
        if ("CT017".equals(StrUtils.setString(articleInfoBean.getContentType()))) {
            return;
        }

        try {
            // playDuration and playCompletionTimes are put first and exist in both branches. The
            // rest follows the same two-source choice as videoPlayTrack.
            JSONObject resultProperties = new JSONObject();
            //本视频播放时长（单位ms）
            resultProperties.put("playDuration", playDuration);
            //视频播放完成次数
            resultProperties.put("playCompletionTimes", playCompletionTimes);

            // The first non-null contentList element wins here too, and its fields are computed
            // exactly as in videoPlayTrack's matching branch.
            if (articleInfoBean.contentList != null && articleInfoBean.contentList.size() > 0 && articleInfoBean.contentList.get(0) != null) {
                BaseSearchBean contentsBean = articleInfoBean.contentList.get(0);
                resultProperties.put("contentId", contentsBean.getContentCode());
                resultProperties.put("playTimes", Integer.parseInt(StrUtils.setZeroString(contentsBean.getPlayCount())) + playCompletionTimes);
                resultProperties.put("videoTime", StrUtils.getVideoTimeLength(contentsBean.getVideoLength()));
                resultProperties.put("publishTime", getUTCTime(contentsBean.getPublishTime()));

                resultProperties.put("contentTitle", contentsBean.getTitle());
                if (articleInfoBean.getContentType() != null) {
                    resultProperties.put("contentType", contentsBean.getContentType());
                }

                resultProperties.put("author_mediaId", StrUtils.setString(contentsBean.getMediaId()));
                resultProperties.put("author_pgcId", StrUtils.setString(contentsBean.getPgcId()));
                resultProperties.put("author_type", StrUtils.setString(contentsBean.getMediaType()));
            } else {
                //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
                resultProperties.put("contentTitle", articleInfoBean.getTitle());
                //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
                if (articleInfoBean.getContentType() != null) {
                    resultProperties.put("contentType", articleInfoBean.getContentType());
                }
                resultProperties.put("contentId", articleInfoBean.getId());
                //文章分类集合，json数组格式---必须
                JSONArray categoryArray = new JSONArray();
                if (articleInfoBean.getCategory() != null) {
                    for (CategoryListBean bean : articleInfoBean.getCategory()) {
                        categoryArray.put(StrUtils.setString(bean.getTitle()));
                    }
                }
                //文章分类集合，json数组格式---必须
                resultProperties.put("contentTag", categoryArray);
                //频道集合，json数组--必须
                JSONArray channelArray = new JSONArray();
                JSONArray channelTitleArray = new JSONArray();
                if (articleInfoBean.getChannel() != null) {
                    for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                        channelArray.put(channel.getId());
                        channelTitleArray.put(channel.getTitle());
                    }
                }
                resultProperties.put("channelID", channelArray);
                resultProperties.put("channelName", channelTitleArray);
                //视频时长(单位毫秒)---必须
                if (articleInfoBean.getVideo() != null && articleInfoBean.getVideo().size() > 0 && articleInfoBean.getVideo().get(0).getLength() != null) {
                    // Unlike videoPlayTrack, playTimes sits inside the video-length check. A flat
                    // bean without video details therefore ends with no playTimes, no videoTime
                    // and no publishTime.
                    resultProperties.put("videoTime", StrUtils.getVideoTimeLength(articleInfoBean.getVideo().get(0).getLength()));
                    resultProperties.put("playTimes", Integer.parseInt(StrUtils.setZeroString(articleInfoBean.getPlayCount())) + playCompletionTimes);
                    resultProperties.put("publishTime", getUTCTime(articleInfoBean.getCreateTimeStamp()));
                }

                resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
                resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
                resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
                resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));
            }
            SensorsDataAPI.sharedInstance().track("videoEnd", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * End event for live content, mirroring videoPlayLiveTrack's fields plus playDuration and
     * playCompletionTimes. There is no CT017 check here, so a LiveContentBean of any content type
     * produces a videoEnd event.
     */
    public static void videoEndLiveTrack(LiveContentBean liveContentBean,
                                         long playDuration,
                                         int playCompletionTimes) {
        if (liveContentBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            //本视频播放时长（单位ms）
            resultProperties.put("playDuration", playDuration);
            //视频播放完成次数
            resultProperties.put("playCompletionTimes", playCompletionTimes);
            //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
            resultProperties.put("contentTitle", liveContentBean.getTitle());
            //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
            if (liveContentBean.getContentType() != null) {
                resultProperties.put("contentType", liveContentBean.getContentType());
            }
            resultProperties.put("contentId", liveContentBean.getId());
            //视频时长(单位毫秒)---必须
            resultProperties.put("videoTime", StrUtils.getVideoTimeLength(liveContentBean.getVideoLength()));
            // As in the matching play event, the view count rather than a play count is the base
            // that the completions are added to.
            resultProperties.put("playTimes", Integer.parseInt(StrUtils.setZeroString(liveContentBean.getViewCount())) + playCompletionTimes);
            //视频发布时间
            resultProperties.put("publishTime", getUTCTime(liveContentBean.getInsertTime()));
            //作者媒体号id（无则传"")
            resultProperties.put("author_mediaId", StrUtils.setString(liveContentBean.getMediaId()));
            //作者pgc（无则传""）
            resultProperties.put("author_pgcId", StrUtils.setString(liveContentBean.getPgcId()));
            //作者媒体号类型（个人pgc_person,组织pgc_org）
            resultProperties.put("author_type", StrUtils.setString(liveContentBean.getMediaType()));
            //多平台昵称字段
            resultProperties.put("author_medianame", StrUtils.setString(liveContentBean.getMediaName()));
            SensorsDataAPI.sharedInstance().track("videoEnd", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容点赞-视频
     *
     * @param operationType
     * @param likeType
     * @param articleInfoBean
     */
    public static void likeHome(String operationType,
                                String likeType,
                                BaseSearchBean articleInfoBean) {
        if (articleInfoBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        // Content whose type, after StrUtils.setString, equals CT007 produces no like event from
        // this method. Every other type, including an empty one, continues.
        if (StrUtils.setString(articleInfoBean.getContentType()).equals("CT007")) {
            return;
        }
        try {
            // operationType and likeType are forwarded unchanged from the caller. No mapping or
            // validation is applied to them here.
            JSONObject resultProperties = new JSONObject();
            //用户操作类型
            resultProperties.put("operationType", operationType);
            //点赞的类型---必须
            resultProperties.put("likeType", likeType);
            //点赞内容的id---必须
            resultProperties.put("contentId", articleInfoBean.getId());

            resultProperties.put("contentTitle", articleInfoBean.getTitle());
            JSONArray categoryArray = new JSONArray();
            if (articleInfoBean.getCategory() != null) {
                for (CategoryListBean bean : articleInfoBean.getCategory()) {
                    categoryArray.put(StrUtils.setString(bean.getTitle()));
                }
            }
            //文章分类集合，json数组格式---必须
            resultProperties.put("contentTag", categoryArray);

            //频道集合，json数组--必须
            JSONArray channelArray = new JSONArray();
            JSONArray channelTitleArray = new JSONArray();
            if (articleInfoBean.getChannel() != null) {
                for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                    channelArray.put(channel.getId());
                    channelTitleArray.put(channel.getTitle());
                }
            }
            resultProperties.put("channelID", channelArray);
            resultProperties.put("channelName", channelTitleArray);

            // The timestamp string is normalised and parsed to a long here, so the long overload
            // of getUTCTime is used directly. The String overload's epoch-0 fallback is not
            // involved.
            resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getCreateTimeStamp()))));

            // contentType is always put, after setString, whereas the play events omit it when the
            // bean's type is null.
            resultProperties.put("contentType", StrUtils.setString(articleInfoBean.getContentType()));

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


            SensorsDataAPI.sharedInstance().track("like", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 内容点赞--直播
     */
    public static void likeLive(String operationType,
                                int likeType,
                                LiveRoomBean.DataBean articleInfoBean) {
        if (articleInfoBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        // Same property layout as likeHome, but built from a live-room DataBean. likeType is
        // always the fixed value icon, and no content-type filter is applied.
        try {
            JSONObject resultProperties = new JSONObject();
            //用户操作类型
            resultProperties.put("operationType", operationType);
            //点赞的类型---必须
            resultProperties.put("likeType", "icon");
            //点赞内容的id---必须
            resultProperties.put("contentId", articleInfoBean.getId());

            resultProperties.put("contentTitle", articleInfoBean.getTitle());
            JSONArray categoryArray = new JSONArray();
            if (articleInfoBean.getCategory() != null) {
                for (CategoryListBean bean : articleInfoBean.getCategory()) {
                    categoryArray.put(StrUtils.setString(bean.getTitle()));
                }
            }
            //文章分类集合，json数组格式---必须
            resultProperties.put("contentTag", categoryArray);

            //频道集合，json数组--必须
            JSONArray channelArray = new JSONArray();
            JSONArray channelTitleArray = new JSONArray();
            if (articleInfoBean.getChannel() != null) {
                List<LiveRoomBean.DataBean.Channel> channelList = articleInfoBean.getChannel();
                // Indexed loop over the typed channel list. IDs and titles stay aligned by
                // position, exactly as in the enhanced-for loops used for BaseSearchBean channels.
                for (int i = 0; i < channelList.size(); i++) {
                    channelArray.put(channelList.get(i).getId());
                    channelTitleArray.put(channelList.get(i).getTitle());
                }
            }
            resultProperties.put("channelID", channelArray);
            resultProperties.put("channelName", channelTitleArray);

            resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getCreateTimeStamp()))));

            resultProperties.put("contentType", StrUtils.setString(articleInfoBean.getContentType()));

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


            SensorsDataAPI.sharedInstance().track("like", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like event for live content. It carries no category or channel arrays, likeType is fixed to
     * icon, and publishTime comes from the bean's insert time.
     */
    public static void likeLive(String operationType,
                                LiveContentBean articleInfoBean) {
        if (articleInfoBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            //用户操作类型
            resultProperties.put("operationType", operationType);
            //点赞的类型---必须
            resultProperties.put("likeType", "icon");
            //点赞内容的id---必须
            resultProperties.put("contentId", articleInfoBean.getId());

            resultProperties.put("contentTitle", articleInfoBean.getTitle());

            resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getInsertTime()))));

            // contentType is always CT017 here, whatever getContentType on the bean would return.
            resultProperties.put("contentType", "CT017");

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


            SensorsDataAPI.sharedInstance().track("like", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容点赞--评论
     *
     * @param operationType
     * @param articleInfoBean
     */
    public static void likeComment(String operationType,
                                   CommentBean articleInfoBean) {
        if (articleInfoBean == null) {
            return;
        }

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // Like event for a comment. The comment text goes under contentTitle, and likeType is
            // the fixed value icon.
            JSONObject resultProperties = new JSONObject();
            //用户操作类型
            resultProperties.put("operationType", operationType);
            //点赞的类型---必须
            resultProperties.put("likeType", "icon");
            //点赞内容的id---必须
            resultProperties.put("contentId", articleInfoBean.getId());

            resultProperties.put("contentTitle", articleInfoBean.getContent());

            resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getCreateTimeStamp()))));

            // Unlike the other like events, contentType is put without StrUtils.setString. A null
            // type is therefore removed by JSONObject.put, and the event is sent without that key.
            resultProperties.put("contentType", articleInfoBean.getContentType());

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


            SensorsDataAPI.sharedInstance().track("like", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared entry point for shares of regular content or live content.
     */
    public static void shareTrack(String shareWay,
                                  BaseSearchBean articleInfoBean,
                                  LiveContentBean liveContentBean) {

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        // A non-null liveContentBean takes precedence. The share is recorded from it by
        // shareLiveTrack, and articleInfoBean is ignored even when both are given. A null article
        // bean stops the method only when no live bean was passed.
        if (liveContentBean != null) {
            shareLiveTrack(shareWay, liveContentBean);
        } else {
            if (articleInfoBean == null) {
                return;
            }
            try {
                JSONObject resultProperties = new JSONObject();
                //分享的来源渠道
                resultProperties.put("shareWay", shareWay);
                //分享的内容id---必须
                resultProperties.put("contentId", articleInfoBean.getId());
                //内容标题
                resultProperties.put("contentTitle", articleInfoBean.getTitle());
                // From here the properties follow likeHome's layout, with shareWay in place of the
                // operation and like type, and with no content-type filter.
                JSONArray categoryArray = new JSONArray();
                if (articleInfoBean.getCategory() != null) {
                    for (CategoryListBean bean : articleInfoBean.getCategory()) {
                        categoryArray.put(StrUtils.setString(bean.getTitle()));
                    }
                }
                //文章分类集合，json数组格式---必须
                resultProperties.put("contentTag", categoryArray);

                //频道集合，json数组--必须
                JSONArray channelArray = new JSONArray();
                JSONArray channelTitleArray = new JSONArray();
                if (articleInfoBean.getChannel() != null) {
                    for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                        channelArray.put(channel.getId());
                        channelTitleArray.put(channel.getTitle());
                    }
                }
                resultProperties.put("channelID", channelArray);
                resultProperties.put("channelName", channelTitleArray);

                resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getCreateTimeStamp()))));

                resultProperties.put("contentType", StrUtils.setString(articleInfoBean.getContentType()));

                resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
                resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
                resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
                resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


                SensorsDataAPI.sharedInstance().track("share", resultProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same dispatch as the other shareTrack, but for a live-room DataBean.
     */
    public static void shareTrack(String shareWay,
                                  LiveRoomBean.DataBean articleInfoBean,
                                  LiveContentBean liveContentBean) {

        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        // The live bean again wins when present, so a DataBean share is recorded only when
        // liveContentBean is null.
        if (liveContentBean != null) {
            shareLiveTrack(shareWay, liveContentBean);
        } else {
            if (articleInfoBean == null) {
                return;
            }
            try {
                JSONObject resultProperties = new JSONObject();
                //分享的来源渠道
                resultProperties.put("shareWay", shareWay);
                //分享的内容id---必须
                resultProperties.put("contentId", articleInfoBean.getId());
                //内容标题
                resultProperties.put("contentTitle", articleInfoBean.getTitle());
                JSONArray categoryArray = new JSONArray();
                if (articleInfoBean.getCategory() != null) {
                    for (CategoryListBean bean : articleInfoBean.getCategory()) {
                        categoryArray.put(StrUtils.setString(bean.getTitle()));
                    }
                }
                //文章分类集合，json数组格式---必须
                resultProperties.put("contentTag", categoryArray);

                //频道集合，json数组--必须
                JSONArray channelArray = new JSONArray();
                JSONArray channelTitleArray = new JSONArray();
                if (articleInfoBean.getChannel() != null) {
                    // Channels are read by index from the DataBean's typed list, which keeps the
                    // ID and title arrays aligned.
                    List<LiveRoomBean.DataBean.Channel> channelList = articleInfoBean.getChannel();
                    for (int i = 0; i < channelList.size(); i++) {
                        channelArray.put(channelList.get(i).getId());
                        channelTitleArray.put(channelList.get(i).getTitle());
                    }
                }
                resultProperties.put("channelID", channelArray);
                resultProperties.put("channelName", channelTitleArray);

                resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getCreateTimeStamp()))));

                resultProperties.put("contentType", StrUtils.setString(articleInfoBean.getContentType()));

                resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
                resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
                resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
                resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


                SensorsDataAPI.sharedInstance().track("share", resultProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Share event for live content. It is also reached from both shareTrack overloads, so the
     * preference is read a second time on that path.
     */
    public static void shareLiveTrack(String shareWay,
                                      LiveContentBean liveContentBean) {
        if (liveContentBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            //分享的来源渠道
            resultProperties.put("shareWay", shareWay);
            //分享的内容id---必须
            resultProperties.put("contentId", liveContentBean.getId());
            //内容标题
            resultProperties.put("contentTitle", liveContentBean.getTitle());

            // The insert-time string is normalised and parsed before formatting, the same way
            // likeLive treats it for this bean type.
            resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(liveContentBean.getInsertTime()))));

            // contentType is read from the bean here, while likeLive sends a fixed CT017 for the
            // same bean type.
            resultProperties.put("contentType", StrUtils.setString(liveContentBean.getContentType()));

            resultProperties.put("author_mediaId", StrUtils.setString(liveContentBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(liveContentBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(liveContentBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(liveContentBean.getMediaName()));


            SensorsDataAPI.sharedInstance().track("share", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a share from a ShareBean.
     */
    public static void shareShareBean(String shareWay,
                                      ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        // An event is produced only while fromAticle is false. A bean with the flag set returns
        // without sending anything.
        if (!shareBean.fromAticle) {
            ShareBean.Article articlesBean = shareBean.article;
            ShareBean.Author authorBean = shareBean.author;
            try {
                JSONObject resultProperties = new JSONObject();
                //分享的来源渠道
                resultProperties.put("shareWay", shareWay);
                //分享的内容id---必须
                if (articlesBean != null) {
                    resultProperties.put("contentId", articlesBean.articleId);
                    resultProperties.put("contentType", StrUtils.setString(articlesBean.contentType));
                    // An article ID of -1000 is given the fixed title 拜年帖 instead of the article's
                    // own title. Every other ID, including null, uses articleTitle.
                    if (articlesBean.articleId != null && articlesBean.articleId.equals("-1000")) {
                        resultProperties.put("contentTitle", "拜年帖");
                    } else {
                        resultProperties.put("contentTitle", articlesBean.articleTitle);
                    }
                    resultProperties.put("author_mediaId", StrUtils.setString(articlesBean.mediaId));
                    resultProperties.put("author_pgcId", StrUtils.setString(articlesBean.pgcId));
                    resultProperties.put("author_type", StrUtils.setString(articlesBean.mediaType));
                } else if (authorBean != null) {
                    // Reached only when there is no article. The author's media ID, type and name
                    // are then reported as the shared content's ID, type and title. When both
                    // article and author are null, the event carries only shareWay plus the sharer
                    // fields below.
                    resultProperties.put("contentId", authorBean.mediaId);
                    resultProperties.put("contentType", authorBean.mediaType);
                    resultProperties.put("contentTitle", authorBean.authorName);
                    resultProperties.put("author_mediaId", StrUtils.setString(authorBean.mediaId));
                    resultProperties.put("author_pgcId", StrUtils.setString(authorBean.pgcId));
                    resultProperties.put("author_type", StrUtils.setString(authorBean.mediaType));
                }

                // The sharer's own identity is added only when MyInfoManager returns a user with a
                // non-empty media ID. getUserInfo is called again for each value read.
                if (MyInfoManager.getUserInfo() != null && !TextUtils.isEmpty(MyInfoManager.getUserInfo().getMediaId())) {
                    // mediaId joins the media type and the media ID with an underscore. Example:
                    // type pgc and ID 42 give pgc_42.
                    resultProperties.put("mediaId", StrUtils.setString(MyInfoManager.getUserInfo().getMediaType()) + "_" + MyInfoManager.getUserInfo().getMediaId());
                    resultProperties.put("mediaName", MyInfoManager.getUserInfo().getName());
                    resultProperties.put("mediaType", MyInfoManager.getUserInfo().getMediaType());
                }

                SensorsDataAPI.sharedInstance().track("share", resultProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Favourite event for a BaseSearchBean.
     */
    public static void favoriteTrack(BaseSearchBean articleInfoBean) {
        if (articleInfoBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // operationType is derived from isCollect: true sends the cancel-favourite label, and
            // false sends the favourite label. The remaining keys match likeHome, including the
            // category and channel arrays and the parsed publish time.
            JSONObject resultProperties = new JSONObject();
            //用户操作类型
            resultProperties.put("operationType", (articleInfoBean.isCollect ? "取消收藏" : "收藏"));
            //收藏内容id---必须
            resultProperties.put("contentId", articleInfoBean.getId());
            //收藏内容标题--必须
            resultProperties.put("contentTitle", articleInfoBean.getTitle());
            JSONArray categoryArray = new JSONArray();
            if (articleInfoBean.getCategory() != null) {
                for (CategoryListBean bean : articleInfoBean.getCategory()) {
                    categoryArray.put(StrUtils.setString(bean.getTitle()));
                }
            }
            //文章分类集合，json数组格式---必须
            resultProperties.put("contentTag", categoryArray);

            //频道集合，json数组--必须
            JSONArray channelArray = new JSONArray();
            JSONArray channelTitleArray = new JSONArray();
            if (articleInfoBean.getChannel() != null) {
                for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                    channelArray.put(channel.getId());
                    channelTitleArray.put(channel.getTitle());
                }
            }
            resultProperties.put("channelID", channelArray);
            resultProperties.put("channelName", channelTitleArray);

            resultProperties.put("publishTime", getUTCTime(Long.parseLong(StrUtils.setZeroString(articleInfoBean.getCreateTimeStamp()))));

            resultProperties.put("contentType", StrUtils.setString(articleInfoBean.getContentType()));

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));


            SensorsDataAPI.sharedInstance().track("favorite", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Follow and unfollow event.
     */
    public static void interestTrack(String followedMediaId,
                                     String followedPgcId,
                                     String followedMediaType,
                                     String followType) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        try {
            JSONObject resultProperties = new JSONObject();
            //被关注者媒体号id，无则传""---必须
            if ("pgc".equals(StrUtils.setString(followedMediaType))) {
                // For media type pgc, the followed account is identified by its pgcId. For any
                // other type, including empty, it is identified by its media ID. Both go under
                // interested_mediaId.
                resultProperties.put("interested_mediaId", StrUtils.setString(followedPgcId));
            } else {
                resultProperties.put("interested_mediaId", StrUtils.setString(followedMediaId));
            }
            //被关注者媒体类型---必须
            resultProperties.put("interested_mediaType", StrUtils.setString(followedMediaType));


            //用户操作类型---必须
            if ("0".equals(StrUtils.setString(followType)) || "3".equals(StrUtils.setString(followType))) {
                // A followType of 0 or 3 is recorded as a follow, and every other value as an
                // unfollow.
                resultProperties.put("operationType", "关注");
            } else {
                resultProperties.put("operationType", "取消关注");
            }

            SensorsDataAPI.sharedInstance().track("interest", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The event name keeps the spelling topicDetailsVeiw, and dashboards must match that spelling.
     */
    public static void topicDetailsVeiwTrack(String topicID, String topicName, String contentType, String topicParticipants) {
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // The four strings are stored as given, without StrUtils.setString. A null argument
            // therefore removes its key rather than sending a normalised value.
            JSONObject searchPageProperties = new JSONObject();
            //topicID 专题id--必须  无则传""
            searchPageProperties.put("contentId", topicID);
            //专题名称--必须 无则传""
            searchPageProperties.put("contentTitle", topicName);
            //内容类型--必须 无则传""
            searchPageProperties.put("contentType", contentType);
            //专题参与对象
            searchPageProperties.put("topicParticipants", topicParticipants);
            SensorsDataAPI.sharedInstance().track("topicDetailsVeiw", searchPageProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品视频点击事件
     *
     * @param articleInfoBean
     */
    public static void goodsVideoClickTrack(BaseSearchBean articleInfoBean) {
        // Called by videoPlayTrack after each play event, and callable on its own.
        if (articleInfoBean == null) {
            return;
        }

        // Mirrors videoPlayTrack's branch choice. A non-null first contentList element means no
        // goods event is sent for that bean.
        if (articleInfoBean.contentList != null && articleInfoBean.contentList.size() > 0 && articleInfoBean.contentList.get(0) != null) {
            return;
        }


        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        // The related-goods list is read once, and the same reference is checked below and used
        // inside the try.
        List<Product> productBeans = articleInfoBean.getRelatedGoods();

        // A null or empty list, or a null first product, ends the method. Only the first product
        // is ever described.
        if (productBeans == null || !(productBeans.size() > 0) || productBeans.get(0) == null) {
            return;
        }

        try {
            JSONObject resultProperties = new JSONObject();

            //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
            resultProperties.put("contentId", articleInfoBean.getId());
            //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
            resultProperties.put("contentTitle", articleInfoBean.getTitle());
            //文章分类集合，json数组格式---必须
            JSONArray categoryArray = new JSONArray();
            if (articleInfoBean.getCategory() != null) {
                for (CategoryListBean bean : articleInfoBean.getCategory()) {
                    categoryArray.put(StrUtils.setString(bean.getTitle()));
                }
            }
            //文章分类集合，json数组格式---必须
            resultProperties.put("contentTag", categoryArray);
            if (articleInfoBean.getContentType() != null) {
                resultProperties.put("contentType", articleInfoBean.getContentType());
            }

            //频道集合，json数组--必须
            JSONArray channelArray = new JSONArray();
            JSONArray channelTitleArray = new JSONArray();
            if (articleInfoBean.getChannel() != null) {
                for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                    channelArray.put(channel.getId());
                    channelTitleArray.put(channel.getTitle());
                }
            }
            resultProperties.put("channelID", channelArray);
            resultProperties.put("channelName", channelTitleArray);


            //视频时长
            if (articleInfoBean.getVideo() != null && articleInfoBean.getVideo().size() > 0 && articleInfoBean.getVideo().get(0).getLength() != null) {
                resultProperties.put("videoTime", StrUtils.getVideoTimeLength(articleInfoBean.getVideo().get(0).getLength()));
                // playTimes here is the raw getPlayCount value with no completion count added.
                // Like videoTime and publishTime, it is sent only when the video length is known.
                resultProperties.put("playTimes", articleInfoBean.getPlayCount());
                //视频发布时间
                resultProperties.put("publishTime", getUTCTime(articleInfoBean.getCreateTimeStamp()));
            }


            if (productBeans != null && productBeans.size() > 0 && productBeans.get(0) != null) {
                Product productBean = productBeans.get(0);
                //商品id---必须
                resultProperties.put("productId", productBean.getSkuNo());
                //商品url---必须（这里要自己拼接）
                if (MyInfoManager.getUserInfo() != null) {
                    // The viewer's media ID and type come from MyInfoManager and are appended as
                    // they are, without StrUtils.setString.
                    String mediaId = MyInfoManager.getUserInfo().getMediaId();
                    String mediaType = MyInfoManager.getUserInfo().getMediaType();
                    // productUrl appends the query directly after
                    // RequestDataManager.COMMODITY_URL, with no separator added here. Example: SKU
                    // A1, media ID 9 and type pgc give COMMODITY_URL followed by
                    // productId=A1&mediaId=9&statusBarHeight=&mediaType=pgc, with statusBarHeight
                    // left empty.
                    resultProperties.put("productUrl", RequestDataManager.COMMODITY_URL +
                            "productId=" + StrUtils.setString(productBean.getSkuNo()) +
                            "&mediaId=" + mediaId +
                            "&statusBarHeight=&mediaType=" + mediaType);
                } else {
                    // Without a current user, only the productId parameter follows the prefix.
                    resultProperties.put("productUrl", RequestDataManager.COMMODITY_URL +
                            "productId=" + StrUtils.setString(productBean.getSkuNo()));
                }
                //商品类型 集合---必须
                resultProperties.put("productType", StrUtils.setString(productBean.getCategoryId()));
                //商品名称---必须
                resultProperties.put("productName", StrUtils.setString(productBean.getTitle()));
            }

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));

            SensorsDataAPI.sharedInstance().track("goodsVideoClick", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入视频详情页
     *
     * @param articleInfoBean
     */
    public static void videoDetailViewTrack(BaseSearchBean articleInfoBean) {
        // Detail-page view event.
        if (articleInfoBean == null) {
            return;
        }


        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }

        try {
            // Uses the flat-bean layout of goodsVideoClickTrack but carries no play, product or
            // video-length data. contentList is never consulted, so a bean with a content list
            // still reports its own top-level fields.
            JSONObject resultProperties = new JSONObject();

            //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
            resultProperties.put("contentId", articleInfoBean.getId());
            //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
            resultProperties.put("contentTitle", articleInfoBean.getTitle());
            //文章分类集合，json数组格式---必须
            JSONArray categoryArray = new JSONArray();
            if (articleInfoBean.getCategory() != null) {
                for (CategoryListBean bean : articleInfoBean.getCategory()) {
                    categoryArray.put(StrUtils.setString(bean.getTitle()));
                }
            }
            //文章分类集合，json数组格式---必须
            resultProperties.put("contentTag", categoryArray);
            if (articleInfoBean.getContentType() != null) {
                resultProperties.put("contentType", articleInfoBean.getContentType());
            }

            //频道集合，json数组--必须
            JSONArray channelArray = new JSONArray();
            JSONArray channelTitleArray = new JSONArray();
            if (articleInfoBean.getChannel() != null) {
                for (BaseSearchBean.Channel channel : articleInfoBean.getChannel()) {
                    channelArray.put(channel.getId());
                    channelTitleArray.put(channel.getTitle());
                }
            }
            resultProperties.put("channelID", channelArray);
            resultProperties.put("channelName", channelTitleArray);

            // publishTime is always sent here, whereas the play and end events add it only when
            // video length is known.
            resultProperties.put("publishTime", getUTCTime(articleInfoBean.getCreateTimeStamp()));

            resultProperties.put("author_mediaId", StrUtils.setString(articleInfoBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(articleInfoBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(articleInfoBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(articleInfoBean.getMediaName()));

            SensorsDataAPI.sharedInstance().track("videoDetailView", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击商品浮标 埋点
     */
    public static void storeClickTrack(String productId, String productType, String productUrl, String productName, String storeUrl) {
        // As in most methods in this class, getFirstProtocol() is checked before this event is
        // sent.
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // Unlike topicDetailsVeiwTrack, every argument passes through StrUtils.setString
            // before it is put, so all five keys are written with normalised values.
            JSONObject resultProperties = new JSONObject();
            //Sku商品id--必须
            resultProperties.put("productId", StrUtils.setString(productId));
            //商品类型集合
            resultProperties.put("productType", StrUtils.setString(productType));
            //商品url
            resultProperties.put("productUrl", StrUtils.setString(productUrl));
            //商品名称 无则传""
            resultProperties.put("productName", StrUtils.setString(productName));
            //商铺链接
            resultProperties.put("storeUrl", StrUtils.setString(storeUrl));
            // The product fields are taken entirely from the caller. Nothing is read from
            // MyInfoManager or any bean here.
            SensorsDataAPI.sharedInstance().track("storeClick", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入直播间埋点
     */
    public static void joinLiveTrack(LiveRoomBean.DataBean liveDetailBean) {
        if (liveDetailBean == null) {
            return;
        }
        // getFirstProtocol() is checked before this event, as for the video and like
        // events.
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // owner_uid prefixes the creator's pgcId with pgc_; for example, pgcId 7 gives pgc_7.
            // liveParticipants is the view-person count string, normalised and parsed to a long.
            JSONObject resultProperties = new JSONObject();
            //直播ID--必须
            resultProperties.put("live_id", liveDetailBean.getId());
            //直播标题title--必须
            resultProperties.put("liveTitle", liveDetailBean.getTitle());
            //直播参与者uid--（直播创建者pgcId，前面拼上pgc_）-必须
            resultProperties.put("owner_uid", "pgc_" + StrUtils.setString(liveDetailBean.getPgcId()));
            //直播参与者nickname-必须
            resultProperties.put("nickname", StrUtils.setString(liveDetailBean.getMediaName()));
            //直播参与人数-必须
            resultProperties.put("liveParticipants", Long.parseLong(StrUtils.setZeroString(liveDetailBean.getViewPersonCount())));
            //当前直播处于状态-必须
            String liveStatus = StrUtils.setString(liveDetailBean.getLiveStatus());
            // Live status codes 3, 4, 5, 6 and 8 map to the not-started, live, paused, ended and
            // replay labels. Any other status, such as 7 or empty, leaves participationType out of
            // the event.
            if ("3".equals(liveStatus)) {
                //参与类型
                resultProperties.put("participationType", "未开始");
            } else if ("4".equals(liveStatus)) {
                resultProperties.put("participationType", "直播中");
            } else if ("5".equals(liveStatus)) {
                resultProperties.put("participationType", "暂停");
            } else if ("6".equals(liveStatus)) {
                resultProperties.put("participationType", "已结束");
            } else if ("8".equals(liveStatus)) {
                resultProperties.put("participationType", "回顾");
            }
            //加入直播间时间--必须
            resultProperties.put("join_time", getUTCTime(System.currentTimeMillis()));
            // join_time is the device clock at the moment of the call, formatted by getUTCTime.
            SensorsDataAPI.sharedInstance().track("joinLive", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * End event for a live-room DataBean. Video length is read through getLenght on the first
     * video entry and is added only when that entry has a length.
     */
    public static void videoEndLiveTrack(LiveRoomBean.DataBean liveContentBean,
                                         long playDuration,
                                         int playCompletionTimes) {
        if (liveContentBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            //本视频播放时长（单位ms）
            resultProperties.put("playDuration", playDuration);
            //视频播放完成次数
            resultProperties.put("playCompletionTimes", playCompletionTimes);
            //contentTitle 内容标题---- 视频视题/文章标题/专题标题---必须
            resultProperties.put("contentTitle", liveContentBean.getTitle());
            //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
            if (liveContentBean.getContentType() != null) {
                resultProperties.put("contentType", liveContentBean.getContentType());
            }
            resultProperties.put("contentId", liveContentBean.getId());
            //视频时长(单位毫秒)---必须
            if (liveContentBean.getVideo() != null && liveContentBean.getVideo().size() > 0 && liveContentBean.getVideo().get(0).getLenght() != null) {
                resultProperties.put("videoTime", StrUtils.getVideoTimeLength(liveContentBean.getVideo().get(0).getLenght()));
            }
            // playTimes adds playCompletionTimes to getPlayCount directly, without the string
            // normalisation and parsing used for the other bean types.
            resultProperties.put("playTimes", liveContentBean.getPlayCount() + playCompletionTimes);
            //视频发布时间
            resultProperties.put("publishTime", getUTCTime(liveContentBean.getCreateTimeStamp()));
            //作者媒体号id（无则传"")
            resultProperties.put("author_mediaId", StrUtils.setString(liveContentBean.getMediaId()));
            //作者pgc（无则传""）
            resultProperties.put("author_pgcId", StrUtils.setString(liveContentBean.getPgcId()));
            //作者媒体号类型（个人pgc_person,组织pgc_org）
            resultProperties.put("author_type", StrUtils.setString(liveContentBean.getMediaType()));
            //多平台昵称字段
            resultProperties.put("author_medianame", StrUtils.setString(liveContentBean.getMediaName()));
            SensorsDataAPI.sharedInstance().track("videoEnd", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Carries the same live identity and status fields as joinLiveTrack, plus leave_time from the
     * device clock. duration divides durationSecond by 1000 with long division, so the argument is
     * treated as milliseconds and truncated: 65400 gives 65, and 999 gives 0.
     */
    public static void exitLiveTrack(LiveRoomBean.DataBean liveContentBean,
                                     long durationSecond) {
        if (liveContentBean == null) {
            return;
        }
        // getFirstProtocol() is checked before this event is sent.
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            JSONObject resultProperties = new JSONObject();
            //直播ID--必须
            resultProperties.put("live_id", liveContentBean.getId());
            //直播标题title--必须
            resultProperties.put("liveTitle", liveContentBean.getTitle());
            //直播参与者uid--（直播创建者pgcId，前面拼上pgc_）-必须
            resultProperties.put("owner_uid", "pgc_" + StrUtils.setString(liveContentBean.getPgcId()));
            //直播参与者nickname-必须
            resultProperties.put("nickname", StrUtils.setString(liveContentBean.getMediaName()));
            //直播参与人数-必须
            resultProperties.put("liveParticipants", Long.parseLong(StrUtils.setZeroString(liveContentBean.getViewPersonCount())));
            //当前直播处于状态-必须
            String liveStatus = StrUtils.setString(liveContentBean.getLiveStatus());
            // Same status-to-label mapping as joinLiveTrack. An unmapped status again omits
            // participationType.
            if ("3".equals(liveStatus)) {
                //参与类型
                resultProperties.put("participationType", "未开始");
            } else if ("4".equals(liveStatus)) {
                resultProperties.put("participationType", "直播中");
            } else if ("5".equals(liveStatus)) {
                resultProperties.put("participationType", "暂停");
            } else if ("6".equals(liveStatus)) {
                resultProperties.put("participationType", "已结束");
            } else if ("8".equals(liveStatus)) {
                resultProperties.put("participationType", "回顾");
            }
            //离开直播间时间--必须
            resultProperties.put("leave_time", getUTCTime(System.currentTimeMillis()));
            //停留时长（毫秒换算为秒）--必须
            resultProperties.put("duration", durationSecond / 1000);
            // exitLive is sent only after every put has succeeded, so a failure leaves no partial
            // leave record.
            SensorsDataAPI.sharedInstance().track("exitLive", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放记录
     *
     * @param liveContentBean 直播bean
     */
    public static void videoPlayLiveTrack(LiveRoomBean.DataBean liveContentBean, int playCompletionTimes) {
        if (liveContentBean == null) {
            return;
        }
        if (!new PrefManager(AppManager.getContext()).getFirstProtocol()) {
            return;
        }
        try {
            // Play event for a live-room DataBean, sharing the videoPlay name with the other two
            // play methods. Its fields match the DataBean form of videoEndLiveTrack, minus
            // playDuration and playCompletionTimes.
            JSONObject resultProperties = new JSONObject();

            resultProperties.put("contentTitle", liveContentBean.getTitle());
            //视频ID/文章ID/专题ID---- 视频ID/文章ID/专题ID---必须
            if (liveContentBean.getContentType() != null) {
                resultProperties.put("contentType", liveContentBean.getContentType());
            }
            resultProperties.put("contentId", liveContentBean.getId());
            //视频时长
            if (liveContentBean.getVideo() != null && liveContentBean.getVideo().size() > 0 && liveContentBean.getVideo().get(0).getLenght() != null) {
                resultProperties.put("videoTime", StrUtils.getVideoTimeLength(liveContentBean.getVideo().get(0).getLenght()));
            }
            // As in the DataBean end event, the play count and completions are combined directly,
            // not parsed from text.
            resultProperties.put("playTimes", liveContentBean.getPlayCount() + playCompletionTimes);
            //视频发布时间
            resultProperties.put("publishTime", getUTCTime(liveContentBean.getCreateTimeStamp()));

            resultProperties.put("author_mediaId", StrUtils.setString(liveContentBean.getMediaId()));
            resultProperties.put("author_pgcId", StrUtils.setString(liveContentBean.getPgcId()));
            resultProperties.put("author_type", StrUtils.setString(liveContentBean.getMediaType()));
            resultProperties.put("author_medianame", StrUtils.setString(liveContentBean.getMediaName()));

            // Unlike videoPlayTrack, no goods event follows this play event.
            SensorsDataAPI.sharedInstance().track("videoPlay", resultProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
