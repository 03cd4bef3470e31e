/*
 * Holds a version-check reply: status and message strings, a DataBean with update flags plus
 * appUrl and changeLog text, and a MetaBean of paging counts.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class CheckVersionResponse implements Serializable {

    private static final long serialVersionUID = -3613815434967311519L;
    public String status;
    public String code;
    public DataBean data;
    public String msg;
    public String message;
    public MetaBean meta;

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -5401382673717734894L;

        /**
         * Primitive booleans read false when absent, and with no annotations the JSON keys must
         * equal the field names.
         */
        public boolean haveUpdated;
        public boolean forceUpgrade;
        public String appUrl;
        public String changeLog;


    }

    public static class MetaBean implements Serializable {
        private static final long serialVersionUID = -9177029361168056066L;

        public int total;
        public int size;
        public int current;
        public int pages;
    }
}
