/*
 * Models a recommendation response made of banners, a list of Data sections, camelCase paging
 * cursors, a tips string, and a result code with message. Each Data section can carry a single
 * Data2 item, a list of Datas and an optional More entry. Only Data2 implements Serializable, even
 * though the outer class and its other nested classes are sent through the same JSON mapping.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendEntity {


    public static class MovieUrls {
        public String sources;
    }

    public static class TvUrls {
        public String episode;
        public List<Sources> sources;

        /**
         * TvUrls.Sources and the top-level Sources have identical fields but are distinct types,
         * so a value of one cannot be assigned to the other.
         */
        public static class Sources {
            public String url;
            public boolean is_free;
        }
    }

    public static class Datas {
        public Object alg;
        public String iid;
        public String second_line;
        public String channel;
        public String type;
        public String first_line;
        public String pic_url;
        public String left_down;
        public List<MovieUrls> movie_urls;
        public String right_down;
        public List<TvUrls> tv_urls;
    }

    public static class More {
        public String action;
        public String name;
    }

    public static class Data {
        public String name;
        public String style;
        public String type;
        public More more;
        public String flag;
        public Data2 data;
        public Object customContent;
        public List<Datas> datas;
    }

    /**
     * Within Episodes, Sources resolves to the top-level Sources, not TvUrls.Sources.
     */
    public static class Episodes {
        public String episode;
        public List<Sources> sources;
    }
    public static class Sources {
        public String url;
        public boolean is_free;
    }

    /**
     * Java serialization of a Data2 needs episodes and newest to be null, since Episodes and
     * Newest do not implement Serializable, and each Object field to hold a serializable value.
     */
    public static class Data2 implements Serializable {
        public String title;
        public String src;
        public String channel;
        public String type;
        public Object response;
        public String vid;

        public List<String> directors;
        public String des;
        public List<String> actors;
        public Object alg;
        public String left_up;
        public List<String> areas;
        public String layout;
        public String present_str;
        public String iid;
        public String pub_time;
        public String appid;

        public String right_down;
        public String summary;
        public String pic_url;
        /**
         * pic_url, picurl and cover_url are separate fields, each filled only from the key with
         * its own exact name.
         */
        public String picurl;
        public String cover_url;
        public String nativevideoposid;
        public Object nativeAd;
        public String left_down;
        public boolean has_read;
        public String d_score;
        public String[] images;
        public String url;
        public List<String> types;
        public boolean is_all;
        public List<Episodes> episodes;
        public Object nativeMediaADData;
        public Newest newest;
        public String view_img_type;

        public boolean loaded_ad = false; //已经加载过广告
        public boolean ad ; //是否为广告

        public boolean isContainYouKu = false;

    }

    public static class Newest {
        public String episode;
    }

    public static class Banner {
        public String linkUrl;
        public String linkType;
        public String url;
        public String title;
    }



    /**
     * Uses this class's own Banner; the identical Banner classes in the other entities are
     * separate types and cannot be swapped in.
     */
    public List<Banner> banner;
    public List<Data> data;
    /**
     * With no annotations, these cursors map from the camelCase keys loadMoreCursor and
     * refreshCursor only, unlike the snake_case cursor names in the TimeParam classes.
     */
    public String loadMoreCursor;
    public boolean clean;
    public String refreshCursor;
    public String tips;




    public int code;
    public String msg;

}
