/*
 * Sends the topic detail screen's network requests: the topic header, a page of editors' articles,
 * and a page of users' posts in newest or most popular order, plus liking a post. Each method
 * returns at once when no view is attached. Each callback checks mView again, because the view can
 * detach before the answer arrives. A success without data becomes the matching failure call, and
 * only the user-post failures carry a timeout flag. Page numbers are captured and echoed back to
 * the view.
 */
package ai.talbevan.haike.ui.topicinfo;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.HuatiBean;
import ai.talbevan.haike.bean.TopicBaseSearchBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Requests of the topic page: the topic itself, the editors' articles (banner), and the users'
 * posts, newest first or most popular first.
 */
class TopicInfoPresenter extends BasePresenter<TopicInfoView> {

    /**
     * Users' posts of a topic: small videos, videos and image-texts.
     */
    private static final String UGC_CONTENT_TYPE = "CT003,CT008,CT007";

    public void getTopicInfo(long topicId) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getTopicInfo(topicId, new OkGoJsonCallback<BaseResponse<HuatiBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<HuatiBean>> response) {
                // A response missing its body or data is dropped silently. The view hears nothing
                // in that case.
                if (mView != null && response.body() != null && response.body().data != null) {
                    mView.setTopicInfo(response.body().data);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<HuatiBean>> response) {
                // The error path never uses the view. It shows the server's message as a short
                // toast only when one is present, even if the view has detached.
                if (response != null && response.body() != null && StrUtils.isNotNull(response.body().msg)) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
            }
        });
    }

    /**
     * fromCms true asks for the editors' articles of the topic, false for users' content.
     */
    public void loadPGCTopic(String topicId, boolean fromCms, final int pageNum) {
        if (mView == null) {
            return;
        }
        BaseSwitch baseSwitch = new BaseSwitch();
        // setAllTrue turns on all of this BaseSwitch's switches.
        baseSwitch.setAllTrue();
        // Unlike the user-post request, no content type is passed here. topicId and fromCms select
        // the articles, and pageNum is echoed back on success.
        RequestDataManager.queryAllType(pageNum, null, null, null, null, null, null, null, null, topicId,
                null, null, false, null, fromCms, null, null, baseSwitch, new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) {
                            return;
                        }
                        // A null body or null data is a failure, while an empty list is passed on
                        // as a normal page.
                        List<BaseSearchBean> list = response.body() == null ? null : response.body().data;
                        if (list == null) {
                            mView.loadPGCTopicFail();
                        } else {
                            mView.loadPGCTopicSuccess(list, pageNum);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if (mView != null) {
                            // The editors' article failure has no timeout flag, so the view cannot
                            // tell a timeout from any other error here.
                            mView.loadPGCTopicFail();
                        }
                    }
                });
    }

    /**
     * Newest first (the list's default order).
     */
    public void loadUGCTopic(String topicId, boolean fromCms, final int pageNum) {
        if (mView == null) {
            return;
        }
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        // filterBlackSwitch is set explicitly in addition to setAllTrue.
        baseSwitch.filterBlackSwitch = true;
        // This uses queryTopicUgc with the three user-post types. The answer is a list of
        // TopicBaseSearchBean rather than the search response used for editors' articles.
        RequestDataManager.queryTopicUgc(pageNum, UGC_CONTENT_TYPE, null, null, null, null, null, null, null, topicId,
                null, null, false, null, fromCms, null, null, baseSwitch, new OkGoJsonCallback<BaseResponse<List<TopicBaseSearchBean>>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<List<TopicBaseSearchBean>>> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.body() == null || response.body().data == null) {
                            mView.loadUGCTopicFail(false);
                        } else {
                            mView.loadUGCTopicSuccess(response.body().data, pageNum);
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<List<TopicBaseSearchBean>>> response) {
                        if (mView != null) {
                            mView.loadUGCTopicFail(StrUtils.isTimeOut(response));
                        }
                    }
                });
    }

    /**
     * Most popular first.
     */
    public void loadUGCTopicHot(String topicId, final int pageNum) {
        if (mView == null) {
            return;
        }
        // The popular order uses its own endpoint, which takes only the page, topic, content types
        // and mView besides the callback.
        RequestDataManager.hotTopicRecommendSearch(pageNum, topicId, UGC_CONTENT_TYPE, mView, new OkGoJsonCallback<BaseResponse<List<TopicBaseSearchBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<TopicBaseSearchBean>>> response) {
                if (mView == null) {
                    return;
                }
                if (response.body() == null || response.body().data == null) {
                    mView.loadUGCTopicFail(false);
                } else {
                    // Success has its own view method, but failure shares loadUGCTopicFail with
                    // the newest-first list. The view cannot tell from the call which order
                    // failed.
                    mView.loadUGCTopicHotSuccess(response.body().data, pageNum);
                }
            }

            @Override
            public void dataError(Response<BaseResponse<List<TopicBaseSearchBean>>> response) {
                if (mView != null) {
                    mView.loadUGCTopicFail(StrUtils.isTimeOut(response));
                }
            }
        });
    }

    /**
     * Likes the post, or takes the like back when it is liked already.
     */
    public void articleLike(final BaseSearchBean item) {
        if (mView == null || item == null) {
            return;
        }
        // isLike is worked out once, before the request, from the post's current state. For
        // example, a post with getUp() true gives false, meaning the like is taken back. The same
        // value reaches the view on success and on failure. The item itself is not changed here.
        final boolean isLike = !item.getUp();
        RequestDataManager.articleLike(item, "icon", mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView != null) {
                    // item.getId() is read when the answer arrives, from the same item object
                    // passed in.
                    mView.articleLikeSuccess(isLike, item.getId());
                }
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                if (mView != null) {
                    mView.articleLikeFail(isLike);
                }
            }
        });
    }
}
