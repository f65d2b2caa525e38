/*
 * Lets a signed-in user pick a paid plan, pay for it through the Paytm SDK, and record the payment
 * with the app's server. onCreate starts loadPlans, and its response fills a horizontal
 * DiscreteScrollView. onItemChanged tracks the centred plan in selectedPlan and shows that plan's
 * features. A tap on pay_now copies the plan into the amount, planId, subscriptionDays and
 * validityText fields and creates a fresh orderId; fetchChecksum then gets a checksum over
 * buildPaytmParams and passes it to startPaytmPayment. A successful or pending transaction becomes
 * a SubscriptionRequest in buildSubscriptionRequest, and submitSubscription posts it, sets the
 * ISSUBSCRIBED preference and returns to HomeActivity; each step reads fields written by the step
 * before.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.app.mydukan.R;
import org.app.mydukan.adapters.PlanAdapter;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.customView.DiscreteAdapter;
import org.app.mydukan.customView.DiscreteScrollView;
import org.app.mydukan.customView.ScrollOrientation;
import org.app.mydukan.customView.transform.ItemTransformer;
import org.app.mydukan.data.model.DisplayText;
import org.app.mydukan.model.Subscription;
import org.app.mydukan.model.SubscriptionDetail;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.PlansResponse;
import org.app.mydukan.subscription.PaymentTransaction;
import org.app.mydukan.model.subscription.SubscriptionRequest;
import org.app.mydukan.subscription.SubscriptionUser;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for its own pay button, the adapter item listener and the picker's
 * centre-change listener; the last of these drives plan selection.
 */
public class SubscriptionActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,DiscreteScrollView.OnItemChangedListener {
    /**
     * Static, so every instance shares it; fetchChecksum writes the parsed checksum here and
     * buildSubscriptionRequest copies it into the payment details.
     */
    static String checksumHash = "";
    RecyclerView plansList;
    /**
     * Plans from the last successful loadPlans response. The same list object is passed to
     * showPlans, so its indexes line up with plans.
     */
    List<Subscription> subscriptionPlans = new ArrayList<>();
    /**
     * The plan at the picker's centre. onItemChanged replaces it and the pay_now click reads it.
     */
    Subscription selectedPlan = new Subscription();
    /**
     * Set to a new random UUID on each pay tap and sent as ORDER_ID in both the checksum request
     * and the payment.
     */
    String orderId = "";
    String userId;
    String customerId = "";
    ImageButton cancelButton;
    User userAccount;
    LinearLayout descriptionLayout;
    public LinearLayout rateLayout;
    String email = "";
    String mobileNumber = "";
    String validityText = "";
    /**
     * onCreate clears this and onClick overwrites it from the selected plan's price before any
     * checksum request.
     */
    String amount = "50";
    String planId = "";
    String planLabel = "";

    /**
     * Plan length in days, taken from Subscription.getTime(); buildSubscriptionRequest treats zero
     * or less as 7.
     */
    int subscriptionDays;
    InterstitialAd adView;
    private List<Subscription> plans;
    private DiscreteScrollView itemPicker;
    private DiscreteAdapter plansAdapter;
    private int selectedViewId;
    private View.OnClickListener selectionListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // A repeated tap on the view that was last selected returns early; selectedViewId
                // keeps that view's id.
                if (selectedViewId == v.getId()) {
                    return;
                }

                selectedViewId = v.getId();

                switch (v.getId()) {

                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    } ;
    TextView payNowButton;

