/*
 * Wraps a single app id string inside a nested data object.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class BaiduEntity {

    public Data data;

    public static class Data{
        public String baidumobad_app_id;
    }
}
