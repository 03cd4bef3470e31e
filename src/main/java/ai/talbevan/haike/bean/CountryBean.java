/*
 * Builds rows for a country list. The one-argument constructor makes a letter header and the
 * two-argument one makes a country entry. Each constructor sets uiType, so getItemType tells the
 * adapter which kind of row it is. Fields the chosen constructor doesn't set stay null.
 */
package ai.talbevan.haike.bean;

public class CountryBean extends BaseDataBean {

    private static final long serialVersionUID = -7613656080305048409L;
    /**
     * 索引字母条目
     */
    public String countryLetter;

    /**
     * 国家/地区名字
     */
    public String countryName;
    /**
     * 国家/地区区号
     */
    public String countryCode;

    public CountryBean(String countryLetter) {
        this.countryLetter = countryLetter;
        this.uiType = BaseDataBean.TYPE_LETTER;
    }

    public CountryBean(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.uiType = BaseDataBean.TYPE_CODE;
    }


    @Override
    public int getItemType() {
        return uiType;
    }
}
