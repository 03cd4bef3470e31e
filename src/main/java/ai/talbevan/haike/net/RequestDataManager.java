/*
 * Wraps each backend operation of the app in a static method that builds a request, picks an
 * endpoint from the constants declared at the top, and hands the request to OkGo together with the
 * caller's callback. Most methods fill a HashMap, turn it into a JSON string with parseString and
 * post it with upJson. Others issue GET or DELETE requests with an id in the path or in query
 * parameters, or post form or multipart fields. Many methods read the signed-in user from
 * MyInfoManager to fill identity fields, and the private getMap helper builds the search body
 * shared by queryAllType and queryTopicUgc. Requests run asynchronously, so results arrive only
 * through the callback, and a request given a tag can later be cancelled as a group through OkGo's
 * tag mechanism.
 */
package ai.talbevan.haike.net;

import ai.talbevan.haike.AppManager;
import ai.talbevan.haike.bean.AdContentBean;
import ai.talbevan.haike.bean.AddressBaseResponse;
import ai.talbevan.haike.bean.AddressBean;
import ai.talbevan.haike.bean.AddressGercoder;
import ai.talbevan.haike.bean.AppointmentBean;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.AttentionCircleBean;
import ai.talbevan.haike.bean.AwardBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.BlackNameBean;
import ai.talbevan.haike.bean.BookNameBean;
import ai.talbevan.haike.bean.CategoryChannelResponse;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.CheckVersionResponse;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.ColumnBean;
import ai.talbevan.haike.bean.CommentListBean;
import ai.talbevan.haike.bean.CommentRequestBean;
import ai.talbevan.haike.bean.CommodityBean;
import ai.talbevan.haike.bean.HaikeBetterBean;
import ai.talbevan.haike.bean.HomeBean;
import ai.talbevan.haike.bean.HomeDisplayBean;
import ai.talbevan.haike.bean.HomeVideoResponse;
import ai.talbevan.haike.bean.HuatiBean;
import ai.talbevan.haike.bean.ImageAuthInfo;
import ai.talbevan.haike.bean.IsUploadContacsBean;
import ai.talbevan.haike.bean.LiveBoxInfoBean;
import ai.talbevan.haike.bean.LiveBoxResponse;
import ai.talbevan.haike.bean.LiveChannelBean;
import ai.talbevan.haike.bean.LiveContentBean;
import ai.talbevan.haike.bean.LiveMessageBean;
import ai.talbevan.haike.bean.LiveRoomBean;
import ai.talbevan.haike.bean.LiveStateBean;
import ai.talbevan.haike.bean.LoginBean;
import ai.talbevan.haike.bean.LoginInfoBean;
import ai.talbevan.haike.bean.MessageAllCountBean;
import ai.talbevan.haike.bean.MyMsgLikeResponse;
import ai.talbevan.haike.bean.MyMsgResponse;
import ai.talbevan.haike.bean.MyMsgSysResponse;
import ai.talbevan.haike.bean.OSSResponse;
import ai.talbevan.haike.bean.ProtocolBean;
import ai.talbevan.haike.bean.PublishCommentBean;
import ai.talbevan.haike.bean.PublishLabelbean;
import ai.talbevan.haike.bean.PublishResponseBean;
import ai.talbevan.haike.bean.PutImagesResponse;
import ai.talbevan.haike.bean.RecommendBean;
import ai.talbevan.haike.bean.RecommendHeaderResponse;
import ai.talbevan.haike.bean.RedPacketHistoryBean;
import ai.talbevan.haike.bean.RedPacketResponse;
import ai.talbevan.haike.bean.ReplyCommentBean;
import ai.talbevan.haike.bean.ReportBean;
import ai.talbevan.haike.bean.RequestFrequentBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.bean.SearchWordBean;
import ai.talbevan.haike.bean.ThemeColor;
import ai.talbevan.haike.bean.TokenInfoBean;
import ai.talbevan.haike.bean.TopicBaseSearchBean;
import ai.talbevan.haike.bean.UserBean;
import ai.talbevan.haike.bean.VideoUploadBean;
import ai.talbevan.haike.bean.WXInfoBean;
import ai.talbevan.haike.bean.WalletInfoBean;
import ai.talbevan.haike.ui.category.CategoryListChannelBean;
import ai.talbevan.haike.ui.country.ProvincesBean;
import ai.talbevan.haike.ui.im.bean.ConversationStatusBean;
import ai.talbevan.haike.ui.livetop.FlashBean;
import ai.talbevan.haike.ui.livetop.ShopBean;
import ai.talbevan.haike.ui.login.LoginManager;
import ai.talbevan.haike.ui.main.protocol.ProtocolActBean;
import ai.talbevan.haike.ui.my.MyInfoManager;
import ai.talbevan.haike.ui.my.ScanLoginBean;
import ai.talbevan.haike.utils.AppUtils;
import ai.talbevan.haike.utils.LogShow;
import ai.talbevan.haike.utils.RSAUtils;
import ai.talbevan.haike.utils.SCStatistics;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.TencentManager;
import ai.talbevan.haike.utils.UIUtils;
import ai.talbevan.haike.utils.UNBDLocationUtil;
import ai.talbevan.haike.utils.UserPersist;

import android.location.Location;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static ai.talbevan.haike.utils.GsonUtils.parseString;

/**
 * Has no instance state, since every member is static. The values shared between calls are the
 * endpoint strings and the mutable public fields BASE_SERVER_URL, BASE_SERVER_SHARE_URL and
 * COMMODITY_URL. Nearly every request URL is UserPersist.getbaseUrl() followed by one of the
 * constants, which already begin with BASE_SERVER_URL. The few methods that leave out the
 * getbaseUrl() prefix are pointed out where they occur, so anyone changing how addresses are
 * resolved must check both forms.
 */
public class RequestDataManager {


    /**
     * The system properties haike.server.url and haike.award.url, where set, replace the two
     * server addresses (a test or the start runner points them at the stand-in server).
     * BASE_SERVER_URL is not final, but every endpoint constant below is concatenated from it
     * once, when the class is initialized. Reassigning it later changes only code that reads
     * BASE_SERVER_URL directly; the API_* and URL_* values keep the address they were built with.
     */
    public static String BASE_SERVER_URL = System.getProperty("haike.server.url", "https://api.shortvideo.example/video/");
    /**
     * Like BASE_SERVER_URL, this field is not final, but the three share prefixes below read it
     * once during class initialization and keep the value they saw then.
     */
    public static String BASE_SERVER_SHARE_URL = "http://mk.shortvideo.example/";
    /**
     * A path segment spliced between a version segment and the rest of the path in
     * API_PERSONAL_VIDEO_LIST and API_COMMODITY_SKU. It carries its own leading slash, so
     * "content/v2" + APP_ID + "/video/find" joins into a single path with one separator on each
     * side.
     */
    private static final String APP_ID = "/HKBBTVSSK";
    /**
     * Ends with a question mark, so text appended to it lands directly in the query string. Being
     * public and non-final, it can be reassigned at run time.
     */
    public static String COMMODITY_URL = "http://mk.shortvideo.example/hkmail/hkgoods.html?";
    /**
     * Each share prefix ends with an id query key (mid= or id=), so appending a content or user id
     * yields a complete link. These constants use the share host, not BASE_SERVER_URL, and no
     * method in this class sends a request to them.
     */
    public static final String API_SHARE_LIVE =
            BASE_SERVER_SHARE_URL + "hklive/hklive.html?mid=";
    public static final String API_SHARE_VIDEO =
            BASE_SERVER_SHARE_URL + "video/hkvideo.html?mid=";
    public static final String API_SHARE_USER =
            BASE_SERVER_SHARE_URL + "hkview/hkpersonalpage.html?id=";

    /**
     * Endpoint constants are evaluated in textual order during static initialization, each
     * concatenated with the BASE_SERVER_URL value current at that moment. Those ending in a slash
     * expect an id or code to be appended at the call site, as getHomePoint does with "PRD002".
     * The others are used unchanged as the request path.
     */
    private static final String API_CHANNEL = BASE_SERVER_URL + "column/channels/subscribes/every/list";
    private static final String API_HOME_POINT = BASE_SERVER_URL + "self/product/location/every/";
    private static final String API_RECOMMEND_HEADER = BASE_SERVER_URL + "message/every/sy";
    private static final String API_SEARCH_HOTWORD = BASE_SERVER_URL + "search/hotWordList/every/";
    private static final String API_CATEGORY_LIST = BASE_SERVER_URL + "emall/type/every/list";
    private static final String API_CATEGORY_LIST_CONTENT = BASE_SERVER_URL + "eery/list";
    private static final String API_OPERATE_LIST = BASE_SERVER_URL + "column/adverts/positions/channel/every/materials";
    private static final String API_HAIKE_BETTER_LIST = BASE_SERVER_URL + "emall/select/every/query";
    private static final String API_HAIKE_BETTER_HOT_CONTENT = BASE_SERVER_URL + "search/recommend/video/every/goods";
    private static final String API_TOPIC_DETAIL = BASE_SERVER_URL + "sns/topics/every/";
    /**
     * Unlike its neighbours, this constant holds only a relative path with no BASE_SERVER_URL in
     * front. searchHuati therefore relies on UserPersist.getbaseUrl() alone to supply the host
     * part of the address.
     */
    public static final String URL_SEARCH_HUATI = "sns/topics/pageForApp";//话题搜索话题
    private static final String API_SEARCH_MEDIA = BASE_SERVER_URL+"search/every/mediaSearch";//根据HKID搜索媒体
    private static final String API_SEARCH_ALL = BASE_SERVER_URL + "search/every/contentSearch";//搜索所有类型的文章
    private static final String API_SEARCH_HOT = BASE_SERVER_URL + "search/every/hotTopicRecommendSearch";//搜索话题下的所有推荐内容
    /**
     * Resolves to exactly the same address as API_SEARCH_ALL. getArticleInfo and the search-based
     * getLiveInfo post a one-page search filtered by ids to it, so a change to one of the two
     * constants does not carry over to the other.
     */
    private static final String API_ARTICLE_INFO_URL = BASE_SERVER_URL + "search/every/contentSearch";
    private static final String API_MESSAGE_SUBRECORDS = BASE_SERVER_URL + "message/subrecords";//预约直播
    private static final String API_MEDIA_MEMBER_URL = BASE_SERVER_URL + "media/member/admin";//加入团队
    private static final String API_LIVE_LIST = BASE_SERVER_URL + "webcast/web/cast/live/every/list";
    private static final String API_LIVE_INFO = BASE_SERVER_URL + "webcast/web/cast/live/every/";
    private static final String API_LIVE_BOX_INFO = BASE_SERVER_URL + "webcast/web/cast/live/every/telecast";
    private static final String API_LIVE_BOX_HISTORY = BASE_SERVER_URL + "/webcast/web/cast/history/msg";
    private static final String API_LIVE_STATE = BASE_SERVER_URL + "webcast/web/cast/live/status/every/";
    private static final String API_ARTICLE_COMMENT_LIST = BASE_SERVER_URL + "search/every/haikeVideoCommentSearch";//获取文章评论列表
    private static final String API_FOLLOW_OPERATION = BASE_SERVER_URL + "sns/snsFollow";//关注作者
    private static final String API_ARTICLE_COLLECT = BASE_SERVER_URL + "self/selfCollection";//收藏文章
    private static final String API_ARTICLE_COMMENT = BASE_SERVER_URL + "comment/comments";//评论
    private static final String API_ARTICLE_REPLIES = BASE_SERVER_URL + "comment/replies";//回复
    private static final String API_ARTICLE_LIKE = BASE_SERVER_URL + "sns/likes";//点赞
    private static final String API_REPORT_TYPE = BASE_SERVER_URL + "security/reportReason/list/PRD002";//举报类型
    private static final String API_REPORT_REPORT = BASE_SERVER_URL + "security/reports";//举报
    private static final String API_COUNTRY_CODE = BASE_SERVER_URL + "dictionary/dicCountrys/every/list";//获取国际区号
    private static final String API_REQUEST_VERIFY_CODE = BASE_SERVER_URL + "authentication/sms/every/captcha";//获取注册验证码
    private static final String API_WITHDRAW_ACCOUNT = BASE_SERVER_URL + "media/ugc/cancel";//注销账号
    private static final String API_CHECK_VERIFY_CODE = BASE_SERVER_URL + "media/permission/verify/every/sms";//校验验证码
    private static final String API_REGISTER = BASE_SERVER_URL + "media/ugc/register";//注册
    private static final String API_RESET_PWD = BASE_SERVER_URL + "media/ugc/retrieve/every/pwd";//重置密码
    /**
     * Has the same path as API_RESET_PWD. resetPwd and modify both post to this address; their
     * bodies differ only in that modify leaves out countryCode.
     */
    private static final String API_MODIFY = BASE_SERVER_URL + "media/ugc/retrieve/every/pwd";//忘记密码
    private static final String API_LOGIN = BASE_SERVER_URL + "authentication/login";//登录
    private static final String BIND_LOGIN = BASE_SERVER_URL + "authentication/every/grant";//第三方账号第一次登录
    private static final String API_WX_INFO = BASE_SERVER_URL + "authentication/every/openid";//获取第三方账号信息
    public static final String API_REFRESH_TOKEN = BASE_SERVER_URL + "authentication/token/refresh";//刷新token
    /**
     * API_AUTHOR_INFO and API_UPDATE_INFO share one path ending in a slash. getMyInfo issues a GET
     * and updateMyInfo issues a POST to it, each with a media id appended, so the HTTP verb alone
     * tells the server whether to read or write.
     */
    private static final String API_AUTHOR_INFO = BASE_SERVER_URL + "media/ugc/";
    private static final String API_UPDATE_INFO = BASE_SERVER_URL + "media/ugc/";//编辑信息
    private static final String API_MY_FOLLOW_LIST = BASE_SERVER_URL + "sns/snsFollow/page";//我的关注列表
    private static final String API_FANS_LIST = BASE_SERVER_URL + "sns/fans/page";//粉丝列表分页
    private static final String API_COLLECT_LIST = BASE_SERVER_URL + "self/selfCollection/pageQuery";//我的收藏列表
    /**
     * The collection-delete prefix and the two video-delete prefixes below are used with HTTP
     * DELETE and an id appended. The methods that call them do not put UserPersist.getbaseUrl() in
     * front.
     */
    private static final String API_COLLECT_DELETE = BASE_SERVER_URL + "self/selfCollection/";//删除我的收藏
    private static final String API_MY_VIDEO_DELETE_PUBLISH = BASE_SERVER_URL + "content/publish/info/";
    private static final String API_MY_VIDEO_DELETE_EDIT = BASE_SERVER_URL + "content/edit/info/";
    private static final String API_PERSONAL_VIDEO_LIST = BASE_SERVER_URL + "content/v2" + APP_ID + "/video/find";//同城视频列表
    private static final String API_COMMODITY_LIST = BASE_SERVER_URL + "emall/product/every/list";
    /**
     * Ends with a question mark, so getSkuNo can append "mid=" and the id straight after it to
     * form the query string.
     */
    private static final String API_COMMODITY_SKU = BASE_SERVER_URL + "content/v1" + APP_ID + "/query/unqid?";

