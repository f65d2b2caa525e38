/*
 * Lets the user pick one business type from a list of NamedOption entries. Each row shows a type
 * icon chosen by name and a selected or unselected marker. Tapping the row or the unselected
 * marker selects that entry, clears every other one, reports the name to the
 * SelectBusinessFragment and redraws the list. The selection is stored in the NamedOption objects,
 * so it survives rebinds and is shared with whoever owns the list.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.UserTypeListItemBinding;
import org.app.mydukan.fragments.SelectBusinessFragment;
import org.app.mydukan.model.pricing.NamedOption;
import org.app.mydukan.utils.DateUtils;

public class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.UserTypeViewHolder> {
    List<NamedOption> userTypes = new ArrayList<NamedOption>();
    Context context;
    /**
     * Reassigned by createHolder and by every bind, so it refers to the most recently created or
     * bound row.
     */
    UserTypeListItemBinding binding;
    SelectBusinessFragment listener;

    public UserTypeAdapter(Context context, List<NamedOption> userTypes, SelectBusinessFragment listener){
        this.context = context;
        this.userTypes = userTypes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return userTypes.size();
    }

    @Override
    public UserTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserTypeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(UserTypeViewHolder holder, int position){
        this.binding = holder.getBinding();
        final NamedOption userType = userTypes.get(position);

        // Gives the option to the layout's data binding variable before the views are adjusted by
        // hand.
        binding.setUserType(userType);

        // Marker visibility follows the option's selected flag, so the redraw after a tap shows
        // exactly one selected row.
        if(userType.isSelected()){
            binding.selectedImage.setVisibility(View.VISIBLE);
            binding.unselectedImage.setVisibility(View.GONE);
        }else{
            binding.selectedImage.setVisibility(View.GONE);
            binding.unselectedImage.setVisibility(View.VISIBLE);
        }

        // Names are matched ignoring case. "supplier" shares the distributor icon, and a name that
        // matches nothing leaves the image unchanged.
        if (userType != null && !DateUtils.isBlank(userType.getName())) {
            if (userType.getName().equalsIgnoreCase("Retailer")) {
                binding.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_retailer));
            } else if (userType.getName().equalsIgnoreCase("Distributor")) {
                binding.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_distributor));
            } else if (userType.getName().equalsIgnoreCase("Company or Brand")) {
                binding.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brands));
            } else if (userType.getName().equalsIgnoreCase("ServiceCenter")) {
                binding.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_centre));
            }else if (userType.getName().equalsIgnoreCase("supplier")) {
                binding.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_distributor));
            }
        }

        // Marks this entry selected, reports its name, clears the flag on every other entry, then
        // redraws all rows. Example: with three entries, a tap on index 1 leaves entries 0 and 2
        // unselected.
        binding.getRoot().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                binding.selectedImage.setVisibility(View.VISIBLE);
                binding.unselectedImage.setVisibility(View.GONE);
                userTypes.get(position).setSelected(true);
                listener.setUserType(userType.getName());
                for(int i = 0; i < userTypes.size(); i++){
                    if(i != position) {
                        userTypes.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();

            }
        });

        // Runs the same selection steps as a row tap, for taps on the unselected marker itself.
        binding.unselectedImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                binding.selectedImage.setVisibility(View.VISIBLE);
                binding.unselectedImage.setVisibility(View.GONE);
                userTypes.get(position).setSelected(true);
                listener.setUserType(userType.getName());
                for(int i = 0; i < userTypes.size(); i++){
                    if(i != position) {
                        userTypes.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();

            }
        });

    }



    /**
     * The layout is inflated through DataBindingUtil; the parent is passed for layout params, but
     * the view is not attached to it.
     */
    public UserTypeViewHolder createHolder(ViewGroup parent, int viewType){

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.usertype_list_item, parent, false);

        UserTypeViewHolder viewHolder = new UserTypeViewHolder(binding);
        return viewHolder;
    }

    public class UserTypeViewHolder extends RecyclerView.ViewHolder {
        UserTypeListItemBinding binding;
        public UserTypeViewHolder(UserTypeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public UserTypeListItemBinding getBinding() {
            return binding;
        }
    }
}
