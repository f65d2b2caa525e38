/*
 * Runs the sign-up screens in one frame container and also captures the device's last known
 * location to fill stored user info. onCreate picks the mode from the "UPDATELOCATION" extra:
 * update mode opens the industry screen directly, and otherwise a Google sign-in client is
 * connected and phone verification is shown. Location flows from permission checks through an
 * AsyncTask to the fused provider. Its success callback geocodes the point on a pool thread and
 * saves a ContactForm through PreferenceUtils. onBackPressed walks back through the OTP, email,
 * industry and business screens, and clears saved preferences after Google sign-out when leaving
 * the industry screen.
 */
package org.app.mydukan.activites.signup;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.fragments.LoginEmailFragment;
import org.app.mydukan.fragments.MobileVerificationFragment;
import org.app.mydukan.fragments.OtpFragment;
import org.app.mydukan.fragments.SelectBusinessFragment;
import org.app.mydukan.fragments.SelectIndustryFragment;
import org.app.mydukan.model.ContactForm;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.StoragePermissionUtils;

public class RegisterActivity extends org.app.mydukan.activites.BaseActivity {

    /**
     * Set once in onCreate from the intent extra. When true, the back key skips all per-screen
     * handling and the Google client is never built.
     */
    boolean updateLocation = false;

    /**
     * Holds this instance's manager. It is assigned in onCreate before any use.
     */
    private FragmentManager fragmentManager;

    /**
     * Built and connected only outside update-location mode, so it stays null in that mode.
     * clearSavedPrefs and onDestroy both check for null.
     */
    private GoogleApiClient googleApiClient4;

    /**
     * Needs both fine and coarse location before starting. Otherwise it asks for fine only, and
     * the code 99 result calls back here to check again.
     */
    private void fetchLastLocation() {
        if (hasFineLocationPermission() && hasCoarseLocationPermission()) {


            // The task only moves requestLastLocation off the main thread and returns nothing to
            // the caller.
            new LastLocationTask().execute();

        } else {
            requestLocationPermission();
        }
    }

    private boolean hasFineLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean hasCoarseLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Set in onCreate and cleared on the first code 100 permission result, so that result starts
     * the location permission request at most once per instance.
     */
    private boolean locationPermissionPending = false;

