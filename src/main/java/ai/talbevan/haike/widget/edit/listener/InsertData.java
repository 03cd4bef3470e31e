/*
 * Describes an item inserted into the editor by its text, color and format data; the two constants
 * key its lists.
 */
package ai.talbevan.haike.widget.edit.listener;

import ai.talbevan.haike.widget.edit.bean.FormatRange;

public interface InsertData {

    String TAGUSER_LIST = "tagUserList";
    String TAGTOPIC_LIST = "tagTopicList";

    CharSequence charSequence();

    int color();

    FormatRange.FormatData formatData();
}
