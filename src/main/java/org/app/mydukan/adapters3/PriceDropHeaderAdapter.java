/*
 * Draws a strip of selectable period headers in one of three modes set by type. The month and
 * dashboard modes read PriceDropMonth items, and the year mode reads PriceDropSummary items. Each
 * constructor fills only one list, so the type passed must match that list, because getItemCount
 * and bindHeader read whichever list the type points to. A tap reports the position through
 * onMonthSelected or onYearSelected, then moves the highlight and rebinds all rows. The selected
 * row gets the rounded dark background; other rows get 14sp text and purple_57.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.PriceDropMonth;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.utils.DateTextUtils;

public class PriceDropHeaderAdapter extends RecyclerView.Adapter {
    private HeaderClickListener listener;
    private List<PriceDropSummary> yearItems = null;
    private List<PriceDropMonth> monthItems = null;
    private Context context;
    /**
     * Position drawn as selected. It is set by the constructor and then replaced on each tap.
     */
    private int selectedPosition = 0;
    private String type = "";

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;
        TextView yearText;
        LinearLayout headerLayout;

        public HeaderViewHolder(View view) {
            super(view);
            this.yearText = (TextView) view.findViewById(R.id.year_tv);
            this.monthText = (TextView) view.findViewById(R.id.month_tv);
            this.headerLayout = (LinearLayout) view.findViewById(R.id.ln_header_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any type other than month or dashboard, not only year, goes to
                    // onYearSelected.
                    if (PriceDropHeaderAdapter.this.type.equals("month") || PriceDropHeaderAdapter.this.type.equals("dashboard")) {
                        PriceDropHeaderAdapter.this.listener.onMonthSelected(HeaderViewHolder.this.getAdapterPosition());
                    } else {
                        PriceDropHeaderAdapter.this.listener.onYearSelected(HeaderViewHolder.this.getAdapterPosition());
                    }
                    // The listener runs before the highlight moves, so during the callback
                    // selectedPosition still holds the old row.
                    PriceDropHeaderAdapter.this.selectedPosition = HeaderViewHolder.this.getAdapterPosition();
                    PriceDropHeaderAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public interface HeaderClickListener {
        void onMonthSelected(int i);

        void onYearSelected(int i);
    }

    /**
     * Both constructors take a List as their third argument, which is the same type once generics
     * are erased. The overloads are therefore told apart by the order of selectedPosition and type
     * that follows it.
     */
    public PriceDropHeaderAdapter(Context context, HeaderClickListener headerClickListener, List<PriceDropMonth> monthItems, int selectedPosition, String type) {
        this.context = context;
        this.monthItems = monthItems;
        this.selectedPosition = selectedPosition;
        this.listener = headerClickListener;
        this.type = type;
    }

    public PriceDropHeaderAdapter(Context context, HeaderClickListener headerClickListener, List<PriceDropSummary> yearItems, String type, int selectedPosition) {
        this.context = context;
        this.yearItems = yearItems;
        this.selectedPosition = selectedPosition;
        this.listener = headerClickListener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // month and dashboard read monthItems; every other type reads yearItems, so the list
        // matching the type must not be null.
        return (this.type.equals("month") || this.type.equals("dashboard")) ? this.monthItems.size() : this.yearItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHeaderHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeader((HeaderViewHolder) viewHolder, i);
    }

    public void bindHeader(HeaderViewHolder headerViewHolder, int i) {
        switch (this.type) {
            case "dashboard":
                headerViewHolder.yearText.setVisibility(View.VISIBLE);
                headerViewHolder.monthText.setVisibility(View.VISIBLE);
                // Dashboard mode appends "-10" to the stored month before both DateTextUtils
                // calls, while month mode passes the stored value unchanged.
                headerViewHolder.monthText.setText(DateTextUtils.getMonthAbbrevFromYearMonth(this.monthItems.get(i).getPriceDropMonth() + "-10"));
                headerViewHolder.yearText.setText(DateTextUtils.getYear(this.monthItems.get(i).getPriceDropMonth() + "-10"));
                break;
            case "month":
                headerViewHolder.yearText.setVisibility(View.GONE);
                headerViewHolder.monthText.setVisibility(View.VISIBLE);
                headerViewHolder.monthText.setText(DateTextUtils.getMonthAbbrevFromYearMonth(this.monthItems.get(i).getPriceDropMonth()));
                break;
            case "year":
                headerViewHolder.yearText.setVisibility(View.VISIBLE);
                headerViewHolder.monthText.setVisibility(View.GONE);
                headerViewHolder.yearText.setText(this.yearItems.get(i).getPriceDropYear());
                break;
            // An unknown type binds no text and leaves both labels as they were.
            default:
                break;
        }
        // Example: in dashboard mode the selected row gets 16sp year and month text. In year mode
        // it gets 14sp, the same size as unselected rows, so only the background marks it.
        if (this.selectedPosition == i) {
            switch (this.type) {
                case "dashboard":
                    headerViewHolder.yearText.setTextSize(16.0F);
                    // dashboard also enlarges the month label
                case "month":
                    headerViewHolder.monthText.setTextSize(16.0F);
                    break;
                case "year":
                    headerViewHolder.yearText.setTextSize(14.0F);
                    break;
                default:
                    // An unknown type returns here before the background is set, so the selected
                    // row keeps whatever background it had from its previous bind.
                    return;
            }
            headerViewHolder.headerLayout.setBackground(this.context.getResources().getDrawable(R.drawable.bg_rounded_corner_light_black));
        } else {
            // Both sizes are reset because a recycled holder may still carry 16sp from a row that
            // was selected.
            headerViewHolder.yearText.setTextSize(14.0F);
            headerViewHolder.monthText.setTextSize(14.0F);
            headerViewHolder.headerLayout.setBackgroundColor(this.context.getResources().getColor(R.color.purple_57));
        }
    }

    public HeaderViewHolder createHeaderHolder(ViewGroup viewGroup, int i) {
        return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.price_drops_header_item, viewGroup, false));
    }
}
