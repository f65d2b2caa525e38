/*
 * Stand-in for MPAndroidChart (not served here): large values shortened with a suffix, e.g.
 * 1500 gives "1.5k", 2300000 gives "2.3m".
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = new String[]{"", "k", "m", "b", "t"};

    private final DecimalFormat format = new DecimalFormat("###.#");
    private String text = "";

    public LargeValueFormatter() {
    }

    /** Text appended to every label, e.g. " $". */
    public LargeValueFormatter(String appendix) {
        this.text = appendix == null ? "" : appendix;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return makePretty(value) + text;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value) + text;
    }

    /**
     * Divides by 1000 per suffix step and formats with one decimal, so 1234567 gives "1.2m";
     * unlike the library, the result has no five-character limit.
     */
    private String makePretty(double number) {
        int index = 0;
        double abs = Math.abs(number);
        while (abs >= 1000 && index < SUFFIX.length - 1) {
            abs /= 1000;
            number /= 1000;
            index++;
        }
        return format.format(number) + SUFFIX[index];
    }
}
