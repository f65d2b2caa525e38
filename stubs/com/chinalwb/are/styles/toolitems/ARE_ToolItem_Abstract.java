/*
 * Stand-in for the ARE rich-text editor (com.chinalwb.are, not served here): a toolbar item, a
 * button showing a letter in its style. A click styles the linked editor's selection with the
 * item's span, or, when the selection is already all in that style, takes the style off it.
 * Nothing happens without a selection.
 */
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public abstract class ARE_ToolItem_Abstract {

    private ARE_ToolbarDefault toolbar;
    private View view;

    /** The letter on the button. */
    protected abstract String getLetter();

    /** A new span of this item's style. */
    protected abstract Object newSpan();

    /** Whether a span in the text is of this item's style. */
    protected abstract boolean isStyleSpan(Object span);

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
    }

    public ARE_ToolbarDefault getToolbar() {
        return toolbar;
    }

    public View getView(Context context) {
        if (view == null) {
            SpannableString label = new SpannableString(getLetter());
            label.setSpan(newSpan(), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView button = new TextView(context);
            button.setText(label);
            button.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyToSelection();
                }
            });
            view = button;
        }
        return view;
    }

    private void applyToSelection() {
        EditText editText = toolbar == null ? null : toolbar.getEditText();
        if (editText == null) {
            return;
        }
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editText.getEditableText();
        if (isStyled(text, start, end)) {
            // Take the style off the selection, keeping it on the parts of spans outside it.
            for (Object span : text.getSpans(start, end, Object.class)) {
                if (!isStyleSpan(span)) continue;
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < start) {
                    text.setSpan(newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    text.setSpan(newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            text.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Whether every character from start to end is in a span of this style. */
    private boolean isStyled(Editable text, int start, int end) {
        for (int i = start; i < end; i++) {
            boolean found = false;
            for (Object span : text.getSpans(i, i + 1, Object.class)) {
                if (isStyleSpan(span) && text.getSpanStart(span) <= i && text.getSpanEnd(span) >= i + 1) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
