/*
 * Describes a topic that an edit text can insert: it supplies the visible text, the highlight
 * color and a converter that writes the topic out as a tag carrying its id and name. equals and
 * hashCode compare id and name together, so two topics with the same id but different names are
 * not equal.
 */
package ai.talbevan.haike.widget.edit.bean;

import ai.talbevan.haike.widget.edit.listener.InsertData;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A topic that can be inserted into editable text: shown as "#name# ", sent as a topic tag.
 */
public class TagTopic implements Serializable, InsertData {

    private final CharSequence topicId;
    private CharSequence topicName;

    public TagTopic(CharSequence topicId, CharSequence topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    public CharSequence getTopicId() {
        return topicId;
    }

    public CharSequence getTopicName() {
        return topicName;
    }

    public void setTopicName(CharSequence topicName) {
        this.topicName = topicName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagTopic that = (TagTopic) o;
        if (topicId != null ? !topicId.equals(that.topicId) : that.topicId != null) return false;
        return topicName != null ? topicName.equals(that.topicName) : that.topicName == null;
    }

    @Override
    public int hashCode() {
        int result = topicId != null ? topicId.hashCode() : 0;
        result = 31 * result + (topicName != null ? topicName.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        // A null name is rendered as the text null by string concatenation.
        return "#" + topicName + "# ";
    }

    @Override
    public int color() {
        return Color.parseColor("#4A7EB0");
    }

    @Override
    public FormatRange.FormatData formatData() {
        // A new converter on each call, holding this topic itself, so a name set later through
        // setTopicName shows up in its output.
        return new TopicConvert(this);
    }

    private static class TopicConvert implements FormatRange.FormatData {

        /**
         * Filled with the id, then the name.
         */
        private static final String TOPIC_FORMAT = "<tag data_type='topic' data_topicId='%s'>#%s# </tag>";

        private final TagTopic tagTopic;

        TopicConvert(TagTopic tagTopic) {
            this.tagTopic = tagTopic;
        }

        @Override
        public CharSequence formatCharSequence() {
            // Each %s is filled through String.valueOf, so a null id or name becomes the text
            // null.
            return String.format(TOPIC_FORMAT, tagTopic.getTopicId(), tagTopic.getTopicName());
        }

        @Override
        public TagTopic getBean() {
            return tagTopic;
        }
    }
}
