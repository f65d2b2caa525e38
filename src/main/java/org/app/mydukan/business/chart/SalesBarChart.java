/*
 * Sets up a per-brand bar chart on a BarChart passed in by the caller. It fills the chart either
 * with sell-in and sell-out pairs or with single earning bars, depending on the flag given at
 * construction. The constructor configures the chart, attaches BrandLabelFormatter to the x axis
 * and IntegerFormatter to the left y axis, hides the right axis, calls exactly one of the two data
 * methods, and then animates. Each brand's bars sit at an x equal to its list index, which is how
 * the label formatter finds the brand name.
 */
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
import org.app.mydukan.data.model.BrandPriceDetail;

public class SalesBarChart {

    protected BarChart chart;
    /**
     * True selects the two-set sell-in/sell-out view; false selects the single earning view. It is
     * read only in the constructor.
     */
    private final boolean salesMode;
    private final Activity activity;

    public SalesBarChart(List<BrandPriceDetail> data, BarChart chart, Activity activity, boolean salesMode) {

        this.chart = chart;
        this.salesMode = salesMode;
        this.activity = activity;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        BrandLabelFormatter brandLabelFormatter = new BrandLabelFormatter(data);

        XAxis labelXAxis = chart.getXAxis();
        labelXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        labelXAxis.setDrawGridLines(false);
        // Asks for one label per brand, so each brand index can get its own name.
        labelXAxis.setLabelCount(data.size());
        // A granularity of 1 keeps axis labels on whole x values, which the label formatter
        // truncates to list indexes.
        labelXAxis.setGranularity(1f);
        labelXAxis.setValueFormatter(brandLabelFormatter);

        IntegerFormatter integerFormatter = new IntegerFormatter();
        YAxis labelYAxis = chart.getAxisLeft();
        labelYAxis.setLabelCount(8, false);
        labelYAxis.setValueFormatter(integerFormatter);
        labelYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15% headroom above the tallest bar.
        labelYAxis.setSpaceTop(15f);
        // Bars always start from a zero baseline, even when every value is large.
        labelYAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        if(this.salesMode){
            addSalesData(data);
        }else{
            addEarningData(data);
        }

        // Animates both axes over 2000 ms. It runs after either data method has set the data.
        chart.animateXY(2000, 2000);
    }

    private void addSalesData(final List<BrandPriceDetail> data){

        List<BarEntry> sellInList = new ArrayList<>();
        List<BarEntry> sellOutList = new ArrayList<>();

        for(int x = 0; x < data.size(); x++){
            final BrandPriceDetail brandPriceDetail = data.get(x);

            // A null sell-in or sell-out is drawn as a zero-height bar at that brand's index.
            sellInList.add(new BarEntry(x, brandPriceDetail.getSellIn() == null ? 0f :  brandPriceDetail.getSellIn().floatValue()));
            sellOutList.add(new BarEntry(x, brandPriceDetail.getSellOut() == null ? 0f :  brandPriceDetail.getSellOut().floatValue()));
        }

        try{
            BarDataSet set1, set2;
            set1 = new BarDataSet(sellInList, "Sell in");
            set2 = new BarDataSet(sellOutList, "Sell out");

            int color_earn = ContextCompat.getColor(this.activity, R.color.earning_color);
            int color_sellin = ContextCompat.getColor(this.activity, R.color.sellin_color);
            int color_sellout = ContextCompat.getColor(this.activity, R.color.sellout_color);

            set1.setDrawValues(false);
            set2.setDrawValues(false);
            set1.setColor(color_sellin);
            set2.setColor(color_sellout);

            BarData dataSet = new BarData(set1, set2);
            // The group width is (0.2 bar + 0.02 space) × 2 sets + 0.56 group space = 1.0 x unit,
            // so each brand's pair takes exactly one unit and stays under the label at its index.
            dataSet.setBarWidth(0.2f);

            chart.setData(dataSet);
            // group the two bar sets side by side for each brand
            chart.groupBars(-0.44f, 0.56f, 0.02f);
            // Redraws after groupBars has moved the bars to their grouped positions.
            chart.invalidate();
        }
        catch(Exception ex){
            // A failure while building or grouping the data sets is only printed; the constructor
            // still goes on to animate.
            ex.printStackTrace();
        }
    }

    private void addEarningData(final List<BrandPriceDetail> data){

        List<BarEntry> earningList = new ArrayList<>();

        for(int x = 0; x < data.size(); x++){
            final BrandPriceDetail brandPriceDetail = data.get(x);

            // A null earning is drawn as a zero-height bar, so every brand index still has an
            // entry.
            earningList.add(new BarEntry(x, brandPriceDetail.getEarning() == null ? 0f : brandPriceDetail.getEarning().floatValue()));
        }

        try{
            BarDataSet set1;
            set1 = new BarDataSet(earningList, "Earning");

            int color_earn = ContextCompat.getColor(this.activity, R.color.earning_color);

            set1.setDrawValues(false);
            set1.setColor(color_earn);

            BarData dataSet = new BarData(set1);
            dataSet.setValueTextSize(10f);
            // With a single set there is no grouping. Each bar is 0.7 units wide, centred on its
            // brand index, which leaves a gap of 0.3 between neighbours.
            dataSet.setBarWidth(0.7f);

            // No invalidate follows here; the chart is next redrawn by the constructor's animateXY
            // call.
            chart.setData(dataSet);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
