package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * An item of a home video list response; no member is read by the app.
 */
public class HomeVideoCBean implements Serializable {
}
