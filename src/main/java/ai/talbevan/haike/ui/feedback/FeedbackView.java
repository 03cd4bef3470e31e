/*
 * Callbacks the presenter uses to report upload and submission results.
 */
package ai.talbevan.haike.ui.feedback;

import ai.talbevan.haike.base.view.BaseView;

interface FeedbackView extends BaseView {

    void updateFileSuccess(String url);

    void updateFileFail();

    void feedbackSuccess();

    void feedbackFail();
}
