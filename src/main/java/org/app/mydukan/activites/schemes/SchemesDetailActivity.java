/*
 * Shows one scheme fetched from the server by id, and lets the user mark it as a favourite, view
 * its image full screen in a popup and save it as a JPEG. onCreate takes the scheme id from the
 * intent and calls fetchSchemeDetails. Its callback stores the result in schemeList and renders
 * the first entry through showSchemeDetails, and every later action reads schemeList.get(0). A
 * download runs downloadScheme, then loadSchemeImage puts a Glide bitmap into the shared bitmap
 * field, and SchemeDownloadTask writes that bitmap to storage off the main thread and then posts a
 * notification. Users who are not subscribed get interstitial ads and are sent to the subscription
 * screen instead of downloading.
 */
package org.app.mydukan.activites.schemes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.SchemeDetailsBindingBase;
import org.app.mydukan.model.Scheme;
import org.app.mydukan.model.pricing.MessageResponse;
import org.app.mydukan.model.pricing.SchemesResponse;
import org.app.mydukan.request.UserIdRequest;
import org.app.mydukan.notifications.DownloadNotifier;
import org.app.mydukan.utils.DateTextUtils;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;
import org.app.mydukan.utils.StoragePermissionActivity;

import retrofit2.Response;

/**
 * Relies on the StoragePermissionActivity hierarchy for permission checks, externalStoragePath,
 * the loader, ads and sign-out. It also listens for the download and back clicks itself.
 */
public class SchemesDetailActivity extends StoragePermissionActivity implements View.OnClickListener {

    SchemeDetailsBindingBase binding;
    /**
     * Starts empty and is replaced only by a non-empty server result, so code that runs before the
     * fetch succeeds sees an empty list.
     */
    List<Scheme> schemeList = new ArrayList<>();
    /**
     * imageFile and fileName are set by saveBitmapToFile on the task's background thread and read
     * in onDownloadComplete on the main thread.
     */
    File imageFile;
    String schemeId = "";
    String userId;
    org.app.mydukan.model.Scheme schemeDetails;
    private SchemeDownloadTask downloadTask;
    InterstitialAd interstitialAd;
    /**
     * Hands the Glide result from loadSchemeImage to SchemeDownloadTask. It is cleared after each
     * download, and also when a load or a write fails.
     */
    private Bitmap bitmap = null;
    private String fileName = null;
    /**
     * Kept as a field so the popup's close button can dismiss the window created in
     * showImagePopup.
     */
    private PopupWindow popupWindow;

    /**
     * The markFavourite call takes a list body, so the single user id is wrapped in a one-element
     * list. If no userId was stored, onCreate has left it as an empty string.
     */
    private List<UserIdRequest> buildRequestList() {
        UserIdRequest request = new UserIdRequest();
        request.setUserId(userId);
        List<UserIdRequest> list = new ArrayList<>();
        list.add(request);
        return list;
    }


    /**
     * Runs on the SchemeDownloadTask worker thread. It compresses the bitmap to JPEG at quality
     * 100 in memory, then writes all the bytes to a new file in one go.
     */
    private void saveBitmapToFile() {
        try {
            if (bitmap != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The name is "Scheme_" plus the current date-time and ".jpg". It is set before
                // the write, so fileName stays non-null even when the write below throws.
                fileName = "Scheme_" + DateTextUtils.getCurrentDateTime() + ".jpg";
                imageFile = new File(externalStoragePath + fileName);
                try {
                    imageFile.createNewFile();
                    FileOutputStream fo = new FileOutputStream(imageFile);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write only drops the bitmap. The exception is printed and not
                    // passed on, so the task still goes on to onDownloadComplete.
                    bitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without storage permission, this only asks for it and downloads nothing, so the user has to
     * tap download again after granting it. With permission, prepareDownload runs before the image
     * load starts.
     */
    private void downloadScheme() {
        if (!hasStoragePermissions(this)) {
            requestStoragePermissions(this);

        } else {
            prepareDownload();
            loadSchemeImage();
        }
    }

    /**
     * Unsubscribed users are sent to SubscriptionActivity instead. If schemeList is empty or the
     * first scheme has no image URL, nothing happens at all.
     */
    private void loadSchemeImage() {
        if (!PreferenceUtils.getBoolean(this, "ISSUBSCRIBED", false)) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        } else {
            final String url = schemeList.isEmpty() ? null : schemeList.get(0).getImageUrl();
            if (url != null) {
                ProgressDialogUtils.showProgress(this);
                Glide
                        .with(this)
                        .load(schemeList.get(0).getImageUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            // Runs on the main thread. A non-null bitmap starts a fresh
                            // SchemeDownloadTask, and the field keeps the reference so the task
                            // can reach it.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ProgressDialogUtils.dismissProgress(SchemesDetailActivity.this);
                                bitmap = resource;
                                if (bitmap != null) {
                                    downloadTask = new SchemeDownloadTask();
                                    downloadTask.execute();
                                }
                            }

                            // If the URL does not decode as an image, it is handed to the browser
                            // through ACTION_VIEW so the user can still reach the content.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                ProgressDialogUtils.dismissProgress(SchemesDetailActivity.this);
                                bitmap = null;
                                openInBrowser(url);
                            }
                        });

            }
        }
    }

