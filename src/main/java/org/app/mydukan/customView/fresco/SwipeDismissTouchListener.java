/*
 * Lets the user drag a target view up or down and dismisses it when it is released far enough
 * away. onTouch starts a drag only when the press lands inside the target's hit rectangle, and
 * moves the target with the finger. On release or cancel it hands over to settleView, which
 * animates the target past the container's top or bottom edge, or back to zero. The drag listener
 * gets each translation, both while the finger moves and during the settle animation. The dismiss
 * listener is called once the animation ends off screen.
 */
package org.app.mydukan.customView.fresco;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

class SwipeDismissTouchListener implements View.OnTouchListener {
  /**
   * The view that gets translated; its hit rectangle decides whether a press starts a drag.
   */
  private final View target;

  private DismissListener dismissListener;
  private DragListener    dragListener;

  /**
   * A quarter of the touched view's height in pixels, recomputed at the start of every event so
   * settleView and the drag callbacks use the current size.
   */
  private int   dragThreshold;
  private float touchStartY;

  /**
   * True from a press inside the target until the release or cancel that settles it.
   */
  private boolean dragging = false;


  public SwipeDismissTouchListener(View target, DismissListener dismissListener,
                                   DragListener dragListener) {
    super();
    this.target = target;
    this.dismissListener = dismissListener;
    this.dragListener = dragListener;
  }


  /**
   * Notify listeners that the view is being dismissed.
   */
  private void notifyDismiss() {
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }


  private void notifyDrag(float translation, int dragThreshold) {
    if (dragListener != null) {
      dragListener.onDrag(translation, dragThreshold);
    }
  }
  private void settleView(int containerHeight) {
    final float startTranslation = target.getTranslationY();
    final float endTranslation;
    // With a container height of 800 the threshold is 200: a translation of -250 slides the target
    // up by 800 and dismisses it, while 150 bounces back to 0.
    if( startTranslation < -dragThreshold) {
      endTranslation = -containerHeight;
    }
    else if (startTranslation > dragThreshold) {
      endTranslation =  containerHeight;  // Off to the bottom
    }
    else {
      endTranslation = 0;  // Bounce back to center
    }

    // Dismiss completely?
    final boolean dismissed = endTranslation != 0;

    ObjectAnimator translationAnim = ObjectAnimator.ofFloat(target, "translationY", startTranslation, endTranslation);
    translationAnim.setDuration(200);
    translationAnim.setInterpolator(new AccelerateInterpolator());
    translationAnim.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Dismiss fires only after the slide-out finishes, never after a bounce back.
          super.onAnimationEnd(animation);
          if (dismissed)
            notifyDismiss();
        }
    });

    translationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {

        // Reports each animated value, so listeners follow the settle just as they follow a drag.
        notifyDrag((Float) animation.getAnimatedValue(), dragThreshold);
      }
    });

    translationAnim.start();
  }
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {

    dragThreshold = view.getHeight() / 4;

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN: {

        Rect childRect = new Rect();

        // getHitRect gives the target's bounds in its parent's coordinates, which are compared
        // with the touch point.
        target.getHitRect(childRect);
        if( childRect.contains((int)motionEvent.getX(),
                (int)motionEvent.getY())) {

          dragging = true;

        }
        // The start point is recorded even when the press is outside the target; only the dragging
        // flag decides whether later moves take effect.
        touchStartY = motionEvent.getY();
        // Returning true claims the gesture, so the later move and up events are delivered here.
        return true;
      }

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        if (dragging) {
          dragging = false;
          settleView(view.getHeight());
        }
        return true;
      }

      case MotionEvent.ACTION_MOVE: {
        if (dragging) {
          // The offset from the press point, so the target follows the finger; positive means
          // downward.
          float yOffset = motionEvent.getY() - touchStartY;

          target.setTranslationY(yOffset);
          notifyDrag(yOffset, dragThreshold);
        }
        return true;
      }
    }
    return false;

  }

  interface DragListener {
    void onDrag(float translationY, int threshold);
  }
}
