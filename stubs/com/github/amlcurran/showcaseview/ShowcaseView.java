/*
 * Stand-in for ShowcaseView (not served here): a full-screen cover over the activity's content
 * that shows a title and a text about a target view. It draws no highlight around the target.
 * A single-shot showcase is shown only until it has once been hidden (kept in shared
 * preferences), and with hideOnTouchOutside a tap anywhere on it hides it.
 */
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends RelativeLayout {

    private static final String PREFS_SHOWCASE_INTERNAL = "showcase_internal";
    private static final long NOT_SINGLE_SHOT = -1;

    private final TextView titleView;
    private final TextView textView;
    private Target target;
    private long shotId = NOT_SINGLE_SHOT;
    private boolean hideOnTouchOutside;
    private boolean materialShowcase;

    public ShowcaseView(Context context) {
        this(context, null);
    }

    public ShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC000000);
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(20f);
        titleView.setTextColor(0xFFFFFFFF);
        textView = new TextView(context);
        textView.setTextSize(16f);
        textView.setTextColor(0xFFFFFFFF);
        content.addView(titleView);
        content.addView(textView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideOnTouchOutside) {
                    hide();
                }
            }
        });
    }

    public void setContentTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContentText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * This only stores the target; the library's setTarget also moves the showcase onto the
     * target's point.
     */
    public void setTarget(Target target) {
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    /** Takes the style's android:background and android:textColor. */
    public void setStyle(int theme) {
        // The library reads its own showcase attributes from the style; here only these two
        // platform attributes are read.
        TypedArray background = getContext().obtainStyledAttributes(theme, new int[]{android.R.attr.background});
        Drawable drawable = background.getDrawable(0);
        background.recycle();
        if (drawable != null) {
            setBackground(drawable);
        }
        TypedArray textColor = getContext().obtainStyledAttributes(theme, new int[]{android.R.attr.textColor});
        if (textColor.hasValue(0)) {
            titleView.setTextColor(textColor.getColorStateList(0));
            textView.setTextColor(textColor.getColorStateList(0));
        }
        textColor.recycle();
    }

    public void setHideOnTouchOutside(boolean hideOnTouch) {
        this.hideOnTouchOutside = hideOnTouch;
    }

    /**
     * The flag is stored and changes nothing here, whereas the library then draws its
     * material-style showcase.
     */
    void setMaterialShowcase(boolean material) {
        this.materialShowcase = material;
    }

    void setSingleShot(long shotId) {
        this.shotId = shotId;
    }

    private boolean hasShot() {
        return shotId != NOT_SINGLE_SHOT && getContext()
                .getSharedPreferences(PREFS_SHOWCASE_INTERNAL, Context.MODE_PRIVATE)
                .getBoolean("hasShot" + shotId, false);
    }

    /** Covers its activity's content, unless this single-shot showcase was already hidden once. */
    public void show() {
        if (hasShot() || getParent() != null) {
            return;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        // The cover appears at once with no fade-in, unlike the library, which fades the showcase
        // in.
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the cover and, for a single shot, remembers that it was shown. */
    public void hide() {
        // The cover is removed at once with no fade-out, unlike the library, which fades the
        // showcase out before removing it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (shotId != NOT_SINGLE_SHOT) {
            getContext().getSharedPreferences(PREFS_SHOWCASE_INTERNAL, Context.MODE_PRIVATE)
                    .edit().putBoolean("hasShot" + shotId, true).apply();
        }
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public static class Builder {

        private final ShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.showcaseView = new ShowcaseView(activity);
        }

        public Builder withMaterialShowcase() {
            showcaseView.setMaterialShowcase(true);
            return this;
        }

        public Builder setStyle(int theme) {
            showcaseView.setStyle(theme);
            return this;
        }

        public Builder setTarget(Target target) {
            showcaseView.setTarget(target);
            return this;
        }

        public Builder hideOnTouchOutside() {
            showcaseView.setHideOnTouchOutside(true);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            showcaseView.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.setContentText(text);
            return this;
        }

        /** Shows the showcase only until it has once been hidden; shotId tells showcases apart. */
        public Builder singleShot(long shotId) {
            showcaseView.setSingleShot(shotId);
            return this;
        }

        /** Shows the showcase and returns it. */
        public ShowcaseView build() {
            showcaseView.show();
            return showcaseView;
        }
    }
}
