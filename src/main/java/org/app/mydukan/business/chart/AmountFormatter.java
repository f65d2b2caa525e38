/*
 * Formats chart numbers in two ways. Axis labels are rounded to one decimal and then cut at the
 * decimal separator. Entry value labels keep the one decimal and get a trailing dollar sign.
 */
package org.app.mydukan.business.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class AmountFormatter implements IAxisValueFormatter, IValueFormatter {

    private DecimalFormat format;

    public AmountFormatter() {
        // The single mandatory fraction digit means the formatted text always contains a decimal
        // separator, so the indexOf in the axis method always finds one.
        this.format = new DecimalFormat("######.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        final String val = this.format.format(value);
        // Worked example: 1234.56 formats as "1234.6", and cutting at the separator leaves "1234".
        return val.substring(0, val.indexOf(this.format.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return this.format.format(value) + "$";
    }
}
