package ai.talbevan.haike.widget.edit.util;

import ai.talbevan.haike.widget.edit.bean.Range;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The ranges (mentions, topics) inside an edit text, kept in step with the text by
 * MentionTextWatcher and consulted by MentionEditText to keep the cursor out of them.
 */
public class RangeManager {

    private final ArrayList<Range> ranges = new ArrayList<>();

    public RangeManager() {
    }

    public <T extends Range> void add(T range) {
        ranges.add(range);
    }

    public ArrayList<? extends Range> get() {
        return ranges;
    }

    public Iterator<? extends Range> iterator() {
        return ranges.iterator();
    }

    public boolean isEmpty() {
        return ranges.isEmpty();
    }

    public void clear() {
        ranges.clear();
    }

    /**
     * @return the first range that has start or end strictly inside it (not on its edges), or null
     */
    public Range getRangeOfClosestMentionString(int start, int end) {
        for (Range range : ranges) {
            if (range.contains(start) || range.contains(end)) {
                return range;
            }
        }
        return null;
    }

    /**
     * @return the range that [start, end) touches or lies in, or null
     */
    public Range getRangeOfNearbyMentionString(int start, int end) {
        for (Range range : ranges) {
            if (range.isWrappedBy(start, end) || range.contains(start) || range.contains(end)) {
                return range;
            }
        }
        return null;
    }
}
