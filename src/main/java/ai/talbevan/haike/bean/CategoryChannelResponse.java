/*
 * Wraps a showList of ChannelBean entries, null until set; the getter returns that same list.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class CategoryChannelResponse {


    private List<ChannelBean> showList;

    public List<ChannelBean> getShowList() {
        return showList;
    }

    public void setShowList(List<ChannelBean> showList) {
        this.showList = showList;
    }
}
