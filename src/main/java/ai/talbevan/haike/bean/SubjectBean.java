/*
 * Holds one subject with its cover, title and id, each read from a camelCase key or the alternate
 * cover, name or id, and it reports TYPE_PROJECT_LIST as its item type.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

public class SubjectBean extends BaseDataBean {

    private static final long serialVersionUID = -5265420390917713124L;

    @SerializedName(value = "subjectCover", alternate = "cover")
    public String subjectCover;

    @SerializedName(value = "subjectTitle", alternate = "name")
    public String subjectTitle;

    @SerializedName(value = "subjectId", alternate = "id")
    public long subjectId;

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_PROJECT_LIST;
    }
}