    private void openInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Renders only the first scheme, so the caller must pass a non-empty list. fetchSchemeDetails
     * checks this before calling.
     */
    private void showSchemeDetails(final List<Scheme> schemes) {
        binding.schemeTitle.setText(schemes.get(0).getTitle());
        binding.schemeDescription.setText(schemes.get(0).getDescription());


        try {
            String startDate = DateUtils.formatDateTime(schemes.get(0).getStartDate());
            String endDate = DateUtils.formatDateTime(schemes.get(0).getEndDate());
            // Both dates have to format to non-blank text to show a range such as "start to end".
            // If either is blank, a single dash is shown, and a formatting exception leaves the
            // field unchanged.
            if (!DateUtils.isBlank(startDate) && !DateUtils.isBlank(endDate)) {
                String dateRange = startDate + " to " + endDate;
                binding.schemeValidity.setText(dateRange);
            } else {
                binding.schemeValidity.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (schemes.get(0).isFavourite()) {
            binding.favouriteIcon.setImageResource(R.drawable.ic_fav_filled);

        } else {
            binding.favouriteIcon.setImageResource(R.drawable.ic_fav);
        }
        // The listener keeps its own copy of the favourite flag and scheme id, taken when the
        // details are rendered. Each tap flips that copy and the icon before the request is sent,
        // so taps alternate between marking and unmarking. The Scheme object itself is never
        // updated.
        binding.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            boolean favourite = schemes.get(0).isFavourite();
            final String schemeId = schemes.get(0).getSchemeId();

            @Override
            public void onClick(View view) {
                if (favourite) {
                    binding.favouriteIcon.setImageResource(R.drawable.ic_fav);
                    favourite = false;
                } else {
                    binding.favouriteIcon.setImageResource(R.drawable.ic_fav_filled);
                    favourite = true;
                }
                setFavourite(favourite, schemeId);

            }
        });
        try {
            final String url = schemes.get(0).getImageUrl();
            if (url != null) {
                // image files go through Glide, any other link is shown in the WebView
                if (url.endsWith(".GIF") || url.endsWith(".JPG") || url.endsWith(".PNG") || url.endsWith(".BMP") || url.endsWith(".JPEG") || url.endsWith(".SVG")) {
                    Glide.with(SchemesDetailActivity.this).
                            load(url).
                            error(R.drawable.ic_no_datafound).
                            listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                                // Returning false lets Glide still set the drawable into
                                // schemeImage. The listener only switches which layout is visible.
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                    binding.noDataLayout.setVisibility(View.GONE);
                                    return false;
                                }

                                // Returning false here lets Glide show the error drawable. The
                                // no-data layout replaces the content because the image could not
                                // load.
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    binding.contentLayout.setVisibility(View.GONE);
                                    binding.noDataLayout.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(binding.schemeImage);
                    // These visibility changes run at once, before Glide finishes. The listener
                    // above can later hide the content again if the load fails.
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.schemeImage.setVisibility(View.VISIBLE);
                    binding.schemeWebView.setVisibility(View.GONE);
                } else {
                    binding.schemeWebView.loadUrl(url);
                    // Initial scale 1 together with overview mode and a wide viewport makes the
                    // page open zoomed out to fit the screen width. Built-in zoom controls let the
                    // user zoom in from there.
                    binding.schemeWebView.setInitialScale(1);
                    binding.schemeWebView.getSettings().setJavaScriptEnabled(true);
                    binding.schemeWebView.getSettings().setLoadWithOverviewMode(true);
                    binding.schemeWebView.getSettings().setUseWideViewPort(true);
                    binding.schemeWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    binding.schemeWebView.setScrollbarFadingEnabled(false);
                    binding.schemeWebView.getSettings().setBuiltInZoomControls(true);

                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.schemeImage.setVisibility(View.GONE);
                    binding.schemeWebView.setVisibility(View.VISIBLE);
                }

                binding.noDataLayout.setVisibility(View.GONE);
            } else {

                // When there is no URL, the placeholder drawable is loaded into the image view,
                // but the content layout is hidden in favour of the no-data layout.
                Glide.with(SchemesDetailActivity.this).load(Integer.valueOf(R.drawable.ic_no_datafound)).into(binding.schemeImage);
                binding.contentLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }

    }

