/*
 * Shows sample charts in a dialog. onCreate wires two buttons that call showChartDialog with
 * "BARCHART" or "PIECHART". showChartDialog inflates template_chart and hands the matching chart
 * view to setupBarChart or setupPieChart. The pie path goes on into populatePieChart, which builds
 * random slices labelled from the inherited sliceLabels and styled with the inherited
 * valueTypeface. Taps on either chart reach this activity through OnChartValueSelectedListener,
 * and onValueSelected only logs them. Every value drawn comes from Math.random, so each opening of
 * the dialog shows new numbers.
 */
package org.app.mydukan.activites;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.utils.ChartMarkerView;
import org.app.mydukan.utils.DateUtils;

public class ChartsActivity extends ChartBaseActivity implements OnChartValueSelectedListener {

    /**
     * Bound in onCreate; each of these buttons opens the chart dialog in one mode.
     */
    Button barChartButton;
    Button pieChartButton;

    /**
     * Fills pieChart with count random slices and replaces any data it held before; range sets the
     * spread of the values. Labels cycle through sliceLabels by i % length, so with 4 slices and 3
     * labels the fourth slice reuses the first label. An empty sliceLabels array would make the
     * modulo throw.
     */
    private void populatePieChart(int count, float range, PieChart pieChart) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < count; i++) {
            // The icon is attached to each entry but is not drawn, because setDrawIcons(false) is
            // set on the data set below.
            Drawable myWrappedAlternateDrawable = getResources().getDrawable(R.drawable.ic_action_like);
            // Each value lies between range/5 and range/5 + range. For range 100 that is 20 up to
            // just under 120, so no slice is zero or negative.
            entries.add(new PieEntry((float) ((range / 5) + Math.random() * range), sliceLabels[i % sliceLabels.length], myWrappedAlternateDrawable));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        // The selection shift is how far, in dp, a tapped slice moves outward from the centre.
        dataSet.setSelectionShift(5f);


        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(Color.rgb(55, 55, 221));

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(Color.rgb(1, 191, 77));

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign. Together with setUsePercentValues(true) in
        // showChartDialog, labels show each slice's share of the total, so values 20, 30 and 50
        // read 20%, 30% and 50%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(valueTypeface);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues((Highlight[]) null);
        // setData only prepares the new data; invalidate makes the chart redraw so the new slices
        // appear.
        pieChart.invalidate();
    }

    /**
     * Sets up chart as a grouped bar chart of random values for the years 1980 to 1984. It adds a
     * marker view for tapped bars and shows only a left axis that starts at zero. The activity
     * parameter is not read; the caller has already attached the listener.
     */
    private void setupBarChart(final BarChart chart, final ChartsActivity activity) {
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // The marker is a popup drawn at the highlighted bar; setChartView lets it keep itself
        // inside the chart's bounds.
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        // Shows years as whole numbers, so 1980.0 is labelled "1980" with no decimals.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return String.valueOf((int) value);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        // LargeValueFormatter shortens big numbers with a suffix, so 45000 shows as 45k. This
        // suits the values of up to 100000 generated below.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);

        // Leaves 35 percent of the axis range free above the tallest bar, which gives room for
        // value labels.
        leftAxis.setSpaceTop(35);
        xAxis.setLabelCount(1);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        ArrayList<BarEntry> yVals4 = new ArrayList<>();

        // These widths are in x-axis units. With the set count they decide each group's width,
        // which is used below for the axis end and for groupBars.
        float groupSpace = 0.09f;
        float barSpace = 0.05f;
        float barWidth = 0.4f;

        int startYear = 1980;
        int endYear = 1985;

        // Covers 1980 to 1984, five years, because endYear is excluded. Each entry is a random
        // value from 0 up to 100000.
        for (int i = startYear; i < endYear; i++) {
            yVals1.add(new BarEntry(i, (float) (Math.random() * 100000)));
            yVals2.add(new BarEntry(i, (float) (Math.random() * 100000)));
            yVals3.add(new BarEntry(i, (float) (Math.random() * 100000)));
            yVals4.add(new BarEntry(i, (float) (Math.random() * 100000)));
        }

        BarDataSet set1, set2, set3, set4;

        // If the chart already holds data, the existing sets are refilled in place and both the
        // data and the chart are told it changed; otherwise new sets are built.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) chart.getData().getDataSetByIndex(2);
            set4 = (BarDataSet) chart.getData().getDataSetByIndex(3);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            set4.setValues(yVals4);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create 3 DataSets
            set1 = new BarDataSet(yVals1, "Company A");
            set1.setColor(Color.rgb(55, 55, 221));
            set2 = new BarDataSet(yVals2, "Company B");
            set2.setColor(Color.rgb(1, 191, 77));
            set3 = new BarDataSet(yVals3, "Company C");
            set3.setColor(Color.rgb(219, 124, 24));
            IBarDataSet[] set=new IBarDataSet[3];
            set[0]=set1;
            set[1]=set2;
            set[2]=set3;




            // BarData keeps the sets in array order, which is the order of the bars inside each
            // year group.
            BarData data = new BarData(set);
            data.setValueFormatter(new LargeValueFormatter());

            chart.setData(data);
        }
        // The bar width must be set before getGroupWidth below, because that width is part of the
        // group width.
        chart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        chart.getXAxis().setAxisMinimum(startYear);
        // getGroupWidth is sets × (barWidth + barSpace) + groupSpace. With three sets that is 3 ×
        // 0.45 + 0.09 = 1.44, so five groups end at 1980 + 7.2 = 1987.2.
        chart.getXAxis().setAxisMaximum(startYear + chart.getBarData().getGroupWidth(groupSpace, barSpace) * 5);

        // groupBars moves the bars side by side from startYear with the given spacing, so it runs
        // after the width and axis limits are set; invalidate then redraws.
        chart.groupBars(startYear, groupSpace, barSpace);
        chart.invalidate();
    }

    /**
     * Styles pieChart as a donut with a white hole and a translucent ring, and turns on touch
     * rotation and tap highlighting with this activity as the listener. It then fills the chart
     * with four slices through populatePieChart, animates it in and places the legend at the top
     * right. The activity parameter is not read.
     */
    private void setupPieChart(ChartsActivity activity, PieChart pieChart) {
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        // An alpha of 110 out of 255 makes the ring about 43 percent opaque.
        pieChart.setTransparentCircleAlpha(110);

        // Radii are percentages of the chart radius, so the translucent ring shows as a band from
        // 58 to 61 percent around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        pieChart.setOnChartValueSelectedListener(this);

        // Four slices with values from 20 to just under 120. Data is set before animateY so the
        // animation plays over the new slices.
        populatePieChart(4, 100, pieChart);

        // Slices grow in over 1400 ms with ease-in-out timing.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // Keeps the legend outside the drawing area so it does not cover slices.
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds a new untitled, cancelable dialog on each call and sets up only the chart that
     * matches chartMode, compared ignoring case. A blank or unknown mode still shows the dialog,
     * with no chart set up. The back image dismisses it. An exception thrown before show is
     * printed and no dialog appears.
     */
    public void showChartDialog(final Activity activity, String chartMode) {

        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            dialog.setContentView(R.layout.template_chart);

            BarChart ch_chart = (BarChart) dialog.findViewById(R.id.ch_Barchart);
            PieChart ch_pieChart1 = (PieChart) dialog.findViewById(R.id.ch_Piechart1);
            PieChart ch_pieChart2 = (PieChart) dialog.findViewById(R.id.ch_Piechart2);
            ImageView btn_Back = (ImageView) dialog.findViewById(R.id.btn_back);

            // Because of short-circuiting, equalsIgnoreCase runs only when isBlank returned false.
            if (!(DateUtils.isBlank(chartMode)) && (chartMode.equalsIgnoreCase("BARCHART"))) {
                ch_chart.setOnChartValueSelectedListener(this);
                ch_chart.getDescription().setEnabled(false);
                setupBarChart(ch_chart, this);
            } else if (!(DateUtils.isBlank(chartMode)) && (chartMode.equalsIgnoreCase("PIECHART"))) {
                // Percent values make the chart turn each slice into its share of the total. The
                // extra offsets pad the pie by 5, 10, 5 and 5 dp on its left, top, right and
                // bottom.
                ch_pieChart1.setUsePercentValues(true);
                ch_pieChart1.getDescription().setEnabled(false);
                ch_pieChart1.setExtraOffsets(5, 10, 5, 5);
                setupPieChart(this, ch_pieChart1);
            }

            btn_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called by either chart when a value is tapped; it only logs the entry and the index of its
     * data set, 0 for the pie and 0 to 2 for the bars.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        Log.i("Activity", "Selected: "
                + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }


    /**
     * Inflates activity_charts and binds the two buttons; each click passes this activity as the
     * owner of the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        barChartButton = (Button) findViewById(R.id.btn_Barchart);
        pieChartButton = (Button) findViewById(R.id.btn_Piechart);
        barChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showChartDialog(ChartsActivity.this, "BARCHART");

            }
        });
        pieChartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showChartDialog(ChartsActivity.this, "PIECHART");
            }
        });
    }
}