    /**
     * Wires the plan list into the DiscreteScrollView and selects the first plan. An empty list
     * makes plans.get(0) throw, which ends in the catch and its error toast.
     */
    private void showPlans(List<Subscription> plans){
        try {
            this.plans=plans;
            itemPicker = (DiscreteScrollView) findViewById(R.id.item_picker);
            itemPicker.setOrientation(ScrollOrientation.HORIZONTAL);
            // Registering the activity means every centre change calls onItemChanged, which
            // updates selectedPlan and the pay button.
            itemPicker.addOnItemChangedListener(this);
            // The wrapped adapter reports its own positions, so onItemChanged must pass them
            // through getRealPosition before indexing plans.
            plansAdapter = DiscreteAdapter.wrap(new PlanAdapter(this, plans));
            itemPicker.setAdapter(plansAdapter);
            itemPicker.setItemTransitionTimeMillis(150);
            itemPicker.setItemTransformer(new ItemTransformer.ItemTransformerBuilder()
                    .setMinScale(0.8f)
                    .build());
            selectPlan(plans.get(0));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
            Toast.makeText(getApplicationContext(), "An Error has Occured,Try later or You can pay Directly by Paytm to 9000000000 & Share your ShopMate Profile Details by What's App.\nfor support contact 9000000000", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Fetches plans with the stored login token. A non-empty list is shown; an empty one closes
     * the screen; an Invalid Token message, in the body or in the error, signs the user out. With
     * no connection it only hides the dialog and shows the no-internet toast.
     */
    private void loadPlans() {
        showLoadingDialog();
        if (NetworkUtils.isConnected(SubscriptionActivity.this)) {

            Call<PlansResponse> call = RetrofitClient.getClient(this).getSubscriptionPlans(PreferenceUtils.getString2(this,"loginToken",""));

            call.enqueue(new ApiCallback<PlansResponse>(this) {
                @Override
                public void handleResponse(Response<PlansResponse> response, boolean success, String error) {

                    PlansResponse plansResponse = response.body();

                    if (success) {


                        // showPlans reads the first element, so it is reached only with a non-null
                        // body holding at least one plan.
                        if (plansResponse != null && plansResponse.getPlans() != null && plansResponse.getPlans().size() > 0) {
                            subscriptionPlans = plansResponse.getPlans();
                            showPlans(subscriptionPlans);

                        } else {
                            DialogUtils.showToast(SubscriptionActivity.this, "Please try after sometime.");
                            // With no plan there is nothing to buy, so the screen closes.
                            onBackPressed();
                        }
                    } else {
                        // A failed response may have no body; the toast then shows an empty
                        // string.
                        DialogUtils.showToast(SubscriptionActivity.this, plansResponse != null ? plansResponse.getMessage() : "");
                        if(plansResponse != null && "Invalid Token".equalsIgnoreCase(plansResponse.getMessage()))
                        {
                            signOut(SubscriptionActivity.this);
                        }

                    }
                    // Reached after both the success and the failure branch.
                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean hasError, String message) {
                    hideProgressDialog();
                    DialogUtils.showToast(SubscriptionActivity.this, message);
                    // Any error other than an invalid token closes the screen.
                    if(message.equalsIgnoreCase("Invalid Token"))
                    {
                        signOut(SubscriptionActivity.this);
                    }

                    else
                    {
                        onBackPressed();

                    }
                }
            });
        } else {
            hideProgressDialog();
            DialogUtils.showNoInternetToast(SubscriptionActivity.this);
        }
    }

    private void selectPlan(Subscription mSelectedPlan) {
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Runs each time a plan settles at the centre of the picker. It maps the position, updates
     * selectedPlan, enables the pay button and logs a custom analytics event whose name is the
     * plan name followed directly by its price. Features are shown only when the plan has details;
     * otherwise the description area is hidden. Exceptions are logged and reported as their own
     * analytics event, so they do not crash the screen.
     */
    @Override
    public void onItemChanged(RecyclerView.ViewHolder Holder, int position) {
        try {
            // Converts the wrapped adapter's position into an index into plans; every lookup below
            // uses the converted value.
            position = plansAdapter.getRealPosition(position);

            selectPlan(plans.get(position));
            // After showPlans, plans and subscriptionPlans are the same list, so both lookups
            // return the plan at this index.
            selectedPlan = subscriptionPlans.get(position);
            if (plans != null && plans.size() > 0 && plans.get(position) != null) {
                payNowButton.setEnabled(true);
                payNowButton.setBackgroundColor(getResources().getColor(R.color.image_color));
                Subscription selectedPlan=new Subscription();
                selectedPlan = plans.get(position);
                if(selectedPlan!=null && selectedPlan.getSubscriptionName()!=null) {
                    Answers.getInstance().logCustom(new CustomEvent(selectedPlan.getSubscriptionName()+selectedPlan.getPrice()));
                }

                if (selectedPlan!=null&&selectedPlan.getDetails() != null && selectedPlan.getDetails().size() > 0) {
                    showPlanFeatures(selectedPlan.getDetails());

                    descriptionLayout.setVisibility(View.VISIBLE);
                }
                else{
                    descriptionLayout.setVisibility(View.GONE);
                }

            } else {
                // With no plan at this index the button is disabled and given the darker colour.
                payNowButton.setEnabled(false);
                payNowButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
            Answers.getInstance().logCustom(new CustomEvent("Subscription PAGE PAY NOW Button Not Displaying"));
        }
    }

    /**
     * Rebuilds descriptionLayout from scratch. Old children are removed, then each feature with a
     * non-blank description adds a 16sp white text row and a 5-pixel dotted line below it. For
     * three features where the second is blank, the layout ends with four children: text, line,
     * text, line.
     */
    private void showPlanFeatures(List<SubscriptionDetail> planFeatures)
    {

        // Clearing first keeps the previous plan's features from piling up under the new ones.
        if(descriptionLayout.getChildCount() > 0)
        {
            descriptionLayout.removeAllViews();
        }

        if(planFeatures!=null && planFeatures.size()>0)
        {
            // One params object is shared by every text row, so all rows get full width and
            // 2-pixel margins.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(2,2,2,2);
            for (SubscriptionDetail detail: planFeatures) {

                if(!DateUtils.isBlank(detail.getDescription())) {
                    TextView textConfig = new TextView(this);
                    textConfig.setText(detail.getDescription());
                    textConfig.setTextColor(ContextCompat.getColor(this, R.color.white));
                    textConfig.setTextSize(16);
                    textConfig.setLayoutParams(layoutParams);
                    textConfig.setGravity(Gravity.CENTER_VERTICAL);
                    descriptionLayout.addView(textConfig);

                    // dotted separator below each feature
                    LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,5);
                    params2.setMargins(2,5,2,5);
                    View view=new View(this);
                    view.setLayoutParams(params2);
                    view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_line_dotted));
                    descriptionLayout.addView(view);
                }
            }
        }
    }

    /**
     * Builds the order from the same fields that buildPaytmParams used for the checksum, adds the
     * checksum as CHECKSUMHASH, and starts the Paytm production flow. Each of the six callbacks
     * hides the loading dialog shown by onClick; only onTransactionResponse goes further.
     */
    public void startPaytmPayment(String checkSumHashValue)
    {

        PaytmPGService Service = PaytmPGService.getProductionService();

        // Keys and values here must stay identical to buildPaytmParams. The checksum was computed
        // over that map, and a changed value would no longer match the hash sent with it.
        Map<String, String> paytmParams = new HashMap<>();
        paytmParams.put("MID", "YOUR_PAYTM_MERCHANT_ID");
        paytmParams.put("ORDER_ID",orderId);
        paytmParams.put("CUST_ID", customerId);
        paytmParams.put("INDUSTRY_TYPE_ID","Retail109");
        paytmParams.put("CHANNEL_ID", "WAP");
        paytmParams.put("TXN_AMOUNT", amount);
        paytmParams.put("WEBSITE", "RetDigWAP");
        paytmParams.put("CALLBACK_URL","https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+orderId);
        paytmParams.put("EMAIL", email);
        paytmParams.put("MOBILE_NO", mobileNumber);
        paytmParams.put("CHECKSUMHASH", checkSumHashValue);


        Log.e("Paytm Payload: ",String.valueOf(paytmParams));
        Log.e("checkSumHashValue",checkSumHashValue);

        PaytmOrder order = new PaytmOrder(paytmParams);
        Service.initialize(order,null);

        //finally starting the payment transaction
        Service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void networkNotAvailable() {
                hideProgressDialog();


            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {

                Log.e("onErrorLoadingWebPage: ",s);
                hideProgressDialog();

            }

            @Override
            public void clientAuthenticationFailed(String s) {

                Log.e("clientAuthentication: ",s);
                hideProgressDialog();

            }

            // The bundle's STATUS picks the path. TXN_SUCCESS and PENDING both try to record the
            // subscription, and TXN_FAILURE shows a toast. Any other status, or an empty bundle,
            // does nothing beyond hiding the dialog.
            @Override
            public void onTransactionResponse(Bundle bundle) {
                hideProgressDialog();

                Log.e("LOG", "Payment Transaction : " + bundle);
                Log.d("LOG", "Payment Transaction : " + bundle);
                SubscriptionRequest subscription=new SubscriptionRequest();

                if (bundle!=null&&!bundle.isEmpty()){

                    String responseStatus= (String) bundle.get("STATUS");
                    //if success
                    if (responseStatus.equalsIgnoreCase("TXN_SUCCESS")){

                        subscription= buildSubscriptionRequest(bundle);
                        // A null request means buildSubscriptionRequest hit an exception. In this
                        // branch that ends silently, while the pending branch shows a toast.
                        if(subscription ==null) {
                            return;
                        }
                        else
                        {

                            submitSubscription(subscription);

                        }

                    }
                    else if (responseStatus.equalsIgnoreCase("PENDING")){
                        // Pending payments are recorded the same way as successful ones, using the
                        // gateway's response code and message as received.
                        subscription= buildSubscriptionRequest(bundle);

                        if(subscription !=null)
                        {
                            submitSubscription( subscription);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Transaction Pending: An Error has Occured in payment Gateway with Paytm. Your Payment status is PENDING.You can pay Directly by Paytm to 9000000000 & Share your ShopMate QR Code by What's App.\nfor support contact 9000000000", Toast.LENGTH_LONG).show();

                        }

                    }
                    else if (responseStatus.equalsIgnoreCase("TXN_FAILURE")){
                        Toast.makeText(getApplicationContext(), "Transaction Canceled: An Error has Occured in payment Gateway with Paytm. Your Payment status is PENDING.You can pay Directly by Paytm to 9000000000 & Share your ShopMate QR Code by What's App.\nfor support contact 9000000000", Toast.LENGTH_LONG).show();

                        return;
                    }
                }
            }

            @Override
            public void onBackPressedCancelTransaction() {
                hideProgressDialog();
            }

            @Override
            public void someUIErrorOccurred(String s) {

                hideProgressDialog();
                Log.e("UIError: ",s);



            }
        });
    }

    /**
     * Copies the gateway result into a PaymentTransaction, wraps it in a single SubscriptionUser
     * for the current userId, and attaches planId. The start date is the gateway's TXNDATE, while
     * the end date comes from the device clock through onMonthSelected. Bundle values are cast to
     * String, so a non-string entry throws ClassCastException into the catch, which logs it and
     * returns null.
     */
    private SubscriptionRequest buildSubscriptionRequest(Bundle bundle) {

        try {
            SubscriptionRequest subscriptionDetails=new SubscriptionRequest();
            SubscriptionUser subscriptionUser = new SubscriptionUser();
            PaymentTransaction transaction = new PaymentTransaction();
            List<SubscriptionUser> subscriptionUsers = new ArrayList<>();
            String txnDate = (String) bundle.get("TXNDATE");
            String txnAmount = (String) bundle.get("TXNAMOUNT");
            String mid = (String) bundle.get("MID");
            String payId = (String) bundle.get("TXNID");
            String currency = (String) bundle.get("CURRENCY");
            String bankName = (String) bundle.get("BANKNAME");
            // This local hides the orderId field; the value stored here is the ORDERID the gateway
            // returned.
            String orderId = (String) bundle.get("ORDERID");
            String responseCode = (String) bundle.get("RESPCODE");
            String paymentMode = (String) bundle.get("PAYMENTMODE");
            String bankTxnID = (String) bundle.get("BANKTXNID");
            String gatewayName = (String) bundle.get("GATEWAYNAME");
            String mychecksumHash = (String) bundle.get("CHECKSUMHASH");
            String responseMessage = (String) bundle.get("RESPMSG");

            transaction.setTxnDate(txnDate);
            transaction.setTxnAmount(txnAmount);
            transaction.setMerchantId(mid);
            transaction.setBankTxnId(payId);
            transaction.setCurrency(currency);
            transaction.setBankName(bankName);
            transaction.setOrderId(orderId);
            transaction.setResponseCode(responseCode);
            transaction.setPaymentMode(paymentMode);
            transaction.setBankTxnId(bankTxnID);
            transaction.setGatewayName(gatewayName);
            transaction.setChecksumHash(checksumHash);
            transaction.setResponseMsg(responseMessage);
            transaction.setTxnId(payId);

            subscriptionUser.setUserId(userId);
            // A plan with getTime() of 30 ends 30 days from now. One with 0 or less falls back to
            // 7 days, and the fallback is also written back to the field.
            if (subscriptionDays > 0) {
                subscriptionUser.setEndDate(onMonthSelected(subscriptionDays));
            } else {
                subscriptionDays = 7;
                subscriptionUser.setEndDate(onMonthSelected(subscriptionDays));
            }

            subscriptionUser.setPaymentDetails(transaction);
            subscriptionUser.setStartDate(txnDate);
            subscriptionUser.setActive(true);
            subscriptionUsers.add(subscriptionUser);

            subscriptionDetails.setSubscriptionId(planId);
            subscriptionDetails.setUsers(subscriptionUsers);
            return subscriptionDetails;

        }
        catch (Exception e) {
            e.printStackTrace();
            Log.d("ErrAddUserSubscription:",e.getMessage());
            return null;

        }


    }

    /**
     * Adds the given number of days to the current device date and time and formats the result as
     * yyyy-MM-dd HH:mm:ss in the default time zone. For example, a call at 14:05:00 with 7 gives
     * the date one week later at 14:05:00. If formatting throws, the empty string is returned.
     */
    private String onMonthSelected(int subscriptionDays) {
        String endDate = "";
        try {


            Calendar calendarCurrentDate = Calendar.getInstance();
            calendarCurrentDate.add(Calendar.DATE, subscriptionDays);
            Date sevenDaysAgo = calendarCurrentDate.getTime();
            endDate = String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sevenDaysAgo));

            System.out.println("Date after " + subscriptionDays + " Days: " + endDate);

            return endDate;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("SubscriptionEND DATE ERROR: "+e.getMessage());
        }
        return endDate;

    }


