package ai.talbevan.haike.ui.friends;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.SearchHaikeHaoBean;

import java.util.List;

interface ContacsView extends BaseView {

    /**
     * Whether this account's address book is on the server already, and the invitation text to
     * send to contacts who are not members.
     */
    void uploadState(boolean alreadyUpload, String inviteShortMsg);

    void uploadSuccess();

    void uploadFail();

    /**
     * pageNum is the page that was asked for; list may be empty.
     */
    void loadContacsSuccess(List<SearchHaikeHaoBean> list, int pageNum);

    void loadContacsFail(boolean isTimeOut);

    /**
     * followType is the relation the server now holds.
     */
    void followSuccess(SearchHaikeHaoBean bean, String followType);

    /**
     * oldFollowType is the relation before the failed request.
     */
    void followFail(String mediaId, String oldFollowType);
}
