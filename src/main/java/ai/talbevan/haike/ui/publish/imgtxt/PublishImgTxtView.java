/*
 * Callbacks the presenter uses to report upload and publish outcomes back to the publishing
 * screen.
 */
package ai.talbevan.haike.ui.publish.imgtxt;

import ai.talbevan.haike.base.view.BaseView;
import ai.talbevan.haike.bean.ImgBean;

import java.util.List;

interface PublishImgTxtView extends BaseView {
    void updateFileSuccess(List<ImgBean> urls);
    void updateFileFail();
    void publishVideoSuccess();
    void publishVideoFail();
}
