/*
 * Supplies sticky section headers for a list of ProductSalesEntry rows grouped by scheme.
 * getHeaderId gives each row the hash of its scheme id, so rows that share a scheme share a header
 * id. bindHeader fills the header with the scheme name, the app colors and a tag holding the id as
 * text. Until setSchemes is called, getHeaderId returns 0 and bindHeader returns early.
 */
package org.app.mydukan.adapters3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.stickyheaders.StickyHeaderAdapter;

public class SchemeHeaderAdapter implements StickyHeaderAdapter<SchemeHeaderAdapter.SchemeHeaderViewHolder> {
    private List<ProductSalesEntry> schemes = null;
    private final Context context;

    public SchemeHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getHeaderId(int pos) {
        // With no list, every position shares header id 0.
        if (schemes == null)
            return 0;
        ProductSalesEntry product = schemes.get(pos);
        long headerId = product.getProductSchemeId().hashCode();
        return headerId;
    }

    @Override
    public SchemeHeaderViewHolder createHeader(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_scheme_header_item, parent, false);
        return new SchemeHeaderViewHolder(view);
    }

    @Override
    public void bindHeader(SchemeHeaderViewHolder holder, int position) {
        if (schemes == null)
            return;

        ProductSalesEntry product = schemes.get(position);
        holder.headerTitle.setText(product.getProductSchemeName());
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.app_background));
        holder.headerTitle.setTextColor(context.getResources().getColor(R.color.blue_purple));
        // The tag holds the scheme id converted to a String by concatenation.
        holder.itemView.setTag("" + product.getProductSchemeId());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up in header
     * ids and titles.
     */
    public void setSchemes(List<ProductSalesEntry> schemes) {
        this.schemes = schemes;
    }

    public class SchemeHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitle;

        public SchemeHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.header_id);
        }
    }
}
