/*
 * Holds one page of live-feed content: the parsed items plus a TimeParamBean of paging cursors
 * taken from "time_param". Each key is accepted in camelCase or snake_case form.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveBean implements Serializable {

    private static final long serialVersionUID = 3534561202519013670L;

    /**
     * Stays null, not empty, when the "items" key is absent.
     */
    @SerializedName(alternate = "items", value = "contentBeanList")
    public List<LiveContentBean> contentBeanList;

    @SerializedName(alternate = "time_param", value = "timeParamBean")
    public TimeParamBean timeParamBean;

    /**
     * The cursors default to 0, and cleanCursor to false, when their keys are missing, because
     * they are primitives.
     */
    public static class TimeParamBean implements Serializable {

        private static final long serialVersionUID = 4888997751431613933L;

        @SerializedName(alternate = "id_cursor", value = "idCursor")
        public long idCursor;

        @SerializedName(alternate = "load_cursor", value = "loadCursor")
        public long loadCursor;

        @SerializedName(alternate = "refresh_cursor", value = "refreshCursor")
        public long refreshCursor;

        @SerializedName(alternate = "clean", value = "cleanCursor")
        public boolean cleanCursor;

    }

}
