/*
 * Wraps the time_param object that holds refresh and load cursors. timeParamBean is null when that
 * key is absent, so check it before reading either cursor.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBean implements Serializable {

    private static final long serialVersionUID = 3896560099507187973L;
    @SerializedName(value = "timeParamBean",alternate = "time_param")
    public TimeParamBean timeParamBean;

    public static class TimeParamBean implements Serializable {
        /**
         * refresh_cursor : 1573613935321
         * load_cursor : 1566093809296
         */

        private static final long serialVersionUID = 5596743071035229027L;
        /**
         * Cursors are long, since sample values such as 1573613935321 exceed the int maximum of
         * 2147483647. They stay 0 when missing.
         */
        @SerializedName(value = "refreshCursor",alternate = "refresh_cursor")
        public long refreshCursor;
        @SerializedName(value = "loadCursor",alternate = "load_cursor")
        public long loadCursor;
    }
}
