package org.app.mydukan.business.chart;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ProductSalesEntry;

/**
 * Shows three bars per product: sell-in value, sell-out value and earning. The x position is the
 * product's list index.
 */
public class ProductBarChart {

    protected BarChart chart;
    private final Activity activity;

    public ProductBarChart(List<ProductSalesEntry> data, BarChart chart, Activity activity) {

        this.chart = chart;
        this.activity = activity;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        // Labels are looked up by the same list index that the bars use as their x value.
        ProductLabelFormatter labelFormatter = new ProductLabelFormatter(data);

        XAxis labelXAxis = chart.getXAxis();
        labelXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        labelXAxis.setDrawGridLines(false);
        labelXAxis.setLabelCount(data.size());
        labelXAxis.setGranularity(1f);
        labelXAxis.setValueFormatter(labelFormatter);

        IntegerFormatter integerFormatter = new IntegerFormatter();
        YAxis labelYAxis = chart.getAxisLeft();
        labelYAxis.setLabelCount(8, false);
        labelYAxis.setValueFormatter(integerFormatter);
        labelYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        labelYAxis.setSpaceTop(15f);
        labelYAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // The visible range is limited after the data is set, so that at most 6 x units show at
        // once and the rest are reached by scrolling.
        addSummaryData(data);
        chart.setVisibleXRangeMaximum(6);
        chart.moveViewToX(10f);
    }

    private void addSummaryData(final List<ProductSalesEntry> data){

        List<BarEntry> sellInList = new ArrayList<>();
        List<BarEntry> sellOutList = new ArrayList<>();
        List<BarEntry> earningList = new ArrayList<>();

        for(int x = 0; x < data.size(); x++){
            final ProductSalesEntry productEntry = data.get(x);

            // Null entries, and entries without a sell-in quantity, get zero-height bars. x still
            // follows the list index, so the other bars keep their labels and the skipped slot
            // stays empty.
            if(productEntry == null || productEntry.getSellInQuantity() == null) {
                sellInList.add(new BarEntry(x, 0f));
                sellOutList.add(new BarEntry(x, 0f));
                earningList.add(new BarEntry(x, 0f));
                continue;
            }

            // Each bar is quantity times unit price, e.g. 3 units at 150.5 gives 451.5. Once the
            // sell-in quantity is present, a null sell-out quantity, price or earning is read as 0.
            final float price = productEntry.getPrice() == null ? 0f : productEntry.getPrice().floatValue();
            sellInList.add(new BarEntry(x, productEntry.getSellInQuantity().intValue() * price));
            sellOutList.add(new BarEntry(x, productEntry.getSellOutQuantity() == null ? 0f : productEntry.getSellOutQuantity().intValue() * price));
            earningList.add(new BarEntry(x, productEntry.getEarning() == null ? 0f : productEntry.getEarning().floatValue()));
        }

        // Failures while building or setting the data are only logged, so the constructor still
        // completes.
        try{
            BarDataSet set1, set2, set3;
            set1 = new BarDataSet(sellInList, "Sell in");
            set2 = new BarDataSet(sellOutList, "Sell out");
            set3 = new BarDataSet(earningList, "Earning");

            int color_earn = ContextCompat.getColor(this.activity, R.color.earning_color);
            int color_sellin = ContextCompat.getColor(this.activity, R.color.sellin_color);
            int color_sellout = ContextCompat.getColor(this.activity, R.color.sellout_color);

            set1.setDrawValues(false);
            set2.setDrawValues(false);
            set3.setDrawValues(false);

            set1.setColor(color_sellin);
            set2.setColor(color_sellout);
            set3.setColor(color_earn);

            BarData dataSet = new BarData(set1, set2, set3);
            dataSet.setBarWidth(0.2f);

            chart.setData(dataSet);
            // group the three bar sets side by side for each product
            chart.groupBars(-0.65999997f, 0.34f, 0.02f);
            chart.invalidate();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
