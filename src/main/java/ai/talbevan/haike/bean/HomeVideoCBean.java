package ai.talbevan.haike.bean;

/**
 * An item of a home video list response (the nearby videos): a video, read as the lists read any
 * content.
 */
public class HomeVideoCBean extends BaseSearchBean {
}
