package ai.talbevan.ttcloud.sdk.data.entity.response;

import ai.talbevan.ttcloud.sdk.data.entity.NewsListEntity;

/**
 * Answer of the feed and time lists: code 1 means failure, anything else carries a page.
 */
public class NewsListResponse {
    public int code;
    public String msg;
    public NewsListEntity data;
}
