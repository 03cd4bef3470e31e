/*
 * Public topic id and name pair, with no behaviour.
 */
package ai.talbevan.haike.bean;

public class TagTopicPublish {
    public String topicId;
    public String topicName;
}
