/*
 * Builds a donut pie chart of earnings per brand on a PieChart passed in by the caller. The
 * constructor sets look and touch options, fills the data through setPieData, starts the animation
 * and then styles the slice labels. Each slice's value is the brand's earning, but it is shown as
 * a share of the total, because percent values are turned on and the data uses PercentFormatter.
 * Slice colors come from five platform holo colors.
 */
package org.app.mydukan.business.chart;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.data.model.BrandPriceDetail;

public class BrandPieChart {

    protected PieChart chart;
    /**
     * Used only as the context for resolving slice colors.
     */
    private final Activity activity;

    public BrandPieChart(List<BrandPriceDetail> data, PieChart chart, Activity activity) {

        this.chart = chart;
        this.activity = activity;

        // Slices then display their share of the total; for example, earnings of 30 and 70 show as
        // 30% and 70%.
        this.chart.setUsePercentValues(true);
        this.chart.getDescription().setEnabled(false);
        this.chart.setExtraOffsets(5, 10, 5, 5);
        this.chart.setDragDecelerationFrictionCoef(0.95f);
        this.chart.setCenterText(buildCenterText());

        this.chart.setDrawHoleEnabled(true);
        this.chart.setHoleColor(Color.WHITE);

        this.chart.setTransparentCircleColor(Color.WHITE);
        // An alpha of 110 out of 255 makes the ring between the hole and the transparent circle
        // partly see-through.
        this.chart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the pie radius, so the translucent ring is the 3% band
        // between 58 and 61.
        this.chart.setHoleRadius(58f);
        this.chart.setTransparentCircleRadius(61f);

        this.chart.setDrawCenterText(true);

        this.chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        this.chart.setRotationEnabled(true);
        this.chart.setHighlightPerTapEnabled(true);

        // Data is set before animateY so that the animation has slices to draw.
        setPieData(data);
        this.chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        this.chart.setEntryLabelColor(Color.WHITE);
        this.chart.setEntryLabelTextSize(12f);
    }

    private void setPieData(List<BrandPriceDetail> data) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            final BrandPriceDetail brandPriceDetail = data.get(i);

            // A null earning becomes a zero-sized slice instead of failing.
            final float earnings = brandPriceDetail.getEarning() != null ? brandPriceDetail.getEarning().floatValue() : 0f;
            entries.add(new PieEntry(earnings, brandPriceDetail.getBrandName()));
        }


        PieDataSet dataSet = new PieDataSet(entries, "Brand-wise Earnings");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);

        int color1 = ContextCompat.getColor(this.activity, android.R.color.holo_blue_dark);
        int color2 = ContextCompat.getColor(this.activity, android.R.color.holo_purple);
        int color3 = ContextCompat.getColor(this.activity, android.R.color.holo_green_dark);
        int color4 = ContextCompat.getColor(this.activity, android.R.color.holo_red_dark);
        int color5 = ContextCompat.getColor(this.activity, android.R.color.holo_orange_dark);

        List<Integer> colors = new ArrayList<>();
        colors.add(color1);
        colors.add(color2);
        colors.add(color3);
        colors.add(color4);
        colors.add(color5);

        // The dataset reuses the colors in order, so a sixth brand gets the first color, blue,
        // again.
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        chart.setData(pieData);

        // undo all highlights
        chart.highlightValues((Highlight[])null);
        // Redraws the chart with the new data and with highlights cleared.
        chart.invalidate();
    }

    private SpannableString buildCenterText() {
        // The line break splits the center text over two lines inside the hole.
        SpannableString result = new SpannableString("Brand-wise \n Earnings");

        // A relative size of 1 over the whole string keeps the center text at its normal size.
        result.setSpan(new RelativeSizeSpan(1f), 0, result.length(), 0);
        return result;
    }

}
