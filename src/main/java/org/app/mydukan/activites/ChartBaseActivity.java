package org.app.mydukan.activites;

import android.graphics.Typeface;

/**
 * Base of the chart screens: the slice labels and the typeface of the chart values.
 */
public class ChartBaseActivity extends BaseActivity {

    protected String[] sliceLabels = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F"
    };

    protected Typeface valueTypeface = Typeface.DEFAULT;
}
