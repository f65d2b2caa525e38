/*
 * Shows one order taken from the hosting OrderCartActivityNew, which every method here casts
 * getActivity() to. When the host's statusText equals "Sent" (ignoring case), onCreateView takes
 * the host's priceRequest and renders it. bindOrder fills in the header, showItems sets up the
 * item list, updateTotal sums the amount, and updateStatusViews sizes the status icons. Tapping
 * Modify redraws the list and shows Save. Save rebuilds the order from the quotation rows and
 * their quantity fields, then sends it through modifyOrder with the stored auth key, and a
 * successful response leaves the screen.
 */
package org.app.mydukan.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.MyNetwork.OrderCartActivityNew;
import org.app.mydukan.MyNetwork.OrderCartAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.BidPrice;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.QuotationItem;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Show details of How many pieces and all to the user per post
 */
public class OrderDetailsFragment extends BaseFragment implements View.OnClickListener {
    View updateStatusLayout;
    ImageView packedStatusImg;
    ImageView shippedStatusImg;
    ImageView receivedStatusImg;
    ImageView canceledStatusImg;
    /**
     * Both are sized in onCreateView from the screen width, one tenth for small and one sixth for
     * large. updateStatusViews gives the large size to the steps an order has reached; at a width
     * of 1080 px that is 180 px against 108 px.
     */
    RelativeLayout.LayoutParams smallLayoutParams;
    RelativeLayout.LayoutParams largeLayoutParams;
    /**
     * The order being shown. It is set by onCreateView and bindOrder, and the status, total,
     * submit and call code all read it.
     */
    public OrderDetails order;
    View rootView;
    RecyclerView modelsList;
    List<OrderDetails> orderList = new ArrayList<>();
    List<OrderDetails> pendingOrders = new ArrayList<>();
    TextView nameText, modifyText, saveText, totalAmountText, dateText;
    /**
     * quantityFields, quantityLabels and priceViews are read by index. Row i of quantityFields is
     * paired with quotation i of the order. init clears these three lists.
     */
    List<EditText> quantityFields = new ArrayList<>();
    List<TextView> labelViews = new ArrayList<>();
    List<TextView> valueViews = new ArrayList<>();
    List<TextView> quantityLabels = new ArrayList<>();
    ImageView userPic;
    /**
     * Set to 1 by the Modify click, and back to 0 by the Save click and by init.
     */
    int editMode = 0;
    private Button callButton;
    TableLayout orderPostTable;
    LinearLayout datesLayout;
    List<AutoCompleteTextView> autoCompleteViews = new ArrayList<>();
    List<TextView> priceViews = new ArrayList<>();
    List<TextView> taxViews = new ArrayList<>();
    List<TextView> subtotalViews = new ArrayList<>();
    /**
     * Created in onCreateView before bindOrder can build a letter avatar with it.
     */
    private TextDrawable.LetterAvatarBuilder avatarFactory;
    private ColorGenerator avatarColors = ColorGenerator.DEFAULT;
    List<Long> itemIds = new ArrayList<>();
    List<Boolean> checkedFlags = new ArrayList<>();
    List<Boolean> enabledFlags = new ArrayList<>();
    List<String> remarks = new ArrayList<>();

    /**
     * A non-null argument replaces order. A null one returns at once, keeping the previous order
     * and leaving every view as it was.
     */
    private void bindOrder(OrderDetails orderDetails) {
        if (orderDetails != null)
            order = orderDetails;
        String ownerName = "";
        if (orderDetails == null)
            return;
        // The name view is filled only when the post owner's name is not blank. The text shown
        // comes from getUserName, while ownerName, used for the avatar letter, comes from
        // getUser().getName().
        if (orderDetails.getPost() != null && orderDetails.getPost().getUser() != null && !DateUtils.isBlank(orderDetails.getPost().getUser().getName())) {
            ownerName = orderDetails.getPost().getUser().getName();
            nameText.setText(orderDetails.getPost().getUserName());
        }

        // The call button shows only when the post owner has a non-blank phone, which matches the
        // check onClick makes before dialing.
        if (orderDetails.getPost() != null && orderDetails.getPost().getUser() != null && !DateUtils.isBlank(orderDetails.getPost().getUser().getPhone())) {
            callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.GONE);
        }

