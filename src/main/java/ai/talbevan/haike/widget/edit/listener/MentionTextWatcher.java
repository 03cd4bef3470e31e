/*
 * Keeps the editor's mention ranges in step with edits. Before each change it removes color spans
 * over the replaced text, drops the ranges the change covers and moves later ranges by the change
 * in length. It shares the range manager owned by the edit text, so both see the same ranges. The
 * on-change and after-change callbacks do nothing.
 */
package ai.talbevan.haike.widget.edit.listener;

import ai.talbevan.haike.widget.edit.MentionEditText;
import ai.talbevan.haike.widget.edit.bean.Range;
import ai.talbevan.haike.widget.edit.util.RangeManager;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import java.util.Iterator;

public class MentionTextWatcher implements TextWatcher {

    private final MentionEditText mEditText;
    private final RangeManager mRangeManager;

    public MentionTextWatcher(MentionEditText editText) {
        mEditText = editText;
        mRangeManager = editText.getRangeManager();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Editable editable = mEditText.getText();
        // Only changes that start inside the current text run this bookkeeping; appending at the
        // end skips it.
        if (start < editable.length()) {
            int end = start + count;
            // This is the length change applied to later ranges: replacing 3 characters with 1
            // gives 1 - 3 = -2, so every range after the change is shifted by -2.
            int offset = after - count;
            // Spans are stripped only when characters are actually removed or replaced (count > 0)
            // and some range exists; pure insertions keep their spans.
            if (start != end && !mRangeManager.isEmpty()) {
                ForegroundColorSpan[] spans = editable.getSpans(start, end,
                        ForegroundColorSpan.class);
                for (ForegroundColorSpan span : spans) {
                    editable.removeSpan(span);
                }
            }
            // Drop ranges inside the replaced text and shift the ones after it
            Iterator<? extends Range> iterator = mRangeManager.iterator();
            while (iterator.hasNext()) {
                Range range = iterator.next();
                if (range.isWrapped(start, end)) {
                    iterator.remove();
                } else if (range.getFrom() >= end) {
                    range.setOffset(offset);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
