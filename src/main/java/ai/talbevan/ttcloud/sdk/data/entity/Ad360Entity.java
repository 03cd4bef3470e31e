/*
 * Holds one ad's display strings, each null until assigned.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class Ad360Entity{
    public String logo;
    public String contentimg;
    public String btntext;
    public String desc;
    public String ext_text;
    public String title;
}
