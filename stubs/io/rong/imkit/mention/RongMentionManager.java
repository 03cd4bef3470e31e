// Stand-in for RongCloud IM (io.rong.imkit.mention.RongMentionManager): the @-mentions of the input.
// The stand-in has no mention picker, so a send never carries mentions.
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {

    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public MentionedInfo onSendButtonClick() {
        return null;
    }
}
