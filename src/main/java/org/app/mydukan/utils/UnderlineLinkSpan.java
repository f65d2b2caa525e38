/*
 * A clickable text span drawn in a fixed blue, underlined or not as chosen at construction; its
 * onClick is empty, so clicking does nothing.
 */
package org.app.mydukan.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UnderlineLinkSpan extends ClickableSpan {
    private boolean underlined = true;


    public UnderlineLinkSpan(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(underlined);
        tp.setColor(Color.parseColor("#1b76d3"));
    }

    @Override
    public void onClick(View widget) {

    }
}
