/*
 * Callback pair for an item's tap and long press, each given an int.
 */
package ai.talbevan.haike.widget.newrecyclerview;

public interface OnItemClickListener {
    void onClick(int item);

    void onLongClick(int item);
}
