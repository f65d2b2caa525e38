/*
 * Stand-in for the ARE rich-text editor (com.chinalwb.are, not served here): the underline toolbar
 * item.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {

    @Override
    protected String getLetter() {
        return "U";
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof UnderlineSpan;
    }
}
