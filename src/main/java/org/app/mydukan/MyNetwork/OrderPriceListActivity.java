package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.OrderPriceListBinding;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.PhoneRequest;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostQuotation;
import org.app.mydukan.user.model.UserDetails;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Two-stage order screen: "order" mode lists every offer of the post grouped by brand;
 * "confirmOrder" lists only the selected offers with a total before submitting.
 */
public class OrderPriceListActivity extends BaseActivity {
    OrderPriceListBinding binding;
    /**
     * Read from the "postRequest" intent extra; onCreate needs it for the price lists and the
     * expiry date.
     */
    Post2 postRequest;
    List<PhoneOffer> selectedItems;
    /**
     * Brand sections: getTotalCount holds the brand id, the title holds the brand name, and the
     * sub-items hold that brand's offers.
     */
    List<UserDetails> groupedItems;
    /**
     * Either "order" or "confirmOrder"; passed to every new adapter.
     */
    String mode = "order";
    PriceListSectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_price_list);
        selectedItems = new ArrayList();
        groupedItems = new ArrayList<>();
        postRequest = getIntent().getParcelableExtra("postRequest");
        // Built while mode is still "order".
        refreshGroupedList();

        GradientDrawable gradientDrawable = (GradientDrawable) binding.statusBadge.getBackground();

        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.green_500));

        binding.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm quantity above 0 must be at least the offer quantity; 0 is skipped.
                // With quantity 5, confirming 3 is an error and confirming 0 passes.
                boolean isError = false;
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(i).getConfirmQuantity() > 0) {
                        if (selectedItems.get(i).getConfirmQuantity() < selectedItems.get(i).getQuantity()) {
                            isError = true;
                        }
                    }
                }
                if (!isError) {
                    // With nothing selected the tap does nothing and no error is shown.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        binding.quantityErrorText.setVisibility(View.GONE);
                        // Mode is set before the refresh so the new adapter is built in
                        // "confirmOrder" mode.
                        mode = "confirmOrder";
                        refreshSelectedList();
                        binding.orderLayout.setVisibility(View.GONE);
                        binding.confirmOrderLayout.setVisibility(View.VISIBLE);
                        updateTotal();
                    }
                } else {
                    binding.quantityErrorText.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivityWithTransition(OrderPriceListActivity.this, HomeActivity.class);
                finish();
            }
        });

        // Shows "" when the post has no expiry date or it does not parse.
        binding.expiryDateText.setText(formatDate(postRequest.getPostExpiryDate()));

        binding.placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is submitted only from the disclaimer dialog's continue button.
                showSubscriptionDialog(OrderPriceListActivity.this);
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivityWithTransition(OrderPriceListActivity.this, HomeActivity.class);
                finish();
            }
        });
    }

    /**
     * The loading dialog is hidden on every path, including offline; a success swaps the content
     * for the success layout.
     */
    private void submitOrder() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {

            PostQuotation postQuotation = buildOrderRequest();

            RetrofitClient.getApi(this).submitQuotation(PreferenceUtils.getString2(this,
                    DateUtils.authKey, ""), postQuotation).enqueue(new ApiCallback<PostQuotation>(this) {
                @Override
                public void handleResponse(Response<PostQuotation> response, boolean isSuccess, String message) {
                    if (isSuccess) {
                        hideProgressDialog();
                        binding.orderContentLayout.setVisibility(View.GONE);
                        binding.orderSuccessLayout.setVisibility(View.VISIBLE);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isServerError, String errorMessage) {
                    // A fixed message is shown; the server's errorMessage is not displayed.
                    DialogUtils.showToast(OrderPriceListActivity.this, "Could not able to place your order at this time, Please try after sometime");
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * One PhoneRequest per selected offer: quantity is the confirm quantity and the expected price
     * is the offer price. The post carries only its id.
     */
    private PostQuotation buildOrderRequest() {
        PostQuotation postQuotation = new PostQuotation();

        Post2 post = new Post2();
        post.setId(postRequest.getId());

        List<PhoneRequest> orderItems = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            PhoneRequest item = new PhoneRequest();
            item.setPhoneModel(selectedItems.get(i).getPhoneModel());
            item.setQuantity(selectedItems.get(i).getConfirmQuantity());
            item.setExpectedPrice(selectedItems.get(i).getPrice());
            item.setDescription(selectedItems.get(i).getDescription());
            orderItems.add(item);
        }

        postQuotation.setQuotations(orderItems);
        postQuotation.setPost(post);

        return postQuotation;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" and writes "MMM dd, yyyy" in the default locale and time zone; a
     * ParseException, or a post with no expiry date, is printed and "" returned.
     */
    private String formatDate(String orderedTime) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat expiryDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        String formattedTime = "";
        try {
            date = timeFormat.parse(orderedTime);
            formattedTime = expiryDateFormat.format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return formattedTime;
    }

    /**
     * Appends to every section whose id matches the offer's brand id, creating the sub-list when
     * it is null. The hasGroup check before each call keeps ids unique.
     */
    private void addToGroup(PhoneOffer item) {
        for (int i = 0; i < groupedItems.size(); i++) {
            if (Objects.equals(groupedItems.get(i).getTotalCount(), item.getPhoneModel().getBrand().getId())) {
                if (groupedItems.get(i).getSubItems() != null) {
                    groupedItems.get(i).getSubItems().add(item);
                } else {
                    List<PhoneOffer> subItems = new ArrayList<>();
                    subItems.add(item);
                    groupedItems.get(i).setSubItems(subItems);
                }
            }
        }
    }

    /**
     * Creates groupedItems when it is null, so it never returns with a null list.
     */
    private boolean hasGroup(PhoneOffer item) {
        if (groupedItems == null) {
            groupedItems = new ArrayList<>();
        }
        for (int i = 0; i < groupedItems.size(); i++) {
            if (Objects.equals(groupedItems.get(i).getTotalCount(), item.getPhoneModel().getBrand().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums price times the confirm quantity, the quantity that the order sends; offers 100×3 and
     * 50×2 give 400. int arithmetic.
     */
    private void updateTotal() {
        int total = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            total = total + (selectedItems.get(i).getPrice() * selectedItems.get(i).getConfirmQuantity());
        }
        binding.totalPriceText.setText(getResources().getString(R.string.rupee_symbol) + " " + total);
    }

    /**
     * Rebuilds sections from every offer in the post, ordered by brand first seen. The selection
     * is cleared too, so returning from confirm mode drops earlier choices.
     */
    private void refreshGroupedList() {
        if (groupedItems != null && groupedItems.size() > 0) {
            groupedItems.clear();
        }
        if (selectedItems != null && selectedItems.size() > 0) {
            selectedItems.clear();
        }

        for (int x = 0; x < postRequest.getPriceLists().size(); x++) {
            if (hasGroup(postRequest.getPriceLists().get(x))) {
                addToGroup(postRequest.getPriceLists().get(x));
            } else {
                UserDetails section = new UserDetails();
                section.setTotalCount(postRequest.getPriceLists().get(x).getPhoneModel().getBrand().getId());
                section.setTitle(postRequest.getPriceLists().get(x).getPhoneModel().getBrand().getName());
                List<PhoneOffer> items = new ArrayList<>();
                items.add(postRequest.getPriceLists().get(x));
                section.setSubItems(items);
                groupedItems.add(section);
            }
        }

        // A new adapter is made on each refresh so it picks up the current mode.
        adapter = new PriceListSectionAdapter(this, groupedItems, mode);
        binding.priceListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.priceListRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Groups only the selected offers; selectedItems itself is kept.
     */
    private void refreshSelectedList() {
        if (groupedItems != null && groupedItems.size() > 0) {
            groupedItems.clear();
        }

        for (int x = 0; x < selectedItems.size(); x++) {
            if (hasGroup(selectedItems.get(x))) {
                addToGroup(selectedItems.get(x));
            } else {
                UserDetails section = new UserDetails();
                section.setTotalCount(selectedItems.get(x).getPhoneModel().getBrand().getId());
                section.setTitle(selectedItems.get(x).getPhoneModel().getBrand().getName());
                List<PhoneOffer> items = new ArrayList<>();
                items.add(selectedItems.get(x));
                section.setSubItems(items);
                groupedItems.add(section);
            }
        }

        adapter = new PriceListSectionAdapter(this, groupedItems, mode);
        binding.priceListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.priceListRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Not cancelable: only Cancel or Continue closes it. Continue starts the submission first and
     * then closes the dialog.
     */
    @Override
    public void showSubscriptionDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.item_disclaimer);
        TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);

        textView.setText("ExampleMart is an information transfer platform, ExampleMart is not responsible for the ITEMS/PRICES/Schemes posted by USERS, ExampleMart doesn't take any responsibility of the payments or any transactions between the users. All  transactions are solely at the risk of the users and is outside the scope of ExampleMart. WE are only a tool to enable information transfer among users.");
        Button cancelBtn = (Button) dialog.findViewById(R.id.btn_Cancel);
        Button continueBtn = (Button) dialog.findViewById(R.id.btn_Order);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitOrder();
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets the confirm quantity on every selected offer with this id and hides the quantity error.
     */
    public void setItemQuantity(Long id, int quantity) {
        binding.quantityErrorText.setVisibility(View.GONE);
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getId() == id) {
                selectedItems.get(i).setConfirmQuantity(quantity);
            }
        }
    }

    /**
     * When shouldDelete is false, an offer already selected is removed (a toggle); when true, it
     * is kept. Unknown offers are always added. The proceed colour then reflects whether any
     * selection remains.
     */
    public void addItem(PhoneOffer item, boolean shouldDelete) {
        if (!containsItem(item, shouldDelete)) {
            selectedItems.add(item);
        }
        if (selectedItems != null && selectedItems.size() > 0) {
            binding.proceedText.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_verifyMob_Background));
        }else {
            binding.proceedText.setBackgroundColor(ContextCompat.getColor(this, R.color.unselected_btn));
        }
    }

    /**
     * True if an offer with the same id is selected; stops at the first match and removes it only
     * when shouldDelete is false.
     */
    public boolean containsItem(PhoneOffer item, boolean shouldDelete) {
        boolean isAdded = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getId() == item.getId()) {
                isAdded = true;
                if (!shouldDelete) {
                    selectedItems.remove(i);
                }
                break;
            }
        }
        return isAdded;
    }

    @Override
    public void onBackPressed() {
        // Back from confirm mode returns to the full list, which rebuilds the groups and clears
        // the selection.
        if (mode.equalsIgnoreCase("confirmOrder")) {
            mode = "order";
            refreshGroupedList();
            binding.orderLayout.setVisibility(View.VISIBLE);
            binding.confirmOrderLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
