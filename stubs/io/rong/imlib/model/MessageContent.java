// Stand-in for RongCloud IM (io.rong.imlib.model.MessageContent): base of every message body.
package io.rong.imlib.model;

public abstract class MessageContent {

    private MentionedInfo mentionedInfo;

    public void setMentionedInfo(MentionedInfo info) {
        this.mentionedInfo = info;
    }
}