    /**
     * Sends the new state for one scheme with the stored login token. Every path ends by hiding
     * the loader, and a server message, if there is one, is shown as a toast.
     */
    private void setFavourite(boolean favourite, String schemeId) {
        try {
            if (NetworkUtils.isConnected(this)) {
                showLoader();
                RetrofitClient.getCachedApi(this)
                        .markFavourite(PreferenceUtils.getString(this, "loginToken", ""),
                                schemeId, favourite,
                                buildRequestList()).enqueue(new ApiCallback<MessageResponse>(this) {
                    @Override
                    public void handleResponse(Response<MessageResponse> response, boolean success, String message) {
                        final MessageResponse schemesResponse = response.body();
                        if (success) {
                            hideLoader();
                            if (schemesResponse != null && schemesResponse.getMessage() != null) {
                                DialogUtils.showToast(SchemesDetailActivity.this, schemesResponse.getMessage());
                            }
                        } else {
                            // On an unsuccessful response, the body's message is shown, or an
                            // empty toast text when the body is null.
                            DialogUtils.showToast(SchemesDetailActivity.this, (schemesResponse != null) ? schemesResponse.getMessage() : "");
                            hideLoader();
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        // The case-insensitive match on "Invalid Token" signs the user out first,
                        // and the message is still shown as a toast afterwards.
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            signOut(SchemesDetailActivity.this);
                        }
                        DialogUtils.showToast(SchemesDetailActivity.this, message);
                        hideLoader();
                    }
                });
            } else {
                DialogUtils.showNoInternetToast(this);
                // No loader was shown on this path. Hiding it here just keeps the exit handling
                // the same on every branch.
                hideLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(this, "Something went Wrong, Please try Later");
            hideLoader();
        }
    }

    /**
     * Requests the scheme for the id that onCreate resolved. Only a successful response with at
     * least one scheme replaces schemeList and renders it; a successful but empty response shows
     * the no-data layout.
     */
    public void fetchSchemeDetails() {
        try {
            if (NetworkUtils.isConnected(this)) {
                showLoader();
                RetrofitClient.getCachedApi(this)
                        .getSchemeDetails(PreferenceUtils.getString(this, "loginToken", ""),
                                schemeId).enqueue(new ApiCallback<SchemesResponse>(this) {
                    @Override
                    public void handleResponse(Response<SchemesResponse> response, boolean success, String message) {
                        final SchemesResponse schemesResponse = response.body();
                        if (success) {
                            if (schemesResponse != null && schemesResponse.getSchemes() != null && !schemesResponse.getSchemes().isEmpty()) {
                                schemeList = schemesResponse.getSchemes();
                                showSchemeDetails(schemeList);
                            } else {
                                binding.contentLayout.setVisibility(View.GONE);
                                binding.noDataLayout.setVisibility(View.VISIBLE);
                            }
                            hideLoader();
                        } else {
                            DialogUtils.showToast(SchemesDetailActivity.this, (schemesResponse != null) ? schemesResponse.getMessage() : "");
                            hideLoader();
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            signOut(SchemesDetailActivity.this);
                        }
                        DialogUtils.showToast(SchemesDetailActivity.this, message);
                        hideLoader();
                    }
                });
            } else {
                // Offline, the loader is never shown and the screen keeps its initial layout, with
                // schemeList still empty.
                DialogUtils.showNoInternetToast(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(this, "Something went Wrong, Please try Later");
            hideLoader();
        }
    }

    /**
     * Builds a full-width popup that holds both a PhotoView and a WebView. The image is first
     * tried as a bitmap for pinch-zoom, and the WebView takes over only if decoding fails.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void showImagePopup() {


        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.popup_webview, null, false);
        LinearLayout headerLayout = (LinearLayout) layout.findViewById(R.id.headerLayout);
        ImageView cancelImage = (ImageView) layout.findViewById(R.id.close_popup);
        PhotoView imagePhotoView = (PhotoView) layout.findViewById(R.id.popup_Image);
        WebView imageWebView = (WebView) layout.findViewById(R.id.popup_WebView);

        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The popup is created with the screen height minus 50 px, then setHeight switches it to
        // WRAP_CONTENT, so its content decides the final height. It is shown 100 px up from the
        // bottom of rootLayout.
        popupWindow = new PopupWindow(
                layout, width, height - 50, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 100);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        try {

            // With an empty schemeList, get(0) throws here after the popup is already showing. The
            // catch below logs it, so only the close button works in that case.
            final String url = schemeList.get(0).getImageUrl();
            if (url != null) {
                ProgressDialogUtils.showProgress(SchemesDetailActivity.this);
                Glide
                        .with(this)
                        .load(schemeList.get(0).getImageUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ProgressDialogUtils.dismissProgress(SchemesDetailActivity.this);
                                imagePhotoView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A URL that is not an image gets the same fit-to-width WebView
                                // settings as the main screen, and the PhotoView is hidden.
                                ProgressDialogUtils.dismissProgress(SchemesDetailActivity.this);
                                imageWebView.loadUrl(url);
                                imageWebView.setInitialScale(1);
                                imageWebView.getSettings().setJavaScriptEnabled(true);
                                imageWebView.getSettings().setLoadWithOverviewMode(true);
                                imageWebView.getSettings().setUseWideViewPort(true);
                                imageWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                                imageWebView.setScrollbarFadingEnabled(false);
                                imagePhotoView.setVisibility(View.GONE);
                                imageWebView.setVisibility(View.VISIBLE);
                            }
                        });

            } else {

                Glide.with(SchemesDetailActivity.this).load(Integer.valueOf(R.drawable.ic_no_datafound)).into(imagePhotoView);
                imageWebView.setVisibility(View.GONE);
                imagePhotoView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }


    }

    @Override
    public void onBackPressed() {
        // When the launch came from the splash screen, HomeActivity is started before this screen
        // closes, so the user lands on the home screen rather than leaving the app.
        if (getIntent().hasExtra("isFromSplash") && getIntent().getBooleanExtra("isFromSplash", false)) {

            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);

        }
        closeScreen();
    }

    /**
     * Shared handler for the download and back buttons that onCreate registers. The zoom button
     * has its own listener instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.download_schemeDetails) {
            downloadScheme();
        }
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schemes_detail);
        userId = PreferenceUtils.getString(this, "userId", "");
        try {
            // Ads are set up only for unsubscribed users. Any failure is printed and ignored so
            // the screen still opens.
            if (!PreferenceUtils.getBoolean(this, "ISSUBSCRIBED", false)) {
                initInterstitialAd();
                setupAds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An empty VmPolicy builder enables no checks. It replaces the process-wide VM policy
            // with one that detects nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A full Scheme passed in from the home screen takes precedence. Its id is used to refetch
        // fresh details; otherwise the plain "schemeId" extra is read, which is null if absent.
        schemeDetails = (org.app.mydukan.model.Scheme) getIntent().getSerializableExtra("HOME_SCHEME_DETAILS");

        if (schemeDetails != null) {
            try {
                schemeId = schemeDetails.getSchemeId();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(e.getMessage());
            }
        } else {
            schemeId = getIntent().getStringExtra("schemeId");
        }
        // The fetch is asynchronous, so the click listeners set below are in place before its
        // callback renders anything.
        fetchSchemeDetails();
        // enable caching
        binding.schemeImage.setDrawingCacheEnabled(true);

        // Measuring with UNSPECIFIED lets the image view report its own size, while the layout
        // bounds come from imageContainer's measured size at this point.
        binding.schemeImage.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        binding.schemeImage.layout(0, 0, binding.imageContainer.getMeasuredWidth(), binding.imageContainer.getMeasuredHeight());
        binding.schemeImage.buildDrawingCache(true);

        binding.downloadButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImagePopup();
            }
        });
        // Permission is requested up front, so a later download tap can go straight to loading the
        // image.
        if (!hasStoragePermissions(this)) {
            requestStoragePermissions(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PreferenceUtils.getBoolean(this, "ISSUBSCRIBED", false)) {

            // downloadTask is created only on the subscribed path of loadSchemeImage. cancel(true)
            // interrupts the worker, which cuts the two-second sleep short; AsyncTask then calls
            // onCancelled instead of onPostExecute, so no notification is posted.
            if (downloadTask != null && !downloadTask.isCancelled()) {
                downloadTask.cancel(true);
            }
        }
    }

    @Override
    public void loadInterstitialAd() {
        try {
            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the shared bitmap on a worker thread. Progress is shown in onPreExecute and dismissed
     * in onPostExecute on the main thread, and the String parameter and result carry no data.
     */
    public class SchemeDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            return downloadInBackground(strings);
        }

        /**
         * The URL arguments are not used, because the image already sits in the bitmap field. The
         * two-second sleep keeps the progress dialog up for at least that long after the write.
         */
        protected String downloadInBackground(String... sUrl) {
            saveBitmapToFile();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String params) {

            onDownloadComplete(params);
        }

        @Override
        protected void onPreExecute() {
            ProgressDialogUtils.showProgress(SchemesDetailActivity.this, getString(R.string.generating_schemes));
        }

        /**
         * Clears the bitmap so the next tap loads a fresh one. The notification is posted whenever
         * saveBitmapToFile set a file name, and it uses imageFile's path.
         */
        protected void onDownloadComplete(String params) {
            ProgressDialogUtils.dismissProgress(SchemesDetailActivity.this);
            bitmap = null;
            if (fileName != null) {
                DownloadNotifier.showDownloadNotification(SchemesDetailActivity.this, "Scheme Downloaded.", "Tap to see the scheme.", imageFile.getPath(), 2);
            }

        }

    }
}
