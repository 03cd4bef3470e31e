/*
 * Callbacks that PublishPresenter invokes with the success data or the failure signal of each
 * publish-screen request.
 */
package ai.talbevan.haike.ui.publish.video;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.CircleBean;
import ai.talbevan.haike.bean.ImageAuthInfo;

import java.util.List;

interface PublishView extends BaseView {

    void loadHotCircleSuccess(List<CircleBean> circleBeans);
    void loadHotCircleFail();
    void publishVideoSuccess();
    void publishVideoFail();

    void rePublishVideoSuccess();
    void rePublishVideoFail();
    void getImgSucc(List<String> data);
    void getImageAuthInfoSucc(ImageAuthInfo authInfo);
    /**
     * isUpDate is false for credentials from getVideoAuthInfo and true for those from
     * refreshVideoUpload.
     */
    void getVideoAuthInfoSucc(ImageAuthInfo userInfo, Boolean isUpDate);
}
