/*
 * Stand-in for the tooltip library com.tooltip.lib (not served here): a box holding a content
 * layout, shown over the activity's content above or below its anchor view, with an optional
 * dimming overlay behind it. A cancelable tooltip is hidden by a tap on it or on the overlay.
 * No arrow is drawn.
 */
package com.tooltip.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ToolTip extends FrameLayout {

    /** Told when the tooltip has been put on the screen. */
    public interface IOnDisplay {
        void onDisplay(ToolTip toolTip);
    }

    private View anchor;
    private int gravity = Gravity.BOTTOM;
    private boolean arrow = true;
    private boolean overlay;
    private boolean cancelable;
    private IOnDisplay onDisplay;
    private View overlayView;

    public ToolTip(Context context) {
        super(context);
    }

    public ToolTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the tooltip on the screen once the anchor is attached and laid out. */
    public void show() {
        if (anchor == null || isShowing()) {
            return;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                attach();
            }
        });
    }

    private void attach() {
        if (isShowing()) {
            return;
        }
        ViewGroup root = findRoot();
        if (root == null) {
            return;
        }
        if (overlay) {
            overlayView = new View(getContext());
            overlayView.setBackgroundColor(0x66000000);
            overlayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable) {
                        dismiss();
                    }
                }
            });
            root.addView(overlayView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int[] rootLocation = new int[2];
        int[] anchorLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        anchor.getLocationInWindow(anchorLocation);
        int anchorX = anchorLocation[0] - rootLocation[0];
        int anchorY = anchorLocation[1] - rootLocation[1];
        measure(MeasureSpec.makeMeasureSpec(Math.max(root.getWidth(), 1), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, anchorX + anchor.getWidth() / 2 - getMeasuredWidth() / 2);
        params.topMargin = gravity == Gravity.TOP
                ? Math.max(0, anchorY - getMeasuredHeight())
                : anchorY + anchor.getHeight();
        root.addView(this, params);

        if (onDisplay != null) {
            onDisplay.onDisplay(this);
        }
    }

    /** The activity's content view, else the anchor's root view. */
    private ViewGroup findRoot() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                return (ViewGroup) content;
            }
        }
        View root = anchor.getRootView();
        return root instanceof ViewGroup && root != anchor ? (ViewGroup) root : null;
    }

    /** Takes the tooltip and its overlay off the screen. */
    public void dismiss() {
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public static class Builder {

        private final ToolTip toolTip;

        public Builder(Context context) {
            toolTip = new ToolTip(context);
        }

        public Builder anchor(View anchor) {
            toolTip.anchor = anchor;
            return this;
        }

        /** Gravity.TOP puts the tooltip above the anchor; anything else below it. */
        public Builder gravity(int gravity) {
            toolTip.gravity = gravity;
            return this;
        }

        public Builder arrow(boolean arrow) {
            toolTip.arrow = arrow;
            return this;
        }

        public Builder overlay(boolean overlay) {
            toolTip.overlay = overlay;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            toolTip.cancelable = cancelable;
            return this;
        }

        /** The box's background colour. */
        public Builder color(int color) {
            toolTip.setBackgroundColor(color);
            return this;
        }

        public Builder contentView(int layoutRes) {
            toolTip.removeAllViews();
            LayoutInflater.from(toolTip.getContext()).inflate(layoutRes, toolTip, true);
            return this;
        }

        public Builder onDisplay(IOnDisplay onDisplay) {
            toolTip.onDisplay = onDisplay;
            return this;
        }

        /** The tooltip with its content, not yet shown. */
        public ToolTip build() {
            toolTip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolTip.cancelable) {
                        toolTip.dismiss();
                    }
                }
            });
            return toolTip;
        }
    }
}
