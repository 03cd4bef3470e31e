/*
 * Holds a count and a last_time value; the LAST_TIME constant spells the same text as that field's
 * name.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class NewSysMagBean implements Serializable {

    private static final long serialVersionUID = 5163375371674633121L;

    public static final String LAST_TIME = "last_time";

    public int num;
    public long last_time;

}
