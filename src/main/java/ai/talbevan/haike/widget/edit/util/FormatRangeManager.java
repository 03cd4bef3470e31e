/*
 * Turns the editor's stored ranges into output for sending. One method rewrites the raw text with
 * each formatted range replaced by its converted form; the other groups the inserted beans into
 * user and topic lists. Both read the ranges inherited from RangeManager, sort them, and handle
 * only those that are FormatRange instances.
 */
package ai.talbevan.haike.widget.edit.util;

import ai.talbevan.haike.widget.edit.bean.FormatRange;
import ai.talbevan.haike.widget.edit.bean.Range;
import ai.talbevan.haike.widget.edit.bean.TagTopic;
import ai.talbevan.haike.widget.edit.bean.TagUser;
import ai.talbevan.haike.widget.edit.listener.InsertData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormatRangeManager extends RangeManager {

    public FormatRangeManager(){
        super();
    }

    public CharSequence getFormatCharSequence(String rawText) {
        if (isEmpty()) {
            return rawText;
        }
        int curIndex = 0;
        ArrayList<? extends Range> list = get();
        // The cursor only moves forward, so substring needs the ranges in ascending,
        // non-overlapping order; a range starting before the cursor makes substring throw.
        Collections.sort(list);
        StringBuilder builder = new StringBuilder("");
        for (Range range : list) {
            if (range instanceof FormatRange) {
                CharSequence charSequence = ((FormatRange) range).getConvert().formatCharSequence();
                builder.append(rawText.substring(curIndex, range.getFrom()));
                builder.append(charSequence);
                curIndex = range.getTo();
            }
        }
        builder.append(rawText.substring(curIndex));
        return builder.toString();
    }

    public Map<String, Object> getInsertDataList(String rawText) {
        if (isEmpty()) {
            // Returns null, not an empty map, when there are no ranges. Otherwise each key is
            // present only if its list is non-empty, so a map with no keys is also possible.
            return null;
        }
        List<TagTopic> tagTopicList = new ArrayList<>();
        List<TagUser> tagUserList = new ArrayList<>();
        ArrayList<? extends Range> list = get();
        Collections.sort(list);
        for (Range range : list) {
            if (range instanceof FormatRange) {
                InsertData insertData = ((FormatRange) range).getConvert().getBean();
                // Beans that are neither TagUser nor TagTopic are left out of both lists.
                if (insertData instanceof TagUser) {
                    tagUserList.add((TagUser) insertData);
                } else if (insertData instanceof TagTopic) {
                    tagTopicList.add((TagTopic) insertData);
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        if (tagTopicList.size() > 0) {
            map.put(InsertData.TAGTOPIC_LIST, tagTopicList);
        }
        if (tagUserList.size() > 0) {
            map.put(InsertData.TAGUSER_LIST, tagUserList);
        }
        return map;
    }
}
