package org.app.mydukan.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView for the icon labels of the feed and planner rows (like, comment, share…).
 */
public class FontAwesomeTextView extends AppCompatTextView {

    public FontAwesomeTextView(Context context) {
        super(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
