/*
 * Holds a nested configuration tree in which every class implements Serializable, so an instance
 * can go through Java serialization. This succeeds only when the Map entries in ColdStart.tags
 * also hold serializable values.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigEntity implements Serializable{

    public String type;
    public String search;
    public Format format;
    public Theme theme;
    public List<Columns> columns;
    public SearchConfig search_config;

    public ColdStart coldStart;

    public static class ColdStart implements Serializable{
        public String enable;
        public String confirm;
        public String custom;
        public ArrayList<Map> tags;

    }

    public static class SearchConfig implements Serializable{
        public List<String> hot_words;
        public String document;
    }
    public static class Theme implements Serializable{
        public String name;
    }

    public static class Format implements Serializable{
        public String list_style;
    }


    public static class Columns implements Serializable{
        public String id;
        public String name;
        public String type;
        public String order;

        /**
         * The JSON key list_style fills listStyle here, whereas Format keeps that key under its
         * own field name list_style.
         */
        @SerializedName("list_style")
        public String listStyle;

        public List<SubColumns> subColumns;

    }


    public static class SubColumns implements Serializable{
        public String id;
        public String name;
        /**
         * isSelected has no annotation, so it is filled only from a key named exactly isSelected
         * and otherwise stays false.
         */
        public boolean isSelected;
    }

}
