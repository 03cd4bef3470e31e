/*
 * Generic holder for a list of T read from the key items.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;
import java.util.List;

public class BaseListResponse<T> implements Serializable {

    private static final long serialVersionUID = 2040555493801321207L;

    public List<T> items;

}
