/*
 * Stand-in for the ARE rich-text editor (com.chinalwb.are, not served here): the strikethrough toolbar
 * item.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {

    @Override
    protected String getLetter() {
        return "S";
    }

    @Override
    protected Object newSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof StrikethroughSpan;
    }
}
