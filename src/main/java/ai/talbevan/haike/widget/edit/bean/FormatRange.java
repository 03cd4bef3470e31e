package ai.talbevan.haike.widget.edit.bean;

import ai.talbevan.haike.widget.edit.listener.InsertData;

/**
 * A range of text standing for an inserted item (a tagged user or topic), with the converter that
 * writes it out in the tag format the server expects.
 */
public class FormatRange extends Range {

    private FormatData convert;
    private CharSequence rangeCharSequence;

    public FormatRange(int from, int to) {
        super(from, to);
    }

    public FormatData getConvert() {
        return convert;
    }

    public void setConvert(FormatData convert) {
        this.convert = convert;
    }

    public CharSequence getRangeCharSequence() {
        return rangeCharSequence;
    }

    public void setRangeCharSequence(CharSequence rangeCharSequence) {
        this.rangeCharSequence = rangeCharSequence;
    }

    public interface FormatData {
        /**
         * @return the text sent to the server in place of the range
         */
        CharSequence formatCharSequence();

        /**
         * @return the item the range stands for
         */
        InsertData getBean();
    }
}
