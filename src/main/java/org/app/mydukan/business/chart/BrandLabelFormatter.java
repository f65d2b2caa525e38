/*
 * Turns an x-axis position into a brand label by using the value as an index into the brand list
 * held by reference. Long names are shortened.
 */
package org.app.mydukan.business.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

import org.app.mydukan.data.model.BrandPriceDetail;

public class BrandLabelFormatter implements IAxisValueFormatter {

    private final List<BrandPriceDetail> brands;

    public BrandLabelFormatter(final List<BrandPriceDetail> brands) {
        this.brands = brands;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String label = "";
        try{
            // The cast truncates toward zero, so an axis value of 2.9 reads brand index 2.
            final BrandPriceDetail brand = this.brands.get((int) value);
            label = brand.getBrandName();

            if(label.length() > 7){
                // Names longer than seven characters keep their first seven, so "Samsung Galaxy"
                // becomes "Samsung..".
                label = label.substring(0, 7) + "..";
            }
        }
        catch (Exception ex){
            // An index outside the list, or a null brand or name, ends here and is labelled
            // "unknown".
            ex.printStackTrace();
            label = "unknown";
        }

        return label;
    }
}
