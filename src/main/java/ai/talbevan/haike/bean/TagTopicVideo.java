/*
 * Public title, correlation code and content type, with no behaviour.
 */
package ai.talbevan.haike.bean;

public class TagTopicVideo {

    public String title;

    public String correlationCode;

    public String contentType;
}
