/*
 * Formats y-axis values as whole numbers with thousands grouping.
 */
package org.app.mydukan.business.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class IntegerFormatter implements IAxisValueFormatter {

    private DecimalFormat format;

    public IntegerFormatter() {
        // No fraction digits are kept, so values are rounded half-even; for example, 1234567.6
        // becomes "1,234,568".
        this.format = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "" + this.format.format(value);
    }
}