        try {
            String date = "";
            // A timestamp holding 'T' has only the part before the first 'T' formatted. If
            // formatDate throws, date stays "" and the dates row is hidden. A value without 'T' is
            // shown as it is.
            if (orderDetails.getCreateDate() != null && orderDetails.getCreateDate().contains("T")) {
                String[] createdDate = orderDetails.getCreateDate().split("T");
                try {
                    date = DateUtils.formatDate(createdDate[0]);
                    dateText.setText(date);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                date = orderDetails.getCreateDate();
                dateText.setText(date);
            }

            // A null or blank date hides the whole dates row instead of showing an empty label.
            if (DateUtils.isBlank(date)) {
                datesLayout.setVisibility(View.GONE);
            } else {
                datesLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The image URL belongs to the post owner, while userId is read from the subscribed user.
        String imgUrl = orderDetails.getPost() != null && orderDetails.getPost().getUser() != null ? orderDetails.getPost().getUser().getImageUrl() : null;
        String userId = orderDetails.getSubscribedUser() != null ? orderDetails.getSubscribedUser().getId() : null;
        try {
            // The id is compared with itself, so the test holds whenever the subscribed user has
            // an id. If that user is null, the exception is caught and neither the image nor the
            // letter avatar is set. A URL that is blank or the text "null" falls back to the
            // letter avatar.
            if (orderDetails.getSubscribedUser().getId().equalsIgnoreCase(userId) && imgUrl != null
                    && orderDetails.getPost().getUser() != null && !DateUtils.isBlank(orderDetails.getPost().getUser().getImageUrl())
                    && !imgUrl.equalsIgnoreCase("") && !imgUrl.equalsIgnoreCase("null")) {

                Glide.with(getActivity())
                        .load(orderDetails.getPost().getUser().getImageUrl())
                        .asBitmap()
                        .transform(new CircleTransform(getActivity()))
                        .override(50, 50)
                        .into(userPic);

            } else if (!DateUtils.isBlank(ownerName)) {
                // The fallback is the first character of the owner's name, coloured by
                // avatarColors using the name as its key.
                int color = avatarColors.getColor(ownerName);
                TextDrawable drawable = avatarFactory.build(String.valueOf(ownerName.substring(0, 1)), color);
                userPic.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The item list and the total are drawn after the header.
        showItems(orderDetails);
    }

    /**
     * Status 1 enlarges packed. Status 2 enlarges packed and shipped, status 3 also received, and
     * status 4 only canceled. Each of these hides Modify. Any other code shows the layout but
     * leaves the sizes alone.
     */
    private void updateStatusViews() {
        try {
            if (order != null && order.getOrderStatus() != null && order.getOrderStatus().getStatus() != null) {
                updateStatusLayout.setVisibility(View.VISIBLE);
                Long status = order.getOrderStatus().getStatus();
                if (status == 1) {
                    packedStatusImg.setLayoutParams(largeLayoutParams);
                    shippedStatusImg.setLayoutParams(smallLayoutParams);
                    canceledStatusImg.setLayoutParams(smallLayoutParams);
                    receivedStatusImg.setLayoutParams(smallLayoutParams);
                    modifyText.setVisibility(View.GONE);
                } else if (status == 2) {
                    packedStatusImg.setLayoutParams(largeLayoutParams);
                    shippedStatusImg.setLayoutParams(largeLayoutParams);
                    canceledStatusImg.setLayoutParams(smallLayoutParams);
                    receivedStatusImg.setLayoutParams(smallLayoutParams);
                    modifyText.setVisibility(View.GONE);
                } else if (status == 3) {
                    packedStatusImg.setLayoutParams(largeLayoutParams);
                    shippedStatusImg.setLayoutParams(largeLayoutParams);
                    canceledStatusImg.setLayoutParams(smallLayoutParams);
                    receivedStatusImg.setLayoutParams(largeLayoutParams);
                    modifyText.setVisibility(View.GONE);
                } else if (status == 4) {
                    packedStatusImg.setLayoutParams(smallLayoutParams);
                    shippedStatusImg.setLayoutParams(smallLayoutParams);
                    canceledStatusImg.setLayoutParams(largeLayoutParams);
                    receivedStatusImg.setLayoutParams(smallLayoutParams);
                    modifyText.setVisibility(View.GONE);
                }
            } else if (order != null && order.getOrderStatus() == null) {
                modifyText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the host's statusText is "sent", the adapter gets mode "received". Otherwise a list is
     * set up only when bid prices exist, with mode "sent", and when they don't, the old adapter
     * stays. Every call ends in updateTotal.
     */
    private void showItems(OrderDetails orderDetails) {
        if(((OrderCartActivityNew)getActivity()).statusText.equalsIgnoreCase("sent")) {
            OrderCartAdapter adapter = new OrderCartAdapter(getActivity(), orderDetails,"received");
            // A new adapter and layout manager are attached on each call, so the Modify click's
            // redraw replaces the rows.
            modelsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            modelsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else if(orderDetails.getBidPriceLists() != null){
            OrderCartAdapter adapter = new OrderCartAdapter(getActivity(), orderDetails,"sent");
            modelsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            modelsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        updateTotal();
    }

    // The number argument is not used; the post owner's phone is always dialed.
    private void dialPhone(String number) {
        String uri = "tel:" + order.getPost().getUser().getPhone();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Every path ends in hideProgress: success, failed response, call error and no network. The
     * auth key is read from preferences, with "" as the default.
     */
    private void sendOrderUpdate(OrderDetails editedOrder) {
        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<OrderDetails> call = RetrofitClient.getApiService(getActivity()).modifyOrder(PreferenceUtils.getString(getActivity(), DateUtils.authKey, ""), editedOrder);
            call.enqueue(new ApiCallback<OrderDetails>(getActivity()) {
                @Override
                public void handleResponse(Response<OrderDetails> response, boolean isSuccess, String errorMessage) {
                    OrderDetails finalResponse = response.body();
                    if (isSuccess) {
                        hideProgress();
                        // On success Modify comes back in place of Save, and onBackPressed then
                        // leaves the screen.
                        saveText.setVisibility(View.GONE);
                        modifyText.setVisibility(View.VISIBLE);
                        DialogUtils.showToast(getActivity(), "Order Modification Success");
                        getActivity().onBackPressed();
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void handleError(boolean handleError, String errorMsg) {
                    hideProgress();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
            hideProgress();
        }
    }

    /**
     * The total counts only when the host's statusText is "Sent". Quotations win over bid prices,
     * and each adds price times quantity. For example, quotations of 500×2 and 300×1 give 1300,
     * shown as the rupee symbol, a space and 1300. Otherwise 0 is shown.
     */
    private void updateTotal() {
        long totalAmount = 0;
        if (((OrderCartActivityNew )getActivity()).statusText.equalsIgnoreCase("Sent")) {
            if (order.getQuotations() != null && order.getQuotations().size() > 0) {
                for (int i = 0; i < order.getQuotations().size(); i++) {
                    totalAmount = totalAmount + (order.getQuotations().get(i).getExpectedPrice() * order.getQuotations().get(i).getQuantity());
                }
            } else if (order.getBidPriceLists() != null && order.getBidPriceLists().size() > 0) {
                for (int i = 0; i < order.getBidPriceLists().size(); i++) {
                    totalAmount = totalAmount + (order.getBidPriceLists().get(i).getBidPrice() * order.getBidPriceLists().get(i).getQuantity());
                }
            }
        }
        // A negative sum leaves the previous text in place.
        if (totalAmount >= 0) {
            totalAmountText.setText(getActivity().getResources().getString(R.string.rupee_symbol) + " " + (totalAmount));
        }
    }

    /**
     * The edit is sent only if the three row lists have the same size and every quantity is a
     * non-zero number. For example, quantities 2, 0 and 5 add row 0, then stop at row 1 with an
     * error on that field and a toast, and nothing is sent.
     */
    private void submitModifiedOrder() {
        try {
            List<BidPrice> listItems = new ArrayList<>();
            List<QuotationItem> quoteItems = new ArrayList<>();

            // Unequal list sizes skip everything silently. Empty lists pass this check, but then
            // the loop adds nothing and the toast is shown.
            if (priceViews.size() == quantityFields.size() && quantityFields.size() == quantityLabels.size()) {
                boolean isCorrect = false;
                for (int i = 0; i < quantityFields.size(); i++) {
                    QuotationItem item = new QuotationItem();
                    // Quotation i must exist for every field index; a shorter quotation list
                    // throws, and the outer catch stops the submit.
                    item.setPhoneModel(order.getQuotations().get(i).getPhoneModel());
                    item.setDescription(order.getQuotations().get(i) != null && !DateUtils.isBlank(order.getQuotations().get(i).getDescription()) ? order.getQuotations().get(i).getDescription() : "");
                    item.setExpectedPrice(order.getQuotations().get(i).getExpectedPrice());
                    item.setId(order.getQuotations().get(i).getId());
                    // Text that is not a number throws NumberFormatException here, and the outer
                    // catch ends the submit without a message.
                    if (quantityFields.get(i) != null && !DateUtils.isBlank(quantityFields.get(i).getText().toString()) && Integer.valueOf(quantityFields.get(i).getText().toString()) != 0) {
                        item.setQuantity(Integer.valueOf(quantityFields.get(i).getText().toString()));
                        quoteItems.add(item);
                        isCorrect = true;
                    } else {
                        quantityFields.get(i).setError("Please add the Quantity");
                        quantityFields.get(i).requestFocus();
                        isCorrect = false;
                        break;
                    }
                }
                if (isCorrect == true && quoteItems.size() > 0) {
                    // Every field except the quotations is copied from the current order, so only
                    // the edited quantities differ in what is sent.
                    OrderDetails orderDetails = new OrderDetails();
                    orderDetails.setBidPriceLists(order.getBidPriceLists());
                    orderDetails.setConfirmed(order.getConfirmed());
                    orderDetails.setId(order.getId());
                    orderDetails.setQuotations(quoteItems);
                    orderDetails.setOrderStatus(order.getOrderStatus());
                    orderDetails.setPost(order.getPost());
                    orderDetails.setSubscribedUser(order.getSubscribedUser());
                    orderDetails.setCreateDate(order.getCreateDate());
                    sendOrderUpdate(orderDetails);
                } else {
                    DialogUtils.showToast(getActivity(), "Please add the Quantity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up and the three listeners set before any order is bound, since
        // bindOrder and onClick write to these fields.
        rootView = inflater.inflate(R.layout.fragment_ordetails, container, false);
        avatarFactory = TextDrawable.builder().letterBuilder();
        nameText = rootView.findViewById(R.id.name);
        modifyText = rootView.findViewById(R.id.modify);
        totalAmountText = rootView.findViewById(R.id.post_total_amount);
        dateText = rootView.findViewById(R.id.post_date);
        userPic = rootView.findViewById(R.id.user_pic);
        orderPostTable = rootView.findViewById(R.id.order_post_table);
        datesLayout = rootView.findViewById(R.id.ly_Dates);
        saveText = rootView.findViewById(R.id.tv_Save);
        updateStatusLayout = rootView.findViewById(R.id.update_status_layout);
        packedStatusImg = rootView.findViewById(R.id.status_packed_img);
        shippedStatusImg = rootView.findViewById(R.id.status_shipped_img);
        canceledStatusImg = rootView.findViewById(R.id.status_canceled_img);
        receivedStatusImg = rootView.findViewById(R.id.status_received_img);
        callButton = rootView.findViewById(R.id.btn_Call);
        modelsList = rootView.findViewById(R.id.models_rv);

        saveText.setOnClickListener(this);
        modifyText.setOnClickListener(this);
        callButton.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int verticalHeight = metrics.heightPixels;
        // Icon sizes follow the display width. At a width of 1080 px, longWidth is 180 and
        // shortWidth is 108, and both sets of params centre the icon in its parent.
        int longWidth = metrics.widthPixels / 6;
        int shortWidth = metrics.widthPixels / 10;
        largeLayoutParams = new RelativeLayout.LayoutParams(longWidth, longWidth);
        largeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        smallLayoutParams = new RelativeLayout.LayoutParams(shortWidth, shortWidth);
        smallLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Only a host whose statusText is "Sent" gets an order bound here. In that case the host's
        // isActive is set to true and the status icons are sized after the list is drawn.
        if (((OrderCartActivityNew)getActivity()).statusText.equalsIgnoreCase("Sent")) {
            order = ((OrderCartActivityNew)getActivity()).priceRequest;
            bindOrder(order);
            ((OrderCartActivityNew) getActivity()).isActive = true;
            updateStatusViews();
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the row lists are empty and edit mode is off when the first
        // order is bound.
        init();
    }

    // Starts the screen out of edit mode, with no edited rows left from an earlier order.
    private void init() {
        editMode = 0;
        quantityFields.clear();
        quantityLabels.clear();
        priceViews.clear();
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;
        try {
            switch (view.getId()) {
                // Modify switches to edit mode, redraws the list, and swaps the Modify label for
                // Save.
                case R.id.modify: {
                    editMode = 1;
                    showItems(order);
                    modifyText.setVisibility(View.GONE);
                    saveText.setVisibility(View.VISIBLE);
                }
                break;
                // Save leaves edit mode before submitting. The Save label stays visible until a
                // successful response hides it.
                case R.id.tv_Save: {
                    editMode = 0;
                    submitModifiedOrder();
                }
                break;
                case R.id.btn_Call: {
                    // The same phone check bindOrder uses. If the phone is missing by click time,
                    // the button is hidden instead of dialing.
                    if (order.getPost() != null && order.getPost().getUser() != null && !DateUtils.isBlank(order.getPost().getUser().getPhone())) {

                        order.getSubscribedUser().getPhone();
                        dialPhone(order.getPost().getUser().getPhone());
                    } else {
                        callButton.setVisibility(View.GONE);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. A granted first result dials and then shows a hint
        // toast, while a denial does nothing.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    dialPhone(order.getSubscribedUser().getPhone().toString());
                    Toast.makeText(getActivity(), "You can call the number by clicking on the button", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
