/*
 * Stand-in for the ARE rich-text editor (com.chinalwb.are, not served here): the italic toolbar
 * item.
 */
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {

    @Override
    protected String getLetter() {
        return "I";
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }
}
