package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * A channel of an ad's channel list; no member is read by the app.
 */
public class HotChannelBean implements Serializable {
}
