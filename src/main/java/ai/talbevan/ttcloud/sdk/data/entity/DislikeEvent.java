/*
 * Pairs a list adapter with a row position; the constructor takes the position first.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import android.widget.BaseAdapter;

public class DislikeEvent {
    public BaseAdapter adapter;
    public int position ;
    public DislikeEvent(int position, BaseAdapter adapter) {
        this.adapter = adapter;
        this.position = position ;
    }
}
