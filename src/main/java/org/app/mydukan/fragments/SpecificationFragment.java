/*
 * Shows a product's specifications as rows grouped under sticky section headers. onCreateView
 * wires a DetailAdapter for rows and a HeaderAdapter for headers into a sticky-header decoration.
 * It then renders a Product passed in the "model" argument or, when there is none, fetches details
 * for the host activity's product id over the network. Both paths end in showSpecifications. That
 * method flattens the header sections into one list of attributes, each stamped with its section's
 * header, and gives the same list to both adapters, so row p and header p describe the same item.
 * An empty result hides the list and shows a no-data image instead.
 */
package org.app.mydukan.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.DetailsBindingBase;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.ProductAttribute;
import org.app.mydukan.model.ProductInfo;
import org.app.mydukan.model.SpecHeader;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.stickyheaders.StickyHeaderAdapter;
import org.app.mydukan.stickyheaders.StickyHeaderBuilder;
import org.app.mydukan.stickyheaders.StickyHeaderDecoration;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

public class SpecificationFragment extends BaseFragment {

    DetailsBindingBase binding;
    private View rootView;
    public String productCode;
    private RecyclerView specificationList;
    private SpecificationFragment.HeaderAdapter headerAdapter;
    private SpecificationFragment.DetailAdapter detailAdapter;
    private int insertIndex;
    private SpecHeader mSectionHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_specification, container, false);
        rootView = binding.getRoot();
        // The host must be a SpecificationActivity; any other activity makes this cast throw
        // ClassCastException.
        productCode = ((SpecificationActivity) getActivity()).productId;
        specificationList = (RecyclerView) rootView.findViewById(R.id.details_list);
        this.specificationList.setLayoutManager(new LinearLayoutManager(this.getContext()));

        headerAdapter = new HeaderAdapter();
        detailAdapter = new DetailAdapter();
        // Stable ids here are just row positions, as getItemId returns the position.
        detailAdapter.setHasStableIds(true);

        // The decoration asks headerAdapter for header ids at detailAdapter positions, which only
        // lines up because showSpecifications hands both adapters the same list.
        StickyHeaderDecoration decor = new StickyHeaderBuilder()
                .setHeaderAdapter(headerAdapter)
                .setContentAdapter(detailAdapter)
                .setRecyclerView(specificationList)
                .build();

        specificationList.setAdapter(detailAdapter);
        specificationList.addItemDecoration(decor);

        Product productInfo = null;
        if (getArguments() != null) {
            productInfo = getArguments().getParcelable("model");
        }

        // With no parcelled Product, the details come from the network instead.
        if (productInfo == null) {
            fetchSpecifications();
        } else {
            try {
                // Wraps the parcelled product in a ProductInfo so it can go through the same
                // showSpecifications path as a fetched response.
                final ProductInfo model = new ProductInfo();
                model.setProductId(productInfo.getProductId());
                model.setProductDetails(productInfo.getDetails());
                // Requires a non-empty detail list whose first section is non-null; otherwise the
                // no-data image is shown and nothing is rendered.
                if (productInfo != null && productInfo.getDetails() != null && productInfo.getDetails().size() > 0 && productInfo.getDetails().get(0) != null) {
                    binding.detailsList.setVisibility(View.VISIBLE);
                    binding.noDataImage.setVisibility(View.GONE);
                    // Rendering is posted 500 ms later to the Handler of the calling thread, which
                    // is the main thread during onCreateView, so it runs after this view has been
                    // returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSpecifications(model);
                        }
                    }, 500);

                } else {
                    binding.detailsList.setVisibility(View.GONE);
                    binding.noDataImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(e.getMessage());
            }
        }
        return rootView;
    }

    // Copies each header's fields onto its specs and returns all specs as one flat list.
    public LinkedList<SpecHeader> flattenSections(List<SpecHeader> items) {
        LinkedList<SpecHeader> flatList = new LinkedList();
        // insertIndex restarts at 0 and grows by one per added spec, so it always equals
        // flatList.size() and each add appends.
        insertIndex = 0;
        for (int i = 0; i < items.size(); i++) {

            // Every non-null element of a List<SpecHeader> passes this test, so each section is
            // handled here; null elements match neither test and are skipped.
            if (items.get(i) instanceof SpecHeader) {
                mSectionHeader = items.get(i);
                List<ProductAttribute> specs = mSectionHeader.getSpecs();
                // A section whose specs are null adds no rows.
                if (specs != null)
                    for (int j = 0; j < specs.size(); j++) {
                        ProductAttribute item = specs.get(j);
                        // Each spec gets its section's header fields. For example, a section
                        // "Display" with two specs yields two rows both carrying header "Display",
                        // which getHeaderId hashes to group them. The specs are changed in place.
                        item.setHeader(mSectionHeader.getHeader());
                        item.setHeaderName(mSectionHeader.getHeaderName());
                        item.setHeaderDesc(mSectionHeader.getHeaderDesc());
                        LogUtils.logError(mSectionHeader.getHeaderName() + mSectionHeader.getHeaderDesc());
                        // With sections A (two specs) and B (one spec), the result is A1, A2, B1.
                        flatList.add(insertIndex, item);
                        insertIndex++;
                    }

            } else if (items.get(i) instanceof ProductAttribute) {

                mSectionHeader = items.get(i);
                List<ProductAttribute> specs = mSectionHeader.getSpecs();
                if (specs != null)
                    for (int j = 0; j < specs.size(); j++) {
                        ProductAttribute item = specs.get(j);
                        item.setHeader(mSectionHeader.getHeader());
                        item.setHeaderName(mSectionHeader.getHeaderName());
                        item.setHeaderDesc(mSectionHeader.getHeaderDesc());
                        LogUtils.logError(mSectionHeader.getHeaderName() + mSectionHeader.getHeaderDesc());
                        flatList.add(insertIndex, item);
                        insertIndex++;
                    }
            }
        }
        return flatList;
    }


    public void showProductList(ProductListResponse response) {
        try {
            // Only the first ProductInfo in the response is shown. A null or empty list, or a null
            // first entry, shows the no-data image.
            if (response.getProductDetails() != null && response.getProductDetails().size() > 0 && response.getProductDetails().get(0) != null) {
                binding.detailsList.setVisibility(View.VISIBLE);
                binding.noDataImage.setVisibility(View.GONE);
                showSpecifications(response.getProductDetails().get(0));

            } else {
                binding.detailsList.setVisibility(View.GONE);
                binding.noDataImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    public void fetchSpecifications() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Sends the stored "loginToken" preference, or an empty string when it is missing,
            // along with the product code read from the activity.
            RetrofitClient.getApi(getContext()).fetchProductDetails(PreferenceUtils.getString2(getActivity(), "loginToken", ""), productCode)
                    .enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                        @Override
                        public void handleResponse(retrofit2.Response<ProductListResponse> response, boolean result, String error) {

                            ProductListResponse productListResponse = response.body();
                            LogUtils.logError(error);
                            if (result) {
                                showProductList(productListResponse);
                            } else {
                                // Shows the server's message, or an empty toast when there is no
                                // body.
                                DialogUtils.showToast(getActivity(), productListResponse != null ? productListResponse.getMessage() : "");
                                // The server reporting "Invalid Token", in any letter case,
                                // triggers handleInvalidToken.
                                if (productListResponse != null && productListResponse.getMessage().equalsIgnoreCase("Invalid Token"))
                                    handleInvalidToken();

                            }
                        }

                        @Override
                        public void handleError(boolean isNetworkFailure, String message) {
                            LogUtils.logError(message);
                            // On transport failure the progress indicator is hidden, and the
                            // message is checked for an invalid token just as a failed response
                            // is.
                            hideProgress();
                            // The isBlank check comes first so equalsIgnoreCase is never called on
                            // a null message.
                            if (!DateUtils.isBlank(message) && message.equalsIgnoreCase("Invalid Token")) {
                                handleInvalidToken();
                            }
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Header position p indexes the same flattened list as the detail rows, so the header for row
     * p is built from that row's copied header fields.
     */
    public class HeaderAdapter implements StickyHeaderAdapter<HeaderAdapter.HeaderViewHolder> {
        private List<SpecHeader> items = null;

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_header_item, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
            // Before setHeaderItems is called, binding leaves the header view unchanged.
            if (items == null) {
                return;
            }
            final SpecHeader currentHeader = items.get(position);

            holder.titleView.setText(currentHeader.getHeaderName());
            // String concatenation stores the header as text, giving "null" when it is null.
            holder.itemView.setTag(currentHeader.getHeader() + "");
        }

        /**
         * Items are grouped by their header: items sharing a header get the same id.
         */
        @Override
        public long getHeaderId(int position) {
            if (items == null) {
                // Without items every position falls in one group with id 0.
                return 0;
            }
            // A null header makes this throw a NullPointerException.
            return items.get(position).getHeader().hashCode();
        }

        /**
         * Does not notify anything. showSpecifications sets these items before
         * detailAdapter.setItems triggers the redraw that reads them.
         */
        public void setHeaderItems(List<SpecHeader> items) {
            this.items = items;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.header_id);
            }
        }
    }

    public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {

        private List<SpecHeader> items;
        private ProductAttribute currentItem;

        @Override
        public int getItemCount() {
            // Reports zero rows until setItems has been called.
            return items != null ? items.size() : 0;
        }

        @Override
        public DetailAdapter.DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DetailAdapter.DetailViewHolder vh = buildViewHolder(parent, viewType);
            return vh;
        }

        @Override
        public void onBindViewHolder(DetailAdapter.DetailViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setItems(List<SpecHeader> items) {
            this.items = items;
            // Redraws every row, since the whole list is replaced.
            notifyDataSetChanged();
        }

        public DetailViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // This adapter does not override getItemViewType, whose default is 0, so case 0 is the
            // one used.
            switch (viewType) {

                // if this is plain old ListItem
                case 0: {

                    View view = inflater.inflate(R.layout.inflate_specification_item, parent, false);
                    DetailAdapter.DetailViewHolder detailViewHolder = new DetailAdapter.DetailViewHolder(view);
                    return detailViewHolder;

                }
                default: {
                    return null;
                }
            }
        }

        public void bindItem(DetailAdapter.DetailViewHolder holder, int pos) {
            // Lists built by flattenSections hold only ProductAttribute entries, so this check
            // passes for them.
            if (items.get(pos) instanceof ProductAttribute) {
                currentItem = (ProductAttribute) items.get(pos);

                // Rows whose value is blank or "N/A" in any case have their text cleared.
                if (!DateUtils.isBlank(currentItem.getValue()) && !currentItem.getValue().equalsIgnoreCase("N/A")) {
                    // Example: key "RAM" with value "4 GB" fills both views. A cleared row still
                    // stays in the list and keeps its position under its header.
                    holder.nameView.setText(currentItem.getKey());
                    holder.valueView.setText(currentItem.getValue());

                } else {
                    holder.nameView.setText("");
                    holder.valueView.setText("");
                }
            }
        }

        public class DetailViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView valueView;

            public DetailViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.specification_id);
                valueView = (TextView) view.findViewById(R.id.specification_value);

            }
        }
    }

    private void showSpecifications(ProductInfo productInfo) {
        // The same LinkedList goes to both adapters so header and row positions stay aligned. The
        // header items are set first because setItems is what triggers the redraw.
        LinkedList<SpecHeader> items = flattenSections(productInfo.getProductDetails());
        headerAdapter.setHeaderItems(items);
        detailAdapter.setItems(items);
    }

}
