/*
 * Draws a horizontal price-history chart in a RecyclerView. Each PriceDrop becomes one column
 * holding a DOP bar, an MOP bar and a month label. Bar heights are scaled against two maximums
 * that the constructor receives as strings. Binding a column whose DOP and MOP are both nonzero
 * also opens a tooltip anchored on its DOP bar showing both prices. The listener is told each time
 * a tooltip is displayed.
 */
package org.app.mydukan.adapters2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tooltip.lib.view.ToolTip;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.model.PriceDrop;
import org.app.mydukan.utils.DateTextUtils;

public class PriceDropGraphAdapter extends RecyclerView.Adapter {
    /**
     * Maximums for scaling, parsed once; a non-numeric string throws NumberFormatException in the
     * constructor.
     */
    private Float mopMax,dopMax;
    private ArrayList<PriceDrop> items;
    private Context context;
    private OnTooltipClickListener tooltipListener;

    public PriceDropGraphAdapter(Context context, ArrayList<PriceDrop> items, String mop, String dop, OnTooltipClickListener listener){
        this.context = context;
        this.items = items;
        this.mopMax = Float.valueOf(mop);
        this.dopMax = Float.valueOf(dop);
        this.tooltipListener = listener;

    }

    // scales the value to a bar of at most 200 dp
    private float toBarHeight(float number, float max) {
        //convert it to pixels
        return dpToPx(200 * (number / max), context);
    }

    /**
     * Converts dp to pixels by the factor densityDpi / 160 (DENSITY_DEFAULT); for example, 100 dp
     * at 480 dpi gives 100 * 3 = 300 px.
     */
    public static float dpToPx(float dp, Context context) {
        float px = dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * Builds the tooltip from a layout, fills in both prices, and hides either price row whose
     * text is exactly "0", so a price written as "0.0" still shows.
     */
    private void showPriceTooltip(View view, String dopPrice, String mopPrice){
        ToolTip toolTip =
                new ToolTip.Builder(this.context)
                        .anchor(view)
                        .gravity(Gravity.TOP)
                        .arrow(false)
                        .overlay(true)
                        .cancelable(true)
                        .color(ContextCompat.getColor(context, R.color.white_cf))
                        .contentView(R.layout.price_drop_tooltip)
                        .onDisplay(new ToolTip.IOnDisplay() {
                            @Override
                            public void onDisplay(ToolTip toolTip) {
                                // Runs when the tooltip is displayed, so the host hears about each
                                // tooltip that appears rather than about a tap.
                                tooltipListener.onTooltipClick();
                            }
                        })
                        .build();
        AppCompatTextView mopTextView, dopTextView;
        mopTextView = (AppCompatTextView) toolTip.findViewById(R.id.mop_price);
        dopTextView = (AppCompatTextView) toolTip.findViewById(R.id.dop_price);
        mopTextView.setText(mopPrice);
        dopTextView.setText(dopPrice);

        LinearLayout mopLt = (LinearLayout) toolTip.findViewById(R.id.mop_lt);
        LinearLayout dopLt = (LinearLayout) toolTip.findViewById(R.id.dp_lt);

        if(mopPrice.equals("0")){
            mopLt.setVisibility(View.GONE);
        }

        if(dopPrice.equals("0")){
            dopLt.setVisibility(View.GONE);
        }

        toolTip.show();
    }

    public interface OnTooltipClickListener{
        public abstract void onTooltipClick();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((PriceDropViewHolder) viewHolder, i);
    }

    public void bindItem(PriceDropViewHolder holder, int position) {

        ViewGroup.LayoutParams dopParams = holder.dopLineView.getLayoutParams();
        // Bar height is 200 dp scaled by value over maximum, then truncated to whole pixels: a DOP
        // of 7500 against a maximum of 15000 gives 100 dp, which is 300 px at 480 dpi. Both values
        // must parse as floats.
        dopParams.height = (int) toBarHeight(Float.parseFloat(items.get(position).getDpNewValue()),dopMax);
        holder.dopLineView.setLayoutParams(dopParams);

        ViewGroup.LayoutParams mopParams = holder.mopLineView.getLayoutParams();
        mopParams.height = (int) toBarHeight(Float.parseFloat(items.get(position).getMopNewValue()),mopMax);
        holder.mopLineView.setLayoutParams(mopParams);

        // The label is the month abbreviation, an apostrophe, and the short year of the creation
        // date.
        String monthString = DateTextUtils.getMonthAbbrev(items.get(position).getDateCreated())+"'"+ DateTextUtils.getShortYear(items.get(position).getDateCreated());
        holder.monthTextView.setText(monthString);
        String dp = items.get(position).getDpNewValue();
        String mop = items.get(position).getMopNewValue();
        // Tooltips open during binding, so a column with two nonzero prices opens a new one each
        // time it is bound again, for example after scrolling back into view.
        if(!dp.equals("0") && !mop.equals("0")){
            showPriceTooltip(holder.dopLineView, items.get(position).getDpNewValue(), items.get(position).getMopNewValue());
        }

    }

    public PriceDropViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_price_drop_graph, parent, false);

        PriceDropViewHolder viewHolder = new PriceDropViewHolder(itemView);
        return viewHolder;
    }

    class PriceDropViewHolder extends RecyclerView.ViewHolder {

        View dopLineView;
        View mopLineView;
        AppCompatTextView monthTextView;

        public PriceDropViewHolder(View itemView) {
            super(itemView);
            this.dopLineView =  itemView.findViewById(R.id.dop_line_view);
            this.mopLineView =  itemView.findViewById(R.id.mop_line_view);
            this.monthTextView = (AppCompatTextView) itemView.findViewById(R.id.month_tv);

        }


    }

}
