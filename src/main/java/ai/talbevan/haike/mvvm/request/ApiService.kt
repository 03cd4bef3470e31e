/*
 * Declares Retrofit suspend endpoints, built into an implementation by RetrofitHelper.service.
 * Each POST takes a JSON RequestBody, usually from requestMap2Body, and Gson parses the reply into
 * the declared bean. The DELETE calls put the id into the path instead of a body. Paths come from
 * NetConstant and resolve against the base URL.
 */
package ai.talbevan.haike.mvvm.request

import ai.talbevan.haike.bean.AttentionBean
import ai.talbevan.haike.bean.BaseResponse
import ai.talbevan.haike.bean.BaseSearchResponse
import ai.talbevan.haike.bean.CommentListBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @POST(NetConstant.BASE_SEARCH)
    suspend fun getImageTextInfo(
            @Body requestBody: RequestBody
    ): BaseSearchResponse

    @POST(NetConstant.COMMENT_LIST)
    suspend fun getCommentList(
            @Body requestBody: RequestBody
    ): CommentListBean

    @POST(NetConstant.COLLECT)
    suspend fun collect(
            @Body requestBody: RequestBody
    ): BaseResponse<Any>

    @POST(NetConstant.FOLLOW)
    suspend fun follow(
            @Body requestBody: RequestBody
    ): BaseResponse<AttentionBean>

    @POST(NetConstant.LIKE)
    suspend fun like(
            @Body requestBody: RequestBody
    ): BaseResponse<Any>


    /**
     * The prefix ends in a slash, so the id becomes the last segment: id "42" gives
     * content/edit/info/42.
     */
    @DELETE(NetConstant.DELETE_UNPUBLISH + "{id}")
    suspend fun deleteUnPublish(@Path("id") id: String): BaseResponse<Any>

    @DELETE(NetConstant.DELETE_PUBLISH + "{id}")
    suspend fun deletePublished(@Path("id") id: String): BaseResponse<Any>
}
