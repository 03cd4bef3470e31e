/*
 * Holds one index letter and the countries listed under it, parsed by Gson from the capital and
 * countries keys. Each nested entry takes its Chinese name from chinese_name and its dialing code
 * from phone_code.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @describe: 国家/地区列表数据模型
 */
public class CountriesResponse implements Serializable {
    private static final long serialVersionUID = -6175935521752131668L;


    /**
     * capital : A
     * countries : [{"chinese_name":"阿富汗","phone_code":"93"}]
     */

    @SerializedName(value = "letter",alternate = "capital")
    public String letter;
    @SerializedName(value = "countryList",alternate = "countries")
    public List<CountriesBean> countryList;

    public static class CountriesBean implements Serializable {
        /**
         * chinese_name : 阿富汗
         * phone_code : 93
         */

        private static final long serialVersionUID = -6011627991879379040L;
        @SerializedName(value = "chineseName",alternate = "chinese_name")
        public String chineseName;
        /**
         * The phone_code key fills the field named countryCode, so the sample value 93 reads back
         * as countryCode.
         */
        @SerializedName(value = "countryCode",alternate = "phone_code")
        public String countryCode;
    }
}
