/*
 * Callbacks through which the search presenter hands over hot words or reports failure.
 */
package ai.talbevan.haike.ui.search;

import ai.talbevan.haike.base.view.BaseView;

import java.util.List;

interface MySearchView extends BaseView {
    void loadSearchHotTagSuccess(String hintWord, List<String> name);

    void loadSearchHotTagFail();
}
