/*
 * Holds one page view: its name, props, start time and transaction id. It reports the elapsed time
 * plus any adjustments that were added.
 */
package com.jallario.sdk;

import java.util.concurrent.atomic.AtomicLong;

public class PageInfo {
    private static final AtomicLong sequence = new AtomicLong();
    public String pageName;
    public String trasactionId;
    public Props props;

    private long delta = 0;
    private long time;

    public PageInfo(String name, Props props) {
        this.time = System.currentTimeMillis();
        // Millisecond time and a counter shared by all instances are joined with no separator; for
        // example, time 1000 and counter 5 give "10005".
        this.trasactionId = System.currentTimeMillis() + "" + sequence.incrementAndGet();
        this.pageName = name;
        this.props = props;
    }

    public void addDelta(long delta) {
        this.delta += delta;
    }

    public long getTimeSpend() {
        // Any delta can be added, and a negative total is clamped to zero; for example, 3000 ms
        // elapsed with a delta of -5000 gives 0.
        long timeSpend = System.currentTimeMillis() - this.time + this.delta;
        if (timeSpend < 0) {
            timeSpend = 0;
        }
        return timeSpend;
    }
}
