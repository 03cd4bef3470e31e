/*
 * Holds relative endpoint paths for ApiService annotations; being const, they can sit inside
 * annotations, and each resolves against the Retrofit base URL.
 */
package ai.talbevan.haike.mvvm.request

object NetConstant {

    /*首页话题搜索*/
    const val BASE_SEARCH = "search/every/contentSearch"

    /*话题评论*/
    const val COMMENT_LIST = "search/every/haikeVideoCommentSearch"

    /*收藏/取消收藏*/
    const val COLLECT = "self/selfCollection"
    /*关注/取消关注*/
    const val FOLLOW = "sns/snsFollow"
    /*点赞/取消点赞*/
    const val LIKE = "sns/likes"

    /*删除自己视频*/
    const val DELETE_UNPUBLISH = "content/edit/info/"
    const val DELETE_PUBLISH = "content/publish/info/"

}
