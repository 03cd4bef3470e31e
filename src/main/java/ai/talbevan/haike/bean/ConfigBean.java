/*
 * Holds app configuration parsed by Gson: a list of channel entries, and a search configuration
 * with a hint word and hot words. Each field accepts either its camelCase name or the snake_case
 * key shown in the sample. On output, each field is written back under its camelCase name.
 */
package ai.talbevan.haike.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @describe:   配置消息
 */
public class ConfigBean implements Serializable {

    /**
     * columns : [{"category":"2","channelId":"0","name":"推荐","type":"1"},{"category":"2","channelId":"1","name":"热点","type":"1"},{"category":"2","channelId":"2","name":"关注","type":"2"},{"category":"2","channelId":"3","name":"教育","type":"1"},{"category":"2","channelId":"4","name":"记录片","type":"1"}]
     * search_config : {"hint_word":"","hot_words":[""]}
     */

    private static final long serialVersionUID = 4173650764675902876L;
    @SerializedName(value = "channelBeanList",alternate = "columns")
    public List<ChannelBean> channelBeanList;
    @SerializedName(value = "searchConfigBean",alternate = "search_config")
    public SearchConfigBean searchConfigBean;

    @Override
    public String toString() {
        // channelBeanList prints through the List's own toString. searchConfigBean, whose class
        // overrides nothing, prints as its class name and hash code. Either one prints null when
        // unset.
        return "ConfigBean{" +
                "channelBeanList=" + channelBeanList +
                ", searchConfigBean=" + searchConfigBean +
                '}';
    }

    public static class SearchConfigBean implements Serializable {
        /**
         * hint_word :
         * hot_words : [""]
         */

        private static final long serialVersionUID = 2268331783731998572L;
        @SerializedName(value = "hintWord",alternate = "hint_word")
        public String hintWord;
        @SerializedName(value = "hotWords",alternate = "hot_words")
        public List<String> hotWords;
    }
}
