/*
 * Lets a retailer submit a scheme with a title and either a link or an image. The upload button
 * needs a title. With a link it goes straight to prepareScheme; without one, uploadImage sends the
 * picked file to S3 with public-read access. The transfer listener calls prepareScheme when the
 * transfer completes. prepareScheme builds a SchemeDocument from the inputs, preferring the link
 * over the uploaded image's URL, and submitScheme posts it. On success a confirm dialog is shown,
 * and it closes the screen. The picked path comes from the parent picker's imagePath in
 * onActivityResult.
 */
package org.app.mydukan.business;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.SchemeDocument;
import org.app.mydukan.databinding.AddSchemeBindingBase;
import org.app.mydukan.utils.AwsClientProvider;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ImagePickerActivity;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SchemeUploadActivity extends ImagePickerActivity {
    /**
     * Created fresh for each upload and closed on completion or on error.
     */
    private ProgressDialog progressDialog5;
    AddSchemeBindingBase binding;
    /**
     * Null until a camera or gallery pick succeeds; uploadImage will not start without it.
     */
    String imagePath3=null;
    /**
     * Built by prepareScheme, then overwritten with the response body when the submit returns.
     */
    SchemeDocument request;
    /**
     * Filled in as soon as the upload starts, so it is already set when the COMPLETED state calls
     * prepareScheme.
     */
    private String imageUrl;
    private AwsClientProvider s3Helper;
    private TransferUtility transferUtility;

    private void submitScheme() {
        // Shown before the network check; each branch below hides it again.
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(SchemeUploadActivity.this)) {
        Call<SchemeDocument> call = RetrofitClient.getCachedApi(SchemeUploadActivity.this)
                        .uploadSchemeDocument(PreferenceUtils.getString(SchemeUploadActivity.this, "loginToken", ""),
                                request);

        call.enqueue(new ApiCallback<SchemeDocument>(SchemeUploadActivity.this)
        {
            @Override
            public void handleResponse(final Response<SchemeDocument> response, boolean isNetworkAvailable, String errorMsg) {
                // The body is stored before the network flag is checked.
                request = response.body();
                if (isNetworkAvailable) {


                    hideProgressDialog();
                    // Any button on the confirm dialog closes the activity.
                    DialogUtils.showConfirmDialog(SchemeUploadActivity.this, "Scheme is uploaded successfully, We will add the scheme in 24 hours", "Ok",
                            new DialogUtils.ButtonClickListener() {
                                @Override
                                public void onButtonClick(int button) {
                                    finish();
                                }
                            });

                        } else {
                        DialogUtils.showToast(SchemeUploadActivity.this, errorMsg);
                        hideProgressDialog();
                    }
                }


            @Override
            public void handleError(boolean isNetworkAvailable, String errorMsg) {
                DialogUtils.showToast(SchemeUploadActivity.this, errorMsg);
                hideProgressDialog();
            }
        });
        } else {
            DialogUtils.showNoInternetToast(SchemeUploadActivity.this);
            hideProgressDialog();
        }


    }

    private void uploadImage() {
        if (imagePath3 == null) {
            Toast.makeText(SchemeUploadActivity.this, "Please add image.", Toast.LENGTH_LONG).show();
        } else {

            // A new provider and TransferUtility are made for each upload.
            s3Helper = new AwsClientProvider();
            transferUtility = s3Helper.getTransferUtility(SchemeUploadActivity.this);
            progressDialog5 = createProgressDialog();

            if (progressDialog5 != null)
                progressDialog5.show();

            // The object key comes from the current time and a random id plus a ".png" suffix,
            // whatever the picked file's format is.
            String dateFormate = DateUtils.uniqueImageKey();
            System.out.println("key >>>>>" + dateFormate);
            File postImageFile = new File(imagePath3);
            // Uploads to the postImageKey bucket under the generated key with public-read access,
            // so the resource URL below can be opened without credentials.
            TransferObserver observer = transferUtility.upload(DateUtils.postImageKey,
                    dateFormate, postImageFile, CannedAccessControlList.PublicRead);

            observer.setTransferListener(new UploadTransferListener());
            // Taken from the bucket and key right away, without waiting for the transfer to
            // finish.
            imageUrl = s3Helper.getS3Client(SchemeUploadActivity.this).getResourceUrl(DateUtils.postImageKey, dateFormate);
        }
    }

    private class UploadTransferListener implements TransferListener {

        @Override
        public void onError(int errId, Exception ex) {
            // The failure is logged and the user can start another upload; no submit is made.
            LogUtils.logError("Error during upload: " + errId + ex.getLocalizedMessage());
            if (progressDialog5 != null) {
                progressDialog5.dismiss();
            }
            DialogUtils.showToast(SchemeUploadActivity.this, "Image upload failed, please try again");
        }

        @Override
        public void onProgressChanged(int errId, long current, long total) {
            LogUtils.logDebug(String.format("onProgressChanged: %d, total: %d, current: %d",
                    errId, total, current));
            // Percent of bytes sent, cut to an int, for example 512 of 2048 gives 25.0 and then
            // 25.
            double pctDoubleChange = (((double) current) * 100) / ((double) total);
            int pctIntChange = (int) pctDoubleChange;
            progressDialog5.setProgress(pctIntChange);
        }

        @Override
        public void onStateChanged(int errId, TransferState state) {
            LogUtils.logDebug("onStateChanged: " + errId + ", " + state);

            // The upload's progress closes when it completes; every other state is only logged.
            if (TransferState.COMPLETED == state) {
                progressDialog5.dismiss();
                // Runs only after the file is in the bucket, so imageUrl points to an object that
                // exists.
                prepareScheme();

            }
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait.. Uploading Image");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back presses cannot dismiss it; only onError or the COMPLETED state close it.
        dialog.setCancelable(false);
        return dialog;
    }

    private void prepareScheme() {

        // The title text is used as the title and, trimmed, as the file name; the status starts as
        // "IN_PROGRESS" and the retailer id comes from preferences.
        request = new SchemeDocument();
        request.setTitle(binding.schemeTitleInput.getText().toString());
        request.setStatus("IN_PROGRESS");
        request.setFileName(binding.schemeTitleInput.getText().toString().trim());
        request.setRetailerId(PreferenceUtils.getString(SchemeUploadActivity.this, "userId", ""));
        // A non-empty link wins over the uploaded image's URL; with neither, the method returns
        // without submitting or showing a message.
        if(binding.schemeLinkInput.getText().toString()!=null &&!binding.schemeLinkInput.getText().toString().equalsIgnoreCase("")){
            request.setSchemeDocument(binding.schemeLinkInput.getText().toString());
        }else if(imageUrl!=null&&!imageUrl.equalsIgnoreCase("")){
            request.setSchemeDocument(imageUrl);
        }else{
            return;
        }


        submitScheme();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result takes the path the picker parent stored in imagePath and shows the
        // preview.
        if (requestCode == captureRequestCode && resultCode == RESULT_OK) {

            if (imagePath != null) {

                imagePath3 = imagePath;

                binding.addImageButton.setText("Change Image");
                binding.schemeImage.setVisibility(View.VISIBLE);
            }
        }

        // A gallery result needs an Intent with a data Uri, but the path still comes from the
        // parent's imagePath.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {

            if (data != null) {
                if (data.getData() != null) {
                    try {
                        if (imagePath != null) {
                            imagePath3 = imagePath;
                            binding.schemeImage.setVisibility(View.VISIBLE);
                            binding.addImageButton.setText("Change Image");
                        } // End of if
                    } catch (Exception e) {
                        Toast.makeText(SchemeUploadActivity.this, "Unable to get the file from the given URI.  See error log for details",
                                Toast.LENGTH_LONG).show();
                        LogUtils.logError("Unable to upload file from the given uri: " + e);
                        e.printStackTrace();
                    }
                }
            }
        }




    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scheme_upload);
        binding.addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label changes only the first time, from "Add Image"; imageView is pointed at
                // schemeImage before the picker dialog opens.
                if(binding.addImageButton.getText().toString()!=null&&binding.addImageButton.getText().toString().equalsIgnoreCase("Add Image")){
                    binding.addImageButton.setText("Change Image");
                }
                imageView = binding.schemeImage;

                capturePickImageDialog();

            }



        });

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is required; the link field then decides between a direct submit and
                // an image upload first.
                if (binding.schemeTitleInput.getText().toString() != null &&
                        !binding.schemeTitleInput.getText().toString().equalsIgnoreCase("")){
                    if(binding.schemeLinkInput.getText().toString()!=null &&!binding.schemeLinkInput.getText().toString().equalsIgnoreCase("")){
                        prepareScheme();
                    }else{
                        uploadImage();
                    }




        }else{
                    // An empty title shows an inline error and moves focus to that field.
                    binding.schemeTitleInput.setError("Please Enter Scheme Title");
                    binding.schemeTitleInput.requestFocus();
                }
            }
        });


    }
}
