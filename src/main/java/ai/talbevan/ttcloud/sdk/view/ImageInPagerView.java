package ai.talbevan.ttcloud.sdk.view;

import ai.talbevan.ttcloud.sdk.domain.ImagePager;

import java.util.List;

/**
 * The picture pager of a picture article.
 */
public interface ImageInPagerView extends LoadDataView {
    void showImage(List<ImagePager> images);
}
