/*
 * Asks RequestDataManager.queryAllType for one page of an author's items of types CT008 and CT003,
 * with every switch set plus the blacklist filter. The reply goes to the view as loadSuccess with
 * the list and the page that was asked for, or as loadFail with whether the error was a timeout.
 * mView is checked before the request and again in each callback, since the view may be gone by
 * the time the reply arrives.
 */
package ai.talbevan.haike.ui.author.video;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.BaseSearchBean;
import ai.talbevan.haike.bean.BaseSearchResponse;
import ai.talbevan.haike.bean.BaseSwitch;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;

import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Loads someone's published videos and small videos, a page at a time.
 */
class PersonalVideoPresenter extends BasePresenter<PersonalVideoView> {

    /**
     * authorId is the mediaId of a "ugc" author and the pgcId of any other.
     */
    public void loadVideo(String authorId, String mediaType, final int pageNum) {
        if (mView == null) {
            return;
        }
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        // This flag is set after setAllTrue, so it is on in addition to whatever setAllTrue
        // enables.
        baseSwitch.filterBlackSwitch = true;
        // No audit filter and allData false: only what others may see is listed.
        RequestDataManager.queryAllType(pageNum, "CT008,CT003", null, null, null, null, null, null, null, null,
                StrUtils.setString(authorId), StrUtils.setString(mediaType), false, null, false, null, null, baseSwitch,
                new OkGoJsonCallback<BaseSearchResponse>() {
                    @Override
                    public void dataError(Response<BaseSearchResponse> response) {
                        if (mView != null) {
                            mView.loadFail(StrUtils.isTimeOut(response));
                        }
                    }

                    @Override
                    public void dataSuccess(Response<BaseSearchResponse> response) {
                        if (mView == null) {
                            return;
                        }
                        // A null body or null data is reported as a non-timeout failure, not as an
                        // empty page, so the view shows an error rather than the end of the list.
                        List<BaseSearchBean> list = response.body() == null ? null : response.body().data;
                        if (list == null) {
                            mView.loadFail(false);
                        } else {
                            // pageNum is the final parameter captured by this callback, so the
                            // view learns which page this reply answers even if a newer request
                            // has been sent since.
                            mView.loadSuccess(list, pageNum);
                        }
                    }
                });
    }
}
