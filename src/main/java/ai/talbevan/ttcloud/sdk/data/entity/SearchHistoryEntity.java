package ai.talbevan.ttcloud.sdk.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recent search keywords, newest first, cached under "SearchHistoryEntity".
 */
public class SearchHistoryEntity implements Serializable {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
