package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * An item of a "my videos" response; no member is read by the app.
 */
public class MyVideoBean implements Serializable {
}
