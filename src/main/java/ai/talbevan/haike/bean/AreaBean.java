/*
 * Holds one area for a list: a first-level name, its second-level names and a selection flag that
 * starts false, and it reports TYPE_AREA as its item type.
 */
package ai.talbevan.haike.bean;

import java.util.List;

public class AreaBean extends BaseDataBean {

    private static final long serialVersionUID = -8489897966944488907L;

    public String first_level_name;
    public List<String> second_level_names;
    public boolean isSelected = false;

    public AreaBean(String first) {
        first_level_name = first;
    }

    @Override
    public int getItemType() {
        return BaseDataBean.TYPE_AREA;
    }
}
