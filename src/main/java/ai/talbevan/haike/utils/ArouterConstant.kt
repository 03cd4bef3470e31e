/*
 * Holds route path constants, each a string of the form /group/ActivityName, that other code uses
 * to name the screen it wants to open.
 */
package ai.talbevan.haike.utils

class ArouterConstant {
    /**
     * Living in the companion object, the constants are read as ArouterConstant.ACTIVITY_URL_...
     * with no instance. Being const val, each string is inlined at compile time, so changing one
     * means recompiling its callers.
     */
    companion object {
        const val ACTIVITY_URL_BIG_IMAGE = "/commodity/BigImageActivity"
        //小视频详情
        const val ACTIVITY_URL_SMALL = "/home/VideoDetailsActivity"
        //消息
        const val ACTIVITY_URL_MESSAGE = "/msg/MessageActivity"
        //用户个人信息界面
        const val ACTIVITY_URL_PERSONAL = "/author/PersonActivity"
        //文章界面
        const val ACTIVITY_URL_ARTICLE = "/article/ArticleInfoActivity"
        //外链之web界面
        const val ACTIVITY_URL_OUTLINK = "/web/WebViewActivity"
        //圈子详情
        const val ACTIVITY_URL_CIRCLE_DETAIL = "/circle/circledetail/CircleDetailActivity"
        //小视频分圈子
        const val ACTIVITY_URL_CIRCLE_VIDEO = "/circle/selectcircle/SelectCircleActivity"
        //话题
        const val ACTIVITY_URL_TOPIC = "/topicinfo/TopicInfoActivity"
        //订阅号
        const val ACTIVITY_URL_SUBJECT = "/subject/SubjectActivity"
        //投票
        const val ACTIVITY_URL_VOTE = "/vote/VoteActivity"

        //登录
        const val ACTIVITY_URL_LOGIN = "/login/LoginActivity"

        //图文详情
        const val ACTIVITY_URL_IMAGETEXT = "/imageText/ImageTextActivity"

        //直播
        const val ACTIVITY_URL_LIVE = "/live/LiveRoomActivity"
    }
}
