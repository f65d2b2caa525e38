/*
 * Stand-in for MPAndroidChart (not served here): an axis, its range and label settings, the label
 * positions the chart computes from its data (mEntries), and their texts from the value
 * formatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /** The values the labels stand at, set by the chart whenever its data changes. */
    public float[] mEntries = new float[]{};
    public int mEntryCount;

    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private boolean centerAxisLabels = false;
    private boolean customAxisMin = false;
    private boolean customAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter given, or one that prints the value as it is. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            return new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return String.valueOf(value);
                }
            };
        }
        return valueFormatter;
    }

    /** The label text at the given label position, from the value formatter; "" out of range. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        this.customAxisMax = true;
        this.mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Sets the axis range from the data's range (unless a minimum or maximum was given) and puts
     * up to labelCount label positions evenly across it, no closer than the granularity.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        if (max < min) {
            max = min;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;

        float range = max - min;
        if (range == 0f || labelCount < 2) {
            mEntries = new float[]{min};
        } else {
            float interval = range / (labelCount - 1);
            if (granularityEnabled && interval < granularity) {
                interval = granularity;
            }
            int count = forceLabels ? labelCount : (int) Math.floor(range / interval + 0.0001f) + 1;
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = min + i * interval + (centerAxisLabels ? interval / 2f : 0f);
            }
        }
        mEntryCount = mEntries.length;
    }
}