    /**
     * Posts the request with the login token. On success it reads the paid amount, sets
     * ISSUBSCRIBED so this screen and others skip ads, and shows a confirmation. A response
     * without success only hides the dialog.
     */
    private void submitSubscription(final SubscriptionRequest subscription) {
        showLoadingDialog();
        if (NetworkUtils.isConnected(SubscriptionActivity.this)) {
            Call<Object> call = RetrofitClient.getClient(this).addUserSubscription(PreferenceUtils.getString2(this,"loginToken",""),subscription);
            call.enqueue(new ApiCallback<Object>(this) {
                @Override
                public void handleResponse(Response<Object> response, boolean success, String error) {
                    hideProgressDialog();
                    if (success) {

                        try {
                            String paidAmount = "";
                            // buildSubscriptionRequest adds exactly one user, so index 0 is that
                            // entry; if any link in the chain is missing, the message shows an
                            // empty amount.
                            if (subscription != null && subscription.getUsers().get(0)!=null&& subscription.getUsers().get(0).getPaymentDetails() != null&& subscription.getUsers().get(0).getPaymentDetails().getTxnAmount() != null) {
                                paidAmount = subscription.getUsers().get(0).getPaymentDetails().getTxnAmount();

                            }
                            try {
                                // Kept in its own try so that a preference failure does not stop
                                // the confirmation dialog.
                                PreferenceUtils.putBoolean2(SubscriptionActivity.this,"ISSUBSCRIBED", true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            DialogUtils.showConfirmDialog(SubscriptionActivity.this, "Thank you for ShopMate Subscription of ₹" + paidAmount + ", Your Subscription is valid for " + validityText, "Ok ", new DialogUtils.ButtonClickListener() {
                                @Override
                                public void onButtonClick(int which) {
                                    if (which == 0) {

                                        Intent intent = new Intent(SubscriptionActivity.this, HomeActivity.class);
                                        // Clearing the task removes this payment screen from the
                                        // back stack before HomeActivity opens.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        SubscriptionActivity.this.finish();
                                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    }
                }

                @Override
                public void handleError(boolean hasError, String message) {
                    hideProgressDialog();
                    // The two message checks run independently, and the error toast below shows
                    // even after a sign-out.
                    if("Invalid Token".equalsIgnoreCase(message))
                    {
                        signOut(SubscriptionActivity.this);
                        Answers.getInstance().logCustom(new CustomEvent("SubscriptionPage_InvalidToken"));

                    }
                    if("Unauthorized".equalsIgnoreCase(message))
                    {
                        signOut(SubscriptionActivity.this);
                        Answers.getInstance().logCustom(new CustomEvent("SubscriptionPage_Unauthorized"));
                        Answers.getInstance().logCustom(new CustomEvent("SubscriptionPage_LogOut").putCustomAttribute("USER_ID/ USER_Email:",userId));

                    }

                    DialogUtils.showToast(SubscriptionActivity.this, "Error while updating the subscription Details ,Please contact us soon");

                }
            });
        } else {
            hideProgressDialog();

            DialogUtils.showToast(SubscriptionActivity.this, "Please check the internet connection");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int id = view.getId();

    }

    /**
     * Locks portrait, binds the views and fills the headings from the first cached display text.
     * It starts loadPlans, then reads the stored profile into userId, email and mobileNumber for
     * the payment. Retrofit delivers the plan response on a later main-thread pass, so
     * payNowButton and descriptionLayout are already set when onItemChanged first runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_subscription);

        plansList=(RecyclerView)findViewById(R.id.list_mPlans);
        rateLayout=(LinearLayout)findViewById(R.id.rate_layout);
        cancelButton=(ImageButton) findViewById(R.id.img_Cancel);
        descriptionLayout=(LinearLayout)findViewById(R.id.layout_Description);

        TextView heading = findViewById(R.id.heading);
        TextView subHeading = findViewById(R.id.sub_heading);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;



        try {
            // Missing cached media data or an empty list throws into the catch, leaving the
            // layout's own heading text.
            List<DisplayText> displayTexts = PreferenceUtils.getMediaData(this).getData().getDisplayTexts();

            heading.setText(displayTexts.get(0).getText());
            subHeading.setText(displayTexts.get(0).getSubText());



        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            loadPlans();
            userAccount= PreferenceUtils.getUserProfile(this);
            userAccount.getContactNumber();
            userId=userAccount.getId();
            // Every user is sent to the gateway with this same CUST_ID.
            customerId="shopmate42";
            email=userAccount.getEmail();
            mobileNumber=userAccount.getContactNumber();
            // Cleared here; onClick sets it from the plan price before the checksum request.
            amount="";
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            payNowButton=(TextView)findViewById(R.id.pay_now);
            payNowButton.setOnClickListener(this);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {

            // Ads are set up only for users not yet marked as subscribed.
            if(!PreferenceUtils.getBoolean2(this,"ISSUBSCRIBED",false)){
                addBannerAd();
                initAds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a checksum for the parameters from buildPaytmParams(amount). If the response body
     * contains the => separator, it starts the payment with the parsed value.
     */
    private void fetchChecksum(String amount, final String PlanId) {
        if (NetworkUtils.isConnected(SubscriptionActivity.this)) {
            Call<ResponseBody> call = RetrofitClient.getClient(this).generateChecksum(buildPaytmParams(amount));
            call.enqueue(new ApiCallback<ResponseBody>(this) {
                @Override
                public void handleResponse(Response<ResponseBody> response, boolean success, String error) {
                    if (success) {
                        try {
                            // the checksum is the last "=>"-separated part of the response
                            String hash = response.body().string().replaceAll("[()]", "");
                            // For a body such as (CHECKSUMHASH=>abc123), removing the parentheses
                            // gives CHECKSUMHASH=>abc123. Splitting that gives two parts, and the
                            // trimmed last part, abc123, becomes checksumHash. A body without =>
                            // gives one part, so no payment starts.
                            String[] result = hash.split("=>");
                            if (result.length > 1) {
                                checksumHash = result[result.length - 1].replace("\\)", "").trim();
                                startPaytmPayment(checksumHash);
                            }
                            Log.d("LOG", "Payment checksumValue: " + checksumHash);
                        } catch (IOException e) {
                            hideProgressDialog();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void handleError(boolean hasError, String message) {
                    hideProgressDialog();
                    // The message is added straight after the word Error, with no space.
                    DialogUtils.showToast(SubscriptionActivity.this, "Error" + message);

                }
            });
        } else {
            hideProgressDialog();
            DialogUtils.showToast(SubscriptionActivity.this, "Please check the internet connection");
        }
    }

    /**
     * Calling finish after super makes sure the screen closes with the slide-out animation;
     * loadPlans and the cancel button both rely on this to leave.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);

    }

    /**
     * Handles only pay_now. It shows the loading dialog, copies the selected plan into the fields
     * the later payment steps read, creates a new random orderId so each attempt is its own order,
     * and starts fetchChecksum. The checksum or payment callbacks hide the dialog later.
     */
    @Override
    public void onClick(View view) {

        if(view==null)
        {
            return;
        }

        if (view.getId() == R.id.pay_now) {
            try {
                showLoadingDialog();

                if (selectedPlan != null) {

                    amount = "";
                    // This exact string is what TXN_AMOUNT carries in both the checksum map and
                    // the payment map.
                    amount = String.valueOf(selectedPlan.getPrice());
                    validityText = selectedPlan.getSubscriptionName();
                    planId = selectedPlan.getSubscriptionId();
                    planLabel = selectedPlan.getSubscriptionName();
                    subscriptionDays=selectedPlan.getTime();
                    orderId = UUID.randomUUID().toString();
                    fetchChecksum(amount,planId);

                } else {
                    hideProgressDialog();
                    DialogUtils.showToast(SubscriptionActivity.this, "Please select any Plans and click on Pay Button");

                }
            } catch (Exception e) {
                hideProgressDialog();
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a default ad request and loads it into adView; any exception is printed and
     * swallowed.
     */
    @Override
    public void loadInterstitialAd() {
        try {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Parameter map sent to the checksum endpoint. It equals startPaytmPayment's map except that
     * the latter adds CHECKSUMHASH. TXN_AMOUNT comes from the argument, and the other values come
     * from fields set in onCreate and onClick.
     */
    private Map<String, String> buildPaytmParams(String amount) {
        final Map<String, String> paramValue = new HashMap<>();

        paramValue.put("MID", "YOUR_PAYTM_MERCHANT_ID");
        paramValue.put("ORDER_ID", orderId);
        paramValue.put("CUST_ID", customerId);
        paramValue.put("INDUSTRY_TYPE_ID","Retail109");
        paramValue.put("CHANNEL_ID", "WAP");
        paramValue.put("TXN_AMOUNT", amount);
        paramValue.put("WEBSITE", "RetDigWAP");
        paramValue.put("CALLBACK_URL","https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+orderId);
        paramValue.put("EMAIL", email);
        paramValue.put("MOBILE_NO", mobileNumber);
        return paramValue;

    }

}
