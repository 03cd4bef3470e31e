/*
 * Backs an image-text detail screen by running its network requests on the IO dispatcher and
 * publishing results through LiveData fields that a view can observe. Each method builds a
 * parameter map, converts it with RetrofitHelper.requestMap2Body where a body is needed, calls one
 * RetrofitHelper.service endpoint inside runCatching, and then branches on success or failure.
 * Apart from the detail fetch, a method posts to its LiveData only when the response code is
 * "200"; otherwise it shows the server message, or a "请求失败" (request failed) toast on failure,
 * switching to the main thread first. No state is kept between calls beyond the LiveData fields,
 * so calls can be made in any order, and overlapping calls each post their own result.
 */
package ai.talbevan.haike.ui.imageText

import ai.talbevan.haike.bean.AttentionBean
import ai.talbevan.haike.bean.BaseSearchBean
import ai.talbevan.haike.bean.BaseSwitch
import ai.talbevan.haike.bean.CommentBean
import ai.talbevan.haike.mvvm.BaseViewModel
import ai.talbevan.haike.mvvm.request.RetrofitHelper
import ai.talbevan.haike.ui.my.MyInfoManager
import ai.talbevan.haike.utils.SCStatistics
import ai.talbevan.haike.utils.StrUtils
import ai.talbevan.haike.utils.ToastUtil
import ai.talbevan.haike.utils.UIUtils
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageTextViewModel: BaseViewModel() {
    /**
     * Holds the first matching item of the detail query, or null when the list is empty or the
     * request throws, so observers must handle null as "not loaded".
     */
    val imageTextInfoLiveData = MutableLiveData<BaseSearchBean?>()
    /**
     * Queries page 1 with size 10, an empty word and the given id in "ids", so at most one useful
     * item is expected back.
     */
    fun getImageTextInfo(id: String, contentType: String, baseSwitch: BaseSwitch?) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val map: MutableMap<String, Any> =
                    mutableMapOf<String, Any> ()
                map["current"] = 1
                map["size"] = 10
                map["contentType"] = contentType
                map["word"] = ""
                map["ids"] = id
                // The return switches are sent only when a BaseSwitch is supplied; with null, the
                // request carries just the paging, type and id fields.
                baseSwitch?.let {
                    map["mediaIsFollowReturnSwitch"] = it.isFollowSwitch
                    map["mediaIsBlackReturnSwitch"] = it.isBlackSwitch
                    map["contentCountReturnSwitch"] = it.countSwitch
                    map["contentUpReturnSwitch"] = it.upSwitch
                    map["contentCollectReturnSwitch"] = it.collectSwitch

                    map["commentReturnSwitch"] = it.commentSwitch
                    map["replyReturnSwitch"] = it.replySwitch
                    map["breakingReturnSwitch"] = it.breakingSwitch
                    map["hkTemp"] = "PRD002"
                }
                val body = RetrofitHelper.requestMap2Body(map)
                RetrofitHelper.service.getImageTextInfo(body)
            }.onSuccess {
                val data = it.data
                if (data != null && data.size > 0)
                    imageTextInfoLiveData.postValue(data[0])
                else imageTextInfoLiveData.postValue(null)
            }.onFailure {
                // Unlike the other methods, a failure here shows no toast; posting null is the
                // only signal to the UI.
                it.printStackTrace()
                imageTextInfoLiveData.postValue(null)
            }
        }
    }

    /**
     * Receives the new like state after a successful toggle; nothing is posted on error.
     */
    val likeResultLiveData = MutableLiveData<Boolean>()
    fun like(baseSearchBean: BaseSearchBean) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val map: MutableMap<String, Any> =
                    mutableMapOf<String, Any> ()
                map["contentType"] = baseSearchBean.contentType
                map["relatedId"] = baseSearchBean.id
                map["relatedMediaId"] = baseSearchBean.mediaId ?: ""
                map["relatedMediaType"] = baseSearchBean.mediaType
                map["relatedPgcId"] = baseSearchBean.pgcId
                // The request type is the toggle target: an already-liked item sends "0" to remove
                // the like, otherwise "1" adds it.
                map["type"] = if (baseSearchBean.isUp) "0" else "1"
                map["productCode"] = "PRD002"
                val body = RetrofitHelper.requestMap2Body(map)
                RetrofitHelper.service.like(body)
            }.onSuccess {
                if (it.code == "200") {
                    // Posts the negation of the bean's up value, since the bean itself is not
                    // updated here.
                    likeResultLiveData.postValue(!baseSearchBean.up)
                    // The label and result for statistics are read from isUp before any change, so
                    // "取消点赞" (cancel like) pairs with "0" and "点赞" (like) with "1".
                    val up = if (baseSearchBean.isUp) {
                        "取消点赞"
                    } else {
                        "点赞"
                    }
                    val result = if (baseSearchBean.isUp) {
                        "0"
                    } else {
                        "1"
                    }

                    SCStatistics.likeHome(up,result,baseSearchBean)
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showShort(it.message)
                    }

                }
            }.onFailure {
               // onSuccess and onFailure are inline, so this suspending switch to Main is allowed
               // inside the IO coroutine; the toast needs the main thread.
               withContext(Dispatchers.Main) {
                   ToastUtil.showShort("请求失败")
               }
            }
        }
    }

    /**
     * Receives the new collected state, the negation of the bean's collect flag, after a
     * successful request.
     */
    val collectResultLiveData = MutableLiveData<Boolean>()
    fun collect(baseSearchBean: BaseSearchBean) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val map: MutableMap<String, Any> =
                    mutableMapOf<String, Any> ()
                // Falls back to the item id when contentCode is null.
                map["contentCode"] = baseSearchBean.contentCode ?: baseSearchBean.id
                map["contentType"] = baseSearchBean.contentType
                // Sends 0 to un-collect an already collected item and 1 to collect it, as a number
                // rather than a string.
                map["behaviorValue"] = if (baseSearchBean.collect) 0 else 1
                map["relatedMediaId"] = baseSearchBean.mediaId ?: ""
                map["relatedMediaType"] = baseSearchBean.mediaType ?: ""
                map["relatedPgcId"] = baseSearchBean.pgcId
                map["productCode"] = "PRD002"
                val body = RetrofitHelper.requestMap2Body(map)
                RetrofitHelper.service.collect(body)
            }.onSuccess {
                if (it.code == "200") {
                    collectResultLiveData.postValue(!baseSearchBean.collect)
                    SCStatistics.favoriteTrack(baseSearchBean)
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showShort(it.message)
                    }

                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.showShort("请求失败")
                }
            }
        }
    }

    val deleteResultLiveData = MutableLiveData<Boolean>()
    /**
     * Deletes the item through one of two endpoints and posts true on a "200" response; false is
     * never posted.
     */
    fun delete(baseSearchBean: BaseSearchBean) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // UIUtils.isAuditStatus picks the published-delete endpoint when true, else the
                // unpublished one; a null id is sent as an empty string.
                if (UIUtils.isAuditStatus(baseSearchBean)) {
                    RetrofitHelper.service.deletePublished(baseSearchBean.id ?: "")
                } else {
                    RetrofitHelper.service.deleteUnPublish(baseSearchBean.id ?: "")
                }
            }.onSuccess {
                if (it.code == "200") {
                   deleteResultLiveData.postValue(true)

                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showShort(it.message)
                    }

                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.showShort("请求失败")
                }
            }
        }
    }

    /**
     * Receives one page of comments; each call replaces the previous value, so a caller appending
     * pages must merge them itself.
     */
    val commentListLiveData = MutableLiveData<List<CommentBean>>()
    fun getComments(pageNum: Int, id: String, contentType: String, commentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Count, like, comment and reply switches are forced on for every comment query
                // regardless of the caller.
                val baseSwitch = BaseSwitch()
                baseSwitch.replySwitch = true
                baseSwitch.commentSwitch = true
                baseSwitch.upSwitch = true
                baseSwitch.countSwitch = true
                val map: MutableMap<String, Any> = mutableMapOf<String, Any> ()
                map["relatedType"] = contentType
                // The page number is sent as a string while size stays an integer; for pageNum 2
                // the map holds "2" and 10.
                map["current"] = pageNum.toString()
                map["size"] = 10
                map["productCode"] = "PRD002"
                // Empty id or commentId arguments are left out of the request instead of being
                // sent blank.
                if (!TextUtils.isEmpty(id)) {
                    map["relatedId"] = id
                }
                if (!TextUtils.isEmpty(contentType)) {
                    map["relatedType"] = contentType
                }
                if (!TextUtils.isEmpty(commentId)) {
                    map["commentId"] = commentId
                }
                map["contentCountReturnSwitch"] = baseSwitch.countSwitch
                map["contentUpReturnSwitch"] = baseSwitch.upSwitch
                map["commentReturnSwitch"] = baseSwitch.commentSwitch
                map["replyReturnSwitch"] = baseSwitch.replySwitch
                val body = RetrofitHelper.requestMap2Body(map)
                RetrofitHelper.service.getCommentList(body)

            }.onSuccess {
                if (it.code == "200" && it.data != null) {
                    commentListLiveData.postValue(it.data)
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showShort(it.message)
                    }
                }

            }.onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.showShort("请求失败")
                }

            }
        }
    }

    /**
     * Receives the server's AttentionBean after a successful follow request, which may be null if
     * the response carries no data.
     */
    val followResultBean = MutableLiveData<AttentionBean?>()
    fun followAuthor(baseSearchBean: BaseSearchBean) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val map: MutableMap<String, Any> = mutableMapOf<String, Any> ()
                // The caller's own mediaId is added only when user info is available.
                if (MyInfoManager.getUserInfo() != null) {
                    map["mediaId"] = MyInfoManager.getUserInfo().mediaId
                }
                // A followType of "0" or "3" sends type "1", for example "3" gives "1", while any
                // other value such as "1" sends "0".
                if ("0" == StrUtils.setString(baseSearchBean.followType) || "3" == StrUtils.setString(
                        baseSearchBean.followType
                    )
                ) {
                    map["type"] = "1"
                } else {
                    map["type"] = "0"
                }
                map["productCode"] = "PRD002"
                map["followedMediaType"] = baseSearchBean.mediaType
                // Only the "ugc" media type is identified by mediaId; every other type sends pgcId
                // instead, so exactly one of the two keys is present.
                if ("ugc" == baseSearchBean.mediaType)
                    map["followedMediaId"] = baseSearchBean.mediaId
                else map["followedPgcId"] = baseSearchBean.pgcId
                val body = RetrofitHelper.requestMap2Body(map)
                RetrofitHelper.service.follow(body)
            }.onSuccess {
                if (it.code == "200") {
                    followResultBean.postValue(it.data)

                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showShort(it.message)
                    }

                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.showShort("请求失败")
                }
            }
        }
    }

}
