package org.app.mydukan.activites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.launch.LaunchActivity;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;

/**
 * Base of the app's activities: the loading dialog, launch helpers, sign-out and the ad hooks.
 * Ads are stand-ins that show nothing.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private ArrayList<Brand> items;

    private ArrayList<Category> orders;

    public void showLoadingDialog() {
        showProgressDialog("Please wait...");
    }

    /**
     * One dialog per screen: a second call while it shows only changes its message.
     */
    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoader() {
        showLoadingDialog();
    }

    public void hideLoader() {
        hideProgressDialog();
    }

    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    /**
     * Closes what this screen has open over it before another dialog is shown.
     */
    public void dismissPopups() {
        hideProgressDialog();
    }

    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchActivity(Activity currentActivity, Class classType) {
        Intent intent = new Intent(currentActivity, classType);
        startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }

    /**
     * Starts the screen with the extras and closes the current one.
     */
    public void launchActivityWithExtras(Activity currentActivity, Class classType, Bundle extras) {
        Intent intent = new Intent(currentActivity, classType);
        intent.putExtras(extras);
        startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
        currentActivity.finish();
    }

    /**
     * Starts the screen on a fresh task, clearing the screens below it.
     */
    public void launchActivityNewTask(Context context, Class classType) {
        Intent intent = new Intent(context, classType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void launchActivityWithTransition(Activity currentActivity, Class classType) {
        Intent intent = new Intent(currentActivity, classType);
        startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    /**
     * Closes the screen with the transition that mirrors the one it opened with.
     */
    public void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    public void closeScreen() {
        finishWithTransition();
    }

    public void showToast(Context context, String message) {
        DialogUtils.showToast(context, message);
    }

    public void showMessage(Context context, String message) {
        DialogUtils.showToast(context, message);
    }

    /**
     * The stored login token, sent with each backend call.
     */
    public String getAuthToken() {
        return PreferenceUtils.getString2(this, "loginToken", "");
    }

    /**
     * The year of a "yyyy-MM-dd" date.
     */
    public int getYear(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The month of a "yyyy-MM-dd" date, 0 for January as in Calendar.MONTH.
     */
    public int getMonth(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        return calendar.get(Calendar.MONTH);
    }

    /**
     * part as a percentage of total: 3 of 4 gives 75.0.
     */
    public static double percentage(double part, double total) {
        return part * 100 / total;
    }

    /**
     * The lifecycle the presenters of this screen follow.
     */
    public Lifecycle getProgressDialog() {
        return getLifecycle();
    }

    public Lifecycle getSubscriptions() {
        return getLifecycle();
    }

    public Lifecycle getDisposables() {
        return getLifecycle();
    }

    /**
     * Offers the subscription, which some features need: "Subscribe" opens SubscriptionActivity.
     */
    public void showSubscriptionDialog() {
        showSubscriptionDialog(this);
    }

    public void showSubscriptionDialog(final Activity activity) {
        DialogUtils.showConfirmDialogWithTitle(activity, "Subscribe to use all the features of the app.",
                "Subscribe", "Later", new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onButtonClick(int index) {
                        if (index == 0) {
                            activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                        }
                    }
                });
    }

    /**
     * Makes sure the external storage folder that downloads are written to exists.
     */
    public void prepareDownload() {
        File folder = Environment.getExternalStorageDirectory();
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Clears every stored preference (login token, user id, flags) and opens the launch screen.
     */
    public void signOut(Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PreferenceUtils.prefsName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        Intent intent = new Intent(activity, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The app's version code, or 0 when it can't be read.
     */
    public int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Ads are stand-ins: nothing is loaded or shown.
     */
    public void initAds(Context context) {
    }

    /**
     * Ads are stand-ins: no banner is added.
     */
    public void addBannerAd() {
    }

    /**
     * Ads are stand-ins: no interstitial is prepared.
     */
    public void initInterstitialAd() {
    }

    public void setupAds(Activity activity) {
    }

    public void loadInterstitialAd() {
    }

    /**
     * Keeps the window out of screenshots and recent-apps previews.
     */
    public void enableSecureMode() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * "mobile phones" becomes "Mobile Phones"; null stays null.
     */
    public String capitalizeWords(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : text.split(" ")) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            if (word.length() > 0) {
                builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return builder.toString();
    }

    /**
     * The brands this screen holds; HomeActivity sets the ones it was launched with.
     */
    public ArrayList<Brand> getItems() {
        return items;
    }

    public void setItems(ArrayList<Brand> items) {
        this.items = items;
    }

    /**
     * The categories this screen holds; HomeActivity sets the ones it was launched with.
     */
    public ArrayList<Category> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Category> orders) {
        this.orders = orders;
    }
}
