/*
 * A DBFlow model for one history video entry, persisted by HistoryVideo_Table into the
 * `HistoryVideo` table. The adapter reads and writes the eight public fields directly and the four
 * private fields through their getters and setters.
 */
package ai.talbevan.haike.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class HistoryVideo extends BaseModel {
    /**
     * Primary key of the stored row. Deletes, updates and existence checks all match on this
     * value.
     */
    public String id;
    public String title;
    public String VideoPic;
    /**
     * Stored as an INTEGER column, with no unit fixed by this class.
     */
    public long time;
    public String view_url;
    public int videoWidth;
    public int videoHeight;
    /**
     * Kept as a String, unlike the numeric width and height.
     */
    public String view_count;
    private String stream_url;
    private String source_name;
    private String summary;
    private String source_icon;


    public String getSource_icon() {
        return source_icon;
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
