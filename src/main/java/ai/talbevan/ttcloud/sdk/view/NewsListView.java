/*
 * Callbacks a feed presenter makes on its screen: loaded articles tagged with load type and cache
 * origin, and banners.
 */
package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Banner;

import java.util.List;

/**
 * A channel's feed list.
 */
public interface NewsListView extends LoadDataView {
    void loadSuccess(List<Article> articles, int loadType, boolean fromCache);

    void renderBanner(List<Banner> banners);
}
