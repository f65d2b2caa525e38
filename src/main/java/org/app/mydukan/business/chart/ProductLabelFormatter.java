/*
 * Turns an x-axis position into a product label by using the value as an index into the product
 * list given at construction. Long names are shortened.
 */
package org.app.mydukan.business.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

import org.app.mydukan.data.model.ProductSalesEntry;

public class ProductLabelFormatter implements IAxisValueFormatter {

    private final List<ProductSalesEntry> products;

    public ProductLabelFormatter(List<ProductSalesEntry> products) {
        this.products = products;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String label = "";
        try{
            // The float is truncated to an index. A null list element makes the next line throw,
            // so that slot is labelled "unknown".
            final ProductSalesEntry product = this.products.get((int) value);
            label = product.getPrimaryName();

            // Names longer than seven characters keep their first seven, so "Redmi Note 8" becomes
            // "Redmi N..".
            if(label.length() > 7){
                label = label.substring(0, 7) + "..";
            }
        }
        catch (Exception ex){
            // An out-of-range index, or a null product or name, falls back to "unknown" instead of
            // breaking axis drawing.
            ex.printStackTrace();
            label = "unknown";
        }

        return label;
    }

}
