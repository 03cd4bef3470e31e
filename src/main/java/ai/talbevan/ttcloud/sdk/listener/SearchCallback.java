package ai.talbevan.ttcloud.sdk.listener;

/**
 * @description: 搜索关键词回调
 */

public interface SearchCallback {
    /***
     * 关键词的点击回调
     *
     * @param key 搜索的关键词
     */
    void onItemClick(String key);

}
