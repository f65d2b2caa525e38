/*
 * Shows a four-column table (model, minimum quantity, unit price, description) for a price-list,
 * RFQ or feed bid post, and submits that post to the server. onCreate reads the intent extras
 * first. A pageName of "Feeds" loads a BidSubscription into bidRequest, any other value loads a
 * Post2 into userPost, and postCall picks the screen title and which submit method the main button
 * calls. populateTable draws rows from the first non-empty model list and runs again when the
 * model picker returns. Each submit method shows the loading dialog, checks the network, enqueues
 * a Retrofit call carrying the stored auth key and on success usually opens HomeActivity and
 * finishes; back navigation returns to PriceListTemplateActivity with userPost and postCall.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.AddModelsBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.BidSubscription;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

import static org.app.mydukan.utils.Constants.AUTH_KEY;

public class AddModelsPriceListActvity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the model picker; onActivityResult
     * compares the returned result code against this same value 1.
     */
    static int addModelsRequestCode = 1;

    AddModelsBinding binding;
    /**
     * Assigned only outside Feeds mode; it is the body sent by createPost and the "postRequest"
     * extra handed back to the template screen.
     */
    Post2 userPost;
    /**
     * Assigned only in Feeds mode; it is the body sent by createBidPost and the first source
     * populateTable checks for rows.
     */
    BidSubscription bidRequest;
    /**
     * Replaced wholesale, not appended to, by the "postModel" list that the model picker returns.
     */
    List<CartItem> selectedModels = new ArrayList<CartItem>();
    /**
     * Post title shown above the table; it stays empty unless bidRequest supplies one, and an
     * empty value hides the title view.
     */
    String headerText = "";
    String pageName = "";
    /**
     * Value 1 selects the price-list title, toasts and submit path, and 2 selects the RFQ ones. It
     * is 0 when the intent has no extra, which leaves the title unchanged and makes the main
     * submit button do nothing outside Feeds mode.
     */
    int postCall = 0;

    /**
     * Sends userPost through createPost and, on success, toasts, opens HomeActivity and finishes
     * this screen. The loading dialog is closed on every exit path: success, unsuccessful
     * response, error callback and no network.
     */
    private void submitPriceList() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {

            // The auth token is read from preferences with an empty fallback, so the call is still
            // made when no token is stored.
            Call<Post2> call = RetrofitClient.getCachedApi(this).createPost(PreferenceUtils.getString2(AddModelsPriceListActvity.this, AUTH_KEY, ""), userPost);
            call.enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean isSuccess, String message) {
                    Post2 post = response.body();
                    if (isSuccess) {
                        hideProgressDialog();
                        DialogUtils.showToast(AddModelsPriceListActvity.this, "Post for Price List Created Successfully");
                        // Opening HomeActivity and then finishing removes this screen from the
                        // stack; the override swaps in the left-enter/right-out animation for that
                        // switch.
                        Intent intent = new Intent(AddModelsPriceListActvity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    } else {
                        // An unsuccessful response only closes the dialog; the message argument is
                        // not shown to the user.
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    // Failures that reach handleError show their text as a toast before the dialog
                    // is closed.
                    DialogUtils.showToast(AddModelsPriceListActvity.this, errorMessage);
                    hideProgressDialog();
                }
            });

        } else {
            // Without a network no request is made; a toast tells the user and the dialog opened
            // above is closed again.
            DialogUtils.showNoInternetToast(AddModelsPriceListActvity.this);
            hideProgressDialog();
        }

    }

    /**
     * Same request and flow as submitPriceList, also sending userPost through createPost; only the
     * success toast differs. The main submit button calls it when postCall is 2.
     */
    private void submitPost() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {

            Call<Post2> call = RetrofitClient.getCachedApi(this).createPost(PreferenceUtils.getString2(AddModelsPriceListActvity.this, AUTH_KEY, ""), userPost);
            call.enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean isSuccess, String message) {
                    Post2 post = response.body();
                    if (isSuccess) {
                        hideProgressDialog();
                        DialogUtils.showToast(AddModelsPriceListActvity.this, "Post Created Successfully");
                        Intent intent = new Intent(AddModelsPriceListActvity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    DialogUtils.showToast(AddModelsPriceListActvity.this, errorMessage);
                    hideProgressDialog();
                }
            });

        } else {
            DialogUtils.showNoInternetToast(AddModelsPriceListActvity.this);
            hideProgressDialog();
        }

    }


    Calendar selectedDate = Calendar.getInstance();


    /**
     * Writes selectedDate into the date view as a two-digit day, three-letter month and two-digit
     * year separated by dashes; Locale.US keeps the month abbreviation in English whatever the
     * device language.
     */
    private void updateDateLabel() {
        String myFormat = "dd-MMM-yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        binding.dateText.setText(sdf.format(selectedDate.getTime()));
    }

    /**
     * Rebuilds the table from scratch, clearing all views first so repeated calls never stack
     * duplicate headers or rows. Sources are tried in a fixed order and only the first non-empty
     * one is drawn: bidRequest's bid price lists, then userPost's price lists, then userPost's
     * requests for quotation. With none of them, only the header row appears.
     */
    private void populateTable() {
        binding.modelsTable.removeAllViews();
        TableRow headerRow = new TableRow(this);

        headerRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Cells get width 0 and a weight, so the row splits its width by weight: 1.25 + 0.75 +
        // 0.75 + 1.25 = 4, giving model and description 1.25/4 = 31.25% each and the two numeric
        // columns 18.75% each. The same two params objects are passed to every cell of every row.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.25f);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.75f);

        TextView headerTextView1 = new TextView(this);
        headerTextView1.setLayoutParams(params);
        headerTextView1.setSingleLine();
        headerTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerTextView1.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        headerTextView1.setPadding(10, 10, 10, 10);
        headerTextView1.setTextSize(15);
        headerTextView1.setText("Model");
        headerRow.addView(headerTextView1);

        TextView headerTextView2 = new TextView(this);
        headerTextView2.setLayoutParams(params1);
        headerTextView2.setSingleLine();
        headerTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerTextView2.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        headerTextView2.setPadding(10, 10, 10, 10);
        headerTextView2.setTextSize(15);
        headerTextView2.setText("MinQty.");
        headerRow.addView(headerTextView2);

        TextView headerTextView3 = new TextView(this);
        headerTextView3.setLayoutParams(params1);
        headerTextView3.setSingleLine();
        headerTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerTextView3.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        headerTextView3.setPadding(10, 10, 10, 10);
        headerTextView3.setTextSize(15);
        headerTextView3.setText("₹/Unit");
        headerRow.addView(headerTextView3);

        TextView headerTextView4 = new TextView(this);
        headerTextView4.setLayoutParams(params);
        headerTextView4.setSingleLine();
        headerTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerTextView4.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        headerTextView4.setPadding(10, 10, 10, 10);
        headerTextView4.setTextSize(15);
        headerTextView4.setText("Description");
        headerRow.addView(headerTextView4);

        binding.modelsTable.addView(headerRow);

        // The size check makes an empty bid list fall through to userPost's lists instead of
        // drawing only the header.
        if (bidRequest != null && bidRequest.getBidPriceLists() != null && bidRequest.getBidPriceLists().size() > 0) {
            for (int i = 0; i < bidRequest.getBidPriceLists().size(); i++) {
                TableRow row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                TextView rowTextView1 = new TextView(this);
                rowTextView1.setLayoutParams(params);
                rowTextView1.setSingleLine();
                rowTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView1.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView1.setPadding(5, 5, 5, 5);
                rowTextView1.setTextSize(15);
                // Each entry's phone model must be non-null, because getName is called on it
                // directly; the same holds in the other two branches.
                rowTextView1.setText(bidRequest.getBidPriceLists().get(i).getPhoneModel().getName());
                row.addView(rowTextView1);

                TextView rowTextView2 = new TextView(this);
                rowTextView2.setLayoutParams(params1);
                rowTextView2.setSingleLine();
                rowTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView2.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView2.setPadding(5, 5, 5, 5);
                rowTextView2.setTextSize(15);
                rowTextView2.setText(String.valueOf(bidRequest.getBidPriceLists().get(i).getQuantity()));
                row.addView(rowTextView2);

                TextView rowTextView3 = new TextView(this);
                rowTextView3.setLayoutParams(params1);
                rowTextView3.setSingleLine();
                rowTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView3.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView3.setPadding(5, 5, 5, 5);
                rowTextView3.setTextSize(15);
                rowTextView3.setText(String.valueOf(bidRequest.getBidPriceLists().get(i).getPrice()));
                row.addView(rowTextView3);

                TextView rowTextView4 = new TextView(this);
                rowTextView4.setLayoutParams(params);
                rowTextView4.setSingleLine();
                rowTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView4.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView4.setPadding(5,5,5,5);
                rowTextView4.setTextSize(15);
                rowTextView4.setText(bidRequest.getBidPriceLists().get(i).getDescription());
                row.addView(rowTextView4);

                binding.modelsTable.addView(row);
            }
        } else if (userPost != null && userPost.getPriceLists() != null && userPost.getPriceLists().size() > 0) {
            for (int i = 0; i < userPost.getPriceLists().size(); i++) {
                TableRow row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                TextView rowTextView1 = new TextView(this);
                rowTextView1.setLayoutParams(params);
                rowTextView1.setSingleLine();
                rowTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView1.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView1.setPadding(10, 10, 10, 10);
                rowTextView1.setTextSize(15);
                rowTextView1.setText(userPost.getPriceLists().get(i).getPhoneModel().getName());
                row.addView(rowTextView1);

                TextView rowTextView2 = new TextView(this);
                rowTextView2.setLayoutParams(params1);
                rowTextView2.setSingleLine();
                rowTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView2.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView2.setPadding(10, 10, 10, 10);
                rowTextView2.setTextSize(15);
                rowTextView2.setText(String.valueOf(userPost.getPriceLists().get(i).getQuantity()));
                row.addView(rowTextView2);

                TextView rowTextView3 = new TextView(this);
                rowTextView3.setLayoutParams(params1);
                rowTextView3.setSingleLine();
                rowTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView3.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView3.setPadding(10, 10, 10, 10);
                rowTextView3.setTextSize(15);
                rowTextView3.setText(String.valueOf(userPost.getPriceLists().get(i).getPrice()));
                row.addView(rowTextView3);

                TextView rowTextView4 = new TextView(this);
                rowTextView4.setLayoutParams(params);
                rowTextView4.setSingleLine();
                rowTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView4.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView4.setPadding(10,10,10,10);
                rowTextView4.setTextSize(15);
                rowTextView4.setText(userPost.getPriceLists().get(i).getDescription());
                row.addView(rowTextView4);

                binding.modelsTable.addView(row);
            }
        } else if (userPost != null && userPost.getRequestForQuotations() != null && userPost.getRequestForQuotations().size() > 0) {
            for (int i = 0; i < userPost.getRequestForQuotations().size(); i++) {
                TableRow row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                TextView rowTextView1 = new TextView(this);
                rowTextView1.setLayoutParams(params);
                rowTextView1.setSingleLine();
                rowTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView1.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView1.setPadding(5, 5, 5, 5);
                rowTextView1.setTextSize(15);
                rowTextView1.setText(userPost.getRequestForQuotations().get(i).getPhoneModel().getName());

                row.addView(rowTextView1);

                TextView rowTextView2 = new TextView(this);
                rowTextView2.setLayoutParams(params1);
                rowTextView2.setSingleLine();
                rowTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView2.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView2.setPadding(5, 5, 5, 5);
                rowTextView2.setTextSize(15);
                rowTextView2.setText(String.valueOf(userPost.getRequestForQuotations().get(i).getQuantity()));
                row.addView(rowTextView2);

                TextView rowTextView3 = new TextView(this);
                rowTextView3.setLayoutParams(params1);
                rowTextView3.setSingleLine();
                rowTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView3.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView3.setPadding(5, 5, 5, 5);
                rowTextView3.setTextSize(15);
                // For requests for quotation the third column, headed "₹/Unit", shows the expected
                // price.
                rowTextView3.setText(String.valueOf(userPost.getRequestForQuotations().get(i).getExpectedPrice()));
                row.addView(rowTextView3);

                TextView rowTextView4 = new TextView(this);
                rowTextView4.setLayoutParams(params);
                rowTextView4.setSingleLine();
                rowTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rowTextView4.setTextColor(ContextCompat.getColor(this, R.color.black));
                rowTextView4.setPadding(5,5,5,5);
                rowTextView4.setTextSize(15);
                rowTextView4.setText(userPost.getRequestForQuotations().get(i).getDescription());
                row.addView(rowTextView4);

                binding.modelsTable.addView(row);
            }

        }
    }

    /**
     * Sends bidRequest through createBidPost rather than createPost. On success, postCall 1 shows
     * the price-list toast, opens HomeActivity and finishes; any other postCall shows the RFQ
     * toast and leaves this screen open. Failure and no-network handling match the other submit
     * methods.
     */
    private void submitFeedPost() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {

            Call<Post2> call = RetrofitClient.getCachedApi(this).createBidPost(PreferenceUtils.getString2(AddModelsPriceListActvity.this, AUTH_KEY, ""), bidRequest);
            call.enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean isSuccess, String message) {
                    Post2 post = response.body();
                    if (isSuccess) {
                        hideProgressDialog();
                        if (postCall == 1) {
                            DialogUtils.showToast(AddModelsPriceListActvity.this, "Post for Price List Created Successfully");
                            Intent intent = new Intent(AddModelsPriceListActvity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                        } else {
                            // This branch neither navigates nor finishes, so the table and buttons
                            // stay as they were.
                            DialogUtils.showToast(AddModelsPriceListActvity.this, "Post for RFQ Created Successfully");

                        }

                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    DialogUtils.showToast(AddModelsPriceListActvity.this, errorMessage);
                    hideProgressDialog();
                }
            });

        } else {
            DialogUtils.showNoInternetToast(AddModelsPriceListActvity.this);
            hideProgressDialog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == addModelsRequestCode) {
            selectedModels = data.getParcelableArrayListExtra("postModel");
            populateTable();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AddModelsPriceListActvity.this, PriceListTemplateActivity.class);
        intent.putExtra("page", "ConfirmPost");
        intent.putExtra("postRequest", userPost);
        intent.putExtra("postCall", postCall);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AddModelsPriceListActvity.this, R.layout.activity_add_models_price_list_actvity);

        pageName = getIntent().getStringExtra("pageName");

        // Feeds mode has no date field: the date view is hidden and only bidRequest is loaded.
        if (pageName.equalsIgnoreCase("Feeds")) {
            bidRequest = getIntent().getParcelableExtra("bidRequest");
            binding.dateText.setVisibility(View.GONE);
        } else {
            userPost = getIntent().getParcelableExtra("userPost");
        }

        postCall = getIntent().getIntExtra("postCall", 0);


        populateTable();

        // Only a bid request from the feed carries a post title
        if (bidRequest != null) {
            // A bidRequest passed in must carry a non-null post, since getTitle is called on it
            // directly.
            headerText = bidRequest.getPost().getTitle();
        }

        // Any postCall other than 1 or 2 keeps the layout's own title text.
        if (postCall == 1) {
            binding.titleText.setText("Create Price List");
        } else if (postCall == 2) {
            binding.titleText.setText("Create RFQ");
        }

        // The null check covers a bid post whose title is null; an empty title hides the view the
        // same way.
        if (headerText != null && !headerText.equalsIgnoreCase("")) {
            binding.postTitleText.setText(headerText);
            binding.postTitleText.setVisibility(View.VISIBLE);
        } else {
            binding.postTitleText.setVisibility(View.GONE);
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddModelsPriceListActvity.this, PriceListTemplateActivity.class);
                intent.putExtra("page", "ConfirmPost");
                intent.putExtra("postRequest", userPost);
                intent.putExtra("postCall", postCall);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);

            }
        });

        // Stores the chosen day in selectedDate, which also seeds the picker the next time it
        // opens, then refreshes the label.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, monthOfYear);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
            }

        };

        binding.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(AddModelsPriceListActvity.this, date, selectedDate
                        .get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                        selectedDate.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable moment is one second before now, so past days are
                // disabled while today can still be picked.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                dialog.show();
            }
        });

        binding.addModelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's answer arrives through onActivityResult, which redraws the table.
                Intent intent = new Intent(AddModelsPriceListActvity.this, AddModelsActivity.class);
                startActivityForResult(intent, addModelsRequestCode);
                overridePendingTransition(R.anim.left_out, R.anim.right_enter);
            }
        });

        // Routes the back button through onBackPressed, so the on-screen button and the system
        // back key navigate the same way.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feeds mode always posts the bid request. Otherwise postCall 1 submits a price
                // list, 2 an RFQ post, and any other value does nothing.
                if (pageName.equalsIgnoreCase("Feeds")) {
                    submitFeedPost();
                } else {
                    if(postCall == 1){

                        submitPriceList();
                    } else if(postCall == 2){
                        submitPost();
                    }
                }
            }
        });

        // Outside Feeds mode this button submits userPost as a price list, regardless of postCall.
        binding.submitPriceListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In Feeds mode this makes the same call as the main button, so postCall still
                // decides what happens after a successful feed post.
                if (pageName.equalsIgnoreCase("Feeds")) {
                    submitFeedPost();
                } else {
                    submitPriceList();
                }
            }
        });
    }

}