    private static final String URL_MY_MESSAGE_COINT = BASE_SERVER_URL + "message/contents/count/total";//消息数量
    private static final String MESSAGE_CONTENTS_COUNT = BASE_SERVER_URL + "message/contents/count/type";//消息数量
    private static final String MESSAGE_CONTENTS_PAGE = BASE_SERVER_URL + "message/contents/page";//消息列表
    private static final String MESSAGE_CONTENTS_READ = BASE_SERVER_URL + "message/contents/read";//设置已读
    private static final String API_UPDATE_IMG_FILE = BASE_SERVER_URL + "material/materials";//上传图片
    private static final String API_FEEDBACK = BASE_SERVER_URL + "self/feedback";//意见反馈
    private static final String API_PUBLISH_LABEL = BASE_SERVER_URL + "/query/tags/records/every/typesForApp";//发布页标签
    private static final String API_PUBLISH_VIDEO = BASE_SERVER_URL + "content/edit/info/add";//发布视频
    private static final String API_PUBLISH_IMG_TXT = BASE_SERVER_URL + "sns/contents";//发布图文
    private static final String API_CHECK_VERSION = BASE_SERVER_URL + "self/productVersion/every/verifyLastVersion";//版本更新
    public static final String API_WALLET_INFO = BASE_SERVER_URL + "marketing/account/info";//钱包信息
    public static final String API_CHECK_DRAWINGS_ABLE = BASE_SERVER_URL + "marketing/account/check-withdraw";//判断是否可提现
    public static final String API_RED_PACKET = BASE_SERVER_URL + "marketing/redpackets/list";//可抢的红包列表
    public static final String API_GET_RED_PACKET = BASE_SERVER_URL + "marketing/redpackets/accept";//抢红包
    public static final String API_DRAWINGS = BASE_SERVER_URL + "marketing/account/withdraw";//提现
    public static final String API_RED_PACKET_HISTORY = BASE_SERVER_URL + "marketing/account/withdraw-list";//提现记录
    private static final String API_ADDRESS = BASE_SERVER_URL + "material/location/search";//位置搜索
    private static final String API_GEOCODER_ADDRESS = BASE_SERVER_URL + "material/location/geocoder";//位置编码
    public static final String API_CONFRIM_COANTCAS = BASE_SERVER_URL + "media/mobileBook/didUploadMobile";//联系人列表是否上传
    public static final String API_UPLOAD_COANTCAS = BASE_SERVER_URL + "media/mobileBook";//上传联系人列表
    public static final String API_GET_COANTCAS = BASE_SERVER_URL + "media/mobileBook/mobile";//获取联系人列表
    public static final String URL_COUNTRY = BASE_SERVER_URL + "dictionary/dicCountrys/every/list";
    public static final String URL_PROVINCE = BASE_SERVER_URL + "dictionary/dicCountryDistricts/provinces/list/every/";
    public static final String URL_CITY = BASE_SERVER_URL + "dictionary/dicCountryDistricts/city/list/every/";
    public static final String URL_RECOMMEND_COUNTRY = BASE_SERVER_URL + "app/local/countryList.do";
    public static final String API_RECOMMEND = BASE_SERVER_URL + "search/recommend/every/videoSearch";
    public static final String API_RECOMMEND_LIVE = BASE_SERVER_URL + "search/every/liveTop";
    public static final String API_RECOMMEND_FRIENDS = BASE_SERVER_URL + "search/recommend/video/every/friend";
    public static final String API_SEND_BLACKNAME = BASE_SERVER_URL + "security/blacklist";//加入黑名单
    public static final String API_BLACK_NAME = BASE_SERVER_URL + "security/blacklist/app/page";//黑名单列表
    public static final String API_IS_BLACK = BASE_SERVER_URL + "security/blacklist/isBlack";//查询是否在对方的黑名单中
    public static final String API_HOMEVIDEO_UNINTEREST = BASE_SERVER_URL + "security/uninterested";//首页视频,不感兴趣
    public static final String API_HOME_DISPLAY = BASE_SERVER_URL + "self/selfConfig/every/";//首页广告，有无广告的开关
    public static final String API_AD = BASE_SERVER_URL + "column/adverts/positions/every/materials";//广告
    public static final String API_THEMECOLOR = BASE_SERVER_URL + "self/theme/every/";//主题色
    public static final String ACTIVITY_SWITCH = BASE_SERVER_URL + "/hk-service-open/open-api/v1/spring/every/flag";//获取活动开关
    public static final String ACTIVITY_AWARD = BASE_SERVER_URL + "/hk-service-open/open-api/v1/spring/award";//获取中奖结果
    public static final String ACTIVITY_AWARD_INFO_COMMIT = System.getProperty("haike.award.url", "https://register.shortvideo.example/api/hw-api/commit");  //提交中奖信息

    public static final String API_IM_TOKEN = BASE_SERVER_URL + "sns/rongCloud/user/getToken";//获取用户Token
    public static final String API_CONVERSATION_STATUS = BASE_SERVER_URL + "sns/rongCloud/getStatus";//获取关系详细状态
    public static final String API_MESSAGE_SEND_SUCCESS = BASE_SERVER_URL + "sns/rongCloud/count";
    public static final String PRODUCT_PROTOCOL = BASE_SERVER_URL + "self/product/protocol/every/PRD002";//获取隐私协议
    private static final String API_PROTOCOL = BASE_SERVER_URL + "self/product/protocol/every/detailUrl";//获取产品相关协议
    public static final String API_IMAGE_AUTHINFO = BASE_SERVER_URL + "material/certificate/image";//获取上传图片验证信息
    public static final String API_VIDEO_AUTHINFO = BASE_SERVER_URL + "material/certificate/video";//获取视频验证信息
    public static final String API_VIDEO_AUTHINFO_REFREASH = BASE_SERVER_URL + "/vod/upload/certificate/refresh";//视频验证信息刷新
    public static final String API_GET_OSS = BASE_SERVER_URL + "material/region/every/list";//获取OSS列表
    public static final String URL_SWEEP_CODE_AUTHORIZATION = BASE_SERVER_URL + "authentication/every/scan";//扫码授权
    /**
     * Target of ensureRequest, which posts only a pgcId to it. The name is capitalised like a
     * class, but it is an ordinary static String constant.
     */
    public static final String EnsureRequest = BASE_SERVER_URL + "media/member/add";
    private static final String IP = "ip";

    /**
     * The live message constants below, together with the temporary-token constant, are requested
     * by methods that use the constant directly, without the UserPersist.getbaseUrl() prefix.
     */
    public static final String URL_LIVE_HISTORY_MESSAGE = BASE_SERVER_URL + "webcast/barrage/every/history";//历史直播消息
    public static final String URL_LIVE_SEND_MESSAGE = BASE_SERVER_URL + "webcast/barrage/every/send";//发送直播消息
    public static final String API_HAIKE_LIVE_CHANNEL_LIST = BASE_SERVER_URL + "column/web/every/view";//获取直播频道
    public static final String API_SHOP_LIST = BASE_SERVER_URL + "webcast/emall/every/list";//获取商城列表
    public static final String API_FLASH_LIST = BASE_SERVER_URL + "webcast/flash/comment/page";//获取快报列表
    public static final String API_TEMPORARY_TOKEN = BASE_SERVER_URL + "sns/rongCloud/tourist/every/getToken";//获取临时token
    //圈子
    public static final String API_HOT_CIRCLE = BASE_SERVER_URL + "search/circle/every/hotCircle";//热门话题
    public static final String API_MY_CIRCLE = BASE_SERVER_URL + "search/circle/followCircle";//获取我加入的话题
    public static final String API_RECOMMEND_CIRCLE = BASE_SERVER_URL + "search/circle/every/recommendCircle";//推荐话题
    public static final String API_ALL_CIRCLE = BASE_SERVER_URL + "search/circle/every/allCircle";//所有话题
    public static final String API_CIRCLE_RELATE = BASE_SERVER_URL + "search/circle/every/contentList";//相关话题圈子内容列表
    public static final String API_INJOIN_CIRCLE = BASE_SERVER_URL + "sns/circles/media";//加入话题圈子
    public static final String API_HAICIRCLE_CHANNEL = BASE_SERVER_URL + "column/info/list/every/normal";//获取海圈频道
    /**
     * Ends in a slash; getCircleDetail appends the circle id to form the request path.
     */
    public static final String API_CIRCLE_DETAIL = BASE_SERVER_URL + "sns/circles/every/";
    public static final String API_CIRCLE_MESSAGE = BASE_SERVER_URL + "search/circle/circleByNewtime";//关注的话题有新文章

    private static final String RANDSTR = "randstr";
    private static final String TICKET = "ticket";

