/*
 * Drives the channel screen's network work: it loads grouped recommendations, pages of channel
 * articles, follows an author and deletes a user's video, each through RequestDataManager with an
 * OkGoJsonCallback. Every public method returns early when no view is attached, and each callback
 * that calls the view tests mView first. Results reach the screen only through ChannelView
 * callbacks; recommendation groups are flattened into one list by operateDataTransform before
 * being handed over.
 */
package ai.talbevan.haike.ui.channel;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.bean.ChannelBean;
import ai.talbevan.haike.bean.FeedBean;
import ai.talbevan.haike.bean.RecommendBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

class ChannelPresenter extends BasePresenter<ChannelView> {
    private FeedBean.TimeParamBean timeParamBean;

    /**
     * Nothing is requested for a null channel or when no view is attached; the view is also handed
     * to RequestDataManager.
     */
    public void loadRecommend(ChannelBean channelBean) {
        if (channelBean == null) return;
        if (mView == null) return;
        RequestDataManager.loadRecommend(channelBean, mView, new OkGoJsonCallback<BaseResponse<List<RecommendBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<RecommendBean>>> response) {
                if (mView != null) {
                    mView.loadRecommendFail();
                }
            }

            @Override
            public void dataSuccess(final Response<BaseResponse<List<RecommendBean>>> response) {
                if (mView != null) {
                    // The body's data list is flattened first; a null or empty list becomes an
                    // empty list.
                    mView.loadRecommendSuccess(operateDataTransform(response.body().getData()));
                }
            }
        });
    }

    /**
     * Flattens groups into one list: for each group a header bean, then the group's content items.
     * For two groups with 2 and 1 items the result has 5 entries: header "601", two items, header
     * "602", one item.
     */
    private List<BaseSearchBean> operateDataTransform(List<RecommendBean> operateListBeanList) {
        if (operateListBeanList != null && operateListBeanList.size() > 0) {
            List<BaseSearchBean> list = new ArrayList<>();
            int size = operateListBeanList.size();
            for (int i = 0; i < size; i++) {
                // header item of each group; the first group uses its own card type
                BaseSearchBean bean = new BaseSearchBean();
                bean.setTitle(operateListBeanList.get(i).advertName);
                bean.contentType = i == 0 ? "601" : "602";
                list.add(bean);
                for (BaseSearchBean bean1:operateListBeanList.get(i).contentShowList){
                    // Each item's type is taken from its advertShowType, changing the beans in
                    // place, so the returned list holds the same objects as the response.
                    bean1.contentType=bean1.advertShowType;
                }
                list.addAll(operateListBeanList.get(i).contentShowList);
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Requests one page of the channel's articles; the page number is passed through unchanged.
     */
    public void loadArticle(ChannelBean channelBean, int pageNum) {
        if (mView == null) return;
        BaseSwitch bs = new BaseSwitch();
        // All switches are set first, then the two filter switches are also set true explicitly.
        bs.setAllTrue();
        bs.filterBlackSwitch = true;
        bs.recChannelFilterSwitch = true;


        // Passes the page number, a fixed comma-separated content type list and the channel code;
        // every other filter argument is null or false.
        RequestDataManager.queryAllType(pageNum, "CT003,CT008,CT001", channelBean.channelCode, null, null, null, null, null, null, null, null, null, false, null, false, null, null, bs,
                new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if (mView != null) {
                            // The boolean tells the view whether the failure was a timeout, as
                            // judged by StrUtils.isTimeOut.
                            if (StrUtils.isTimeOut(response)) {
                                mView.loadArticleListFail(true);
                            } else {
                                mView.loadArticleListFail(false);
                            }
                        }

                    }

                    @Override
                    public void dataSuccess(final Response<BaseSearchResponse> response) {
                        if (mView == null) return;
                        // A successful response without data is reported as a failure with the
                        // flag set to true, the same as a timeout.
                        if (response.body().data == null) {
                            mView.loadArticleListFail(true);
                        } else {
                            List<BaseSearchBean> data = response.body().data;
                            mView.loadArticleListSuccess(data);
                        }
                    }
                });
    }

    public void followAuthor(final String followedMediaId, final String followedPgcId,final String followedType,final String mediaType) {
        if (mView == null) {
            return;
        }
        RequestDataManager.followAuthor(followedMediaId, followedPgcId,followedType, mediaType,new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
            @Override
            public void dataError(Response<BaseResponse<AttentionBean>> response) {
                // The server message is toasted when a body exists, else an empty string; the view
                // is then told with the media id and followed type.
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                if (mView != null) {
                    mView.followFail(followedMediaId,followedType);
                }
            }

            @Override
            public void dataSuccess(final Response<BaseResponse<AttentionBean>> response) {
                if (mView != null) {
                    // Passes the response's attention type together with the media id, pgc id and
                    // media type that were sent in the request.
                    mView.followSuccess(followedMediaId,followedPgcId,mediaType,response.body().data.getAttentionType());
                }
            }
        });
    }


    public void deleteMyVideo(BaseSearchBean deleteBeanList) {
        if (mView == null) {
            return;
        }
        RequestDataManager.deleteMineVideo(deleteBeanList, mView, new  OkGoJsonCallback<BaseResponse>(){
            @Override
            public void dataError(Response<BaseResponse> response) {
                // On failure only a toast is shown; the view gets no callback.
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView != null) {
                    // The same bean object that was sent for deletion is returned to the view.
                    mView.deleteMyVideoSuccess(deleteBeanList);
                }
            }
        });

    }
}
