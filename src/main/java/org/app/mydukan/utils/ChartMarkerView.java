package org.app.mydukan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Custom implementation of the chart marker view.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends com.github.mikephil.charting.c.h {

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
    public void a(com.github.mikephil.charting.d.k e, com.github.mikephil.charting.f.c_2 highlight) {

        if (e instanceof com.github.mikephil.charting.d.h) {

            com.github.mikephil.charting.d.h ce = (com.github.mikephil.charting.d.h) e;

            contentText.setText("" + com.github.mikephil.charting.k.i.a(ce.a(), 0, true));
        } else {

            contentText.setText("" + com.github.mikephil.charting.k.i.a(e.b(), 0, true));
        }

        super.a(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.k.e_2 getOffset() {
        // Shifts the marker left by half its width and up by its full height. With integer
        // division, a 121x50 view gets the offset (-60, -50).
        return new com.github.mikephil.charting.k.e_2(-(getWidth() / 2), -getHeight());
    }

}
