/*
 * Stand-in for MPAndroidChart (not served here): a labelled list of entries with the colours and
 * value settings the chart is given (the real BaseDataSet's members are folded in here).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected List<T> mValues;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);
    private boolean highlightEnabled = true;
    private IValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private float yMin = Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;
    private float xMin = Float.MAX_VALUE;
    private float xMax = -Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void setValues(List<T> values) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    @Override
    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            if (e == null) continue;
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /**
     * The entry at xValue; of several there, the one whose y is closest to closestToY (any of them
     * when it is NaN). Null when no entry has that x.
     */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // Needs an exact x match and gives null otherwise, where the library binary-searches
        // entries sorted by x and returns the nearest one.
        T found = null;
        for (T e : mValues) {
            if (e == null || e.getX() != xValue) continue;
            if (found == null || (!Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(found.getY() - closestToY))) {
                found = e;
            }
        }
        return found;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    /** Colours repeat from the first when there are fewer colours than entries. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setIconsOffset(MPPointF offset) {
        // Stores the given object itself, where the library copies its x and y into its own
        // offset.
        this.iconsOffset = offset;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        // Takes null as well, where the library ignores a null formatter.
        this.valueFormatter = formatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // Null until one is set, where the library returns its default formatter instead.
        return valueFormatter;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stores the size as given, where the library converts it from dp to pixels.
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
