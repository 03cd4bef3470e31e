/*
 * Holds one feed item as a serializable bean of public fields. The int constants are view-type
 * codes grouped in the ranges 100–110, 200–205 and 300. getItemType exposes itemType so an adapter
 * that understands MultiItemEntity can choose a row layout per item, while type is a separate
 * field that getItemType does not read.
 */
package ai.talbevan.ttcloud.sdk.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable, MultiItemEntity {

    //普通类型
    //无图
    public static final int TYPE_NOR_NO_PIC = 100;
    //一张图在右侧的
    public static final int TYPE_NOR_RIGHT_PIC = 101;
    //三张图
    public static final int TYPE_NOR_THREE_PIC = 102;
    //一张大图的
    public static final int TYPE_NOR_BIG_PIC = 103;
    //视频
    public static final int TYPE_NOR_SHORT_VIDEO = 104;


    //科普logo+加粗分割线
    //无图
    public static final int TYPE_BOLD_DIVIDING_NO_PIC = 105;
    //一张图在右侧的
    public static final int TYPE_BOLD_DIVIDING_ONE_PIC = 106;
    //三张图
    public static final int TYPE_BOLD_DIVIDING_THREE_PIC = 107;

    //视频
    public static final int TYPE_MY_VIDEO = 108;


    //科普Logo
    //无图
    public static final int TYPE_TL_NO_PIC = 109;
    public static final int TYPE_TL_LEFT_PIC = 110;

    public static final int TYPE_LK_NO_PIC = 200;
    public static final int TYPE_LK_ONE_BIG_PIC = 201;
    public static final int TYPE_LK_THREE_PIC = 202;
    //右侧小图类型
    public static final int TYPE_LK_ONE_SMALL_PIC = 203;
    //左右均有图
    public static final int TYPE_LK_LANDSCAPE = 204;
    //两张图
    public static final int TYPE_LK_TWO_PIC = 205;

    //短视频
    public static final int TYPE_HK_VIDEO = 300;

    public String iid;
    public String title;
    public String summary;

    public List<String> images;//图片url t1 t2 t3
    public String pub_time;

    /**
     * source_name, creator and reqId start as empty strings rather than null on objects built with
     * new, so those fields can be read without a null check.
     */
    public String source_name = "";//来源
    public String source_icon;
    public String source_url;
    public String creator = "";

    public String view_url;//推荐页详情
    public int up_count;//赞的数量
    public int type;//表示是哪种类型
    public int itemType;
    public String layout;//布局

    /**
     * Returns itemType, not type; the two fields are set independently, so changing type alone
     * does not change the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isMineContent;//是否是我的创作
    public boolean showEdit = false;//显示编辑框
    public boolean isChecked;//选中的状态
    public int picNum;//推荐页 咨询图的张数


    public String location;

    //短视频专属
    public String audioDuration;//短视频的音频时长
    public String stream_url;
    public int videoHeight;
    public int videoWidth;
    public String videoLength;//视频长度
    public String mobile_stream_url;//短信分享链接

    public String reqId = "";
    /**
     * Declared as Object so it can hold a value of any type; it starts as an empty string.
     */
    public Object algGroup = "";
    public String view_count;//播放量
    public int commentsNum;//评论数
    public int driveNum;//转发数
    public boolean isWatch;
    public boolean isPgc;

    public boolean isCollect;//是否搜藏
    public boolean isUp;//是否点赞过，对应首页推荐
    public boolean isTop;//是否置顶 对应首页弹出框内置顶功能
    public boolean isNecessary;//是否必达
    public boolean isHot;//是否热点
}
