/*
 * Draws a round letter avatar: ShapeDrawable fills an oval with the given colour, and draw() then
 * paints the text over it in bold white, sized and centred to the current bounds. Callers get a
 * drawable from a LetterAvatarBuilder, which holds no settings, so each build call creates a new
 * TextDrawable from its text and colour alone.
 */
package org.app.mydukan.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A letter avatar: a circle in the given colour with the text (an initial) centred on it in
 * white. Made through TextDrawable.builder(); every way of asking for the builder gives the same
 * round letter builder.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint();

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        // A null text becomes "" so that drawText in draw() never gets null.
        this.text = text == null ? "" : text;
        // The shape's own paint fills the oval; textPaint is kept apart so the letter's colour
        // doesn't change the circle's.
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        // With CENTER alignment the x given to drawText is the middle of the text, so drawing at
        // width / 2 centres it.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // The translate makes coordinates relative to the bounds; restoreToCount undoes it so
        // later drawing on the same canvas isn't shifted.
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        int width = bounds.width();
        int height = bounds.height();
        // Text size is half the shorter side: bounds of 100 by 80 give 40.
        textPaint.setTextSize(Math.min(width, height) / 2f);
        // Ascent is negative and descent positive, so subtracting their average lowers the
        // baseline until the glyphs' middle sits at the centre: with ascent -30 and descent 8 at a
        // height of 80, the baseline is 40 + 11 = 51.
        canvas.drawText(text, width / 2f, height / 2f - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    public static LetterAvatarBuilder builder() {
        return new LetterAvatarBuilder();
    }

    public static LetterAvatarBuilder getBuilder() {
        return builder();
    }

    public interface IConfigBuilder {
        TextDrawable build(String text, int color);
    }

    /**
     * Each chaining method returns this unchanged, and each build variant ends in build(text,
     * color).
     */
    public static class LetterAvatarBuilder implements IConfigBuilder {

        public LetterAvatarBuilder round() {
            return this;
        }

        public LetterAvatarBuilder letterAvatar() {
            return this;
        }

        public LetterAvatarBuilder letterBuilder() {
            return this;
        }

        public LetterAvatarBuilder asLetterAvatar() {
            return this;
        }

        public LetterAvatarBuilder avatarBuilder() {
            return this;
        }

        public LetterAvatarBuilder getAvatarBuilder() {
            return this;
        }

        public LetterAvatarBuilder defaults() {
            return this;
        }

        public LetterAvatarBuilder build() {
            return this;
        }

        public IConfigBuilder configure() {
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color);
        }

        public TextDrawable buildDrawable(String text, int color) {
            return build(text, color);
        }

        public TextDrawable buildAvatar(String text, int color) {
            return build(text, color);
        }

        public TextDrawable buildRound(String text, int color) {
            return build(text, color);
        }

        public TextDrawable buildLetter(String text, int color) {
            return build(text, color);
        }
    }
}
