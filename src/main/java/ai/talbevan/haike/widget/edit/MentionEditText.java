/*
 * Edit text that inserts coloured mention or topic text as indivisible units, each recorded as a
 * FormatRange in a FormatRangeManager. onSelectionChanged uses the manager's range lookups to move
 * a caret or selection so it never cuts a unit. HackInputConnection intercepts backspace: the
 * first press selects a unit ending at the cursor, and the second deletes it, with
 * mentionSelectedForDelete carrying the state between the two presses. setText drops all ranges,
 * and getFormatCharSequence asks the manager to render the plain text with each range's format
 * data.
 */
package ai.talbevan.haike.widget.edit;

import ai.talbevan.haike.widget.edit.bean.FormatRange;
import ai.talbevan.haike.widget.edit.bean.Range;
import ai.talbevan.haike.widget.edit.listener.InsertData;
import ai.talbevan.haike.widget.edit.listener.MentionTextWatcher;
import ai.talbevan.haike.widget.edit.util.FormatRangeManager;
import ai.talbevan.haike.widget.edit.util.RangeManager;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可插入 @好友 / #话题# 的输入框。
 * Inserted items are coloured and kept as whole units: the cursor cannot stop inside one, and a
 * backspace right after one first selects it, then deletes it whole. getFormatCharSequence gives
 * the text with each unit written in the server's tag format.
 */
public class MentionEditText extends AppCompatEditText {

    /**
     * Assigned in init(), after the superclass constructor has run, so it is null during any
     * superclass calls made from that constructor.
     */
    private FormatRangeManager rangeManager;
    /**
     * True after a backspace has selected a unit and before the next backspace.
     */
    private boolean mentionSelectedForDelete;
    /**
     * The unit selected by backspace. onSelectionChanged ignores a selection equal to it, so that
     * selection is not moved again and the flag survives.
     */
    private Range lastSelectedRange;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rangeManager = new FormatRangeManager();
        addTextChangedListener(new MentionTextWatcher(this));
    }

    public RangeManager getRangeManager() {
        return rangeManager;
    }

    /**
     * Inserts the item at the cursor, coloured, as one unit.
     */
    public void insert(InsertData insertData) {
        if (insertData == null) {
            return;
        }
        CharSequence text = insertData.charSequence();
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // getSelectionStart() can be -1 when there is no cursor; the text is then inserted at the
        // start.
        int start = Math.max(0, getSelectionStart());
        // Computed from the cursor before inserting. For example, with the cursor at 5 and text of
        // length 5, the unit spans 5..10.
        int end = start + text.length();
        editable.insert(start, text);
        // Exclusive on both sides, so text typed at either edge of the unit is not coloured.
        editable.setSpan(new ForegroundColorSpan(insertData.color()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatRange range = new FormatRange(start, end);
        range.setConvert(insertData.formatData());
        range.setRangeCharSequence(text);
        rangeManager.add(range);
        // The cursor is placed after the unit, so typing continues outside it.
        setSelection(end);
    }

    /**
     * @return the text with every inserted unit in the server's tag format
     */
    public CharSequence getFormatCharSequence() {
        Editable editable = getText();
        return rangeManager.getFormatCharSequence(editable == null ? "" : editable.toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (rangeManager != null) {
            // The null check covers setText calls made before init() has run. Otherwise the old
            // ranges are dropped because they no longer match the replaced text.
            rangeManager.clear();
        }
        super.setText(text, type);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (rangeManager == null || rangeManager.isEmpty()) {
            return;
        }
        // The backspace's own selection is left as set.
        if (lastSelectedRange != null && lastSelectedRange.isEqual(selStart, selEnd)) {
            return;
        }
        Range closest = rangeManager.getRangeOfClosestMentionString(selStart, selEnd);
        // Any selection ending exactly at a unit's end clears the pending delete, so the next
        // backspace starts a new select-then-delete cycle.
        if (closest != null && closest.getTo() == selEnd) {
            mentionSelectedForDelete = false;
        }
        for (Range range : rangeManager.get()) {
            if (range.getTo() == selEnd) {
                mentionSelectedForDelete = false;
                break;
            }
        }
        // Null means the selection does not touch any unit, so nothing is moved.
        Range nearby = rangeManager.getRangeOfNearbyMentionString(selStart, selEnd);
        if (nearby == null) {
            return;
        }
        int length = getText() == null ? 0 : getText().length();
        if (selStart == selEnd) {
            // A caret is moved to the anchor the range chooses for it, clamped to the text length.
            int anchor = Math.min(length, nearby.getAnchorPosition(selStart));
            if (anchor != selStart) {
                setSelection(anchor);
            }
        } else {
            // A selection is widened to cover the whole unit. For example, a selection of 3..6
            // over a unit spanning 5..9 becomes 3..9.
            int newStart = Math.min(length, Math.min(selStart, nearby.getFrom()));
            int newEnd = Math.min(length, Math.max(selEnd, nearby.getTo()));
            if (newStart != selStart || newEnd != selEnd) {
                setSelection(newStart, newEnd);
            }
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // Every key event and delete from the keyboard passes through the wrapper below.
        return target == null ? null : new HackInputConnection(target, true, this);
    }

    /**
     * Turns a backspace right after a unit into "select it", and the next backspace into deleting
     * it.
     */
    private class HackInputConnection extends InputConnectionWrapper {
        private final MentionEditText editText;

        HackInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down of backspace is intercepted; key-up and other keys pass through
            // unchanged.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                Range closest = rangeManager.getRangeOfClosestMentionString(selectionStart, selectionEnd);
                if (closest == null) {
                    // Fallback when the manager finds no unit: a collapsed caret sitting exactly
                    // at a unit's end counts as that unit.
                    for (Range range : rangeManager.get()) {
                        if (range.getTo() == selectionStart && selectionStart == selectionEnd) {
                            closest = range;
                            break;
                        }
                    }
                }
                if (closest == null) {
                    mentionSelectedForDelete = false;
                    return super.sendKeyEvent(event);
                }
                // On the second press, or with the caret at the unit's start, the key passes
                // through. With the unit selected, this deletes the whole selection.
                if (mentionSelectedForDelete || selectionStart == closest.getFrom()) {
                    mentionSelectedForDelete = false;
                    return super.sendKeyEvent(event);
                } else {
                    mentionSelectedForDelete = true;
                    lastSelectedRange = closest;
                    // Selects the unit with its anchor at the end and consumes the key, so nothing
                    // is deleted on this first press.
                    setSelection(closest.getTo(), closest.getFrom());
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character delete sent by the input method is turned into backspace key
            // events, so it follows the same select-then-delete rule. Other lengths pass through.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
