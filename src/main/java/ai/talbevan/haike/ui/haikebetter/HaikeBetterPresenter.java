/*
 * Presenter for the home feed screen. It sends four requests through RequestDataManager: the
 * section feed, a page of hot content, following an author and deleting a video. It then reports
 * each outcome to the attached HaikeBetterView. Every public method returns at once when no view
 * is attached, and every callback checks mView again before use, since the view can be detached
 * while a request is in flight. The feed response is reshaped by operateDataTransform into section
 * rows, each tagged with a contentType string the view can switch on.
 */
package ai.talbevan.haike.ui.haikebetter;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.HaikeBetterBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

class HaikeBetterPresenter extends BasePresenter<HaikeBetterView> {

    //获取首页数据
    public void loadHaikeBetter() {
        if (mView == null) return;
        RequestDataManager.loadHaikeBetter(mView, new OkGoJsonCallback<BaseResponse<HaikeBetterBean>>() {
            @Override
            public void dataError(Response<BaseResponse<HaikeBetterBean>> response) {
                // Any request error gives the view only a bare failure signal, with no detail.
                if (mView != null) mView.loadHaikeBetterFail();
            }

            @Override
            public void dataSuccess(Response<BaseResponse<HaikeBetterBean>> response) {
                // A success without a body or data is reported to the view through
                // loadHaikeBetterFail.
                if (response.body() != null && response.body().getData() != null) {
                    if (mView != null) {
                        mView.loadHaikeBetterSuccess(operateDataTransform(response.body().getData()));
                    }
                } else if (mView != null) {
                    mView.loadHaikeBetterFail();
                }
            }
        });
    }

    //根据页码获取热门内容
    public void getHotContent(final int pageNo) {
        // pageNo is captured and echoed back in both callbacks so the view knows which page
        // succeeded or failed.
        if (mView == null) return;
        RequestDataManager.loadBetterHotContent(pageNo, mView, new OkGoJsonCallback<BaseResponse<List<BaseSearchBean>>>() {
            @Override
            public void dataError(Response<BaseResponse<List<BaseSearchBean>>> response) {
                if (mView != null) {
                    // A timeout is told apart from other errors only by the boolean flag; both
                    // branches pass the same page number.
                    if (StrUtils.isTimeOut(response)) {
                        mView.loadBetterHotFail(pageNo, true);
                    } else {
                        mView.loadBetterHotFail(pageNo, false);
                    }
                }
            }

            @Override
            public void dataSuccess(Response<BaseResponse<List<BaseSearchBean>>> response) {
                if (mView != null) {
                    // The list is handed over as received; it is not filtered or checked for
                    // emptiness here.
                    mView.loadBetterHotSuccess(response.body().getData(), pageNo);
                }
            }
        });
    }

    /**
     * 首页分类转换
     */
    private List<BaseSearchBean> operateDataTransform(HaikeBetterBean haikeBetterBean) {
        // Rows are added in a fixed order: wave, type, live, select, hot. Each present section
        // becomes one BaseSearchBean holding the whole section. Example: if wave and select have
        // items, type and live are null, and hot is non-null, the result is [HAIKEBETTER_WAVE,
        // HAIKEBETTER_SELECT, HAIKEBETTER_HOT].
        List<BaseSearchBean> tempList = new ArrayList<>();
        //波次
        if (haikeBetterBean.getWave() != null && haikeBetterBean.getWave().getContent() != null && haikeBetterBean.getWave().getContent().size() > 0) {
            BaseSearchBean betterBean = new BaseSearchBean();
            betterBean.contentType = "HAIKEBETTER_WAVE";
            betterBean.setWave(haikeBetterBean.getWave());
            tempList.add(betterBean);
        }
        //类型
        if (haikeBetterBean.getType() != null && haikeBetterBean.getType().getContent() != null && haikeBetterBean.getType().getContent().size() > 0) {
            BaseSearchBean betterBean = new BaseSearchBean();
            betterBean.contentType = "HAIKEBETTER_TYPE";
            betterBean.setType(haikeBetterBean.getType());
            tempList.add(betterBean);
        }
        //直播
        if (haikeBetterBean.getLive() != null && haikeBetterBean.getLive().getContent() != null && haikeBetterBean.getLive().getContent().size() > 0) {
            BaseSearchBean betterBean = new BaseSearchBean();
            betterBean.contentType = "HAIKEBETTER_LIVE";
            betterBean.setLive(haikeBetterBean.getLive());
            tempList.add(betterBean);
        }
        //精选
        if (haikeBetterBean.getSelect() != null && haikeBetterBean.getSelect().getContent() != null && haikeBetterBean.getSelect().getContent().size() > 0) {
            BaseSearchBean betterBean = new BaseSearchBean();
            betterBean.contentType = "HAIKEBETTER_SELECT";
            betterBean.setSelect(haikeBetterBean.getSelect());
            tempList.add(betterBean);
        }
        //热门
        if (haikeBetterBean.getHot() != null) {
            BaseSearchBean betterBean = new BaseSearchBean();
            betterBean.contentType = "HAIKEBETTER_HOT";
            betterBean.setHot(haikeBetterBean.getHot());
            tempList.add(betterBean);
        }
        return tempList;
    }

    /**
     * The media id and followed type are echoed to followFail. The media id, pgc id and media type
     * go back to followSuccess together with the attention type from the server.
     */
    public void followAuthor(final String followedMediaId, String followedPgcId, final String followedType, final String mediaType) {
        if (mView == null) return;
        RequestDataManager.followAuthor(followedMediaId, followedPgcId, followedType, mediaType,
                new OkGoJsonCallback<BaseResponse<AttentionBean>>() {

                    @Override
                    public void dataError(Response<BaseResponse<AttentionBean>> response) {
                        // The server message is shown as a short toast, or empty text when the
                        // response has no body, before the view is told.
                        ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
                        if (mView != null) mView.followFail(followedMediaId, followedType);
                    }

                    @Override
                    public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                        if (mView != null) mView.followSuccess(followedMediaId, followedPgcId, mediaType, response.body().data.getAttentionType());
                    }
                });
    }

    public void deleteMyVideo(final BaseSearchBean deleteBeanList) {
        if (mView == null) return;
        RequestDataManager.deleteMineVideo(deleteBeanList, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataError(Response<BaseResponse> response) {
                // On error only a toast appears and the view is not called, so its list stays as
                // it was.
                ToastUtil.showShort(response.body() == null ? "" : response.body().msg);
            }

            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                // The same bean that was passed in is returned, so the view can find and remove
                // that entry.
                if (mView != null) mView.deleteMyVideoSuccess(deleteBeanList);
            }
        });
    }
}
