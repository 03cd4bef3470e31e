/*
 * Holds fixed string constants shared across the app: action names for playback controls, content
 * type codes, keys for live, circle and feed lists, advert style names and audit status codes.
 * There is no logic here; each constant is only a value, so editing one changes what every place
 * that sends or compares that exact string will match.
 */
package ai.talbevan.haike.utils;

public class ConstantUtils {
    public static final String appid = "YOUR_APP_ID";
    public static final String ClilentCode = "200002";
	/**
	 * Action names for cancel, stop, pause toggle, next and media buttons; each is matched by
	 * exact spelling, so a sender and a listener must use the same constant.
	 */
	public static final String CANCEL_ACTION = "com.lcworld.haiwainet.cancel";
	public static final String STOP_ACTION = "com.lcworld.haiwainet.stop";
	public static final String TOGGLEPAUSE_ACTION = "com.lcworld.haiwainet.togglepause";
	public static final String NEXT_ACTION = "com.lcworld.haiwainet.next";
	public static final String ACTION_MEDIA_NEXT = "com.lcworld.haiwainet.ACTION_MEDIA_NEXT";
	public static final String ACTION_MEDIA_PLAY_PAUSE = "com.lcworld.haiwainet.ACTION_MEDIA_PLAY_PAUSE";
	public static final String ACTION_MEDIA_PREVIOUS = "com.lcworld.haiwainet.ACTION_MEDIA_PREVIOUS";
	public static final String MUSIC_PLAY_STATE = "music_play_state";
	/**
	 * Content type codes: TYPE_ARTICLE is CT001, TYPE_ALTAS CT002 and TYPE_VIDEO CT003, so the
	 * file order does not follow the code numbers; look codes up by name, not by position.
	 */
	public static final String TYPE_ARTICLE = "CT001";
	public static final String TYPE_VIDEO = "CT003";
	public static final String TYPE_ALTAS = "CT002";
	public static final String TYPE_OUTLINK = "CT004";//外链
	public static final String TYPE_SPECIAL = "CT005";
	//活动
	public static final String TYPE_ACTIVITY = "CT009";
	//评论
	public static final String TYPE_COMMENT = "CT010";
	//事件
	public static final String TYPE_EVENT = "CT011";
	//商品
	public static final String TYPE_GOODS= "CT012";
	//回复
	public static final String TYPE_REPLY = "CT013";
	//投票
	public static final String TYPE_VOTE = "CT014";
	//圈子
	public static final String TYPE_CIRCLE = "CT015";
	//个人详情
	public static final String TYPE_PERSONALDETAILS = "CT016";
	/**
	 * These two title types use a bare number rather than the CT prefix used by the content types
	 * around them.
	 */
	public static final String TYPE_TITLE_ONE = "601";
	public static final String TYPE_TITLE_TWO = "602";
	//专题
	public static final String TYPE_TOPIC = "CT006";
	//广告外链
	public static final String TYPE_OUTLINK_CIRCLE = "CT022";
	//直播外链
	public static final String TYPE_LIVE= "CT017";
	//新鲜事
	public static final String TYPE_FREASH = "CT007";
	//小视频
	public static final String TYPE_SMALL_VIDEO = "CT008";
	/**
	 * Live list keys whose values equal their field names.
	 */
	public static final String LIVE_RECOMMEND = "LIVE_RECOMMEND";
	public static final String LIVE_KIND = "LIVE_KIND";
	public static final String LIVE_WAVE = "LIVE_WAVE";
	public static final String LIVE_ALL_KIND = "LIVE_ALL_KIND";
	/**
	 * Circle list keys are lower camel case, unlike the upper-case keys nearby, so their exact
	 * case has to be kept when comparing.
	 */
	public static final String HOTCIRCLE = "hotCircle";
	public static final String MYCIRCLE = "myCircle";
	public static final String RECOMMENDCIRCLE = "recommendCircle";
	/**
	 * 推荐位置接口广告样式
	 */
	public static final String ADVERT_TWO_IMG ="ADVERT_TWO_IMG";
	/**
	 * Each advert style value repeats its field name exactly, so the constant name and the string
	 * it holds can be read interchangeably.
	 */
	public static final String ADVERT_HORIZONTAL ="ADVERT_HORIZONTAL";
	public static final String ADVERT_BANNER ="ADVERT_BANNER";
	public static final String ADVERT_BIG_IMAGE ="ADVERT_BIG_IMAGE";
	public static final String ADVERT_SMALL_IMG ="ADVERT_SMALL_IMG";
	public static final String ADVERT_ARTICLE ="ADVERT_ARTICLE";
	public static final String ADVERT_ARTICLE_L ="ADVERT_ARTICLE_L";
	public static final String ADVERT_PROJECT ="ADVERT_PROJECT";
	public static final String ADVERT_ONLY_IMG ="ADVERT_ONLY_IMG";
	public static final String ADVERT_TOPIC ="ADVERT_TOPIC";
	public static final String ADVERT_TITLE_ROLL ="ADVERT_TITLE_ROLL";
	/**
	 * Audit codes run from AUDIT-00 to AUDIT-03; Constants declares the same four names with the
	 * same values.
	 */
	public static final String AuditStatus_WAIT = "AUDIT-00";//待审核
	public static final String AuditStatus_PASS = "AUDIT-01";//通过
	public static final String AuditStatus_NOPASS = "AUDIT-02";//未通过
	public static final String AuditStatus_EDIT = "AUDIT-03";//修改中
	public static final String ImageUrl = "http://media.example/video/images/logo.png";
	/**
	 * Feed category keys whose values, like the advert styles, equal their field names.
	 */
	public static final String HAIKEBETTER_TYPE = "HAIKEBETTER_TYPE" ;
	public static final String HAIKEBETTER_SELECT ="HAIKEBETTER_SELECT";
	public static final String HAIKEBETTER_WAVE = "HAIKEBETTER_WAVE";
	public static final String HAIKEBETTER_LIVE ="HAIKEBETTER_LIVE";
	public static final String HAIKEBETTER_HOT ="HAIKEBETTER_HOT";
}
