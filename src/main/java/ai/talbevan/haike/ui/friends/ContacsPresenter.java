/*
 * Drives the address-book friends screen. Each public method checks that a view is attached, sends
 * one request through RequestDataManager, and turns the success or error callback into at most one
 * ContacsView call. Errors that carry a server message may also show it as a toast. The only state
 * is mView from BasePresenter, which is checked before the request and again inside every
 * callback. The presenter enforces no order between its calls.
 */
package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.base.presenter.BasePresenter;
import ai.talbevan.haike.bean.AttentionBean;
import ai.talbevan.haike.bean.BaseResponse;
import ai.talbevan.haike.bean.BookNameBean;
import ai.talbevan.haike.bean.IsUploadContacsBean;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;
import ai.talbevan.haike.net.OkGoJsonCallback;
import ai.talbevan.haike.net.RequestDataManager;
import ai.talbevan.haike.utils.StrUtils;
import ai.talbevan.haike.utils.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Address-book friends: whether the address book was sent, sending it, the members found in it,
 * and following them.
 */
class ContacsPresenter extends BasePresenter<ContacsView> {

    /**
     * Asks whether the address book is already on the server. Once a reply arrives with the view
     * still attached, the view always gets an uploadState call, even when the body is missing.
     */
    public void didUploadMobile() {
        if (mView == null) {
            return;
        }
        RequestDataManager.didUploadMobile(mView, new OkGoJsonCallback<BaseResponse<IsUploadContacsBean>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<IsUploadContacsBean>> response) {
                // The callback runs after the request returns, so mView is read again because it
                // may have become null in the meantime.
                if (mView == null) {
                    return;
                }
                // A missing body and a body without data are handled the same way, as not uploaded
                // with empty invitation text.
                IsUploadContacsBean bean = response.body() == null ? null : response.body().data;
                if (bean == null) {
                    mView.uploadState(false, "");
                } else {
                    // Boolean.TRUE.equals reads a null flag as false, so a reply whose
                    // alreadyUpload is null still leads to uploadState(false, ...).
                    mView.uploadState(Boolean.TRUE.equals(bean.getAlreadyUpload()), StrUtils.setString(bean.getInviteShortMsg()));
                }
            }

            @Override
            public void dataError(Response<BaseResponse<IsUploadContacsBean>> response) {
                // Not knowing, the address book is sent again.
                if (mView != null) {
                    mView.uploadState(false, "");
                }
            }
        });
    }

    public void uploadContacs(List<BookNameBean> list) {
        if (mView == null) {
            return;
        }
        RequestDataManager.uploadContacs(list, mView, new OkGoJsonCallback<BaseResponse>() {
            @Override
            public void dataSuccess(Response<BaseResponse> response) {
                if (mView != null) {
                    mView.uploadSuccess();
                }
            }

            @Override
            public void dataError(Response<BaseResponse> response) {
                // A toast appears only when StrUtils.isNotNull accepts the server's message.
                // uploadFail is sent either way.
                if (response != null && response.body() != null && StrUtils.isNotNull(response.body().msg)) {
                    ToastUtil.showShort(StrUtils.setString(response.body().msg));
                }
                if (mView != null) {
                    mView.uploadFail();
                }
            }
        });
    }

    public void loadContacs(final int pageNum) {
        if (mView == null) {
            return;
        }
        RequestDataManager.getContacs(pageNum, mView, new OkGoJsonCallback<BaseResponse<List<SearchHaikeHaoBean>>>() {
            @Override
            public void dataSuccess(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView == null) {
                    return;
                }
                List<SearchHaikeHaoBean> list = response.body() == null ? null : response.body().data;
                // A null list becomes an empty list, and the requested page is passed back. For
                // example, loadContacs(2) with no data gives loadContacsSuccess([], 2).
                mView.loadContacsSuccess(list == null ? new ArrayList<SearchHaikeHaoBean>() : list, pageNum);
            }

            @Override
            public void dataError(Response<BaseResponse<List<SearchHaikeHaoBean>>> response) {
                if (mView != null) {
                    mView.loadContacsFail(StrUtils.isTimeOut(response));
                }
            }
        });
    }

    public void followAuthor(final SearchHaikeHaoBean bean) {
        // A null bean sends no request, because the bean's fields are needed for the call and for
        // both callbacks.
        if (mView == null || bean == null) {
            return;
        }
        RequestDataManager.followAuthor(bean.getMediaId(), bean.getMediaId(), bean.getFollowType(), bean.getMediaType(),
                new OkGoJsonCallback<BaseResponse<AttentionBean>>() {
                    @Override
                    public void dataSuccess(Response<BaseResponse<AttentionBean>> response) {
                        // A success reply without body or data leads to no view call, so the view
                        // hears of neither success nor failure.
                        if (mView != null && response.body() != null && response.body().data != null) {
                            // The view gets the attention type from the server's reply, not the
                            // bean's own followType.
                            mView.followSuccess(bean, response.body().data.getAttentionType());
                        }
                    }

                    @Override
                    public void dataError(Response<BaseResponse<AttentionBean>> response) {
                        if (response != null && response.body() != null) {
                            ToastUtil.showShort(StrUtils.setString(response.body().msg));
                        }
                        if (mView != null) {
                            // The captured bean supplies the mediaId and the followType as they
                            // read at the moment the request fails.
                            mView.followFail(bean.getMediaId(), bean.getFollowType());
                        }
                    }
                });
    }
}
