/*
 * Base list-row model for multi-type adapters. getItemType returns the public uiType field, so
 * setting uiType to one of the TYPE_ constants picks the row's layout. uiType starts as
 * TYPE_HK_VIDEO, value 600.
 */
package ai.talbevan.haike.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BaseDataBean implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -4902883310271256689L;
    /**
     * All constants here are distinct ints. A new one must not reuse an existing value, or two row
     * kinds would report the same item type.
     */
    public static final int TYPE_LIVE_SMALL = 613;//直播小图
    public static final int TYPE_LIVE_BOX = 653;//直播
    public static final int TYPE_LIVE_BIG = 6121;//直播
    public static final int TYPE_LIVE_TITLE = 611;
    public static final int TYPE_PROJECT = 609;
    public static final int TYPE_HORIZONTAL = 608;
    public static final int TYPE_HK_VIDEO = 600;
    public static final int TYPE_SEARCH_HISTORY = 620;//搜索历史
    public static final int TYPE_SEARCH_ARTICLE = 621;//搜索内容
    public static final int TYPE_SEARCH_LIVE = 622;
    public static final int TYPE_SEARCH_AUTHOR = 623;
    public static final int TYPE_TOPIC = 618;//专栏
    public static final int TYPE_AUTHOR_ARTICLE = 619;
    public static final int TYPE_PROJECT_LIST = 617;//二级专题
    public static final int TYPE_LABEL_IMG_TXT = 615;//标签文章
    public static final int TYPE_LABEL_ARTICLE = 614;//标签文章
    public static final int TYPE_LABEL_ONE_IMG_TXT = 616;//标签文章
    public static final int TYPE_MY_VIDEO = 635;//我的视频
    public static final int TYPE_REPORT = 636;//举报
    public static final int TYPE_AREA = 637;//地区
    public static final int TYPE_LETTER = 638;
    public static final int TYPE_CODE = 639;
    public static final int TYPE_ARTICLE_COMMENT = 630;//文章评论
    public static final int TYPE_FOLLOW = 631;//关注
    public static final int TYPE_FANS = 632;//粉丝
    public static final int TYPE_COLLECT = 633;//收藏
    public static final int TYPE_HISTORY = 634;
    public static final int TYPE_RED_PACKET = 651;
    public static final int TYPE_RED_PACKET_HISTORY = 652;
    public static final int TYPE_MSG_SYS = 626;//系统消息
    public static final int TYPE_MSG_COMMENT = 627;//评论与提醒
    public static final int TYPE_MSG_LIKE = 628;//点赞
    public static final int TYPE_COVER = 661;//封面
    public static final int TYPE_BLACK_NAME = 662;//黑名单
    public static final int TYPE_CONTANS = 663;//选择联系人
    public static final int TYPE_PERSON_VIDEO = 664;//个人主页视频
    public static final int TYPE_FRIENDS = 665;

    /**
     * Public and mutable, and getItemType returns its current value, so set it before the adapter
     * asks for the row's type. It is not transient, so Java serialization keeps it.
     */
    public int uiType = TYPE_HK_VIDEO;


    @Override
    public int getItemType() {
        return uiType;
    }
}
