/*
 * Shows orders as rows with the customer name or avatar, an amount total, a date and a status
 * icon. The status field chooses the list: "Received" reads receivedOrders and any other value
 * reads quotationOrders. The same test steers getItemCount, computeTotal and bindOrderItem, so all
 * three must agree. Row taps put the chosen order on the hosting OrderCartActivityNew and open its
 * summary or editor screen, or ask the fragment to load sent orders.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.MyNetwork.OrderCartActivityNew;
import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.OrdersFragment;
import org.app.mydukan.databinding.OrderItemBinding;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

public  class OrderListAdapter extends RecyclerView.Adapter {

    Activity activity;
    OrdersFragment priceListListener;
    /**
     * Static, so every instance shares one listener and each new adapter replaces the one set
     * before.
     */
    private static AdapterView.OnItemClickListener itemClickListener;
    List<OrderDetails> receivedOrders;
    List<OrderDetails>quotationOrders;
    private TextDrawable.LetterAvatarBuilder drawableBuilder;
    private ColorGenerator colorGenerator = ColorGenerator.INSTANCE;
    /**
     * Mode string, compared ignoring case; the constructor sets "Received".
     */
    String status="";

    /**
     * Sets only receivedOrders. quotationOrders stays null here, so any non-"Received" mode would
     * need it filled before getItemCount runs.
     */
    public OrderListAdapter(Activity activity, List<OrderDetails> receivedOrders, OrdersFragment orderListener, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.receivedOrders = receivedOrders;
        this.priceListListener = orderListener;
        status="Received";
        OrderListAdapter.itemClickListener =itemClickListener;
    }
    // Total of all lines of the order at the given position.
    private int computeTotal(int pos) {
        int total=0;
        if(status.equalsIgnoreCase("quotation")) {
            // An empty or null quotation list, or a null item list, gives a total of 0.
            if(quotationOrders!=null&&quotationOrders.size()>0 &&quotationOrders.get(pos).getOrderItems()!=null){
                for(int i=0;i<quotationOrders.get(pos).getOrderItems().size();i++) {
                    if(quotationOrders.get(pos)!=null&&quotationOrders.get(pos).getOrderItems()!=null&&quotationOrders.get(pos).getOrderItems().size()>0)
                        total+=quotationOrders.get(pos).getOrderItems().get(i).getQuantity()*quotationOrders.get(pos).getOrderItems().get(i).getPrice();

                }
            }
        }else{
            // In received mode quoted lines win over ordered lines. For example, quotations of 2 ×
            // 100 and 1 × 50 give 250, and the order items are ignored. Items are summed only when
            // there are no quotations. The sum is kept in an int.
            if(receivedOrders.get(pos).getQuotations()!=null && receivedOrders.get(pos).getQuotations().size()>0){
                for(int i=0;i<receivedOrders.get(pos).getQuotations().size();i++) {
                    total+=receivedOrders.get(pos).getQuotations().get(i).getPrice()*receivedOrders.get(pos).getQuotations().get(i).getQuantity();
                }

            }else if(receivedOrders.get(pos).getOrderItems()!=null && receivedOrders.get(pos).getOrderItems().size()>0) {
                for(int i=0;i<receivedOrders.get(pos).getOrderItems().size();i++) {
                    total+=receivedOrders.get(pos).getOrderItems().get(i).getQuantity()*receivedOrders.get(pos).getOrderItems().get(i).getPrice();
                }

            }
        }
        return total;
    }
    @Override
    public int getItemCount() {
        // Must choose the same list as bindOrderItem, or positions would index the wrong list.
        if (status.equalsIgnoreCase("Received")) return receivedOrders.size();
        else return quotationOrders.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderItem((OrderViewHolder) holder, position);
    }




    /**
     * Fills one row from the list picked by status. Received rows also show a date; quotation rows
     * take the name from the subscribed user.
     */
    public void bindOrderItem(OrderViewHolder holder, final int position) {

        OrderItemBinding binding = holder.getBinding();
        String name="";
        String image="";
        if(status.equalsIgnoreCase("Received"))
        {
            final OrderDetails order = receivedOrders.get(position);
            // In view mode 1 both name and photo come from the post. Otherwise only the name is
            // read. Opening the order on a tap needs the activity to be an OrderCartActivityNew.
            if(OrdersFragment.selectedTab(activity) ==1) {
                if (order.getPost() != null && order.getPost().getAuthor() != null) {
                    name = order.getPost().getUserName();
                    image = order.getPost().getAuthor().getProfilePhotoUrl();
                }
            }else if (order.getPost() != null) {
                name = order.getPost().getUserName();
            }
            // Capitalises the first character, for example "asha" becomes "Asha". An empty or null
            // name leaves the avatar unset.
            if(name!=null && !name.equalsIgnoreCase("")&&name.length()>0) {
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                binding.nameText.setText(name);
                // The post author's photo is loaded only when the order's subscribed user is the
                // current user and the URL is not empty or "null". Otherwise a letter avatar
                // colored from the name is shown.
                if(order.getSubscribedUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId",""))&&(image!=null && !image.equalsIgnoreCase("")&& !image.equalsIgnoreCase("null"))) {
                    Glide.with(activity)
                            .load(image)
                            .centerCrop()
                            .transform(new CircleTransform(activity))
                            .override(50,50)

                            .into(binding.profileImage);
                }else{
                    int color = colorGenerator.getColor(name);
                    TextDrawable drawable = drawableBuilder.buildDrawable(String.valueOf(name.substring(0, 1)), color);
                    binding.profileImage.setImageDrawable(drawable);
                }
            } else {
                binding.nameText.setText(name);
            }
            int total = computeTotal(position);
            // Shown as the rupee sign, a space and the integer total, for example "₹ 250".
            binding.totalText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + total);
            String stringDate = "";
            // An ISO-style timestamp is cut at the first "T" and only the date part is formatted.
            // A value without "T" is shown unchanged.
            if (order.getCreateDate() != null && order.getCreateDate().contains("T")) {
                String[] parts = order.getCreateDate().split("T");
                try {
                    stringDate = DateUtils.formatDate(parts[0]);
                    binding.dateText.setText(stringDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                stringDate = order.getCreateDate();
                binding.dateText.setText(stringDate);
            }
            if (DateUtils.isBlank(stringDate)) {
                binding.dateLayout.setVisibility(View.GONE);
            } else {
                binding.dateLayout.setVisibility(View.VISIBLE);
            }
            // Without a status the alternate "no status" layout is shown instead.
            if (order != null && order.getOrderStatus() != null) {
                binding.noStatusLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.VISIBLE);
                binding.statusText.setText(order.getOrderStatus().getStatusText());
                Long statusId = order.getOrderStatus().getStatusId();
                // Ids 1 to 4 map to packed, shipped, received and cancelled icons. Any other id
                // keeps the previous icon.
                if (statusId.longValue() == 1) {
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_status_packed));
                } else if (statusId.longValue() == 2) {
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_status_shipped));
                } else if (statusId.longValue() == 3) {

                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_status_received));
                } else if (statusId.longValue() == 4) {

                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_status_cancel));
                }
            } else {
                binding.noStatusLayout.setVisibility(View.VISIBLE);
                binding.statusLayout.setVisibility(View.GONE);
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the activity's own selectedTab, not OrdersFragment.selectedTab. In
                    // both tabs nothing happens unless the order has quotations. Tab 1 opens the
                    // summary marked "Sent", and the other tab opens the editor marked "Received".
                    if (((OrderCartActivityNew) activity).selectedTab == 1) {
                        if(order.getQuotations()!=null && order.getQuotations().size()>0) {
                            ((OrderCartActivityNew) activity).priceRequest = order;
                            ((OrderCartActivityNew) activity).statusText = "Sent";
                            ((OrderCartActivityNew) activity).showOrderSummary();
                        }
                    } else {
                        if(order.getQuotations()!=null && order.getQuotations().size()>0) {
                            ((OrderCartActivityNew) activity).priceRequest = order;
                            ((OrderCartActivityNew) activity).statusText = "Received";

                            ((OrderCartActivityNew) activity).showPriceListEditor();
                        }
                    }
                }
            });
        }else{
            // Quotation rows read the name from the subscribed user, not from a post, and show no
            // date.
            final OrderDetails order = quotationOrders.get(position);
            if(order.getSubscribedUser().getName()!=null && !order.getSubscribedUser().getName().equalsIgnoreCase("")&&order.getSubscribedUser().getName().length()>0) {
                name = order.getSubscribedUser().getName().substring(0, 1).toUpperCase() + order.getSubscribedUser().getName().substring(1);
                binding.nameText.setText(name);

                // The image URL stays empty in this branch, so the letter avatar is shown.
                if ((order.getSubscribedUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", "")) && (image != null && !image.equalsIgnoreCase("") && !image.equalsIgnoreCase("null")))) {
                    Glide.with(activity)
                            .load("")
                            .centerCrop()
                            .transform(new CircleTransform(activity))
                            .override(50, 50)

                            .into(binding.profileImage);
                } else {
                    int color = colorGenerator.getColor(name);
                    TextDrawable drawable = drawableBuilder.buildDrawable(String.valueOf(name.substring(0, 1)), color);
                    binding.profileImage.setImageDrawable(drawable);
                }
            }else{
                // A null or empty name is shown raw and the avatar is left unset.
                binding.nameText.setText(order.getSubscribedUser().getName());
            }
            if(order != null && order.getOrderStatus()!=null) {
                binding.noStatusLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.VISIBLE);
                binding.statusText.setText(order.getOrderStatus().getStatusText());
                Long statusId = order.getOrderStatus().getStatusId();
                if(statusId.longValue()==1){
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_status_packed));
                }else if(statusId.longValue()==2){
                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_status_shipped));
                }else if(statusId.longValue()==3){

                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_status_received));
                }else if(statusId.longValue()==4){

                    binding.statusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_status_cancel));
                }
            }else{
                binding.noStatusLayout.setVisibility(View.VISIBLE);
                binding.statusLayout.setVisibility(View.GONE);
            }
            // Uses the quotation branch of computeTotal, which sums quantity times price over the
            // order items.
            int total=computeTotal(position);

            binding.totalText.setText(activity.getResources().getString(R.string.rupee_symbol)+" "+total);
           binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Mode "Post" asks the fragment to reload sent orders. "Quotation" opens the
                    // editor with this order as orderRequest, marked "Sent". Any other mode
                    // ignores the tap.
                    if(status.equalsIgnoreCase("Post")) {
                        priceListListener.loadSentOrders();
                    }else if(status.equalsIgnoreCase("Quotation")){
                        ((OrderCartActivityNew) activity).orderRequest=order;
                        ((OrderCartActivityNew) activity).statusText="Sent";
                        ((OrderCartActivityNew) activity).showPriceListEditor();
                    }
                }
            });
        }

    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Recreated with each holder; bindOrderItem needs it for the letter avatars.
        drawableBuilder = TextDrawable.builder().round();
        OrderItemBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.order_post_list_item, parent, false);
        return new OrderViewHolder(itemBinding);

    }
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        OrderItemBinding binding;

        public OrderViewHolder(OrderItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public OrderItemBinding getBinding() {
            return binding;
        }
        @Override
        public void onClick(View v) {
            // Forwards to the shared static listener with a null parent view, the holder's current
            // adapter position and the view id.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }


}
