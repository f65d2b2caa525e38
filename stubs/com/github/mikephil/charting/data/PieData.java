/*
 * Stand-in for MPAndroidChart (not served here): the one data set of a pie chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    /** A pie highlight's x is the slice's index. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.getX();
        if (index < 0 || index >= getDataSet().getEntryCount()) return null;
        return getDataSet().getEntryForIndex(index);
    }
}
