/*
 * Keeps one of three states and draws from it: nothing before the fill, a circle whose radius a
 * ValueAnimator grows during the fill, and a full rectangle once finished. startFromLocation runs
 * the animation and moves to finished when it ends, while setToFinishedFrame and show jump there
 * directly. changeState passes only real changes on to the listener.
 */
package org.app.mydukan.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * A background that fills by a circle growing from a point on screen. Its state goes from not
 * started through fill started to finished, and the listener hears each change.
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Length of the growing-circle animation, in milliseconds.
     */
    private static final int FILL_TIME = 400;

    private int state = STATE_NOT_STARTED;

    private Paint fillPaint;

    private int currentRadius;

    private int startLocationX;

    private int startLocationY;

    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // One white, anti-aliased fill paint serves both the circle and the final rectangle.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Grows the fill from the given screen point ({x, y}); without one it grows from the top left.
     */
    public void startFromLocation(int[] tapLocationOnScreen) {
        changeState(STATE_FILL_STARTED);
        // A null array, or one shorter than two, leaves the previous start point in place, which
        // is 0,0 until one is set.
        if (tapLocationOnScreen != null && tapLocationOnScreen.length > 1) {
            startLocationX = tapLocationOnScreen[0];
            startLocationY = tapLocationOnScreen[1];
        }
        // The end radius, width + height, is at least the view's diagonal, so a circle centred
        // anywhere inside the view covers it fully by the end. The sizes are read now, so a view
        // not yet laid out gets an end radius of 0.
        ValueAnimator revealAnimator = ValueAnimator.ofInt(0, getWidth() + getHeight()).setDuration(FILL_TIME);
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the radius and invalidates, so onDraw repaints the circle at
                // the new size.
                currentRadius = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        revealAnimator.start();
    }

    /**
     * Skips the fill and shows the finished background at once.
     */
    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
        invalidate();
    }

    public void show() {
        setToFinishedFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    private void changeState(int state) {
        // Repeated states are dropped; calling show after the fill has finished, for example, does
        // not tell the listener again.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }
}
