/*
 * One saved search entry: its text and a timestamp, always shown with the search-history row type.
 */
package ai.talbevan.haike.bean;

public class SearchHistoryBean extends BaseDataBean {

    private static final long serialVersionUID = -8121410470672734931L;

    public SearchHistoryBean(){
    }

    public SearchHistoryBean(String name){
        this.historyName = name;
    }
    public String historyName;
    /**
     * Nothing in this class fills searchTime; callers must set it, or it stays 0.
     */
    public long searchTime;
    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_SEARCH_HISTORY;
    }


}