    /**
     * The KEY_ constants are JSON field names exposed for other classes. No method in this class
     * reads them when building a request body.
     */
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_COVER = "cover";
    public static final String KEY_CREATOR = "creator";
    public static final String KEY_ICON = "icon";
    public static final String KEY_ID = "id";
    public static final String KEY_MEDIA_ID = "media_id";
    public static final String KEY_PUB_TIME = "pub_time";
    public static final String KEY_PWD = "pwd";
    public static final String KEY_STATUS = "status";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TOPIC = "topic";
    public static final String KEY_TYPE = "type";
    public static final String KEY_VIDEO_LENGTH = "video_length";
    public static final String KEY_VIDEO_TASK_ID = "videoTaskId";

/**
     * 热搜词
     */
    public static void getSearchHot(Object tag,OkGoJsonCallback<BaseResponse<List<SearchWordBean>>> callback){
        // Sends a GET whose path is the hot-word prefix with "PRD002" appended after its trailing
        // slash. There is no request body, and the response is a BaseResponse wrapping the list of
        // words.
        GetRequest<BaseResponse<List<SearchWordBean>>> request= OkGo.get(UserPersist.getbaseUrl()+API_SEARCH_HOTWORD+"PRD002");
        request.tag(tag).execute(callback);
    }
    /**
     * 首页频道
     */
    public static void getCategoryChannel(Object tag,OkGoJsonCallback<BaseResponse<CategoryChannelResponse>> callback) {
        // Posts the app's version name along with the fixed product code to get the home channel
        // layout, so the server can answer differently per app version.
        Map<String,Object> map=new HashMap<>();
        // The empty-string prefix forces string conversion. If getAppVersionName returns null, the
        // value sent is the four-letter text "null", not a JSON null.
        map.put("productVersion",""+AppUtils.getAppVersionName(AppManager.getContext()));
        map.put("productCode","PRD002");
        PostRequest<BaseResponse<CategoryChannelResponse>> request = OkGo.<BaseResponse<CategoryChannelResponse>>post(UserPersist.getbaseUrl() + API_CHANNEL).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 首页位置信息
     */
    public static void getHomePoint(Object tag,OkGoJsonCallback<BaseResponse<HomeBean>> callback){
        // Sends a GET with the product code appended to the location prefix, which ends in a
        // slash, and uses no body.
        GetRequest<BaseResponse<HomeBean>> request= OkGo.get(UserPersist.getbaseUrl()+API_HOME_POINT+"PRD002");
        request.tag(tag).execute(callback);
    }

    /**
     * 获取产品相关协议
     */
    public static void getProtocol(Object tag,OkGoJsonCallback<BaseResponse<ProtocolActBean>> callback){
        // Posts only the product code and receives the protocol links in a ProtocolActBean. It
        // differs from getProductProtocol, which uses GET on a different path and reads a
        // ProtocolBean without the BaseResponse wrapper.
        Map<String,Object> map=new HashMap<>();
        map.put("productCode","PRD002");
        PostRequest<BaseResponse<ProtocolActBean>> request = OkGo.<BaseResponse<ProtocolActBean>>post(UserPersist.getbaseUrl() + API_PROTOCOL).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 推荐界面头部消息
     */
    public static void getRecommendHeader(Object object ,OkGoJsonCallback<BaseResponse<RecommendHeaderResponse>> okGoJsonCallback){
        // Posts only the product code to fetch the header messages of the recommendation screen;
        // the object argument is used purely as the cancel tag.
        Map<String,Object> map=new HashMap<>();
        map.put("productCode","PRD002");
        PostRequest<BaseResponse<RecommendHeaderResponse>> request=OkGo.<BaseResponse<RecommendHeaderResponse>>post(UserPersist.getbaseUrl()+API_RECOMMEND_HEADER).upJson(parseString(map));
        request.tag(object).execute(okGoJsonCallback);

    }


    /**
     * 海圈频道
     */
    public static void getCircleChannel(Object tag,OkGoJsonCallback<BaseResponse<List<ColumnBean>>> callback){
        // Builds a fixed filter for the circle channel list; none of its values come from the
        // caller.
        Map<String,Object> map=new HashMap<>();
        map.put("productCode","PRD002");
        // channelCode is put as an int, so it is serialised as a JSON number, while display and
        // isService are strings. The server sees different JSON types for these fields, so keep
        // the types as they are when editing.
        map.put("channelCode",127);
        map.put("display","1");
        map.put("isService", "1");
        PostRequest<BaseResponse<List<ColumnBean>>> request=OkGo.<BaseResponse<List<ColumnBean>>>post(UserPersist.getbaseUrl()+API_HAICIRCLE_CHANNEL).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 频道列表
     */
    public static void getCategoryListChannel(Object tag,OkGoJsonCallback<CategoryListChannelBean> callback){
        // Sends a GET with no parameters. Its callback type is CategoryListChannelBean itself
        // rather than a BaseResponse wrapper, so the parser must match that type.
        GetRequest<CategoryListChannelBean> request= OkGo.get(UserPersist.getbaseUrl()+API_CATEGORY_LIST);
        request.tag(tag).execute(callback);
    }
    /**
     * 频道运营位
     */
    public static void loadRecommend(ChannelBean channelBean,Object object,OkGoJsonCallback<BaseResponse<List<RecommendBean>>> callback){
        // Dereferences channelBean.channelCode without a null check, so the caller must pass a
        // non-null channel. The channel code is sent as relationChannelCode, with the version
        // fixed at "1".
        Map<String,Object> map=new HashMap<>();
        map.put("relationChannelCode",channelBean.channelCode);
        map.put("version","1");
        PostRequest<BaseResponse<List<RecommendBean>>> request=OkGo.<BaseResponse<List<RecommendBean>>>post(UserPersist.getbaseUrl()+API_OPERATE_LIST).upJson(parseString(map));
        request.tag(object).execute(callback);
    }
    /**
     * 海客精选列表
     */

    public static void loadHaikeBetter(Object object, OkGoJsonCallback<BaseResponse<HaikeBetterBean>> callback){
        // Builds a body that identifies the viewer when someone is signed in. Signed out, the map
        // stays empty and the request still goes out.
        Map<String,Object> map=new HashMap<>();
        if (MyInfoManager.getUserInfo()!=null){
            UserBean mediaBean = MyInfoManager.getUserInfo();
            // The user's media id is sent under both currentPgcId and currentMediaId, whatever the
            // media type. Each value passes through StrUtils.setString first.
            map.put("currentMediaType", StrUtils.setString(mediaBean.getMediaType()));
            map.put("currentPgcId", StrUtils.setString(mediaBean.getMediaId()));
            map.put("currentMediaId", StrUtils.setString(mediaBean.getMediaId()));
        }
        PostRequest<BaseResponse<HaikeBetterBean>> request = OkGo.<BaseResponse<HaikeBetterBean>>post(UserPersist.getbaseUrl() + API_HAIKE_BETTER_LIST).upJson(parseString(map));
        request.tag(object).execute(callback);

    }

    /**
     * 获取直播频道信息
     */
    public static void loadLiveChannel(ChannelBean channelBean,Object object,OkGoJsonCallback<BaseResponse<LiveChannelBean>> callback){
        // A null channelBean leaves the map empty, so the request still goes out with no channel
        // filter. templateType is added only when the channel has a template bean.
        Map<String,Object> map=new HashMap<>();
        if (channelBean!=null){
            map.put("channelId",StrUtils.setString(channelBean.channelCode));
            if (channelBean.getTemplateTypeBean()!=null){
                map.put("templateType",StrUtils.setString(channelBean.getTemplateTypeBean().getTemplateType()));
            }
        }
        PostRequest<BaseResponse<LiveChannelBean>> request=OkGo.<BaseResponse<LiveChannelBean>>post(UserPersist.getbaseUrl()+API_HAIKE_LIVE_CHANNEL_LIST)
                .upJson(parseString(map));
        request.tag(object).execute(callback);
    }

    /**
     * 广告
     */
    public static void ad(int channelId, Object tag, OkGoJsonCallback<BaseResponse<AdContentBean>> callback) {
        // Posts to the same advert endpoint as getAd, with the channelId argument sent as
        // advertCode. Unlike getAd, it never adds a ratio and it attaches a cancel tag.
        Map<String, Object> map = new HashMap<>();
        map.put("sourceType", "SUT02");
        map.put("advertCode", channelId);
        PostRequest<BaseResponse<AdContentBean>> request = OkGo.<BaseResponse<AdContentBean>>post(UserPersist.getbaseUrl()+ API_AD).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     * 热门圈子
     */
    public static void hotCircle(int current,int size,Object tag,OkGoJsonCallback<BaseResponse<List<CircleBean>>> callback){
        // Sends the caller's page number and page size unchanged. The two sibling methods below
        // follow the same body shape against different endpoints.
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", size);
        PostRequest<BaseResponse<List<CircleBean>>> request=OkGo.<BaseResponse<List<CircleBean>>>post(UserPersist.getbaseUrl()+API_HOT_CIRCLE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     *我加入的话题
     */
    public static void getMyCircle(int current,int size,Object tag,OkGoJsonCallback<BaseResponse<List<CircleBean>>> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", size);
        PostRequest<BaseResponse<List<CircleBean>>> request=OkGo.<BaseResponse<List<CircleBean>>>post(UserPersist.getbaseUrl() + API_MY_CIRCLE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     *推荐圈子
     */
    public static void getRecommendCircle(int current,int size,Object tag,OkGoJsonCallback<BaseResponse<List<CircleBean>>> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", size);
        PostRequest<BaseResponse<List<CircleBean>>> request=OkGo.<BaseResponse<List<CircleBean>>>post(UserPersist.getbaseUrl()+API_RECOMMEND_CIRCLE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     *所有圈子
     */
    public static void getAllCircle(int current, int size, Object tag, OkGoJsonCallback<BaseResponse<List<CircleBean>>> callback){
        // Delegates with a null search name, so this overload lists circles without the keyword
        // filter.
        getAllCircle(null,current,size,tag,callback);
    }

    /**
     *所有圈子
     */
    public static void getAllCircle(String searchName,int current, int size, Object tag, OkGoJsonCallback<BaseResponse<List<CircleBean>>> callback){
        // current and size are always sent. word is added only when StrUtils.isNotNull accepts
        // searchName, so the same endpoint serves both plain browsing and keyword search.
        Map<String, Object> map = new HashMap<>();
        map.put("current",current);
        map.put("size",size);
        if (StrUtils.isNotNull(searchName)){
            map.put("word",searchName);
        }
        PostRequest<BaseResponse<List<CircleBean>>> request=OkGo.<BaseResponse<List<CircleBean>>>post(UserPersist.getbaseUrl()+API_ALL_CIRCLE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     *圈子详情
     */
    public static void getCircleDetail(String circleId,Object tag,OkGoJsonCallback<BaseResponse<CircleBean>> callback){
        // Appends circleId to the detail prefix. Java string concatenation turns a null id into
        // the text "null" in the path.
        GetRequest<BaseResponse<CircleBean>> request = OkGo.get(UserPersist.getbaseUrl()+API_CIRCLE_DETAIL+circleId);
        request.tag(tag).execute(callback);
    }
    /**
     * 获取关注圈子内容更新
     */
    public static void getCircleMessage(Object tag,OkGoJsonCallback<BaseResponse<CircleBean>> callback){
        // Sends a GET with no parameters. Its result is a single CircleBean describing new content
        // in the followed circles.
        GetRequest<BaseResponse<CircleBean>> request = OkGo.get(UserPersist.getbaseUrl()+API_CIRCLE_MESSAGE);
        request.tag(tag).execute(callback);
    }
    /**
     * 圈子相关内容列表
     */
    public static void getCircleRelate(int current,int size,int type,int isTop,String sort,String contentType, String circleId, Object tag,OkGoJsonCallback<BaseSearchResponse> callback){
        // sort and contentType are always sent, even when they are null.
        Map<String, Object> map = new HashMap<>();
        map.put("current",current);
        map.put("size",size);
        map.put("sort",sort);
        map.put("contentType",contentType);
        // The two filters are alternatives. With a circle id, only circleId is sent and type and
        // isTop are dropped. Without one, type and isTop are sent instead, for example type 1 and
        // isTop 0 to list untopped items of a type.
        if (StrUtils.isNotNull(circleId)){
            map.put("circleId",circleId);
        }else {
            map.put("type",type);
            map.put("isTop",isTop);
        }
        PostRequest<BaseSearchResponse> request=OkGo.<BaseSearchResponse>post(UserPersist.getbaseUrl()+API_CIRCLE_RELATE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 加入或离开圈子
     */

    public static void inJoinCircle(String circleID,String followType,Object tag,OkGoJsonCallback<BaseResponse<AttentionCircleBean>> callback){
        // Translates followType into the status field the server expects. The mapping is inverted:
        // "1" sends status "0", and any other value, including null, sends status "1".
        Map<String, Object> map = new HashMap<>();
        map.put("circleId",circleID);
        if ("1".equals(followType)){
            map.put("status","0");
        }else {
            map.put("status","1");
        }

        PostRequest<BaseResponse<AttentionCircleBean>> request = OkGo.<BaseResponse<AttentionCircleBean>>post(UserPersist.getbaseUrl()+API_INJOIN_CIRCLE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 商城插入列表
     */
    public static void loadShopList(String liveId,int pageNum, Object tag, OkGoJsonCallback<BaseResponse<List<ShopBean>>> callback) {
        // The page size is fixed at 10, and liveId passes through StrUtils.setString before it is
        // sent.
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", StrUtils.setString(liveId));
        map.put("current",pageNum);
        map.put("size",10);
        PostRequest<BaseResponse<List<ShopBean>>> request = OkGo.<BaseResponse<List<ShopBean>>>post(UserPersist.getbaseUrl() + API_SHOP_LIST).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     * 获取快报列表
     */
    public static void loadFlashList(String liveId,String flashCommentType,int pageNum,Object tag, OkGoJsonCallback<BaseResponse<List<FlashBean>>> callback) {
        // liveId is optional, while flashCommentType, playStatus 1 and the page number are always
        // sent. No size is sent, so the page length is decided by the server.
        Map<String, Object> map = new HashMap<>();
        if (StrUtils.isNotNull(liveId)){
            map.put("liveId", StrUtils.setString(liveId));
        }
        map.put("flashCommentType", flashCommentType);
        map.put("playStatus", 1);
        map.put("current", pageNum);
        PostRequest<BaseResponse<List<FlashBean>>> request = OkGo.<BaseResponse<List<FlashBean>>>post(UserPersist.getbaseUrl() + API_FLASH_LIST).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }
    /**
     * 海客推荐
     */
    public static void loadBetterHotContent(int pageNum, Object tag, OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>> callback) {
        // Requests pages of 10. The viewer's media id and type are added only when signed in.
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        if (MyInfoManager.getUserInfo() != null) {
            String mMediaType = MyInfoManager.getUserInfo().getMediaType();
            map.put("mediaId", MyInfoManager.getUserInfo().getMediaId());
            map.put("mediaType", mMediaType);
        }

        // Always false here, whereas getMap adds this key only when the caller's BaseSwitch sets
        // it to true.
        map.put("recChannelFilterSwitch",false);
        PostRequest<BaseResponse<List<BaseSearchBean>>> request = OkGo.<BaseResponse<List<BaseSearchBean>>>post(UserPersist.getbaseUrl() + API_HAIKE_BETTER_HOT_CONTENT).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 海客直播
     */
    public static void loadLive(int pageNum, String word, Object tag, OkGoJsonCallback<BaseResponse<List<LiveContentBean>>> callback) {
        // Searches live content by title with pages of 10. The mediaId field is always an empty
        // string and the media type is fixed to "ugc".
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        map.put("mediaId", "");
        map.put("title", word);
        map.put("mediaType", "ugc");
        PostRequest<BaseResponse<List<LiveContentBean>>> request = OkGo.<BaseResponse<List<LiveContentBean>>>post(UserPersist.getbaseUrl() + API_LIVE_LIST).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 话题详情
     */
    public static void getTopicInfo(long topicId, OkGoJsonCallback<BaseResponse<HuatiBean>> callback) {
        // Appends the numeric topic id to the path and sends a GET. No tag is attached, so the
        // request cannot be cancelled by tag.
        OkGo.<BaseResponse<HuatiBean>>get(UserPersist.getbaseUrl()+ API_TOPIC_DETAIL + topicId).execute(callback);
    }

    /**
     * 创建话题
     */
    public static final String URL_CREATE_HUATI = BASE_SERVER_URL + "sns/topics";

    /**
     * Creates a topic from a title, a cover URL and a position. Priority, top flag, jump type,
     * partake status and source type are fixed values, and the coordinates are sent as JSON
     * numbers.
     */
    public static void createHuati(String title, String cover, double longitude, double latitude, OkGoJsonCallback<BaseResponse<HuatiBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("productCode", "PRD002");
        map.put("title", title);
        map.put("cover", cover);//url格式
        map.put("priority", 0);
        map.put("isTop", 0);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("jumpType", "n");
        map.put("partakeStatus", "1");
        map.put("sourceType", "SUT02");

        OkGo.<BaseResponse<HuatiBean>>post(UserPersist.getbaseUrl() + URL_CREATE_HUATI).upJson(parseString(map)).execute(callback);
    }

    /**
     * 话题搜索
     */
    public static void searchHuati(String searchText, int size, int current, OkGoJsonCallback<BaseResponse<List<HuatiBean>>> callback) {
        // The search text goes in the title field, with the caller choosing size and page.
        Map<String, Object> map = new HashMap<>();
        map.put("productCode", "PRD002");
        map.put("title", searchText);
        map.put("size", size);
        map.put("current", current);
        // Uses the path-only URL_SEARCH_HUATI, so the full address comes from
        // UserPersist.getbaseUrl() alone.
        OkGo.<BaseResponse<List<HuatiBean>>>post(UserPersist.getbaseUrl()+ URL_SEARCH_HUATI).upJson(parseString(map)).execute(callback);
    }
    /**
     * hkid搜索
     */
    public static void searchMedia(String searchType, String word, String mediaId, int pageNo, OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>> callback) {
        // Searches accounts with pages of 10 and asks the server to return each account's follow
        // state, black-list state and counts.
        Map<String, Object> map = new HashMap<>();
        map.put("searchType", searchType);
        map.put("word", word);
        map.put("mediaId", mediaId);
        map.put("current", pageNo);
        map.put("size", 10);
        map.put("productCode", "PRD002");
        map.put("mediaIsFollowReturnSwitch", true);
        map.put("mediaIsBlackReturnSwitch", true);
        map.put("mediaCountReturnSwitch", true);
        OkGo.<BaseResponse<List<SearchHaikeHaoBean>>>post(UserPersist.getbaseUrl()+ API_SEARCH_MEDIA).upJson(parseString(map)).execute(callback);
    }

    /**
     * Uses the same endpoint as searchMedia but sends no word and no page number, with size 1, so
     * it reads the profile of one known mediaId. The result is parsed as UserBean, not
     * SearchHaikeHaoBean.
     */
    public static void searchMediainfo(String searchType,String mediaId,OkGoJsonCallback<BaseResponse<List<UserBean>>> callback){
        Map<String, Object> map = new HashMap<>();
        map.put("searchType", searchType);
        map.put("mediaId", mediaId);
        map.put("size", 1);
        map.put("productCode", "PRD002");
        map.put("mediaIsFollowReturnSwitch", true);
        map.put("mediaIsBlackReturnSwitch", true);
        map.put("mediaCountReturnSwitch", true);
        OkGo.<BaseResponse<List<UserBean>>>post(UserPersist.getbaseUrl()+ API_SEARCH_MEDIA).upJson(parseString(map)).execute(callback);

    }


    /**
     * 搜索内容列表
     */
    public static void queryAllType( int pageNum, String contentType, String channelId, String columnId, String word, String circleId, String sort, String ids, String categoryId, String relatedTopicId, final String mediaId, String mediaType, final Boolean allData, String auditStatus, Boolean fromCms, String longitude, String latitude, BaseSwitch baseSwitch, OkGoJsonCallback<BaseSearchResponse> callback) {
        // Hands every argument to getMap unchanged and posts the resulting body to the content
        // search endpoint, parsing the reply as BaseSearchResponse.
        Map<String, Object> map=getMap(pageNum,contentType,channelId,columnId,word,circleId,sort,ids,categoryId,relatedTopicId,mediaId,mediaType,allData,auditStatus,fromCms,longitude,latitude,baseSwitch);
        OkGo.<BaseSearchResponse>post(UserPersist.getbaseUrl()+API_SEARCH_ALL).upJson(parseString(map)).execute(callback);
    }

    /**
     * 分类视频列表
     */
    public static void queryCategoryListVideo(int typeId,int pageNum, OkGoJsonCallback<BaseSearchResponse> callback) {
        // Lists the videos of one category with pages of 10 and describes the viewer in three
        // fields.
        Map<String, Object> map=new HashMap<>();
        map.put("typeId", typeId);
        map.put("current", pageNum);
        map.put("size", 10);

        // When signed out, each of the three viewer fields is put with an explicit null value, so
        // the keys are present in the map rather than missing.
        if (MyInfoManager.getUserInfo()!=null){
            map.put("currentMediaType", MyInfoManager.getUserInfo().getMediaType());
        }else {
            map.put("currentMediaType", null);
        }

        // currentPgcId comes from the UGC login info, not from getUserInfo(), so it can be set or
        // null independently of the other two fields.
        if (MyInfoManager.getUgcLoginInfo()!=null){
            map.put("currentPgcId", MyInfoManager.getUgcLoginInfo().getPgcId());
        }else {
            map.put("currentPgcId", null);
        }

        if (MyInfoManager.getUserInfo()!=null){
            map.put("currentMediaId", MyInfoManager.getUserInfo().getMediaId());
        }else {
            map.put("currentMediaId", null);
        }

        OkGo.<BaseSearchResponse>post(UserPersist.getbaseUrl()+API_CATEGORY_LIST_CONTENT).upJson(parseString(map)).execute(callback);
    }

    /**
     * 话题内容列表
     */
    public static void queryTopicUgc(int pageNum, String contentType, String channelId, String columnId, String word, String circleId, String sort, String ids, String categoryId, String relatedTopicId, final String mediaId, String mediaType, final Boolean allData, String auditStatus, Boolean fromCms, String longitude, String latitude, BaseSwitch baseSwitch, OkGoJsonCallback<BaseResponse<List<TopicBaseSearchBean>>> callback) {
        // Builds the same body and hits the same endpoint as queryAllType. Only the response type
        // differs, a list of TopicBaseSearchBean, so a change to getMap affects both methods.
        Map<String, Object> map=getMap(pageNum,contentType,channelId,columnId,word,circleId,sort,ids,categoryId,relatedTopicId,mediaId,mediaType,allData,auditStatus,fromCms,longitude,latitude,baseSwitch);
        OkGo.<BaseResponse<List<TopicBaseSearchBean>>>post(UserPersist.getbaseUrl()+API_SEARCH_ALL).upJson(parseString(map)).execute(callback);
    }

    /**
     * Builds the body for the content search endpoint. Page size is always 10, and most filters
     * are added only when present. Trace for contentType "CT017", channelId "100032", columnId "5"
     * with no sort: the body gets current and size 10, contentType CT017 and liveKindId 5, with no
     * channelId and no productCode, and sort "priority,releaseTime", because the channel test
     * below is checked before the CT017 test.
     */
    private static Map<String, Object> getMap(int pageNum, String contentType, String channelId, String columnId, String word, String circleId, String sort, String ids, String categoryId, String relatedTopicId, final String mediaId, String mediaType, final Boolean allData, String auditStatus, Boolean fromCms, String longitude, String latitude, BaseSwitch baseSwitch) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        if (StrUtils.isNotNull(contentType)) {//内容类型
            map.put("contentType", contentType);
        }
        if (StrUtils.isNotNull(word)) {//标题搜索
            map.put("word", word);
        }
        // Channel "100032" is never sent as a channelId filter. It only changes the default sort
        // further down.
        if (StrUtils.isNotNull(channelId) && !StrUtils.setString(channelId).equals("100032")) {//频道id
            map.put("channelId", channelId);
        }
        // For CT017 content, columnId is sent as liveKindId and productCode is left out. For any
        // other type, productCode "PRD002" is added and columnId keeps its own name.
        if (StrUtils.setString(contentType).equals("CT017")) {
            if (StrUtils.isNotNull(columnId)) {//直播频道id
                map.put("liveKindId", columnId);
            }
        }else{
            map.put("productCode", "PRD002");
            if (StrUtils.isNotNull(columnId)) {//栏目id
                map.put("columnId", columnId);
            }
        }

        if (StrUtils.isNotNull(ids)) {//id搜索
            map.put("ids", ids);
        }
        if (StrUtils.isNotNull(categoryId)) {//分类id
            map.put("categoryId", categoryId);
        }
        if (StrUtils.isNotNull(relatedTopicId)) {//话题id
            map.put("relatedTopicId", relatedTopicId);
        }

        // There are three sorting paths: "distance" uses the device location, any other given sort
        // is sent as is, and a missing sort selects a default from the channel and the content
        // type.
        if (StrUtils.isNotNull(sort)){
            // The device location is asked for twice, and the coordinates are read from the second
            // answer.
            if ("distance".equals(sort)){
                UNBDLocationUtil unbdLocationUtil = UNBDLocationUtil.getInstance();
                // If the location is unavailable, neither sort nor coordinates are added. The
                // request then carries no sort at all, and the defaults in the else branch do not
                // apply.
                if (unbdLocationUtil.getLocations(AppManager.getContext())!=null){
                    Location mLocaion = unbdLocationUtil.getLocations(AppManager.getContext());
                    map.put("lon", mLocaion.getLongitude());
                    map.put("lat", mLocaion.getLatitude());
                    map.put("sort", sort);
                }
            }else
            {
                map.put("sort", sort);
                // Only longitude is checked. When it passes, lat is set from latitude even if
                // latitude is null.
                if (StrUtils.isNotNull(longitude)){
                    map.put("lon", longitude);
                    map.put("lat", latitude);
                }
            }

        }else {
            // Caller-supplied coordinates are sent here as well, without affecting which default
            // sort is chosen.
            if (StrUtils.isNotNull(longitude)){
                map.put("lon", longitude);
                map.put("lat", latitude);
            }
            // Order of precedence: channel 100032 gives "priority,releaseTime", otherwise CT017
            // content gives "priority,createTime", and anything else gives "releaseTime".
            if ("100032".equals(StrUtils.setString(channelId))) {//频道id
                map.put("sort", "priority,releaseTime");
            }else if (StrUtils.setString(contentType).equals("CT017")) {
                map.put("sort", "priority,createTime");
            }else {
                map.put("sort", "releaseTime");
            }
        }

        if (StrUtils.isNotNull(circleId)){
            map.put("relatedCircleId",circleId);
        }

        // Only the flags that are true are added, so a false flag and a missing BaseSwitch produce
        // the same body. getArticleInfo differs: it sends every flag, including the false ones.
        if (baseSwitch!=null) {
            if (baseSwitch.isFollowSwitch) {//是否返回关注状态
                map.put("mediaIsFollowReturnSwitch", baseSwitch.isFollowSwitch);
            }
            if (baseSwitch.isBlackSwitch) {//是否返回黑名单状态
                map.put("mediaIsBlackReturnSwitch", baseSwitch.isBlackSwitch);
            }
            if (baseSwitch.countSwitch) {//是否返回内容的浏览数
                map.put("contentCountReturnSwitch", baseSwitch.countSwitch);
            }
            if (baseSwitch.upSwitch) {//是否返回内容的点赞量
                map.put("contentUpReturnSwitch", baseSwitch.upSwitch);
            }
            if (baseSwitch.collectSwitch) {//是否返回内容的收藏量
                map.put("contentCollectReturnSwitch", baseSwitch.collectSwitch);
            }
            if (baseSwitch.commentSwitch) {//是否返回评论量
                map.put("commentReturnSwitch", baseSwitch.commentSwitch);
            }
            if (baseSwitch.replySwitch) {//是否返回回复量
                map.put("replyReturnSwitch", baseSwitch.replySwitch);
            }
            if (baseSwitch.filterFollowSwitch) {//是否过滤关注用户的数据
                map.put("filterFollowSwitch", baseSwitch.filterFollowSwitch);
            }
            if (baseSwitch.filterBlackSwitch) {//是否过滤加入黑名单的用户的数据
                map.put("filterBlackSwitch", baseSwitch.filterBlackSwitch);
            }

            if (baseSwitch.recChannelFilterSwitch) {
                map.put("recChannelFilterSwitch",baseSwitch.recChannelFilterSwitch);
            }


        }
        // The media id is used only together with a media type. For "ugc" it goes under mediaId,
        // and for any other type under pgcId. Without a type, the id is not sent at all.
        if (StrUtils.isNotNull(mediaType)) {//媒体类型
            map.put("mediaType", mediaType);
            if ("ugc".equals(mediaType)) {
                if (StrUtils.isNotNull(mediaId)) {//个人主页内容接口
                    map.put("mediaId", mediaId);
                }
            }else {
                if (StrUtils.isNotNull(mediaId)) {//个人主页内容接口
                    map.put("pgcId", mediaId);
                }
            }

        }
        // Always added, even when allData is null.
        map.put("all", allData);

        // Any non-null auditStatus, whatever its value, adds the same fixed exclusion "AUDIT-01".
        // The caller's string itself is never sent.
        if (auditStatus!=null){
            map.put("notAuditStatus","AUDIT-01");
        }

        // This is a three-way switch. null excludes PRD010 content, true limits results to PRD010
        // content, and false adds neither key, so content from all sources is returned.
        if (fromCms==null){
            map.put("notSourceProductCode","PRD010");
        }else {
            if (fromCms){
                map.put("sourceProductCode","PRD010");
            }
        }

        return map;
    }

    /**
     * 热点推荐搜索
     */
    public static void hotTopicRecommendSearch(int pageNum, String relatedTopicId, final String contentType, Object tag, OkGoJsonCallback<BaseResponse<List<TopicBaseSearchBean>>> callback) {
        // Searches a topic's recommended content with pages of 10 and turns on every count and
        // state switch, with no viewer or media filter.
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        map.put("relatedTopicId", relatedTopicId);
        map.put("contentType", contentType);

        map.put("productCode", "PRD002");
        map.put("mediaIsFollowReturnSwitch", true);
        map.put("mediaIsBlackReturnSwitch", true);
        map.put("contentCountReturnSwitch", true);
        map.put("contentUpReturnSwitch", true);
        map.put("contentCollectReturnSwitch", true);
        map.put("commentReturnSwitch", true);
        map.put("replyReturnSwitch", true);

        PostRequest<BaseResponse<List<TopicBaseSearchBean>>> request = OkGo.<BaseResponse<List<TopicBaseSearchBean>>>post(UserPersist.getbaseUrl()+ API_SEARCH_HOT).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }


    /**
     * 同城视频列表
     */
    public static void loadLocationVideo(String cityCode, String countryCode, int pageNum, OkGoJsonCallback<BaseResponse<HomeVideoResponse>> callback) {
        // This endpoint uses its own paging keys, pageNum and pageSize, instead of current and
        // size, and a fixed contentType "2" and status "1".
        Map<String, Object> map = new HashMap<>();
        map.put("contentType", "2");
        map.put("status", "1");
        // Empty city or country codes are left out, so the search is narrowed only by the codes
        // the caller actually has.
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);

        //同城视频参数 start
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("cityCode", cityCode);//当前城市编号
        }
        if (!TextUtils.isEmpty(countryCode)) {
            map.put("countryCode", countryCode);//当前国家编号
        }
        //同城视频参数 end
        if (MyInfoManager.getUserInfo() != null) {
            map.put("currMediaId", MyInfoManager.getUserInfo().getMediaId());
        }
        PostRequest<BaseResponse<HomeVideoResponse>> request = OkGo.<BaseResponse<HomeVideoResponse>>post(UserPersist.getbaseUrl()+API_PERSONAL_VIDEO_LIST).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 获取文章详情
     */

    public static void getArticleInfo(String articleId, String contentType, BaseSwitch baseSwitch, Object tag, OkGoJsonCallback<BaseSearchResponse> callback) {
        // Reads one article by its id through the search endpoint, using page 1, size 10 and an
        // empty word. With a BaseSwitch, every flag is sent, true or false, and
        // breakingReturnSwitch is included as well.
        Map<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", 10);
        map.put("contentType", contentType);
        map.put("word", "");
        map.put("ids", articleId);
        // A null baseSwitch sends no switch keys, so the server's own defaults decide which counts
        // come back.
        if (baseSwitch!=null){
            map.put("mediaIsFollowReturnSwitch", baseSwitch.isFollowSwitch);
            map.put("mediaIsBlackReturnSwitch", baseSwitch.isBlackSwitch);
            map.put("contentCountReturnSwitch", baseSwitch.countSwitch);
            map.put("contentUpReturnSwitch", baseSwitch.upSwitch);
            map.put("contentCollectReturnSwitch", baseSwitch.collectSwitch);
            map.put("commentReturnSwitch", baseSwitch.commentSwitch);
            map.put("replyReturnSwitch", baseSwitch.replySwitch);
            map.put("breakingReturnSwitch", baseSwitch.breakingSwitch);
        }
        PostRequest<BaseSearchResponse> request = OkGo.<BaseSearchResponse>post(UserPersist.getbaseUrl() + API_ARTICLE_INFO_URL).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * Same search request as getArticleInfo, but the reply is parsed as LiveRoomBean, so the same
     * address can yield different fields depending on the callback type.
     */
    public static void getLiveInfo(String ids, String contentType, BaseSwitch baseSwitch, Object tag, OkGoJsonCallback<LiveRoomBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", 10);
        map.put("contentType", contentType);
        map.put("word", "");
        map.put("ids", ids);
        if (baseSwitch!=null){
            map.put("mediaIsFollowReturnSwitch", baseSwitch.isFollowSwitch);
            map.put("mediaIsBlackReturnSwitch", baseSwitch.isBlackSwitch);
            map.put("contentCountReturnSwitch", baseSwitch.countSwitch);
            map.put("contentUpReturnSwitch", baseSwitch.upSwitch);
            map.put("contentCollectReturnSwitch", baseSwitch.collectSwitch);
            map.put("commentReturnSwitch", baseSwitch.commentSwitch);
            map.put("replyReturnSwitch", baseSwitch.replySwitch);
            map.put("breakingReturnSwitch", baseSwitch.breakingSwitch);
            // This flag is the only addition over getArticleInfo's switch set.
            map.put("contentRemindReturnSwitch", baseSwitch.remindSwitch);//直播预约开关
        }
        PostRequest<LiveRoomBean> request = OkGo.<LiveRoomBean>post(UserPersist.getbaseUrl() + API_ARTICLE_INFO_URL).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 直播预约
     */
    public static void getMessageSubrecords(String contentCode, String contentType, String noticeMethod, String reasonCode, String status, Object tag, OkGoJsonCallback<AppointmentBean> callback) {
        // Passes all five arguments through unchanged. Null values are still put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("contentCode", contentCode);
        map.put("contentType", contentType);
        map.put("noticeMethod", noticeMethod);
        map.put("reasonCode", reasonCode);
        map.put("status", status);
        PostRequest<AppointmentBean> request = OkGo.<AppointmentBean>post(UserPersist.getbaseUrl() + API_MESSAGE_SUBRECORDS).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 加入团队
     */
    public static void getMediaMember(Object tag, long pgcId, final OkGoJsonCallback<ScanLoginBean> callback) {
        // Does nothing when no user is signed in or the user has no media id; in that case no
        // request is made and the callback is never called.
        if (MyInfoManager.getUserInfo()!=null&&MyInfoManager.getUserInfo().getMediaId()!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("pgcId", pgcId);
            // The media id is parsed as a long, so the JSON carries a number. A non-numeric id
            // makes Long.parseLong throw NumberFormatException before any request is made.
            map.put("mediaId",Long.parseLong(MyInfoManager.getUserInfo().getMediaId()));
            PostRequest<ScanLoginBean> request = OkGo.<ScanLoginBean>post(UserPersist.getbaseUrl() + API_MEDIA_MEMBER_URL).upJson(parseString(map));
            request.tag(tag).execute(callback);
        }
    }

    /**
     * 选择国家
     */
    public static void getRecommendCountry(Object tag, final OkGoJsonCallback<AddressBaseResponse> callback) {
        // Posts a single fixed field, locationUse 1, to the country recommendation endpoint, and
        // parses the reply as AddressBaseResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("locationUse", 1);
        PostRequest<AddressBaseResponse> request = OkGo.<AddressBaseResponse>post(UserPersist.getbaseUrl() + URL_RECOMMEND_COUNTRY).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 获取直播信息
     */
    public static void getLiveInfo(String liveId, Object tag, final OkGoJsonCallback<BaseResponse<LiveContentBean>> callback) {
        // This overload reads one live room by appending liveId to the path and sending a GET,
        // unlike the search-based getLiveInfo above.
        GetRequest<BaseResponse<LiveContentBean>> request = OkGo.get(UserPersist.getbaseUrl() + API_LIVE_INFO + liveId);
        request.tag(tag).execute(callback);
    }

    /**
     * 获取国家信息
     */
    public static void getAddressCountry(Object tag, final OkGoJsonCallback<AddressBaseResponse> callback) {
        // Reads the same path as API_COUNTRY_CODE, so getCountry and this method fetch identical
        // data.
        GetRequest<AddressBaseResponse> request = OkGo.get(UserPersist.getbaseUrl() + URL_COUNTRY);
        request.tag(tag).execute(callback);
    }

    /**
     * 获取省份信息
     */
    public static void getProvince(String countryName, Object tag, final OkGoJsonCallback<BaseResponse<List<ProvincesBean>>> callback) {
        // Appends the country name itself, not a code, to the province path.
        GetRequest<BaseResponse<List<ProvincesBean>>> request = OkGo.get(UserPersist.getbaseUrl() + URL_PROVINCE + countryName);
        request.tag(tag).execute(callback);
    }

    /**
     * 获取城市信息
     */
    public static void getCity(String provinceId, Object tag, final OkGoJsonCallback<BaseResponse<List<ProvincesBean>>> callback) {
        // Appends the province id to the city path. Provinces and cities share the ProvincesBean
        // response type.
        GetRequest<BaseResponse<List<ProvincesBean>>> request = OkGo.get(UserPersist.getbaseUrl() + URL_CITY + provinceId);
        request.tag(tag).execute(callback);
    }

    /**
     * 获取直播互动盒子信息
     */
    public static void getLiveBoxInfo(String liveId, Object tag, final OkGoJsonCallback<BaseResponse<LiveBoxInfoBean>> callback) {
        // The live id travels in the body under the key mid.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", liveId);
        PostRequest<BaseResponse<LiveBoxInfoBean>> request = OkGo.<BaseResponse<LiveBoxInfoBean>>post(UserPersist.getbaseUrl()+ API_LIVE_BOX_INFO).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 检测直播状态
     */
    public static void updateLiveState(String liveId, Object tag, final OkGoJsonCallback<BaseResponse<LiveStateBean>> callback) {
        // Only reads the current state of the live room with a GET; nothing on the server is
        // changed by this call.
        GetRequest<BaseResponse<LiveStateBean>> request = OkGo.get(UserPersist.getbaseUrl()+ API_LIVE_STATE + liveId);
        request.tag(tag).execute(callback);
    }

    /**
     * 获取直播互动盒子历史消息
     */
    public static void loadLiveBoxHistory(String mid, long min_create_time, Object tag, OkGoJsonCallback<BaseResponse<LiveBoxResponse>> callback) {
        // The caller's time bound is sent as minCreateTime, alongside the live id under mid.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("minCreateTime", min_create_time);
        PostRequest<BaseResponse<LiveBoxResponse>> request = OkGo.<BaseResponse<LiveBoxResponse>>post(UserPersist.getbaseUrl()+ API_LIVE_BOX_HISTORY).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 获取评论列表
     */
    public static void loadComment(BaseSwitch baseSwitch, String contentType, String current, String relatedId, String id, String relatedType, Object tag, OkGoJsonCallback<CommentListBean> callback) {
        // Requests pages of 10 comments. current is a String here, so it is serialised as JSON
        // text rather than a number.
        Map<String, Object> map = new HashMap<>();
        // relatedType is first set from contentType.
        map.put("relatedType", contentType);
        map.put("current", current);
        map.put("size", 10);
        map.put("productCode", "PRD002");

        if (!TextUtils.isEmpty(relatedId)) {
            map.put("relatedId", relatedId);
        }
        // A non-empty relatedType argument overwrites the value taken from contentType, so the
        // explicit argument wins.
        if (!TextUtils.isEmpty(relatedType)) {
            map.put("relatedType", relatedType);
        }
        if (!TextUtils.isEmpty(id)) {
            map.put("commentId", id);
        }

        // baseSwitch is dereferenced without a check, so the caller must pass a non-null
        // BaseSwitch. Only four of its flags are sent.
        map.put("contentCountReturnSwitch", baseSwitch.countSwitch);//浏览数开关
        map.put("contentUpReturnSwitch", baseSwitch.upSwitch);//点赞开关
        map.put("commentReturnSwitch", baseSwitch.commentSwitch);//评论开关
        map.put("replyReturnSwitch", baseSwitch.replySwitch);//回复开关


        PostRequest<CommentListBean> request = OkGo.<CommentListBean>post(UserPersist.getbaseUrl()+ API_ARTICLE_COMMENT_LIST).upJson(parseString(map));
        request.tag(tag).execute(callback);

    }

    /**
     * 关注操作
     */
    public static void followAuthor(String followedMediaId, String followedPgcId, String followType, String mediaType, OkGoJsonCallback<BaseResponse<AttentionBean>> callback) {
        // Records the follow or unfollow in statistics before the request is built, so the event
        // is logged even if the request later fails.
        SCStatistics.interestTrack(followedMediaId,followedPgcId,mediaType,followType);//关注（取消关注）
        Map<String, Object> map = new HashMap<>();
        if (MyInfoManager.getUserInfo()!=null){
            map.put("mediaId",MyInfoManager.getUserInfo().getMediaId());
        }
        // followType "0" or "3" sends type "1", and anything else, including null, sends type "0".
        if ("0".equals(StrUtils.setString(followType))||"3".equals(StrUtils.setString(followType))) {
            map.put("type", "1");
        }else {
            map.put("type", "0");
        }
        map.put("productCode","PRD002");
        map.put("followedMediaType",mediaType);
        // A "ugc" target is identified by followedMediaId. Any other type is identified by
        // followedPgcId, and the other id is not sent.
        if ("ugc".equals(mediaType)){
            map.put("followedMediaId",followedMediaId);
        }else {
            map.put("followedPgcId",followedPgcId);
        }
        PostRequest<BaseResponse<AttentionBean>> request = OkGo.<BaseResponse<AttentionBean>>post(UserPersist.getbaseUrl()+ API_FOLLOW_OPERATION).upJson(parseString(map));
        request.execute(callback);

    }

    /**
     * 收藏文章
     */
    public static void articleCollect(String relatedid, String relatedType, int type, String mediaId, String mediaType, String pgcId, OkGoJsonCallback<BaseResponse> callback) {
        // Every field is sent as given, including nulls. type goes in behaviorValue to choose
        // between collecting and removing a collection, and no tag is attached.
        Map<String, Object> map = new HashMap<>();
        map.put("contentCode", relatedid);//收藏或取消中文章的id
        map.put("contentType", relatedType);
        map.put("behaviorValue", type);
        map.put("relatedMediaId", mediaId);
        map.put("relatedMediaType", mediaType);
        map.put("relatedPgcId", pgcId);
        map.put("productCode","PRD002");
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+ API_ARTICLE_COLLECT).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 评论
     */
    public static void articleComment(CommentRequestBean requestBean, Object tag, OkGoJsonCallback<BaseResponse<PublishCommentBean>> callback) {
        // Posts a new comment built from the request bean. productCode and sourceType are fixed,
        // while address and coordinates are optional.
        Map<String, Object> map = new HashMap<>();
        map.put("contentType", requestBean.getContentType());
        map.put("relatedId", requestBean.getRelatedId());
        String title = StrUtils.setStrText(requestBean.getRelatedTitle());
        // Titles longer than 100 characters are cut. A 130-character title sends only characters 0
        // to 99, and a 40-character title is sent whole.
        map.put("relatedTitle", title.length() > 100 ? title.substring(0, 100) : title);
        map.put("relatedCover", requestBean.getRelatedCover());
        map.put("relatedPgcId", requestBean.getRelatedPgcId());
        map.put("relatedMediaId", requestBean.getRelatedMediaId());
        map.put("relatedMediaType", requestBean.getRelatedMediaType());
        map.put("content", requestBean.getContent());
        map.put("productCode", "PRD002");
        map.put("sourceType", "SUT02");
        map.put("isAuthor",requestBean.getIsAuthor());
        if (!TextUtils.isEmpty(requestBean.getAddress()))
            map.put("address", requestBean.getAddress());
        // Each coordinate is sent only when it is strictly greater than zero, so 0 and any
        // negative value are treated as having no location.
        if (requestBean.getLongitude() > 0)
            map.put("longitude", requestBean.getLongitude());
        if (requestBean.getLatitude() > 0)
            map.put("latitude", requestBean.getLatitude());

        PostRequest<BaseResponse<PublishCommentBean>> request = OkGo.<BaseResponse<PublishCommentBean>>post(UserPersist.getbaseUrl()+ API_ARTICLE_COMMENT).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 回复
     */
    public static void commentReply(CommentRequestBean requestBean, Object tag, OkGoJsonCallback<ReplyCommentBean> callback) {
        // Posts a reply to a comment. The related-content fields are always sent, while the reply
        // target fields are sent only when present. The title is not truncated here.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", requestBean.getCommentId());
        map.put("content", requestBean.getContent());
        if (requestBean.getLongitude() > 0)
            map.put("longitude", requestBean.getLongitude());
        if (requestBean.getLatitude() > 0)
            map.put("latitude", requestBean.getLatitude());
        map.put("contentType", requestBean.getContentType());
        if (!TextUtils.isEmpty(requestBean.getAddress()))
            map.put("address", requestBean.getAddress());
        map.put("isAuthor",requestBean.getIsAuthor());
        // A parentId is added only when present, so a reply without one is sent without that key.
        if (!TextUtils.isEmpty(requestBean.getParentId()))
            map.put("parentId", requestBean.getParentId());
        map.put("relatedId", requestBean.getRelatedId());
        map.put("relatedMediaId", requestBean.getRelatedMediaId());
        map.put("relatedMediaType", requestBean.getRelatedMediaType());
        map.put("relatedPgcId", requestBean.getRelatedPgcId());
        map.put("relatedTitle", requestBean.getRelatedTitle());
        map.put("relatedCover", requestBean.getRelatedCover());
        // Each "to" field is checked on its own with TextUtils.isEmpty, so a partly filled target
        // sends only its non-empty fields.
        if (!TextUtils.isEmpty(requestBean.getToMediaId())) {
            map.put("toMediaId", requestBean.getToMediaId());
        }
        if (!TextUtils.isEmpty(requestBean.getToMediaIcon())) {
            map.put("toMediaIcon", requestBean.getToMediaIcon());
        }
        if (!TextUtils.isEmpty(requestBean.getToPgcId())) {
            map.put("toPgcId", requestBean.getToPgcId());
        }
        if (!TextUtils.isEmpty(requestBean.getToMediaType())) {
            map.put("toMediaType", requestBean.getToMediaType());
        }
        if (!TextUtils.isEmpty(requestBean.getToMediaIsAuthor())) {
            map.put("toMediaIsAuthor", requestBean.getToMediaIsAuthor());
        }
        if (!TextUtils.isEmpty(requestBean.getToMediaName())) {
            map.put("toMediaName", requestBean.getToMediaName());
        }
        if (!TextUtils.isEmpty(requestBean.getToContent())) {
            map.put("toContent", requestBean.getToContent());
        }

        map.put("productCode", "PRD002");

        PostRequest<ReplyCommentBean> request = OkGo.<ReplyCommentBean>post(UserPersist.getbaseUrl()+ API_ARTICLE_REPLIES).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 文章点赞
     */
    public static void articleLike(String contenttype, String releatedId, String releatedMediaId, String releatedMediaType, String releatedPgcId, int updown, OkGoJsonCallback<BaseResponse> callback) {
        // updown is sent as an int type, 0 to remove the like and 1 to add it. No tag is attached.
        Map<String, Object> map = new HashMap<>();
        map.put("contentType", contenttype);
        map.put("relatedId", releatedId);
        map.put("relatedMediaId", releatedMediaId);
        map.put("relatedMediaType", releatedMediaType);
        map.put("relatedPgcId", releatedPgcId);
        map.put("type", updown);//type 0 取消点赞 1 点赞
        map.put("productCode","PRD002");

        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+ API_ARTICLE_LIKE).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 直播点赞
     */
    public static void articleLiveLike(LiveRoomBean.DataBean liveDetailBean, String contenttype, String releatedId, String releatedMediaId, String releatedMediaType, String releatedPgcId, int updown, OkGoJsonCallback<BaseResponse> callback) {
        // The statistics label comes from liveDetailBean.isUp, the state before the action, while
        // the type sent comes from updown. liveDetailBean must be non-null.
        SCStatistics.likeLive(liveDetailBean.isUp?"取消点赞":"点赞",updown,liveDetailBean);
        Map<String, Object> map = new HashMap<>();
        map.put("contentType", contenttype);
        map.put("relatedId", releatedId);
        map.put("relatedMediaId", releatedMediaId);
        map.put("relatedMediaType", releatedMediaType);
        map.put("relatedPgcId", releatedPgcId);
        map.put("type", updown);//0 取消点赞, 1 点赞
        map.put("productCode","PRD002");

        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+ API_ARTICLE_LIKE).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * Derives everything from the content bean and returns silently on null, in which case the
     * callback is never called.
     */
    public static void articleLike(BaseSearchBean baseSearchBean, String from, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        if (baseSearchBean==null){
            return;
        }
        SCStatistics.likeHome(baseSearchBean.getUp()?"取消点赞":"点赞",from,baseSearchBean);
        Map<String, Object> map = new HashMap<>();
        map.put("contentType",baseSearchBean.getContentType());
        map.put("relatedId", baseSearchBean.getId());
        map.put("relatedMediaId", baseSearchBean.getMediaId());
        map.put("relatedMediaType", baseSearchBean.getMediaType());
        map.put("relatedPgcId", baseSearchBean.getPgcId());
        // Toggles the like based on the current state: getUp() true sends "0" to remove it, and
        // false sends "1". type is a String here, whereas the other overloads send an int.
        map.put("type", baseSearchBean.getUp()?"0":"1");//type 0 取消点赞 1 点赞
        map.put("productCode","PRD002");
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+ API_ARTICLE_LIKE).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 获取举报类别
     */

    public static void getReportType(OkGoJsonCallback<BaseResponse<List<ReportBean>>> callback) {
        // Reads the list of report reasons with a GET. The product code is already part of the
        // path, and no tag is attached.
        OkGo.<BaseResponse<List<ReportBean>>>get(UserPersist.getbaseUrl()+ API_REPORT_TYPE).execute(callback);
    }

    /**
     * 发送举报
     */
    public static void sendReport(String contentId, String contentType, String reportType, String mediaId, String pgcId, String mediaType, OkGoJsonCallback<BaseResponse> callback) {
        // Builds a report body in which every optional field is added only when it is non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("productCode", "PRD002");
        // reportType is always the fixed "RT01". The caller's reportType argument goes into
        // reportReason instead.
        map.put("reportType", "RT01");
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentId", contentId);
        }
        if (!TextUtils.isEmpty(reportType)) {
            map.put("reportReason", reportType);
        }
        if (!TextUtils.isEmpty(contentType)) {
            map.put("contentType", contentType);
        }
        if (!TextUtils.isEmpty(mediaId)) {
            map.put("reportedMediaId", mediaId);
        }
        if (!TextUtils.isEmpty(pgcId)) {
            map.put("reportedPgcId", pgcId);
        }
        if (!TextUtils.isEmpty(mediaType)) {
            map.put("reportedMediaType", mediaType);
        }

        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+ API_REPORT_REPORT).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 获取区号
     */
    public static void getCountry(Object tag, OkGoJsonCallback<AddressBaseResponse> okGoJsonCallback) {
        // Has the same address as getAddressCountry, so the two methods differ only in their
        // callers.
        GetRequest<AddressBaseResponse> request = OkGo.get(UserPersist.getbaseUrl()+ API_COUNTRY_CODE);
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * Passes the scanned code, its type, the token and the pgcId straight through to the
     * scan-authorisation endpoint, and parses the reply as ScanLoginBean.
     */
    public static void scanAuthentication(Object tag,String pgcId,String token,String qrCode,String qrType,OkGoJsonCallback<ScanLoginBean> callback){
        Map<String,Object> map=new HashMap<>();
        map.put("pgcId",pgcId);
        map.put("token",token);
        map.put("qrCode",qrCode);
        map.put("qrType",qrType);
        PostRequest<ScanLoginBean> request = OkGo.<ScanLoginBean>post(UserPersist.getbaseUrl()+ URL_SWEEP_CODE_AUTHORIZATION).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 加入媒体成员
     */
    public static void ensureRequest(Object tag,long pgcId,OkGoJsonCallback<BaseResponse> callback){
        // Sends only the pgcId, as a JSON number.
        Map<String,Object> map=new HashMap<>();
        map.put("pgcId",pgcId);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+ EnsureRequest).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 获取验证码
     */
    public static void requestVerifyCode(String ticket,String randstr,String phoneNum, String areaCode, String type, Object tag, OkGoJsonCallback<BaseResponse<RequestFrequentBean>> okGoJsonCallback) {
        // ticket and randstr are passed through unchanged next to the phone number, type and
        // product code.
        Map<String, Object> map = new HashMap<>();
        map.put("ticket",ticket);
        map.put("randstr",randstr);
        map.put("mobile", phoneNum);
        // A null or empty areaCode falls back to "86", so countryCode is never missing from the
        // body.
        if (TextUtils.isEmpty(areaCode)){
            map.put("countryCode", "86");
        }else {
            map.put("countryCode", areaCode);
        }
        map.put("type", type);
        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<RequestFrequentBean>> request = OkGo.<BaseResponse<RequestFrequentBean>>post(UserPersist.getbaseUrl()+API_REQUEST_VERIFY_CODE).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }
    /**
     * 注销账号
     */
    public static void requestWithDraw(String phone,String smsCode,Object tag,OkGoJsonCallback<BaseResponse> okGoJsonCallback){
        // Posts the phone number and the SMS code to the account cancel endpoint, and the server
        // decides whether the code is valid.
        Map<String,Object> map=new HashMap<>();
        map.put("phone",phone);
        map.put("smsCode",smsCode);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_WITHDRAW_ACCOUNT).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 校验验证码
     */
    public static void checkVerifyCode(String phoneNum,String type, String verifyCode, Object tag, OkGoJsonCallback<BaseResponse> okGoJsonCallback) {
        // The phone number goes under "phone" and the code under "smsCode", the same keys used by
        // requestWithDraw.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("smsCode", verifyCode);
        map.put("type", type);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_CHECK_VERIFY_CODE).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 注册
     */
    public static void register(String phoneNum, String countryCode, String pwdStr, String verifyCode, Object tag, OkGoJsonCallback<BaseResponse<LoginInfoBean>> okGoJsonCallback) {
        // Phone and password are RSA-encoded, and isEncryption "1" marks the body as encoded. The
        // country code and SMS code are sent as plain text.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", RSAUtils.Companion.rsaEncode(phoneNum));
        map.put("isEncryption","1");
        map.put("sourceType","SUT02");
        map.put("countryCode", countryCode);
        map.put("productCode", "PRD002");
        map.put("registerSource", "PRD002");
        map.put("smsCode", verifyCode);
        map.put("password", RSAUtils.Companion.rsaEncode(pwdStr));
        // Attaches the SensorsData anonymous id so the new account can be linked to events
        // recorded before sign-up.
        map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());

        PostRequest<BaseResponse<LoginInfoBean>> request = OkGo.<BaseResponse<LoginInfoBean>>post(UserPersist.getbaseUrl()+API_REGISTER).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 重置密码
     */
    public static void resetPwd(String phoneNum, String countryCode, String pwdStr, String verifyCode, Object tag, OkGoJsonCallback<BaseResponse<LoginInfoBean>> okGoJsonCallback) {
        // Resets a password by phone and SMS code, sending the country code as well. The phone
        // number is RSA-encoded.
        Map<String, Object> map = new HashMap<>();
        map.put("isEncryption","1");
        map.put("phone", RSAUtils.Companion.rsaEncode(phoneNum));
        // newPwd and confirmPwd are both encoded from the single pwdStr, so the confirmation
        // always matches on the client side.
        map.put("newPwd",RSAUtils.Companion.rsaEncode(pwdStr));
        map.put("confirmPwd", RSAUtils.Companion.rsaEncode(pwdStr));
        map.put("smsCode", verifyCode);
        map.put("countryCode", countryCode);
        PostRequest<BaseResponse<LoginInfoBean>> request = OkGo.<BaseResponse<LoginInfoBean>>post(UserPersist.getbaseUrl()+API_RESET_PWD).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 忘记密码
     */
    public static void modify(String phoneNum, String pwdStr, String verifyCode, Object tag, OkGoJsonCallback<BaseResponse> okGoJsonCallback) {
        // Same body as resetPwd but without countryCode, posted to the same address.
        Map<String, Object> map = new HashMap<>();
        map.put("isEncryption","1");
        map.put("phone", RSAUtils.Companion.rsaEncode(phoneNum));
        map.put("newPwd",RSAUtils.Companion.rsaEncode(pwdStr));
        map.put("confirmPwd",RSAUtils.Companion.rsaEncode(pwdStr));
        map.put("smsCode", verifyCode);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_MODIFY).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 登录
     */
    public static void login(Map<String, Object> params, Object tag, OkGoJsonCallback<BaseResponse<LoginBean>> okGoJsonCallback) {
        // A second tap within UIUtils.isFastClick's window is dropped. In that case no request is
        // made and the callback is never called.
        if (!UIUtils.isFastClick()) {
            PostRequest<BaseResponse<LoginBean>> request = OkGo.<BaseResponse<LoginBean>>post(UserPersist.getbaseUrl()+API_LOGIN).upJson(parseString(params));
            request.tag(tag).execute(okGoJsonCallback);
        }
    }
    /**
     * 第三方账号第一次登录
     */
    public static void thirdpartlogin(Map<String, Object> params, Object tag,OkGoJsonCallback<BaseResponse<LoginBean>> okGoJsonCallback){
        // Posts the caller's map exactly as built, to the endpoint used the first time a
        // third-party account signs in.
        PostRequest<BaseResponse<LoginBean>> request = OkGo.<BaseResponse<LoginBean>>post(UserPersist.getbaseUrl()+BIND_LOGIN).upJson(parseString(params));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 获取token
     */
    public static void getToken(String userId, String userName, String icon, Object mView, OkGoJsonCallback<BaseResponse<TokenInfoBean>> callback) {
        // Requests an IM token by display name and portrait URL, together with the fixed product
        // code.
        Map<String, Object> map = new HashMap<>();
        map.put("productCode", "PRD002");
        map.put("name", userName);
        map.put("portraitUri", icon);
        PostRequest<BaseResponse<TokenInfoBean>> request = OkGo.<BaseResponse<TokenInfoBean>>post(UserPersist.getbaseUrl()+API_IM_TOKEN).upJson(parseString(map));
        request.tag(mView).execute(callback);
    }

    /**
     * 获取我的信息
     */
    public static void getMyInfo(String myMediaId, Object tag, OkGoJsonCallback<BaseResponse<LoginBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        // Reads a profile by appending myMediaId to the shared profile path and sending a GET; the
        // map created above is never sent.
        GetRequest<BaseResponse<LoginBean>> request = OkGo.get(UserPersist.getbaseUrl()+API_AUTHOR_INFO + myMediaId);
        request.tag(tag).execute(callback);
    }

    public static void getNearby(OkGoJsonCallback<BaseResponse<Object>> callback) {
        LogShow.d("sign==" + TencentManager.newInstance().getMapSign("garden", "nearby", "51.1311800000", "10.5433470000", "10000"));
        OkGo.<BaseResponse<Object>>get("http://192.168.11.101:7300/mock/5cc2ab003c79b53397808a4d/cc").execute(callback);
    }

    /**
     * 编辑信息
     */

    public static void updateMyInfo(LoginBean user, Object tag, OkGoJsonCallback<BaseResponse<LoginBean>> okGoJsonCallback) {
        // Builds a partial update that contains only the fields StrUtils.isNotNull accepts, so
        // blank fields leave the stored values unchanged.
        Map<String, Object> map = new HashMap<>();

        if (StrUtils.isNotNull(user.getMediaName())) {
            map.put("mediaName", user.getMediaName());
        }
        if (StrUtils.isNotNull(user.getGender())) {
            map.put("gender", user.getGender());
        }
        if (StrUtils.isNotNull(user.getIcon())) {
            map.put("icon", user.getIcon());
        }
        if (StrUtils.isNotNull(user.getAddress())) {
            map.put("address", user.getAddress());
        }
        if (StrUtils.isNotNull(user.getAboutAuthor())) {
            map.put("aboutAuthor", user.getAboutAuthor());
        }
        if (StrUtils.isNotNull(user.getLatitude())) {
            map.put("latitude", user.getLatitude());
        }
        if (StrUtils.isNotNull(user.getLongitude())) {
            map.put("longitude", user.getLongitude());
        }

        if (StrUtils.isNotNull(user.getCountryCode())) {
            map.put("countryCode", user.getCountryCode());
        }
        if (StrUtils.isNotNull(user.getEmail())) {
            map.put("email", user.getEmail());
        }
        // A birthday of null or 0 is not sent, so 0 cannot be used to clear it.
        if (user.getBirthday() != null && user.getBirthday() != 0) {
            map.put("birthday", user.getBirthday());
        }
        map.put("sourceType", "SUT02");//SUT02
        // The target id is the signed-in user's media id. With nobody signed in, getUserInfo()
        // returns null and this line throws before any request is made.
        PostRequest<BaseResponse<LoginBean>> request = OkGo.<BaseResponse<LoginBean>>post(UserPersist.getbaseUrl()+API_UPDATE_INFO + MyInfoManager.getUserInfo().getMediaId()).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 关注列表
     */
    public static void loadFollowList(String mediaId, String pgcId, int pageNum, String keyWord, Object tag, OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>> callback) {
        // Requests pages of 10. mediaId and pgcId are each optional, so the caller picks the
        // account by supplying one of them.
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        if (!TextUtils.isEmpty(mediaId)) {
            map.put("mediaId", mediaId);
        }
        if (!TextUtils.isEmpty(pgcId)) {
            map.put("pgcId", pgcId);
        }
        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<List<SearchHaikeHaoBean>>> request = OkGo.<BaseResponse<List<SearchHaikeHaoBean>>>post(UserPersist.getbaseUrl()+API_MY_FOLLOW_LIST).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 获取随机推荐的关注
     */
    public static void randomCommend(int current,int size, String searchType, OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>> callback) {
        // When signed in, the viewer's id and type are sent so the server can tailor the
        // suggestions. searchType is always sent.
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", size);
        if (MyInfoManager.getUserInfo()!=null){
            map.put("mediaId", MyInfoManager.getUserInfo().getMediaId());
            map.put("mediaType", MyInfoManager.getUserInfo().getMediaType());
        }
        map.put("productCode", "PRD002");
        map.put("searchType", searchType);
        PostRequest<BaseResponse<List<SearchHaikeHaoBean>>> request = OkGo.<BaseResponse<List<SearchHaikeHaoBean>>>post(UserPersist.getbaseUrl()+API_RECOMMEND_FRIENDS).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 粉丝列表
     */
    public static void loadFans(String zuid, String mediaType, int pageNo, OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>> callback) {
        // Lists the fans of the account zuid with pages of 10.
        Map<String, Object> map = new HashMap<>();
        // A "pgc" account is sent as pgcId, and any other type, including null, as mediaId. For
        // example, zuid "42" with type "ugc" sends mediaId "42".
        if ("pgc".equals(mediaType)) {
            map.put("pgcId", zuid);
        } else {
            map.put("mediaId", zuid);
        }
        map.put("size", 10);
        map.put("current", pageNo);
        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<List<SearchHaikeHaoBean>>> request = OkGo.<BaseResponse<List<SearchHaikeHaoBean>>>post(UserPersist.getbaseUrl()+API_FANS_LIST).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 我的收藏列表
     */
    public static void loadCollect(int pageNum, Object tag, final OkGoJsonCallback<BaseSearchResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        // The size is the string "10", not a number, as in several other list methods.
        map.put("size", "10");
        map.put("productCode", "PRD002");
        PostRequest<BaseSearchResponse> request = OkGo.<BaseSearchResponse>post(UserPersist.getbaseUrl()+API_COLLECT_LIST).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 删除收藏
     */
    public static void deleteCollect(String articleIds, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Posts nothing; the ids are appended to the path after StrUtils.setString. The URL is the
        // constant alone, with no UserPersist.getbaseUrl() prefix.
        DeleteRequest<BaseResponse> request = OkGo.delete(API_COLLECT_DELETE + StrUtils.setString(articleIds));
        request.tag(tag).execute(callback);
    }

    /**
     * 我的橱窗
     */
    public static void loadMyCommdity(String pgcId, int pageNum, Object tag, final OkGoJsonCallback<BaseResponse<List<CommodityBean>>> callback) {
        // Lists showcase items for a pgc account with pages of 10. status 4 and mediaType "pgc"
        // are fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        map.put("pgcId", pgcId);
        map.put("status", 4);
        map.put("mediaType", "pgc");
        PostRequest<BaseResponse<List<CommodityBean>>> request = OkGo.<BaseResponse<List<CommodityBean>>>post(UserPersist.getbaseUrl()+API_COMMODITY_LIST).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 获取SkuNo
     */
    public static void getSkuNo(String mid, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // Appends "mid=" and the id after the trailing question mark of API_COMMODITY_SKU. The URL
        // has no UserPersist.getbaseUrl() prefix.
        GetRequest<BaseResponse> request = OkGo.get(API_COMMODITY_SKU + "mid=" + mid);
        request.tag(tag).execute(callback);
    }

    /**
     * 删除我的视频
     */
    public static void deleteMineVideo(BaseSearchBean baseSearchBean, Object tag, OkGoJsonCallback<BaseResponse> callback) {
        // A null bean does nothing and the callback is never called.
        if (baseSearchBean!=null) {
            // UIUtils.isAuditStatus chooses the collection: true deletes from the published
            // content path, false from the edit path. Both use the content id and no getbaseUrl()
            // prefix.
            if (UIUtils.isAuditStatus(baseSearchBean)) {
                DeleteRequest<BaseResponse> request = OkGo.delete(API_MY_VIDEO_DELETE_PUBLISH + StrUtils.setString(baseSearchBean.getId()));
                request.tag(tag).execute(callback);
            } else {
                DeleteRequest<BaseResponse> request = OkGo.delete(API_MY_VIDEO_DELETE_EDIT + StrUtils.setString(baseSearchBean.getId()));
                request.tag(tag).execute(callback);
            }
        }
    }

    /**
     * 获取系统消息和红点
     */
    public static void getNewSysMsgRed(Object tag, final OkGoJsonCallback<MessageAllCountBean> callback) {
        // The message types are sent as one comma-separated string. getNewSysMsg uses the same
        // endpoint with an empty list instead.
        Map<String, Object> map = new HashMap<>();
        map.put("messageType", "follow,likeup,comment,system");
        PostRequest<MessageAllCountBean> request = OkGo.<MessageAllCountBean>post(UserPersist.getbaseUrl()+MESSAGE_CONTENTS_COUNT).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 消息分类统计
     */
    public static void getNewSysMsg(final OkGoJsonCallback<MyMsgResponse> callback) {
        // Sends an empty list as messageType, so no type filter is applied, and parses the counts
        // as MyMsgResponse.
        List<String> list=new ArrayList<>();
        Map<String,Object> map=new HashMap<>();
        map.put("messageType",list);
        map.put("productCode", "PRD002");
        PostRequest<MyMsgResponse> request = OkGo.<MyMsgResponse>post(UserPersist.getbaseUrl() + MESSAGE_CONTENTS_COUNT).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 消息统计总数
     */
    public static void getNewRedMsg(Object tag, final OkGoJsonCallback<MessageAllCountBean> callback) {
        // Asks the total-count endpoint about three types. "follow" is left out here, unlike
        // getNewSysMsgRed.
        Map<String, Object> map = new HashMap<>();
        map.put("messageType", "likeup,comment,system");
        PostRequest<MessageAllCountBean> request = OkGo.<MessageAllCountBean>post(UserPersist.getbaseUrl()+URL_MY_MESSAGE_COINT).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 我的消息
     */
    public static void getMessageContentsPage(String type, int page, final OkGoJsonCallback<MyMsgResponse> callback) {
        // Pages the messages sent to the viewer in pages of 10.
        Map<String, Object> map = new HashMap<>();
        // A type filter also sets readAll 1. Without a type, both keys are left out.
        if (!TextUtils.isEmpty(type)) {
            map.put("messageType", type);
            map.put("readAll", 1);
        }
        map.put("current", page);
        map.put("size", "10");
        map.put("direction", "to");
        map.put("productCode","PRD002");
        PostRequest<MyMsgResponse> request = OkGo.<MyMsgResponse>post(UserPersist.getbaseUrl()+MESSAGE_CONTENTS_PAGE).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 系统消息
     */
    public static void getMessageSysContentsPage(String type, int page, final OkGoJsonCallback<MyMsgSysResponse> callback) {
        // Sends the same request as getMessageContentsPage; only the reply type, MyMsgSysResponse,
        // differs.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            map.put("messageType", type);
            map.put("readAll", 1);
        }
        map.put("current", page);
        map.put("size", "10");
        map.put("direction", "to");
        map.put("productCode","PRD002");
        PostRequest<MyMsgSysResponse> request = OkGo.<MyMsgSysResponse>post(UserPersist.getbaseUrl()+MESSAGE_CONTENTS_PAGE).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * Same request again, with the reply parsed as MyMsgLikeResponse. Any change to the body
     * should be made in all three methods.
     */
    public static void getMessageLikeContentsPage(String type, int page, final OkGoJsonCallback<MyMsgLikeResponse> callback) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            map.put("messageType", type);
            map.put("readAll", 1);
        }
        map.put("current", page);
        map.put("size", "10");
        map.put("direction", "to");
        map.put("productCode","PRD002");
        PostRequest<MyMsgLikeResponse> request = OkGo.<MyMsgLikeResponse>post(UserPersist.getbaseUrl()+MESSAGE_CONTENTS_PAGE).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 上传图片
     */
    public static void updateImageFile(File file, Object tag, OkGoJsonCallback<PutImagesResponse> okGoJsonCallback) {
        // Attaching a File with params makes OkGo send a multipart form. The file goes in the
        // "materialFiles" part, and no JSON body is sent.
        PostRequest<PutImagesResponse> postRequest = OkGo.<PutImagesResponse>post(UserPersist.getbaseUrl()+API_UPDATE_IMG_FILE).params("materialFiles", file);
        postRequest.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 意见反馈
     */
    public static void feedback(String contentStr, String contactStr, String photoUrl, Object tag, OkGoJsonCallback<BaseResponse> okGoJsonCallback) {
        // Returns without a request when nobody is signed in, and the callback is never called.
        if (MyInfoManager.getUserInfo() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("feedbackContent", contentStr);
        map.put("feedbackPictureUrl", photoUrl);
        // A "pgc" account sends its id as pgcId, and any other type as mediaId.
        if (MyInfoManager.getUserInfo().getMediaType().equals("pgc")) {
            map.put("pgcId", MyInfoManager.getUserInfo().getMediaId());
        }else {
            map.put("mediaId", MyInfoManager.getUserInfo().getMediaId());
        }
        map.put("type", "2");
        map.put("clientCode", "200002");
        // The empty-string suffix converts values to text, so a null IMEI is sent as the text
        // "null". clientCode uses the same fixed value as checkVersion.
        map.put("versionCode", AppUtils.getAppVersionCode(AppManager.getContext()) + "");
        map.put("imiCode", AppUtils.getImei(AppManager.getContext()) + "");
        map.put("mobile", contactStr);
        map.put("solveStatus", "0");
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_FEEDBACK).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 标签
     */

    public static void getPublishLabel(OkGoJsonCallback<BaseResponse<List<PublishLabelbean>>> okGoJsonCallback) {
        // Reads the publishing tags of type "tag-001" for the product code. No tag is attached.
        Map<String, Object> map = new HashMap<>();
        map.put("tagType", "tag-001");
        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<List<PublishLabelbean>>> request = OkGo.<BaseResponse<List<PublishLabelbean>>>post(UserPersist.getbaseUrl()+API_PUBLISH_LABEL).upJson(parseString(map));
        request.execute(okGoJsonCallback);
    }

    /**
     * 发布视频
     */
    public static void publishVideo(Map<String, Object> map, Object tag, OkGoJsonCallback<BaseResponse<VideoUploadBean>> callback) {
        // Posts the caller's map unchanged. The caller is responsible for every field, and this
        // method adds none.
        PostRequest<BaseResponse<VideoUploadBean>> request = OkGo.<BaseResponse<VideoUploadBean>>post(UserPersist.getbaseUrl()+API_PUBLISH_VIDEO).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 发布图文
     */

    public static void publishImgTxt(Map<String, Object> map, Object tag, OkGoJsonCallback<BaseResponse<PublishResponseBean>> callback) {
        // Likewise posts the caller's map unchanged, to the image-and-text publishing endpoint.
        PostRequest<BaseResponse<PublishResponseBean>> request = OkGo.<BaseResponse<PublishResponseBean>>post(UserPersist.getbaseUrl()+API_PUBLISH_IMG_TXT).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 检查版本更新
     */

    public static void checkVersion(String clientName, int clientCode, Object tag, OkGoVersionCallback<CheckVersionResponse> callback) {
        // clientCode is the fixed Android code. The caller's clientCode argument is sent as
        // versionCode and clientName as versionName.
        Map<String, Object> map = new HashMap<>();
        map.put("clientCode", "200002");//Android客户端编码
        map.put("versionCode", clientCode);
        map.put("versionName", clientName);
        PostRequest<CheckVersionResponse> request = OkGo.<CheckVersionResponse>post(UserPersist.getbaseUrl()+API_CHECK_VERSION).upJson(parseString(map));
        request.tag(tag).execute(callback);
    }

    /**
     * 钱包信息
     */
    public static void getWalletInfo(OkGoJsonCallback<BaseResponse<WalletInfoBean>> okGoJsonCallback) {
        // Sends a GET with no parameters and no tag to read the wallet.
        OkGo.<BaseResponse<WalletInfoBean>>get(UserPersist.getbaseUrl()+API_WALLET_INFO).execute(okGoJsonCallback);
    }

    /**
     * 获取OSS列表
     */
    public static void getOSSList(Object tag, OkGoJsonCallback<BaseResponse<OSSResponse>> okGoJsonCallback) {
        // Reads the storage region list with a GET. getVideoAuthInfo adds a region only once
        // LoginManager holds OSS info.
        GetRequest<BaseResponse<OSSResponse>> request = OkGo.get(UserPersist.getbaseUrl()+API_GET_OSS);
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 判断是否可提现
     */
    public static void checkDrawingsAble(OkGoJsonCallback<BaseResponse<Boolean>> okGoJsonCallback) {
        // The signed-in media id is sent as the uid query parameter. Signed out, the request goes
        // out without it.
        GetRequest<BaseResponse<Boolean>> request = OkGo.get(UserPersist.getbaseUrl()+API_CHECK_DRAWINGS_ABLE);
        if (MyInfoManager.getUserInfo() != null) {
            request.params("uid", MyInfoManager.getUserInfo().getMediaId());
        }
        request.execute(okGoJsonCallback);
    }

    /**
     * 可抢的红包列表
     */
    public static void loadRedPacket(int page, OkGoJsonCallback<BaseResponse<RedPacketResponse>> okGoJsonCallback) {
        // Requests pages of 20 via query parameters.
        GetRequest<BaseResponse<RedPacketResponse>> request = OkGo.<BaseResponse<RedPacketResponse>>get(UserPersist.getbaseUrl()+API_RED_PACKET)
                .params("size", 20)
                .params("current", page);
                // Only the first page, page 0, adds isCount=true. Later pages leave it out.
                if (page==0){
                    request.params("isCount",true);
                }
                request.execute(okGoJsonCallback);
    }

    /**
     * 抢红包
     */
    public static void getRedPacket(String id, OkGoJsonCallback<BaseResponse<String>> okGoJsonCallback) {
        // The red packet id is sent as the "num" query parameter.
        GetRequest<BaseResponse<String>> request = OkGo.<BaseResponse<String>>get(UserPersist.getbaseUrl()+API_GET_RED_PACKET)
                .params("num", id);
        request.execute(okGoJsonCallback);
    }

    /**
     * 获取微信账号信息: the WeChat sign-in code is exchanged for the account money is withdrawn to.
     */
    public static void getWXInfo(String code, Object tag, OkGoJsonCallback<BaseResponse<WXInfoBean>> okGoJsonCallback) {
        // The code is sent as a query parameter on a GET, and the reply carries the WXInfoBean
        // used by drawingsMoney.
        GetRequest<BaseResponse<WXInfoBean>> request = OkGo.<BaseResponse<WXInfoBean>>get(UserPersist.getbaseUrl()+API_WX_INFO)
                .params("code", code);
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 提现: money in fen to the given WeChat account.
     */
    public static void drawingsMoney(long money, String openId, String nickName, String headImgUrl, OkGoJsonCallback<BaseResponse<WXInfoBean>> okGoJsonCallback) {
        // Sends the amount as a JSON number together with the account's openId, nickname and
        // avatar URL. No tag is attached.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("openId", openId);
        map.put("nickName", nickName);
        map.put("headImgUrl", headImgUrl);
        PostRequest<BaseResponse<WXInfoBean>> request = OkGo.<BaseResponse<WXInfoBean>>post(UserPersist.getbaseUrl()+API_DRAWINGS).upJson(parseString(map));
        request.execute(okGoJsonCallback);
    }

    /**
     * 提现记录
     */
    public static void loadRedPacketHistory(int page, OkGoJsonCallback<BaseResponse<List<RedPacketHistoryBean>>> okGoJsonCallback) {
        // Pages the withdrawal records in pages of 20 via query parameters.
        GetRequest<BaseResponse<List<RedPacketHistoryBean>>> request = OkGo.<BaseResponse<List<RedPacketHistoryBean>>>get(UserPersist.getbaseUrl()+API_RED_PACKET_HISTORY)
                .params("current", page)
                .params("size", 20);
        request.execute(okGoJsonCallback);
    }

    /**
     * 获取黑名单列表
     */
    public static void getBlackName(String page, Object tag, OkGoJsonCallback<BaseResponse<List<BlackNameBean>>> okGoJsonCallback) {
        // page is a String and is sent as JSON text.
        Map<String, Object> map = new HashMap<>();
        // A "pgc" user is identified by pgcId and anyone else by mediaId. Signed out, neither key
        // is sent.
        if (MyInfoManager.getUserInfo()!=null){
            if ("pgc".equals(StrUtils.setString(MyInfoManager.getUserInfo().getMediaType()))){
                map.put("pgcId",MyInfoManager.getUserInfo().getMediaId());
            }else {
                map.put("mediaId",MyInfoManager.getUserInfo().getMediaId());
            }
        }
        map.put("current", page);
        map.put("size", "10");
        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<List<BlackNameBean>>> request = OkGo.<BaseResponse<List<BlackNameBean>>>post(UserPersist.getbaseUrl()+API_BLACK_NAME).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 查询是否在对方的黑名单中
     */
    public static void getIsBlack(String blackMediaId,String blackPgcId,String mediaType,Object tag,final OkGoJsonCallback<BaseResponse> okGoJsonCallback){
        // The other party is identified by blackPgcId when its type is "pgc", otherwise by
        // blackMediaId.
        Map<String,Object> map=new HashMap<>();
        if ("pgc".equals(StrUtils.setString(mediaType))){
            map.put("blackPgcId",blackPgcId);
        }else {
            map.put("blackMediaId",blackMediaId);
        }
        map.put("productCode","PRD002");
        // The viewer's identity key is chosen by the same rule as in getBlackName.
        if (MyInfoManager.getUserInfo()!=null){
            if ("pgc".equals(StrUtils.setString(MyInfoManager.getUserInfo().getMediaType()))){
                map.put("pgcId",MyInfoManager.getUserInfo().getMediaId());
            }else {
                map.put("mediaId",MyInfoManager.getUserInfo().getMediaId());
            }
        }
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_IS_BLACK).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 获取地址
     */
    public static void getAddress(String selectCity, String keyWords,double mLatitude,double mLongitude, Object tag, OkGoJsonCallback<BaseResponse<List<AddressBean>>> okGoJsonCallback) {
        // Sends every search input as a query parameter. auto_extend is fixed at 1.
        GetRequest<BaseResponse<List<AddressBean>>> request = OkGo.<BaseResponse<List<AddressBean>>>get(UserPersist.getbaseUrl()+API_ADDRESS)
                .params("keyword", keyWords)
                .params("region", selectCity)
                .params("auto_extend", 1)
                .params("lat", mLatitude)
                .params("lon", mLongitude);
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 获取地址编码
     */
    public static void getGeocoderAddress(double mLatitude, double mLongitude, Object tag, OkGoJsonCallback<BaseResponse<AddressGercoder>> okGoJsonCallback) {
        // Sends only the two coordinates as query parameters to get the address for that point.
        GetRequest<BaseResponse<AddressGercoder>> request = OkGo.<BaseResponse<AddressGercoder>>get(UserPersist.getbaseUrl()+API_GEOCODER_ADDRESS)
                .params("lat", mLatitude)
                .params("lon", mLongitude);
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 用户加入黑名单
     */
    public static void sendBalckName(String blackMediaId, String blackPgcId,String blackMediaType,int behaviorCode,Object tag,final OkGoJsonCallback<BaseResponse> okGoJsonCallback){
        // The blocked party and the viewer are each identified by pgcId or mediaId according to
        // their media type, as in getIsBlack.
        Map<String,Object> map=new HashMap<>();
        if ("pgc".equals(StrUtils.setString(blackMediaType))){
            map.put("blackPgcId",blackPgcId);
        }else {
            map.put("blackMediaId",blackMediaId);
        }
        // behaviorCode is sent as a number from the caller, and plt is fixed to "Android".
        map.put("behaviorCode",behaviorCode);
        map.put("productCode","PRD002");
        map.put("plt","Android");
        if (MyInfoManager.getUserInfo()!=null){
            if ("pgc".equals(StrUtils.setString(MyInfoManager.getUserInfo().getMediaType()))){
                map.put("pgcId",MyInfoManager.getUserInfo().getMediaId());
            }else {
                map.put("mediaId",MyInfoManager.getUserInfo().getMediaId());
            }
        }
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_SEND_BLACKNAME).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }
    /**
     * 联系人列表是否上传
     */
    public static void didUploadMobile(Object tag,final OkGoJsonCallback<BaseResponse<IsUploadContacsBean>> okGoJsonCallback){
        // The media id is sent as a query parameter only when signed in.
        GetRequest<BaseResponse<IsUploadContacsBean>> request = OkGo.get(UserPersist.getbaseUrl()+API_CONFRIM_COANTCAS);
        if (MyInfoManager.getUserInfo()!=null){
            request.params("mediaId",MyInfoManager.getUserInfo().getMediaId());
        }
        request.tag(tag).execute(okGoJsonCallback);
    }
    /**
     * 上传联系人列表
     */
    public static void uploadContacs(List<BookNameBean> list,Object tag,final OkGoJsonCallback<BaseResponse> okGoJsonCallback){
        // Does nothing when signed out, and the callback is never called.
        if (MyInfoManager.getUserInfo()!=null){
            // The contact list is the JSON body itself, while the media id goes in the query
            // string.
            PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_UPLOAD_COANTCAS+"?mediaId="+
                    MyInfoManager.getUserInfo().getMediaId()).upJson(parseString(list));
            request.tag(tag).execute(okGoJsonCallback);
        }
    }

    /**
     * 获取联系人列表
     */
    public static void getContacs(int pageNo,Object tag,final OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>> okGoJsonCallback){
        // Pages matched contacts in pages of 10 via query parameters. The media id is added only
        // when signed in.
        GetRequest<BaseResponse<List<SearchHaikeHaoBean>>> request = OkGo.get(UserPersist.getbaseUrl()+API_GET_COANTCAS);
        request.params("productCode","PRD002");
        request.params("current",pageNo);
        request.params("size",10);
        if (MyInfoManager.getUserInfo()!=null){
            request.params("mediaId",MyInfoManager.getUserInfo().getMediaId());
        }
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     *首页视频内容
     */
    public static void getHomeVideos(int pageNum,String lastCacheTime,int pullAction,OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>> callback){
        // Requests the home feed in pages of 10. lastTime and action pass the caller's cache time
        // and pull direction through unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("size", 10);
        map.put("lastTime",lastCacheTime);
        map.put("action",pullAction);
        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<List<BaseSearchBean>>> request = OkGo.<BaseResponse<List<BaseSearchBean>>>post(UserPersist.getbaseUrl()+API_RECOMMEND).upJson(parseString(map));
        request.execute(callback);
    }
    /**
     *首页直播内容
     */
    public static void getLiveVideos(int pageNum,OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>> callback){
        // Requests up to 100 live items of type CT017 in one page, with follow, like, collect,
        // view count and reminder switches on.
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageNum);
        map.put("contentType","CT017");
        map.put("size", 100);

        map.put("contentUpReturnSwitch", true);
        map.put("mediaIsFollowReturnSwitch", true);
        map.put("contentCollectReturnSwitch", true);
        map.put("contentCountReturnSwitch", true);
        map.put("contentRemindReturnSwitch", true);

        map.put("productCode", "PRD002");
        PostRequest<BaseResponse<List<BaseSearchBean>>> request = OkGo.<BaseResponse<List<BaseSearchBean>>>post(UserPersist.getbaseUrl()+API_RECOMMEND_LIVE).upJson(parseString(map));
        request.execute(callback);
    }
    /**
     * 首页视频,不感兴趣
     */
    public static void unInsterest(String id, OkGoJsonCallback<BaseResponse> callback) {
        // Marks one item as not interesting, with fixed reason text, status 1 and item code 0.
        Map<String, Object> map = new HashMap<>();
        UserBean mineInfo = MyInfoManager.getUserInfo();
        if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getMediaId())) {
            map.put("mediaId", mineInfo.getMediaId());
        }
        map.put("contentId", id);
        map.put("otherReason", "不感兴趣");
        map.put("status", 1);
        map.put("uninterestedItemCode", 0);
        PostRequest<BaseResponse> request = OkGo.<BaseResponse>post(UserPersist.getbaseUrl()+API_HOMEVIDEO_UNINTEREST).upJson(parseString(map));
        request.execute(callback);
    }
    /**
     * 首页展示广告等
     */
    public static void getHomeDisplay(OkGoJsonCallback<BaseResponse<HomeDisplayBean>> callback) {
        // Reads the home display switches for the viewer.
        UserBean userInfo = MyInfoManager.getUserInfo();
        // "1" is the media id used in the path when no user is signed in, or when the user's media
        // id is empty.
        String mediaid = "1";
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMediaId())){
            mediaid = userInfo.getMediaId();
        }
        OkGo.<BaseResponse<HomeDisplayBean>>get(UserPersist.getbaseUrl()+API_HOME_DISPLAY + mediaid).execute(callback);
    }
    /**
     * 获取上传验证信息
     */
    public static void getImageAuthInfo(String Title, String ImgName, String objectName,Object tag, OkGoJsonCallback<BaseResponse<ImageAuthInfo>> okGoJsonCallback) {
        // Requests image upload credentials. The media id and type are read from getUserInfo()
        // without a check, so the caller must have a signed-in user.
        Map<String,Object> map=new HashMap<>();
        // Titles longer than 10 characters are cut to the first 10. A 15-character title sends
        // characters 0 to 9, and a null title is sent as null.
        if (Title!=null&&Title.length()>10){
            map.put("title",Title.substring(0,10));
        }else {
            map.put("title",Title);
        }
        map.put("imageType","default");
        // The user info is read twice here, once for the id and once for the type.
        map.put("mediaId",MyInfoManager.getUserInfo().getMediaId());
        map.put("mediaType",MyInfoManager.getUserInfo().getMediaType());
        map.put("osKey","HKBBTVSSK");
        map.put("plt","android");
        PostRequest<BaseResponse<ImageAuthInfo>> request=OkGo.<BaseResponse<ImageAuthInfo>>post(UserPersist.getbaseUrl() + API_IMAGE_AUTHINFO).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }
    /**
     * 获取视频验证信息
     */
    public static void getVideoAuthInfo(String title, String fileName, String localVideoPath, String imgPath,Object tag, OkGoJsonCallback<BaseResponse<ImageAuthInfo>> okGoJsonCallback) {
        // Requests video upload credentials, using getUserInfo() without the null check other
        // methods use. A "ugc" user sends mediaId, and any other type sends pgcId.
        Map<String,Object> map=new HashMap<>();
        if (("ugc").equals(StrUtils.setString(MyInfoManager.getUserInfo().getMediaType()))){
            map.put("mediaId",StrUtils.setString(MyInfoManager.getUserInfo().getMediaId()));
        }else {
            map.put("pgcId",StrUtils.setString(MyInfoManager.getUserInfo().getMediaId()));
        }
        map.put("mediaType",StrUtils.setString(MyInfoManager.getUserInfo().getMediaType()));
        map.put("title",title);
        map.put("fileName",fileName);
        map.put("plt","android");
        map.put("productCode","PRD002");
        map.put("localCoverPath",imgPath);
        map.put("localVideoPath",localVideoPath);
        // The region is added only once LoginManager holds OSS info. Otherwise the body has no
        // region key.
        if (LoginManager.getOSSInfo()!=null){
            map.put("region",  LoginManager.getOSSInfo().getRegion());//OSS区域
        }
        PostRequest<BaseResponse<ImageAuthInfo>> request=OkGo.<BaseResponse<ImageAuthInfo>>post(UserPersist.getbaseUrl() + API_VIDEO_AUTHINFO).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }
    /**
     * 视频验证信息刷新
     */
    public static void refreshVideoAuthInfo(String videoId, Object tag, OkGoJsonCallback<BaseResponse<ImageAuthInfo>> okGoJsonCallback) {
        // Sends only the videoId to refresh its upload credentials.
        Map<String,Object> map=new HashMap<>();
        map.put("videoId",videoId);
        PostRequest<BaseResponse<ImageAuthInfo>> request=OkGo.<BaseResponse<ImageAuthInfo>>post(UserPersist.getbaseUrl() + API_VIDEO_AUTHINFO_REFREASH).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     * 获取关系详细状态
     */
    public static void getConversationStatus(String mediaId, String pgcId, String glowMediaId, String mediaType, Object tag, OkGoJsonCallback<BaseResponse<ConversationStatusBean>> okGoJsonCallback) {
        // The target's id goes under toPgcId for "pgc" and under toMediaId otherwise, along with
        // its type.
        Map<String,Object> map=new HashMap<>();
        if ("pgc".equals(StrUtils.setString(mediaType))){
            map.put("toPgcId",glowMediaId);
        }else {
            map.put("toMediaId",glowMediaId);
        }
        map.put("toMediaType",mediaType);
        map.put("productCode","PRD002");
        PostRequest<BaseResponse<ConversationStatusBean>> request=OkGo.<BaseResponse<ConversationStatusBean>>post(UserPersist.getbaseUrl() + API_CONVERSATION_STATUS).upJson(parseString(map));
        request.tag(tag).execute(okGoJsonCallback);
    }

    /**
     *隐私协议
     */
    public static void getProductProtocol(OkGoJsonCallback<ProtocolBean> okGoJsonCallback) {
        // Reads the privacy protocol with a GET. The reply is a bare ProtocolBean, not a
        // BaseResponse.
        OkGo.<ProtocolBean>get(UserPersist.getbaseUrl()+PRODUCT_PROTOCOL).execute(okGoJsonCallback);
    }
    /**
     * 发送消息
     */
    public static void messageSendSuccess(String targetId, OkGoJsonCallback<BaseResponse> callback) {
        // Derives the target's type and id from targetId through the StrUtils split helpers.
        Map<String,Object> map=new HashMap<>();
        map.put("productCode","PRD002");
        // The split type is sent as toMediaType and also selects the id key: "pgc" sends toPgcId,
        // anything else toMediaId.
        map.put("toMediaType",StrUtils.getSpliteType(targetId));
        if ("pgc".equals(StrUtils.getSpliteType(targetId))){
            map.put("toPgcId",StrUtils.getSpliteMediaId(targetId));
        }else {
            map.put("toMediaId",StrUtils.getSpliteMediaId(targetId));
        }
        PostRequest<BaseResponse> request=OkGo.<BaseResponse>post(UserPersist.getbaseUrl() + API_MESSAGE_SEND_SUCCESS).upJson(parseString(map));
        request.execute(callback);
    }

    /**
     * 获取Ad
     */
    public static void getAd(int position, float ratio, OkGoJsonCallback<BaseResponse<AdContentBean>> callback) {
        // Posts to the same advert endpoint as ad(), without a tag.
        Map<String, Object> params = new HashMap<>();
        params.put("sourceType", "SUT02");
        params.put("advertCode", position);
        // The ratio is sent only for position 17. For other positions the argument is ignored.
        if (position==17){
            params.put("ratio", ratio);
        }
        PostRequest<BaseResponse<AdContentBean>> request = OkGo.<BaseResponse<AdContentBean>>post(UserPersist.getbaseUrl()+ API_AD).upJson(parseString(params));
        request.execute(callback);
    }

    /**
     * 主题色
     */
    public static void themeColor(OkGoJsonCallback<BaseResponse<ThemeColor>> callback){
        // Appends the product code to the theme path and sends a GET.
        OkGo.<BaseResponse<ThemeColor>>get(UserPersist.getbaseUrl()+API_THEMECOLOR+"PRD002").execute(callback);
    }

    /**
     * 获取活动开关
     */
    public static void getActivitySwitch(OkGoJsonCallback<BaseResponse<Integer>> okGoJsonCallback) {
        // Uses the constant alone, with no getbaseUrl() prefix. The reply is a BaseResponse
        // wrapping an Integer flag.
        OkGo.<BaseResponse<Integer>>get(ACTIVITY_SWITCH).execute(okGoJsonCallback);
    }
    /**
     * 获取中奖结果
     */
    public static void getAward(OkGoJsonCallback<BaseResponse<AwardBean>> okGoJsonCallback){
        // Also uses the constant alone, without the getbaseUrl() prefix, and reads the AwardBean
        // with a GET.
        OkGo.<BaseResponse<AwardBean>>get(ACTIVITY_AWARD).execute(okGoJsonCallback);
    }
    /**
     * 提交中奖信息
     */
    public static void submitAwardInfo(String name, String phone, String address, OkGoJsonCallback<BaseResponse> okGoJsonCallback) {
        // Sends form fields rather than JSON, because params is used without upJson. The address
        // comes from the haike.award.url property or its default. form_id and site_id are fixed
        // numbers.
        PostRequest<BaseResponse> postRequest = OkGo.<BaseResponse>post(ACTIVITY_AWARD_INFO_COMMIT)
                .params("form_id", 112)
                .params("site_id", 32)
                .params("name", name)
                .params("mobile", phone)
                .params("address", address);
        postRequest.execute(okGoJsonCallback);
    }

    /**
     * 发送直播消息
     */
    public static void sendLiveMessage(String sendText, OkGoJsonCallback<BaseResponse<LiveMessageBean>> callback) {
        // The caller's string is posted as the JSON body without any conversion, so it must
        // already be valid JSON. There is no getbaseUrl() prefix.
        PostRequest<BaseResponse<LiveMessageBean>> postRequest=OkGo.<BaseResponse<LiveMessageBean>>post(URL_LIVE_SEND_MESSAGE).upJson(sendText);
        postRequest.execute(callback);
    }

    /**
     * 获取历史直播消息
     */
    public static void getLiveHistoryMessage(int current,String liveId,int size,String barrageType, OkGoJsonCallback<BaseResponse<List<LiveMessageBean>>> callback) {
        // Pages the live messages with a caller-chosen size. The barrage type string is sent under
        // the plural key barrageTypes.
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size",size);
        map.put("barrageTypes",barrageType);
        map.put("liveId",liveId);
        // The sort is the fixed number 2, not a field name as in the search requests.
        map.put("sort",2);
        PostRequest<BaseResponse<List<LiveMessageBean>>> postRequest=OkGo.<BaseResponse<List<LiveMessageBean>>>post(URL_LIVE_HISTORY_MESSAGE).upJson(parseString(map));
        postRequest.execute(callback);
    }
    /**
     * 获取临时token
     */
    public static void getTemporaryToken(OkGoJsonCallback<BaseResponse<TokenInfoBean>> callback){
        // Sends the device IMEI as a query parameter, with no getbaseUrl() prefix.
        GetRequest<BaseResponse<TokenInfoBean>> getRequest = OkGo.<BaseResponse<TokenInfoBean>>get(API_TEMPORARY_TOKEN).params("imei", AppUtils.getImei(AppManager.getContext()));
        getRequest.execute(callback);
    }

}
