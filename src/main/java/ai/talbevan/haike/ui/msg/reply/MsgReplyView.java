/*
 * Callbacks MsgReplyFragment implements to learn whether a reply request succeeded or failed.
 */
package ai.talbevan.haike.ui.msg.reply;

import ai.talbevan.haike.base.view.BaseView;

interface MsgReplyView extends BaseView {
        void replyFail();

        void replySuccess();
}
