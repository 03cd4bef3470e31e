/*
 * One page of live box history, plus minCreateTime, which defaults to 0 when absent.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

public class LiveBoxResponse implements Serializable {
    private static final long serialVersionUID = -8163399920262403816L;
    public long minCreateTime;
    public List<LiveBoxBean> history;
}
