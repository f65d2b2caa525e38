/*
 * Shows the lines of one OrderDetails as read-only cart rows inflated from the order_cart_item
 * layout. The row source depends on status: for "received" in any case, quotations are used when
 * present and bid prices otherwise; for any other status, bid prices only. getItemCount and
 * bindCartItem apply the same choice, so each position indexes the list being drawn. Each row
 * shows product name, unit price, quantity and a line total computed here.
 */
package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.app.mydukan.R;
import org.app.mydukan.databinding.OrderCartItemBinding;
import org.app.mydukan.model2.BidPrice;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.QuotationItem;

public class OrderCartAdapter extends RecyclerView.Adapter {

    OrderDetails order;
    Activity activity;
    String status;

    public OrderCartAdapter(Activity activity, OrderDetails order, String status) {
        this.activity = activity;
        this.order = order;
        this.status = status;
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {

        OrderCartItemBinding binding;
        /**
         * Holds the watcher last attached to this holder's quantity box, so the next bind can
         * detach it before adding a new one.
         */
        TextWatcher quantityWatcher;

        public CartViewHolder(OrderCartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public OrderCartItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        // Received orders count quotations if that list is non-null and non-empty, then bid prices
        // under the same test, and otherwise report no rows.
        if(status.equalsIgnoreCase("received")){
            if(order.getQuotations() != null && order.getQuotations().size() > 0)
                return order.getQuotations().size();
            else if(order.getBidPriceLists() != null && order.getBidPriceLists().size() > 0)
                return order.getBidPriceLists().size();
            else
                return 0;
        }else{
            // Other statuses require a non-null bid price list, since its size is read directly.
            return order.getBidPriceLists().size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCartItem((CartViewHolder) holder, position);
    }

    public void bindCartItem(CartViewHolder holder, int position) {

        OrderCartItemBinding itemBinding = holder.getBinding();
        // The quantity box is disabled on every bind, so the quantity shown comes only from the
        // order data.
        itemBinding.quantityInput.setEnabled(false);

        // The line total is integer unit price times quantity with no rounding; an expected price
        // of 150 and a quantity of 4 show the rupee symbol string, a space and 600.
        int totalPrice = 0;
        // In the received state, quotations are used whenever that list is non-empty, and bid
        // prices otherwise.
        if(status.equalsIgnoreCase("received")){
            if(order.getQuotations() != null && order.getQuotations().size() > 0){
                QuotationItem quotationItem = order.getQuotations().get(position);
                itemBinding.productName.setText(quotationItem.getPhoneModel().getName());
                totalPrice = quotationItem.getExpectedPrice() * quotationItem.getQuantity();

                itemBinding.totalPrice.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+totalPrice);
                itemBinding.quantityInput.setText(quotationItem.getQuantity()+"");
                itemBinding.unitPrice.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+quotationItem.getExpectedPrice());
            }else if(order.getBidPriceLists() != null){
                BidPrice bidPrice = order.getBidPriceLists().get(position);
                itemBinding.productName.setText(bidPrice.getPhoneModel().getName());
                totalPrice = bidPrice.getPrice() * bidPrice.getQuantity();

                itemBinding.totalPrice.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+totalPrice);
                itemBinding.quantityInput.setText(bidPrice.getQuantity()+"");
                itemBinding.unitPrice.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+bidPrice.getPrice());
            }
        }else{
            if(order.getBidPriceLists() != null){
                BidPrice bidPrice = order.getBidPriceLists().get(position);
                itemBinding.productName.setText(bidPrice.getPhoneModel().getName());
                totalPrice = bidPrice.getPrice() * bidPrice.getQuantity();

                itemBinding.totalPrice.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+totalPrice);
                itemBinding.quantityInput.setText(bidPrice.getQuantity()+"");
                itemBinding.unitPrice.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+bidPrice.getPrice());
            }
        }

        // Detaching the previous watcher before adding a new one keeps a recycled holder at a
        // single watcher instead of stacking one per bind.
        if(holder.quantityWatcher != null)
            itemBinding.quantityInput.removeTextChangedListener(holder.quantityWatcher);
        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString().length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        itemBinding.quantityInput.addTextChangedListener(holder.quantityWatcher);
    }

    public CartViewHolder createCartViewHolder(ViewGroup parent, int viewType) {
        OrderCartItemBinding cartItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                       R.layout.order_cart_item, parent, false);
        return new CartViewHolder(cartItemBinding);
    }
}
