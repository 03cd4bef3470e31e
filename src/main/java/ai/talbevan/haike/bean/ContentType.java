package ai.talbevan.haike.bean;

/**
 * Several groups share this numbering space, and file order isn't numeric, e.g. SPECIAL (19)
 * follows UGC (6).
 */
public interface ContentType {
    int HAIKEBETTER_WAVE = 784;//浪潮
    int HAIKEBETTER_TYPE = 785;//需要类型
    int HAIKEBETTER_SELECT = 786;//海客优选
    int LIVE_ALL_KIND = 787;//直播列表（全部的类型）
    int LIVE_KIND = 788;// 直播的某一个类型的资讯详情
    int LIVE_WAVE = 789;//直播浪潮直播列表
    int LIVE_RECOMMEND = 790;// 与之相关的直播推荐列表

    int ADVERT_ARTICLE_L = 791;//广告 圈子uiType33，海客优选，海客优享
    int ADVERT_ARTICLE_NO = 792;//广告 圈子uiType33，海客优选，海客优享
    int ADVERT_ARTICLE_ONE = 793;//广告 圈子uiType33，海客优选，海客优享
    /**
     * Breaks the 791–793 run; 794 to 799 are not used here.
     */
    int ADVERT_ARTICLE_THREE = 800;


    int HAIKEBETTER_HOT = 56;//热点
    int HAIKEBETTER_LIVE = 57;//直播


    int COMMON = 0;//无任何意义,服务端没有写0
    int IMG1 = 1;//1小图
    int IMG3 = 2;//3小图
    int VIDEO = 3;//视频
    int IMG_BIG = 4;//大图
    int SMALLVIDEO = 5;//短视频
    int UGC = 6;//ugc
    int SPECIAL = 19;
    int HISTORY = 7;//搜索历史
    int BANNER_AND_HOT = 8;//轮播+热门topic
    /**
     * FIRST_TIME 18 sits next to BANNER_AND_TOPIC 17 and SPECIAL 19. Check all three before
     * picking a new value in that range.
     */
    int FIRST_TIME = 18;

    int ADVERT_ONLY_IMG = 53;//  广告-纯图
    int ADVERT_SMALL_IMG = 50; // 广告-小图
    int ADVERT_TWO_IMG = 49; //广告-双图
    int ADVERT_BIG_IMAGE = 48; //广告-大图
    int ADVERT_BANNER= 52; //广告-banner
    int ADVERT_PROJECT = 55; //广告-项目
    int ADVERT_HORIZONTAL = 56; //广告-横向布局
    int ADVERT_TITLE_ROLL = 54;  //广告-滚动标题

    int TYPE_TITLE_ONE = 40;//筛选 一级类型
    int TYPE_TITLE_TWO = 41;//筛选 二级类型

    int RECOMMEND_VIDEO_TOP = 22;//短视频推荐 关注类型
    int POPULAR_CIRCLE = 32;//inc圈子模型类型
    int POPULAR_CIRCLE_UGC = 33;//短视频详情页面 圈子uiType33，海客优选，海客优享
    int RECOMMEND_RELATED_NEWS = 34;//相关资讯推荐


    //inc圈子
    int STUDY_ABROAD_BANNER = 23;// 出国留学-出国圈子banner
    int STUDY_ABROAD_PLATE = 24;// 出国留学条目标题
    int STUDY_ABROAD_MOOCS = 25;//出国留学 留学公开课

    int BANNER_AND_TOPIC = 17;//轮播+topic
    int TOPIC = 51;//专题(筛选-新增专题样式)
}
