package ai.talbevan.haike.widget.edit.bean;

/**
 * 文本中的一段区间 [from, to)：a mention or tag inside an edit text.
 */
public class Range implements Comparable<Range> {

    protected int from;
    protected int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /**
     * @return true when [start, end) overlaps the inside of this range, so an edit there breaks it
     */
    public boolean isWrapped(int start, int end) {
        return (start > from && start < to) || (end > from && end < to) || (start <= from && end >= to && start != end);
    }

    /**
     * @return true when [start, end) lies within this range
     */
    public boolean isWrappedBy(int start, int end) {
        return from <= start && to >= end;
    }

    /**
     * @return true when this range is exactly [start, end)
     */
    public boolean isEqual(int start, int end) {
        return from == start && to == end;
    }

    /**
     * @return true when the cursor position lies strictly inside this range
     */
    public boolean contains(int position) {
        return position > from && position < to;
    }

    /**
     * @return the nearer end of the range for a position inside it
     */
    public int getAnchorPosition(int value) {
        return (value - from) - (to - value) >= 0 ? to : from;
    }

    /**
     * Moves the range by the given number of characters.
     */
    public void setOffset(int offset) {
        from += offset;
        to += offset;
    }

    @Override
    public int compareTo(Range o) {
        return from - o.from;
    }
}
