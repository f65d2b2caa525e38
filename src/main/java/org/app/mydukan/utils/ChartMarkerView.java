package org.app.mydukan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Custom implementation of the chart marker view.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends com.github.mikephil.charting.components.MarkerView {

    private TextView contentText;

    /**
     * The layout must contain a TextView with id tvContent.
     */
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // this markerview only displays a textview
        contentText = findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {

        if (e instanceof com.github.mikephil.charting.data.CandleEntry) {

            com.github.mikephil.charting.data.CandleEntry ce = (com.github.mikephil.charting.data.CandleEntry) e;

            contentText.setText("" + com.github.mikephil.charting.utils.Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            contentText.setText("" + com.github.mikephil.charting.utils.Utils.formatNumber(e.getY(), 0, true));
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height. With integer
        // division, a 121x50 view gets the offset (-60, -50).
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }

}
