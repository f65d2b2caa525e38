/*
 * Lists service centers from a ProductListResponse, one row per center, with name, contact number,
 * contact person, email and a composed address. Rows use data binding: createHolder inflates a
 * ServiceListItemBinding, and the holder keeps it for bindHolder. When the response has no centers
 * the adapter still reports rows, and bindHolder leaves them as inflated.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.app.mydukan.R;
import org.app.mydukan.databinding.ServiceListItemBinding;
import org.app.mydukan.model.Address2;
import org.app.mydukan.model.Seller;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.LogUtils;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder> {

    public Activity activity;
    /**
     * Public and read at every count and bind, so a newly assigned response takes effect at the
     * next redraw.
     */
    public ProductListResponse data;
    public ServiceListAdapter(Activity activity, ProductListResponse data){
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // five placeholder rows while no centers are available
        return (data != null && data.getCenters() != null && data.getCenters().size() > 0) ? data.getCenters().size() : 5;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Fills one row from the center at that position. Any exception is printed and also passed to
     * LogUtils.logError.
     */
    public void bindHolder(ServiceViewHolder holder, int position){

        ServiceListItemBinding binding = holder.getBinding();

        try{

            // This is the same test as in getItemCount, so placeholder rows never index into the
            // centers list.
            if(data != null && data.getCenters() != null && data.getCenters().size() > 0) {

                Seller seller = data.getCenters().get(position);
                // Optional parts hide their whole layout when empty, so recycled rows don't show
                // the previous center's values.
                if (DateUtils.isBlank(seller.getContactPerson())) {
                    binding.contactPersonLayout.setVisibility(View.GONE);
                } else {
                    binding.contactPersonLayout.setVisibility(View.VISIBLE);
                    binding.contactPersonText.setText(seller.getContactPerson());
                }

                // The address is shown only when line one is non-blank; city, state and pincode
                // are never shown without it.
                if (seller.getAddress() != null && !DateUtils.isBlank(seller.getAddress().getAddressLineOne())) {

                    Address2 address = seller.getAddress();
                    // Builds a multi-line address. City, state and pincode are each added on a new
                    // line unless missing or line one already contains them. Example: line one
                    // "12 MG Road, Pune", city "Pune", state "MH", pincode "411001" gives
                    // "12 MG Road, Pune\nMH\n411001".
                    StringBuffer addressStringBuffer = new StringBuffer();

                    String addressLineOne = address.getAddressLineOne();
                    addressStringBuffer.append(addressLineOne);
                    // Lowercased only for the contains checks; the buffer already holds line one
                    // as written.
                    addressLineOne = addressLineOne.toLowerCase();

                    if (address.getCity() != null && !addressLineOne.contains(address.getCity().toLowerCase())) {
                        addressStringBuffer.append("\n");
                        addressStringBuffer.append(address.getCity());
                    }

                    if (address.getState() != null && !addressLineOne.contains(address.getState().toLowerCase())) {
                        addressStringBuffer.append("\n");
                        addressStringBuffer.append(address.getState());
                    }

                    // The pincode is compared without lowercasing.
                    if (address.getPincode() != null && !addressLineOne.contains(address.getPincode())) {
                        addressStringBuffer.append("\n");
                        addressStringBuffer.append(address.getPincode());
                    }

                    binding.addressText.setVisibility(View.VISIBLE);
                    binding.addressText.setText(addressStringBuffer.toString());
                }else{
                    binding.addressText.setVisibility(View.GONE);
                }

                // Email uses only a null and empty check, so a value made of spaces is still
                // shown.
                if(seller.getEmail() != null && !"".equals(seller.getEmail())) {
                    binding.emailLayout.setVisibility(View.VISIBLE);
                    binding.emailText.setText(seller.getEmail());
                }else{
                    binding.emailLayout.setVisibility(View.GONE);
                }

                // Name and number are set without any check.
                binding.nameText.setText(seller.getName());
                binding.contactNumberText.setText(seller.getContactNumber());
            }

        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }



    }



    public ServiceViewHolder createHolder(ViewGroup parent, int viewType){

        ServiceListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.service_list_item, parent, false);

        ServiceViewHolder viewHolder = new ServiceViewHolder(binding);
        return viewHolder;
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        ServiceListItemBinding binding;
        public ServiceViewHolder(ServiceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ServiceListItemBinding getBinding() {
            return binding;
        }
    }
}
