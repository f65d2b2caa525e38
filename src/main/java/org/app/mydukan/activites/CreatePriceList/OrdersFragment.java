/*
 * Shows the user's received or sent orders in a list, choosing which by the tab that the host
 * activity reports through selectedTab. onCreateView inflates the layout and starts one of two
 * asynchronous API loads. Each callback appends the response to the orders field and removes
 * entries with no subscribed user. It then either hands the list to showOrders, which builds a
 * fresh OrderListAdapter for the recycler view, or calls showEmptyState to reveal hint text that
 * matches the tab. Each of these steps reads the tab from the host again, so the host must be one
 * of the two order-cart activities whenever they run.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.OrderCartActivityNew;
import org.app.mydukan.R;
import org.app.mydukan.adapters2.OrderListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentListPostBinding;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class OrdersFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    FragmentListPostBinding binding;
    OrderListAdapter adapter;
    /**
     * Both loaders append into this list. onCreateView replaces it with a new empty list, so a
     * recreated view starts without the rows of an earlier load.
     */
    List<OrderDetails> orders = new ArrayList<>();
    List<OrderDetails> orderItems = new ArrayList<>();
    List<EditText> editFields = new ArrayList<>();
    List<TextView> titleViews = new ArrayList<>();
    List<TextView> subtitleViews = new ArrayList<>();
    int selectedIndex = 0;

    private ColorGenerator loadState = ColorGenerator.DEFAULT;

    /**
     * The tab that the host shows, 0 for received orders and 1 for sent ones; both orders screens,
     * OrderCartActivityNew and the older OrderCartActivity, host this list.
     */
    public static int selectedTab(Activity host) {
        // A host that is not an OrderCartActivity is cast to OrderCartActivityNew, so any third
        // kind of host throws ClassCastException here.
        return host instanceof OrderCartActivity ? ((OrderCartActivity) host).selectedTab : ((OrderCartActivityNew) host).selectedTab;
    }

    private void showEmptyState() {
        // Network callbacks can arrive after the fragment has left its activity. With no activity
        // there is no tab to read, so nothing is shown.
        if (getActivity() == null)
            return;
        // Tab 0 gets the received-order hints, and any other tab gets the sent-order hints.
        if(selectedTab(getActivity()) == 0){
            binding.emptyLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_order_received).centerCrop().override(90, 90).into(binding.emptyImage);
            binding.emptyTitleText.setText("You haven't received any orders.");

            binding.createHintText.setText("\n\nYou can CREATE PRICE LISTS and post to your NETWORK, all orders placed on your PRICE LIST will be displayed here.");
            binding.networkHintText.setText("** Distributors/Wholesalers can create PRICE Lists and share in the TradeNest Network.\n");
            binding.shareHintText.setText("Share your number with your followers and inform them to CONNECT.");
        }else {
            Glide.with(this).load(R.drawable.ic_order_received).centerCrop().override(90, 90).into(binding.emptyImage);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyTitleText.setText("You haven't placed any orders.\n\n" +
                    "You can Place ORDERS on the PRICE lists posted by other suppliers and all orders with status will be displayed here.");
            binding.networkHintText.setText("You can create your network by entering the Phone number of the Supplier and CONNECT.\n");
            // Only the sent tab hides the share hint. This branch never sets createHintText, so it
            // keeps whatever the layout or an earlier call gave it.
            binding.shareHintText.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_post, container, false);
        orders = new ArrayList<>();
        // The empty layout starts hidden and is revealed only by showEmptyState after a load
        // finishes empty or fails. A tab other than 0 or 1 starts no load and so leaves it hidden.
        binding.emptyLayout.setVisibility(View.GONE);
        if(selectedTab(getActivity()) == 0){
            loadReceivedOrders();
        }else if(selectedTab(getActivity()) == 1){
            loadSentOrders();
        }

        return binding.getRoot();
    }

    /**
     * Called from the load callbacks with the filtered list. A new adapter and layout manager are
     * set on every call, so the list is rebuilt rather than updated. Any exception is printed and
     * swallowed, which leaves the previous list on screen.
     */
    public void showOrders(List<OrderDetails> orders){
        try {
            if (selectedTab(getActivity())==0)
                binding.titleText.setText("Order Received");
            else
                binding.titleText.setText("Order Sent");

            adapter = new OrderListAdapter(getActivity(), orders,this,this);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the orders this user placed, authenticated with the key stored in preferences under
     * DateUtils.authKey. With no network it shows a toast and returns at once, so neither the list
     * nor the empty state appears.
     */
    public void loadSentOrders() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showNoInternetToast(getActivity());
            return;
        }

        RetrofitClient.getCachedApi(getActivity())
                .getSentOrders(PreferenceUtils.getString2(getActivity(), DateUtils.authKey,""))
                .enqueue(new ApiCallback<List<OrderDetails>>(getActivity()) {
                    @Override
                    public void handleResponse(Response<List<OrderDetails>> response, boolean isSuccess, String message) {
                        // The body is added to what orders already holds rather than replacing it.
                        // Only onCreateView resets the list.
                        orders.addAll(response.body());
                        if (isSuccess) {
                            // drop orders without a subscribed user
                            for (int i=0; i<orders.size() ; i++){
                                if (orders.get(i).getSubscribedUser()==null) {
                                    orders.remove(i);
                                    // Stepping i back after a removal re-checks the element that
                                    // slid into slot i. For [A(null), B(null), C], A is removed at
                                    // i 0, i returns to 0, B is removed, and C is then kept at
                                    // index 0.
                                    i--;
                                }
                            }
                            if(orders != null){
                                if(orders.size()>0){
                                    showOrders(orders);
                                }else{
                                    showEmptyState();
                                }
                            }
                        }else{
                            // ApiCallback passes isSuccess true for every response it hands here
                            // (failures go to handleError), so this branch is not taken.
                            showEmptyState();
                        }
                    }

                    @Override
                    public void handleError(boolean isSuccess, String message) {
                        // A failure shows the callback's message, then the empty state for the
                        // current tab.
                        DialogUtils.showToast(getActivity(), message);
                        showEmptyState();
                    }
                });
    }

    /**
     * Same flow as loadSentOrders, but against the received-orders endpoint; onCreateView runs it
     * for tab 0.
     */
    public void loadReceivedOrders() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showNoInternetToast(getActivity());
            return;
        }

        RetrofitClient.getCachedApi(getActivity())
                .getReceivedOrders(PreferenceUtils.getString2(getActivity(), DateUtils.authKey,""))
                .enqueue(new ApiCallback<List<OrderDetails>>(getActivity()) {
                    @Override
                    public void handleResponse(Response<List<OrderDetails>> response, boolean isSuccess, String message) {
                        orders.addAll(response.body());
                        if (isSuccess) {
                            // drop orders without a subscribed user
                            for (int i=0; i<orders.size() ; i++){
                                if (orders.get(i).getSubscribedUser()==null) {
                                    orders.remove(i);
                                    i--;
                                }
                            }
                            if(orders != null){
                                if(orders.size()>0){
                                    showOrders(orders);
                                }else{
                                    showEmptyState();
                                }
                            }
                        }else{
                            showEmptyState();
                        }
                    }

                    @Override
                    public void handleError(boolean isSuccess, String message) {
                        DialogUtils.showToast(getActivity(), message);
                        showEmptyState();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(view == null)
            return;
        try {
            view.getId();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
