/*
 * Shows a form for a distributor's name, email and phone, checks it when the share button is
 * pressed, and sends it to one of three ApiService endpoints chosen by the PAGE extra. onCreate
 * reads BRAND_ID and PAGE from the launching Intent and the user id from preferences. onClick
 * routes "scheme" to updateDistributor, "price-drop-GrowBiz" to shareDistributor and every other
 * page to submitDistributor. shareDistributor's reply carries a Base64 PDF, which openPdf writes
 * to a temp file and sharePdf offers in a share chooser. The other two endpoints show the server's
 * message and go back.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.BrandListResponse;
import org.app.mydukan.databinding.DistributorDetailsBinding;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class DistributorsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero-based like Calendar.MONTH, so January is 0.
     */
    public int currentMonth;
    public int currentYear;
    DistributorDetailsBinding binding;
    int selectedYear;
    int selectedMonth;
    /**
     * Captured when the activity object is created, so currentYear and currentMonth reflect that
     * moment.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * userId is replaced in onCreate; brandId stays null unless the BRAND_ID extra supplies it.
     */
    private String userId = "", brandId;
    private String loginToken;
    /**
     * Must be set before onClick runs; it comes from the PAGE extra in onCreate.
     */
    String page;


    /**
     * Opens a share chooser for the PDF and then finishes this screen.
     */
    private void sharePdf(Uri path) {


        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri pdfUri = Uri.parse("file://" + path);

            intent.putExtra(Intent.EXTRA_STREAM, pdfUri);

            intent.setDataAndType(path, "application/pdf");
            startActivity(Intent.createChooser(intent, "Share PDF"));
            // Runs right after the chooser starts, so this form leaves the back stack.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body, so the call from onResume does nothing.
     */
    private void ignoreStatus(String brandId) {
    }

    /**
     * Sends brand, user and contact details and asks for the price-drop PDF as Base64. The loading
     * dialog shown first is hidden in both callbacks.
     */
    private void shareDistributor(String name, String email, String phoneNumber) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            showLoadingDialog();
            RetrofitClient.getCachedApi(this).
                    shareBase64PriceDropPdf(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userId,
                            brandId, email, name, phoneNumber).enqueue(new ApiCallback<BrandListResponse>(this) {

                @Override
                public void handleResponse(Response<BrandListResponse> response, boolean isSuccess, String errMsg) {

                    hideProgressDialog();
                    if (isSuccess) {


                        if (response != null && response.body() != null) {
                            // A blank message means there is no PDF, so nothing more happens.
                            if (!DateUtils.isBlank(response.body().getMessage())) {

                                // The message field holds the Base64 PDF that openPdf decodes.
                                openPdf(response.body().getMessage());

                            }


                        }


                    } else {


                        Toast.makeText(DistributorsDetailsActivity.this, "Sorry, Share is not available now.", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void handleError(boolean isSuccess, String errMsg) {


                    DialogUtils.showToast(DistributorsDetailsActivity.this, errMsg);
                    hideProgressDialog();


                }
            });
        } else {

            DialogUtils.showNoInternetToast(this);
        }


    }

    /**
     * Passes user id, brand id, email and name to sharePriceDropPdf. A successful response with a
     * body shows the server's message and goes back.
     */
    private void submitDistributor(String name, String email, String phoneNumber) {
        if (NetworkUtils.isNetworkAvailable(this)) {


            RetrofitClient.getCachedApi(this).
                    sharePriceDropPdf(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userId,
                            brandId, email, name).enqueue(new ApiCallback<BrandListResponse>(this) {

                @Override
                public void handleResponse(Response<BrandListResponse> response, boolean isSuccess, String errMsg) {


                    if (isSuccess) {


                        if (response != null && response.body() != null) {

                            Toast.makeText(DistributorsDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            onBackPressed();

                        }


                    }


                }

                @Override
                public void handleError(boolean isSuccess, String errMsg) {


                    DialogUtils.showToast(DistributorsDetailsActivity.this, errMsg);
                    hideProgressDialog();


                }
            });
        } else {

            DialogUtils.showNoInternetToast(this);
        }


    }

    /**
     * Same flow as submitDistributor but calls shareSchemePdf, whose argument order puts brandId
     * before userId.
     */
    private void updateDistributor(String name, String email, String phoneNumber) {

        if (NetworkUtils.isNetworkAvailable(this)) {


            RetrofitClient.getCachedApi(this).
                    shareSchemePdf(PreferenceUtils.getString2(this, DateUtils.authKey, ""), brandId, userId, email, name).enqueue(new ApiCallback<BrandListResponse>(this) {

                @Override
                public void handleResponse(Response<BrandListResponse> response, boolean isSuccess, String errMsg) {


                    if (isSuccess) {


                        if (response != null && response.body() != null) {

                            Toast.makeText(DistributorsDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            onBackPressed();

                        }


                    }


                }

                @Override
                public void handleError(boolean isSuccess, String errMsg) {


                    DialogUtils.showToast(DistributorsDetailsActivity.this, errMsg);
                    hideProgressDialog();


                }
            });
        } else {

            DialogUtils.showNoInternetToast(this);
        }


    }

    /**
     * Decodes st from Base64, writes the bytes to a new temp .pdf under the app's external
     * Downloads folder, then shares that file.
     */
    private void openPdf(String st) {

        File mydir;

        // The millisecond timestamp becomes the file-name prefix, and createTempFile adds its own
        // unique part after it.
        String path = String.valueOf(System.currentTimeMillis());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {
            // If getExternalFilesDir returns null, createTempFile falls back to the system temp
            // directory.
            mydir = File.createTempFile(path, ".pdf", this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)); //Create new blank PDF file in Download folder

            // Flag 0 is Base64.DEFAULT.
            byte[] pdfAsBytes = Base64.decode(st, 0);
            FileOutputStream os = new FileOutputStream(mydir, false);
            try {
                os.write(pdfAsBytes);
                os.flush();
            } finally {
                // Closing in finally frees the stream even if write fails; that IOException then
                // lands below and sharing is skipped.
                os.close();
            }
            sharePdf(Uri.parse(mydir.getAbsolutePath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        switch (id) {


            case R.id.back:
                finish();
                break;
            case R.id.btn_share_distrs_details:

                String email = binding.emailInput.getText().
                        toString().trim();
                String name = binding.nameInput.getText().
                        toString().trim();
                String phone = binding.phoneInput.getText().
                        toString().trim();


                if (name.equals("") || (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) || (phone.length() <= 9)) {

                    // The message checks fields in the same order as the test, so only the first
                    // failing field is reported.
                    showMessage(this, name.equals("") ? "Please Enter Distributor Name" : (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) ? "Please Enter Valid Email-Id " : "Please Enter Valid Phone Number");

                } else {
                    Log.d("DistributorsDtlActivuty", "onClick: " + name + "\n" + email + "\n" + phone);
                    // Case-insensitive, so "Scheme" or "SCHEME" also routes to updateDistributor.
                    if (page.equalsIgnoreCase("scheme")) {
                        updateDistributor(name, email, phone);
                    } else if (page.equalsIgnoreCase("price-drop-GrowBiz")) {
                        shareDistributor(name, email, phone);
                    } else {
                        submitDistributor(name, email, phone);
                    }


                }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_grow_biz_distributors_details);
        binding.backButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        userId = PreferenceUtils.getString2(this, "userId", "");
        loginToken = PreferenceUtils.getString2(this, "loginToken", "");

        binding.distributorsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The lines below read bundle and page without null checks, so callers must pass both
        // BRAND_ID and PAGE.
        Bundle bundle = getIntent().getExtras();
        if (bundle.get("BRAND_ID") != "") {
            brandId = bundle.getString("BRAND_ID");
        }
        if (bundle.get("PAGE") != "") {
            page = bundle.getString("PAGE");
        }
        // Only the "scheme" page changes the title; other pages keep the layout's title.
        if (page.equalsIgnoreCase("scheme")) {
            binding.titleText.setText("Share Schemes");
        }
        currentYear = calendar.get(Calendar.YEAR);
        Log.d("DistributorsDtlActivuty", "# currentYear : " + currentYear);
        currentMonth = calendar.get(Calendar.MONTH);
        // Month and year last stored under these preference keys, or 0 when never stored.
        selectedMonth = PreferenceUtils.getInt2(this, "grow_biz_selected_month", 0);
        selectedYear = PreferenceUtils.getInt2(this, "grow_biz_selected_year", 0);


    }


    @Override
    protected void onResume() {
        ignoreStatus(brandId);
        super.onResume();

    }
}
