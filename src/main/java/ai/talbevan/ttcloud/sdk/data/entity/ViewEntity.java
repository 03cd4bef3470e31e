/*
 * Wraps a code, a message and a data.item record holding an id, title, creator, counts, summary,
 * images and content strings. Content is a separate holder of title, describe and url strings.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import java.util.List;

public class ViewEntity {
    public int code;
    public String msg;
    public Data data;
    public static class Data{
        public Item item;
    }
    public static class Item{
        public String mid;
        public String title;
        public String creator;
        public String up_count;
        public String summary;
        public List<String> images;
        public String content;
        public String imgs;
    }
    public static class Content{
        public String title;
        public String describe;
        public String url;
    }
}