    /**
     * Asks only for fine location, with code 99. If fine is already granted it starts the last
     * location request directly. Exceptions are printed and swallowed.
     */
    public void requestLocationPermission() {

        try {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);

            } else {
                new LastLocationTask().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request setup runs off the main thread; the success listener runs on a background
     * executor.
     */
    private class LastLocationTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            requestLastLocation();
            return null;
        }
    }

    /**
     * Blocking geocoder lookup for up to 5 matches in the default locale. It returns null when the
     * lookup throws IOException, and the caller treats that the same as no match.
     */
    public List<Address> getAddresses(double latitude, double longitude) {
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = gcd.getFromLocation(latitude, longitude, 5);
            return addresses;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Called from the fused provider's success listener, which runs on a pool thread. That keeps
     * the blocking geocoding below off the main thread.
     */
    public void onLocationReceived(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            String msg = "Latitude: " + location.getLatitude() + " Longitude: " + location.getLongitude();
            LogUtils.logError("gotLocation: " + msg);


            saveAddressForLocation(latitude, longitude);

        }

    }

    /**
     * Only the first address is used. The code maps its fields into ContactForm slots regardless
     * of slot names: locality (or sub-admin area) goes to phone, admin area to email, country to
     * company, and postal code to title. The coordinates go to notes, fax and website.
     */
    public void saveAddressForLocation(double latitude, double longitude) {

        List<Address> locales = getAddresses(latitude, longitude);

        try {
            // A null list, an empty list or a null first entry all fall through to the failure log
            // instead of saving.
            if (locales != null && locales.size() > 0 && !locales.isEmpty() && locales.get(0) != null) {

                Address Locality = locales.get(0);

                if (Locality != null) {

                    String knownName = Locality.getAddressLine(0);
                    Locality.getAddressLine(1);
                    // Each fallback covers results that leave the finer field null. For example,
                    // with no sub-admin area the admin area is used.
                    String address = Locality.getSubAdminArea() != null ? Locality.getSubAdminArea() : Locality.getAdminArea();
                    String PhoneNumber = Locality.getLocality() != null ? Locality.getLocality() : Locality.getSubAdminArea();
                    String emailId = Locality.getAdminArea();
                    String company = Locality.getCountryName();
                    String postalCode = Locality.getPostalCode();


                    // address line is stored with at most 150 characters
                    int chacacterCount = knownName != null ? knownName.length() : 0;
                    int lengthLimit = 150;

                    // Example: a 200-character first line gives a count of 150 and is cut to its
                    // first 150 characters, while a 40-character line keeps all 40.
                    if (knownName != null) {
                        if (knownName.length() > lengthLimit) {
                            chacacterCount = lengthLimit;
                        }
                    }


                    // Example: latitude 12.5 and longitude 77.25 give "12.5,77.25".
                    String latlng = String.valueOf(latitude) + "," + String.valueOf(longitude);


                    ContactForm contactForm = new ContactForm();
                    contactForm.setPhone(PhoneNumber);
                    contactForm.setEmail(emailId);
                    contactForm.setCompany(company);
                    contactForm.setTitle(postalCode);
                    // The same truncated first address line fills both name fields. A null line
                    // leaves both null instead of calling substring.
                    contactForm.setFirstName(knownName != null ? knownName.substring(0, chacacterCount) : null);
                    contactForm.setLastName(knownName != null ? knownName.substring(0, chacacterCount) : null);
                    contactForm.setAddress(address);
                    contactForm.setNotes(String.valueOf(latitude));
                    contactForm.setFax(String.valueOf(longitude));
                    contactForm.setWebsite(latlng);


                    // Saving runs on whatever thread delivered the location, which here is the
                    // pool thread.
                    PreferenceUtils.saveUserInfo(this, contactForm);


                    LogUtils.logError(knownName);

                }


            } else {
                LogUtils.logError("geoCoding faled");
            }
        } catch (Exception ex) {
            // Any exception during mapping or saving is logged and dropped here, so it does not
            // reach the location callback.
            LogUtils.logError("geoCoding faled");
            ex.printStackTrace();
        }
    }


    /**
     * Uses the stored manager, so it is only valid after onCreate has run.
     */
    protected void showMobileVerification() {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.left_enter, R.anim.right_out)
                .replace(R.id.frameContainer, new MobileVerificationFragment(), MobileVerificationFragment.class.getSimpleName())
                .commit();
    }


    /**
     * Clears "MyDukanPref" only when the client exists and isConnected() is true, and only once the Auth.GoogleSignInApi
     * call reports a result. The commit is synchronous.
     */
    public void clearSavedPrefs() {

        // Without a connected client, for example in update-location mode or before connect
        // finishes, nothing is signed out and the preferences are kept.
        if (googleApiClient4 != null && googleApiClient4.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient4).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {

                            SharedPreferences.Editor editor = getSharedPreferences("MyDukanPref", Context.MODE_PRIVATE).edit();
                            editor.clear();
                            editor.commit();
                        }
                    });
        }


    }

    /**
     * Returns silently only when neither fine nor coarse location is granted, so either one alone
     * lets the request go ahead.
     */
    public void requestLastLocation() {

        final FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // The success listener runs on AsyncTask's pool executor, while the failure listener uses
        // the task's default, the main thread. A null last location is ignored without logging.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        if (location != null) {
                            LogUtils.logError("Success: Got last GPS location");

                            onLocationReceived(location);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.logError("Error trying to get last GPS location");
                e.printStackTrace();
            }
        });

    }


    @Override
    public void onBackPressed() {

        // All four lookups run on every back press. Fragments that are not currently added come
        // back null.
        OtpFragment otpFragment = (OtpFragment) fragmentManager.findFragmentByTag(OtpFragment.class.getSimpleName());
        LoginEmailFragment loginEmailFragment = (LoginEmailFragment) fragmentManager.findFragmentByTag(LoginEmailFragment.class.getSimpleName());
        SelectIndustryFragment industryFragment = (SelectIndustryFragment) fragmentManager.findFragmentByTag(SelectIndustryFragment.class.getSimpleName());
        SelectBusinessFragment businessFragment = (SelectBusinessFragment) fragmentManager.findFragmentByTag(SelectBusinessFragment.class.getSimpleName());


        // The checks run in order, and the first matching fragment whose isResumed() is true decides.
        if (!updateLocation) {
            if (otpFragment != null && otpFragment.isResumed()) {

                // flag 1 also pops the OTP entry itself
                getSupportFragmentManager().popBackStack(OtpFragment.class.getSimpleName(), 1);

            } else if (loginEmailFragment != null && loginEmailFragment.isResumed()) {

                // Back from email login returns to phone verification instead of closing the
                // activity.
                showMobileVerification();

            } else if (industryFragment != null && industryFragment.isResumed()) {
                // Leaving the industry screen starts a Google sign-out and then shows phone
                // verification. The preference wipe happens later, inside the sign-out callback.
                clearSavedPrefs();
                showMobileVerification();

            } else if (businessFragment != null && businessFragment.isResumed()) {
                // Back from the business screen swaps in a fresh industry screen with no
                // arguments, so it does not get the update-location flag.
                fragmentManager.beginTransaction()

                        .setCustomAnimations(R.anim.left_enter, R.anim.right_out)
                        .replace(R.id.frameContainer, new SelectIndustryFragment(), SelectIndustryFragment.class.getSimpleName())
                        .commit();
            } else {

                super.onBackPressed();
            }

        } else {

            // In update-location mode the screens are not walked back, and the default back
            // handling applies.
            super.onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        fragmentManager = getSupportFragmentManager();

        // Defaults to false when the extra is absent, which gives the normal sign-up flow.
        updateLocation = getIntent().getBooleanExtra("UPDATELOCATION", false);

        if (updateLocation) {
            SelectIndustryFragment industryFragment = new SelectIndustryFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("UPDATELOCATION", true);
            industryFragment.setArguments(bundle);

            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.left_enter, R.anim.right_out)
                    .replace(R.id.frameContainer, industryFragment, SelectIndustryFragment.class.getSimpleName())
                    .commit();


        } else {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // The client is used only for the Google sign-out in clearSavedPrefs. connect is
            // asynchronous, so isConnected may still be false shortly after this.
            googleApiClient4 = new GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            googleApiClient4.connect();

            // Adding the phone screen only on a fresh start keeps a restored fragment from being
            // replaced after recreation.
            if (savedInstanceState == null) {

                fragmentManager.beginTransaction()

                        .replace(R.id.frameContainer, new MobileVerificationFragment(), "MobileVerification_Fragment")
                        .commit();

            }


        }


        // Location starts here only when StoragePermissionUtils says no runtime permission is
        // needed. Otherwise it waits for the code 100 result below, which the pending flag lets
        // through once.
        locationPermissionPending = true;
        if (!StoragePermissionUtils.requiresRuntimePermission(this)) {

            fetchLastLocation();

        }

    }

    @Override
    protected void onDestroy() {
        // The client is null in update-location mode, where it was never built.
        if (googleApiClient4 != null) {
            googleApiClient4.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 99: {

                // Only the first result is checked, matching the single fine-location permission
                // requested with code 99. fetchLastLocation then checks fine and coarse again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLastLocation();


                }

            }
            break;

            case 100:
                // After a code 100 result, granted or not, the fine-location permission is
                // requested next.
                if (locationPermissionPending) {
                    locationPermissionPending = false;
                    requestLocationPermission();
                }
                break;


        }
    }
}
