/*
 * Finds the user's location and sends it to the server, either as an onboarding request or as an
 * address update, chosen by an intent extra. A location comes from one of four sources: device
 * location updates reverse-geocoded on a background thread, a place picked on a map, a six-digit
 * pincode looked up through the API, or a state and city chosen in two picker dialogs when that
 * lookup fails. When a source succeeds it fills the shared location field and calls applyLocation.
 * That method clicks the continue button so onClick submits at once, then stores the location in
 * preferences. A 15-second timer and several failure paths fall back to the pincode dialog, while
 * the lifecycle methods build and replace the Play services client and onStop disconnects it.
 */
package org.app.mydukan.activites.LocationUtil;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityUserLocationBinding;
import org.app.mydukan.mail.SendMailTask;
import org.app.mydukan.model.AddressComponent;
import org.app.mydukan.model.ContactForm;
import org.app.mydukan.model.Industry;
import org.app.mydukan.model.SearchCriteria;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.City;
import org.app.mydukan.model.pricing.PincodeResponse;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.Region2;
import org.app.mydukan.request.Address2;
import org.app.mydukan.request.IdRequest;
import org.app.mydukan.request.UserDetails;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Implements LocationCallback so the activity itself can be handed to
 * placesHelper.startLocationUpdates and requestLastLocation as the receiver of location updates.
 * Implements OnClickListener for the three buttons wired in onCreate.
 */
public class UserLocationActivity extends BaseActivity implements View.OnClickListener, LocationCallback {

    public ActivityUserLocationBinding binding;
    /**
     * Holds whichever client was built last: a Places-only client from onCreate or onResume, or a
     * LocationServices client from setupLocationClient. onStop disconnects the current one.
     */
    private GoogleApiClient googleApiClient2;
    /**
     * Set by onLocationChanged, even for a null reading, and by a map pick. The timeout asks for a
     * pincode only while this is false.
     */
    private boolean locationFound = false;
    private LocationHelper placesHelper = null;
    /**
     * Comes from the "UPDATELOCATION" extra. When true, onCreate loads the saved profile and
     * buildOnBoardingRequest may take industry ids from it.
     */
    boolean isUpdateLocation = false;
    /**
     * Comes from the "update_address" extra. When true, submitAddress calls saveAddress instead of
     * onboard, and scheduleLocationTimeout does nothing.
     */
    boolean isUpdateAddress = false;
    User userProfile;
    double appVersion;
    ArrayList<String> selectedIndustries= new ArrayList<>();
    /**
     * Holds the current pick in ContactForm fields by role. firstName is the display text and
     * district, lastName is address line two, address is address line one, phone is the city,
     * email is the state, company is the country, title is the pincode, and notes and fax hold
     * latitude and longitude. It is null until a source fills it or ensureLocation builds a
     * placeholder.
     */
    ContactForm location = null;
    SearchCriteria savedAddress = new SearchCriteria();
    String addressText = "";
    /**
     * Bound to the looper of the thread that constructs the activity. Only the location timeout is
     * posted here.
     */
    private final Handler timeoutHandler = new Handler();

    private boolean hasFineLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean hasCoarseLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Shows the location text when a location exists, otherwise the no-location layout. The
     * continue button ends up enabled in both cases, so a tap with no location leads onClick to
     * ask for a pincode.
     */
    private void updateLocationViews() {
        try {
            if (location != null) {
                binding.layoutNoLocation.setVisibility(View.GONE);
                binding.tvAddress.setText(location.getFirstName());
                binding.tvAddress.setVisibility(View.VISIBLE);
                if (!binding.btnContinue.isEnabled()) {
                    binding.btnContinue.setEnabled(true);
                }
                return;
            }
            binding.layoutNoLocation.setVisibility(View.VISIBLE);
            binding.tvAddress.setVisibility(View.GONE);
            if (!binding.btnContinue.isEnabled()) {
                binding.btnContinue.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when editing an existing address. Each call replaces any pending 15000 ms timer, so
     * at most one check is pending.
     */
    private void scheduleLocationTimeout() {
        if (!isUpdateAddress) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.postDelayed(new Runnable() {
                public void run() {
                    // locationFound is read when the timer fires, not when it is scheduled, so any
                    // location reading that arrives within the 15 seconds suppresses the prompt.
                    if (!locationFound) {
                        askPincode("App is not able to find your location, Please enter your pincode.");
                    }
                }
            }, 15000L);
        }
    }

    /**
     * Builds a placeholder whose only non-empty field is the country, with an empty title.
     * This lets onClick decide between submitting and asking for a pincode by checking the title
     * alone.
     */
    private void ensureLocation() {
        // Runs only when nothing has been picked yet. An existing location, even one with a blank
        // pincode, is left untouched.
        if (location == null) {
            location = new ContactForm();
            location.setFirstName("");
            location.setLastName("");
            location.setPhone("");
            location.setEmail("");
            location.setAddress("");
            location.setTitle("");
            location.setCompany("India");
        }
    }

    /**
     * Looks up the pincode field, which askPincode sets, through the cached API client. A success
     * status with at least one post office fills a new location and applies it. A null body,
     * another status, an empty list or a transport error opens the state picker instead.
     */
    private void fetchPincodeLocation() {
        showLoadingDialog();
        RetrofitClient.getCachedApi(UserLocationActivity.this).getPincodeDetails(pincode)
                .enqueue(new ApiCallback<PincodeResponse>(UserLocationActivity.this) {
            @Override
            public void handleResponse(Response<PincodeResponse> response, boolean success, String errorMessage) {
                PincodeResponse pincodeResponse = response.body();
                hideProgressDialog();
                // The status is compared ignoring case, so "SUCCESS" and "success" both pass.
                if (pincodeResponse != null && pincodeResponse.getStatus().equalsIgnoreCase("Success") && pincodeResponse.getPostOffice().size() > 0) {
                    Collection<AddressComponent> addressComponents = pincodeResponse.getPostOffice();
                    location = new ContactForm();
                    String city = "";
                    String state = "";
                    // This local addressText shadows the field of the same name, so the field is
                    // not changed by the lookup.
                    String addressText = "";
                    String pincode2 = pincode;
                    // Every post office is visited, and non-blank values overwrite earlier ones,
                    // so the last entry holding a value wins for city, state and area. Within one
                    // entry a short state name replaces the long one. For example, entries {area
                    // A, long state K} then {area B, short state KA} give area B and state KA.
                    for (AddressComponent component : addressComponents) {
                        if (!DateUtils.isBlank(component.getLongName())) {
                            city = component.getLongName();
                            location.setPhone(component.getLongName());
                        } else if (!DateUtils.isBlank(component.getShortName())) {
                            city = component.getShortName();
                            location.setPhone(component.getShortName());
                        }
                        if (!DateUtils.isBlank(component.getStateLong())) {
                            state = component.getStateLong();
                            location.setEmail(component.getStateLong());
                        }
                        if (!DateUtils.isBlank(component.getStateShort())) {
                            state = component.getStateShort();
                            location.setEmail(component.getStateShort());
                        }
                        if (!DateUtils.isBlank(component.getPrimaryArea())) {
                            addressText = component.getPrimaryArea();
                            location.setAddress(component.getPrimaryArea());
                        } else if (!DateUtils.isBlank(component.getSecondaryArea())) {
                            addressText = component.getSecondaryArea();
                            location.setAddress(component.getSecondaryArea());
                        }
                    }
                    // With city X, area Y, state Z and pincode 123456 this produces "X Y Z
                    // 123456". The text is shown to the user and later sent as the district.
                    location.setFirstName(city + " " + addressText + " " + state + "  " + pincode2);
                    location.setCompany("India");
                    // Setting the pincode as the title makes onClick, reached through
                    // applyLocation, submit instead of asking for a pincode again.
                    location.setTitle(pincode);
                    applyLocation();
                    return;
                }
                // Reached when the lookup found nothing usable, so the user picks a state and then
                // a city by hand.
                showStateSelection();
            }

            @Override
            public void handleError(boolean isNetworkError, String errorMessage) {
                hideProgressDialog();
                showStateSelection();
            }
        });
    }

    /**
     * Opens the first picker with location_type 2. After a state is chosen, selectionListener
     * opens the second picker with type 3.
     */
    private void showStateSelection() {
        LocationPickerDialog dialog = new LocationPickerDialog();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.Select_State));
        args.putInt("location_type", 2);
        dialog.setArguments(args);
        dialog.setListener(selectionListener);
        dialog.show(getSupportFragmentManager(), getString(R.string.State));
    }

    /**
     * Does nothing while location is null. Otherwise it swaps the submit layout for the progress
     * bar. Every failure path in updateAddress and submitOnboarding swaps them back.
     */
    private void submitAddress() {
        if (location != null) {
            binding.layoutSubmit.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            if (isUpdateAddress) {
                // Both branches read the login token from preferences, with an empty string as the
                // default when none is stored.
                updateAddress(PreferenceUtils.getString2(this, "loginToken", ""));
                return;
            }
            boolean updateLocation = isUpdateLocation;
            submitOnboarding(PreferenceUtils.getString2(this, "loginToken", ""));
        }
    }

    /**
     * Assembles the onboarding body from the current location and values stored in preferences.
     * Industry ids and the user name come from the saved profile only when updating a location and
     * that profile lists industries. Otherwise one id is read from the "IndustryID" preference and
     * the name from "AccountName". Any exception, such as a null profile in update mode, falls to
     * the catch, which sets the single preference id and leaves the user name unset.
     */
    private UserDetails buildOnBoardingRequest() {
        UserDetails userDetails = new UserDetails();
        userDetails.setAddress(buildAddressRequest());
        userDetails.setUserId(PreferenceUtils.getString2(this, "userId", ""));
        userDetails.setUserType(PreferenceUtils.getString2(this, "BusinessName", ""));
        userDetails.setUserEmail(PreferenceUtils.getString2(this, "AccountEmail", ""));
        String userName = PreferenceUtils.getString2(this, "AccountName", "");
        try {
            ArrayList<IdRequest> industryIds = new ArrayList<>();
            if (isUpdateLocation) {
                if (userProfile.getIndustries() != null && userProfile.getIndustries().size() > 0) {
                    for (Industry industry : userProfile.getIndustries()) {
                        IdRequest idRequest = new IdRequest();
                        idRequest.setId(industry.getId());
                        industryIds.add(idRequest);
                    }
                    String name = "";
                    // A blank profile name is sent as the empty string.
                    if (!DateUtils.isBlank(userProfile.getName())) {
                        name = userProfile.getName();
                    }
                    userDetails.setUserName(name);
                    userDetails.setIndustryIds(industryIds);
                } else {
                    IdRequest idRequest2 = new IdRequest();
                    idRequest2.setId(PreferenceUtils.getString2(this, "IndustryID", ""));
                    industryIds.add(idRequest2);
                    userDetails.setIndustryIds(industryIds);
                    String name = "";
                    if (!DateUtils.isBlank(userName)) {
                        name = userName;
                    }
                    userDetails.setUserName(name);
                }
            } else {
                IdRequest idRequest3 = new IdRequest();
                idRequest3.setId(PreferenceUtils.getString2(this, "IndustryID", ""));
                industryIds.add(idRequest3);
                userDetails.setIndustryIds(industryIds);
                String name = "";
                if (!DateUtils.isBlank(userName)) {
                    name = userName;
                }
                userDetails.setUserName(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("Error Occured while adding industries Id in OnBoardingAPI");
            ArrayList<IdRequest> industryIds2 = new ArrayList<>();
            IdRequest idRequest4 = new IdRequest();
            idRequest4.setId(PreferenceUtils.getString2(this, "IndustryID", ""));
            industryIds2.add(idRequest4);
            userDetails.setIndustryIds(industryIds2);
        }
        return userDetails;
    }

    /**
     * Requires a non-null location, because every address field is read from the ContactForm field
     * described on the location field. A blank country falls back to "India".
     */
    private Address2 buildAddressRequest() {
        Address2 address = new Address2();
        address.setAddressLineOne(location.getAddress());
        address.setAddressLineTwo(location.getLastName());
        address.setDistrict(location.getFirstName());
        address.setCity(location.getPhone());
        address.setState(location.getEmail());
        address.setCountry(DateUtils.isBlank(location.getCompany()) ? "India" : location.getCompany());
        address.setPincode(location.getTitle());
        address.setLatitude(location.getNotes());
        address.setLongitude(location.getFax());
        return address;
    }

    /**
     * performClick runs onClick synchronously. With a pincode set, the request body is built from
     * the in-memory location before it is saved and read back. Without a pincode, the pincode
     * dialog opens. Afterwards location is replaced by the copy that PreferenceUtils reads back,
     * and the views are refreshed as in updateLocationViews.
     */
    private void applyLocation() {
        binding.btnContinue.performClick();
        PreferenceUtils.saveUserInfo(this, location);
        binding.layoutNoLocation.setVisibility(View.GONE);
        location = PreferenceUtils.getUserInfo(this);
        binding.tvAddress.setText(location.getFirstName());
        binding.tvAddress.setVisibility(View.VISIBLE);
        if (!binding.btnContinue.isEnabled()) {
            binding.btnContinue.setEnabled(true);
        }

    }
    /**
     * Tells whether the device has a GPS provider at all, enabled or not, by looking for "gps" in
     * the full provider list. A missing service, a null list or any exception gives false.
     */
    private boolean isGpsProviderAvailable(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return false;
            }
            List<String> providers = manager.getAllProviders();
            if (providers == null) {
                return false;
            }
            return providers.contains("gps");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when the permission is currently granted to this activity.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Drives the two-step manual pick. A state choice starts a fresh location and opens the city
     * picker, and a city choice completes the location and applies it.
     */
    private final LocationSelectListener selectionListener = new LocationSelectListener() {
        @Override
        public void onStateSelected(Region2 region2) {
            // Discards any earlier location, including a partial one from a previous state choice,
            // and keeps only the state name.
            location = new ContactForm();
            location.setEmail(region2.getName());
            LocationPickerDialog dialog = new LocationPickerDialog();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.Select_City));
            args.putInt("location_type", 3);
            // The chosen state's id is passed to the city picker under the "State" key. The same
            // listener receives the city choice.
            args.putString("State", region2.getId());
            dialog.setArguments(args);
            dialog.setListener(UserLocationActivity.this.selectionListener);
            dialog.show(getSupportFragmentManager(), getString(R.string.City));
        }

        @Override
        public void onCitySelected(City city) {
            // Relies on onStateSelected having run first on this listener, because the state name
            // is read back from location. The pincode is the last value accepted by the pincode
            // dialog, or the field's initial value if none was entered. For city "A", state "B"
            // and pincode 123456 the text becomes "A, B, India, 123456".
            location.setPhone(city.getName());
            location.setCompany("India");
            location.setTitle(pincode);
            location.setFirstName(city.getName() + ", " + location.getEmail() + ", " + location.getCompany() + ", " + pincode);
            applyLocation();
        }
    };
    /**
     * Read by fetchPincodeLocation and onCitySelected. It is replaced only in askPincode, and only
     * with a six-digit value.
     */
    private String pincode = "560037";


    /**
     * Hides the loading dialog, then asks for a pincode with the given reason as the message.
     */
    private void askPincode(String reason) {
        hideProgressDialog();

        DialogUtils.showInputDialog(this, "Storefront", reason, "Enter Pincode", "Submit", "Cancel", new DialogUtils.InputDialogListener() {
            @Override
            public void onInputResult(int button, String value) {
                // Only button 0 is acted on; any other button value closes the dialog without a
                // lookup. Accepted input is stored in the field before the lookup, because
                // fetchPincodeLocation reads the field rather than a parameter.
                if (button == 0) {
                    if (!TextUtils.isEmpty(value)) {
                        // Exactly six digits are accepted. For example, "12345", "1234567" and
                        // "abcdef" are rejected.
                        if (value.length() == 6 && TextUtils.isDigitsOnly(value)) {
                            pincode = value;
                            fetchPincodeLocation();
                        } else {
                            // Rejected input leaves the pincode field unchanged and only shows a
                            // toast. The dialog is not reopened here, so the user must trigger it
                            // again.
                            Toast.makeText(UserLocationActivity.this, "Please enter 6 digits pincode", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UserLocationActivity.this, "Please enter pincode", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Sends the built address to saveAddress for the stored user id. Without a network it restores
     * the submit layout and returns before any request is made.
     */
    private void updateAddress(String loginToken) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.layoutSubmit.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            DialogUtils.showNoInternetToast(this);
            return;
        }

        String authToken = loginToken;
        String userId = PreferenceUtils.getString2(this, "userId", "");

        RetrofitClient.getCachedApi(this).saveAddress(authToken, userId, buildAddressRequest())
                .enqueue(new ApiCallback<ProductListResponse>(this) {
            @Override
            public void handleResponse(Response<ProductListResponse> response, boolean success, String errorMessage) {
                ProductListResponse resp = response.body();
                // On success the location is saved and the server message is shown, or an empty
                // message for a null body. HomeActivity then replaces this screen.
                if (success) {
                    PreferenceUtils.saveUserInfo(UserLocationActivity.this, location);
                    DialogUtils.showToast(UserLocationActivity.this, resp != null ? resp.getMessage() : "");

                    Intent intent = new Intent(UserLocationActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    binding.layoutSubmit.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    DialogUtils.showToast(UserLocationActivity.this, resp != null ? resp.getMessage() : "");
                }
            }

            @Override
            public void handleError(boolean success, String errorMessage) {
                binding.layoutSubmit.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                DialogUtils.showToast(UserLocationActivity.this, errorMessage);
            }
        });
    }

    /**
     * Follows the same pattern as updateAddress but posts the full onboarding body. The body is
     * built when the call is created, from the location at that moment.
     */
    private void submitOnboarding(String token) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.layoutSubmit.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            DialogUtils.showNoInternetToast(this);
            return;
        }

        RetrofitClient.getCachedApi(this).onboard(token, buildOnBoardingRequest())
                .enqueue(new ApiCallback<ProductListResponse>(this) {
            @Override
            public void handleResponse(Response<ProductListResponse> response, boolean success, String errorMessage) {
                ProductListResponse resp = response.body();
                if (success) {
                    PreferenceUtils.saveUserInfo(UserLocationActivity.this, location);
                    DialogUtils.showToast(UserLocationActivity.this, resp != null ? resp.getMessage() : "");

                    Intent intent = new Intent(UserLocationActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    binding.layoutSubmit.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    DialogUtils.showToast(UserLocationActivity.this, resp != null ? resp.getMessage() : "");
                }
            }

            // A transport failure restores the submit layout, records the failure through Answers
            // and a background mail task, and then offers a dialog.
            @Override
            public void handleError(boolean success, String errorMessage) {
                binding.layoutSubmit.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                // The report text joins the version code, the location's display text, the error
                // message and the stored version. location is non-null here because submitAddress
                // checked it before calling.
                String error1 = "APP Version: " + (double) getVersionCode(UserLocationActivity.this)
                        + "Adding address for: " + location.getFirstName()
                        + " error:" + errorMessage + "AppVersion:" + appVersion;
                // The custom event is named after the error message itself.
                Answers.getInstance().logCustom(new CustomEvent(errorMessage));
                String subjectUpdate = "OnBoarding Api Failed!";
                String bodyUpdate = error1;
                String toEmail = "support@storefront.example";
                new SendMailTask(UserLocationActivity.this).execute(toEmail, subjectUpdate, bodyUpdate);

                if (UserLocationActivity.this != null) {
                    DialogUtils.showConfirmDialog(UserLocationActivity.this, "We regret the inconvenience, we shall call you or you can reach us on 5550100100/contact@storefront.example", "Open", new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onButtonClick(int button) {
                            // Button 0 signs the user out. An exception from signing out is
                            // printed and logged, and nothing else happens.
                            if (button == 0) {
                                try {
                                    signOut(UserLocationActivity.this);
                                } catch (Exception signOutException) {
                                    signOutException.printStackTrace();
                                    LogUtils.logError(signOutException.getMessage());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the location-services client only when no client with that API exists yet. It then
     * asks the platform to check location settings.
     */
    private void setupLocationClient() {
        try {
            // A Places-only client from onCreate or onResume lacks this API, so after either of
            // those runs the client is rebuilt here. A client that already has the API is kept,
            // and the settings check is then skipped.
            if (googleApiClient2 == null || !googleApiClient2.hasApi(LocationServices.API)) {
                googleApiClient2 = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                            @Override
                            public void onConnectionSuspended(int cause) {
                                // Reconnects immediately and tells the user to enable GPS.
                                googleApiClient2.connect();
                                Toast.makeText(UserLocationActivity.this, "please enable your GPS and try again", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                                Log.d("Location error", "Location connection suspended");
                            }

                            @Override
                            public void onConnected(Bundle bundle) {
                                // Both calls reach requestLocationPermission, which returns
                                // without asking when fine location is already granted.
                                if (!hasFineLocationPermission() || !hasCoarseLocationPermission()) {
                                    requestLocationPermission();
                                }
                                requestLocationPermission();
                            }
                        })
                        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult connectionResult) {
                                Toast.makeText(UserLocationActivity.this, "please enable your GPS and try again", Toast.LENGTH_SHORT).show();
                                Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                                hideProgressDialog();
                            }
                        })
                        .build();
                googleApiClient2.connect();
                // Describes the updates the settings check is made for: high accuracy, every 10
                // seconds, and no faster than every 5 seconds. Only the settings check uses this
                // request.
                LocationRequest mLocationRequest = LocationRequest.create();
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setInterval(10000L);
                mLocationRequest.setFastestInterval(5000L);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(mLocationRequest);
                // Asks the platform to show the enable-location dialog every time rather than let
                // the user opt out of it.
                builder.setAlwaysShow(true);
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient2, builder.build())
                        .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult locationSettingsResult) {
                        final Status _client = locationSettingsResult.getStatus();
                        // Only RESOLUTION_REQUIRED is handled: the system dialog asking to turn
                        // location on is started with request code 199. Other statuses do nothing.
                        // onActivityResult acts only on code 1000, so the dialog's outcome is seen
                        // through the GPS checks in the next onResume.
                        switch (_client.getStatusCode()) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    _client.startResolutionForResult(UserLocationActivity.this, 199);
                                } catch (IntentSender.SendIntentException e) {

                                }
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns at most one English-language address for the point, possibly an empty list, or null
     * when the geocoder throws an IOException. The call blocks, so both callers run it on a new
     * thread.
     */
    public List<Address> geocode(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives location updates requested through placesHelper. The parameter shadows the location
     * field, so inside this method it is the reading, not the pick. It marks the location as found
     * so the timeout stays quiet, then either geocodes the point on a new thread or, for a null
     * reading, asks for a pincode on the UI thread. Each non-null reading starts its own thread.
     */
    @Override
    public void onLocationChanged(Location location) {
        locationFound = true;
        try {
            Runnable callback;
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                final String message = "Latitude: " + location.getLatitude() + " Longitude: " + location.getLongitude();

                callback = new Runnable() {
                    public void run() {
                        reverseGeocode(lat, lng);
                    }
                };
            } else {
                callback = new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        askPincode("App is not able to find your pincode, Please enter your pincode.");
                    }
                };
            }

            // Geocoding blocks, so it runs on a background thread. The pincode dialog runs on
            // the UI thread.
            if (location != null) {
                new Thread(callback).start();
            } else {
                runOnUiThread(callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean retryGeocode = true;
    /**
     * Runs on a background thread. It reverse-geocodes the point and hands any view work to the UI
     * thread.
     */
    public void reverseGeocode(double latitude, double longitude) {
        try {
            List<Address> addresses = geocode(latitude, longitude);
            if (addresses == null || addresses.size() <= 0) {
                // Try the geocoder once more before asking for the pincode
                if(retryGeocode){
                    // The flag is a field and is never set back to true, so only the first failed
                    // lookup in the activity's life is retried. Later failures go straight to the
                    // pincode dialog.
                    retryGeocode = false;
                    reverseGeocode(latitude,  longitude);
                }else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            askPincode("App is not able to find your location, Please enter your pincode.");
                        }
                    });
                }
                return;
            }
            // A null first entry ends the method with no prompt. Because locationFound is already
            // set, the timeout will not ask either.
            Address address = addresses.get(0);
            if (address == null) {
                return;
            }
        String finalAddressLine = "";
        String addressLine = address.getAddressLine(0);
        String addressLine2 = address.getAddressLine(1);
        // The local state is the sub-admin area when present, else the admin area, and it goes
        // into location's address field. The admin area itself goes into email, which
        // buildAddressRequest reads as the state. city falls back to the sub-admin area when the
        // locality is missing.
        String state = address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getAdminArea();
        String city = address.getLocality() == null ? address.getSubAdminArea() : address.getLocality();
        String country1 = address.getAdminArea();
        String country = address.getCountryName();
        String countryPinCode = address.getPostalCode();
        // Keep at most 150 characters of the address line
        if (addressLine.length() <= 150) {
            finalAddressLine = addressLine.substring(0, addressLine.length());
        } else {
            finalAddressLine = addressLine.substring(0, 150);
        }
        // Replaces the whole location, so no field from an earlier pick is carried over.
        location =  new ContactForm();

        location.setPhone(city);
        location.setEmail(country1);
        location.setCompany(country);
        location.setTitle(countryPinCode);
        location.setFirstName(finalAddressLine);
        location.setLastName(finalAddressLine);
        location.setAddress(state);
        location.setNotes(String.valueOf(latitude));
        location.setFax(String.valueOf(longitude));
        // For latitude 12.5 and longitude 77.25 this gives "12.5,77.25".
        String workingString = String.valueOf(latitude) +
                ',' +
                String.valueOf(longitude);
        location.setWebsite(workingString);
        // The location is applied only when the first address line is non-empty. Otherwise it
        // stays in memory but is neither shown nor submitted. applyLocation touches views, so it
        // is posted to the UI thread.
        if (!TextUtils.isEmpty(addressLine)) {
            String locationInfo = "";
            if (!TextUtils.isEmpty(addressLine2)) {
                locationInfo = addressLine + "\n" + addressLine2;
            }

            runOnUiThread(new Runnable() {
                public void run() {
                    applyLocation();
                }
            });
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks only for fine location, with request code 99, and only when it is not granted yet.
     */
    public void requestLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                String[] permissions = showRationale ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, permissions, 99);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single OK button that opens the system location settings. A touch outside the dialog
     * does not dismiss it.
     */
    public void showGpsDisabledDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location Services Not Active");
            builder.setMessage("Please enable Location Services and GPS");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent callGPSSettingIntent = new Intent(
                                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(callGPSSettingIntent);
                                }
                            }
            );
            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only a map pick (request code 1000) that returned data. The place's point is
     * reverse-geocoded on a new thread only when both coordinates are positive. For example, 12.9,
     * 77.6 is geocoded, while -33.8, 151.2 or any point on the equator is skipped, with
     * locationFound still set. Errors are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            try {
                Place place = PlacePicker.getPlace(data, this);

                double latitude = place.getLatLng().latitude;
                double longitude = place.getLatLng().longitude;

                Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
                locationFound = true;
                if (latitude > 0.0 && longitude > 0.0) {
                    new Thread(new Runnable() {
                        public void run() {
                            reverseGeocode(latitude, longitude);
                        }
                    }).start();
                }
            } catch (Exception e) {
                LogUtils.logError("Unable connect to Geocoder" + e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles the three buttons wired in onCreate; applyLocation also reaches the continue case
     * through performClick.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_continue:
                // Makes location non-null before the title is read. A blank title means no pincode
                // is known yet, so the user is asked for one instead of submitting.
                ensureLocation();
                if (location.getTitle() != null && !TextUtils.isEmpty(location.getTitle())) {
                    submitAddress();

                } else {
                    askPincode("App is not able to find your location, Please enter your pincode.");
                }
                break;

            // The map picker opens only when fine location is granted and placesHelper reports
            // that it started updates. A false return shows the GPS dialog instead. If Play
            // services cannot build the picker, the error is printed and the tap does nothing
            // else.
            case R.id.btn_editLocation:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission();
                } else if (!placesHelper.startLocationUpdates(this, this)) {
                    showGpsDisabledDialog();
                } else {
                    PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
                    try {
                        startActivityForResult(intentBuilder.build(this), 1000);
                    } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
                        e.printStackTrace();

                    } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.back_arrow:
                onBackPressed();

                break;
        }
    }



    /**
     * Reads the two mode extras and the app version, asks for permission on API 23 and later, and
     * starts updates when GPS is present and switched on. When GPS exists but is off, it asks for
     * the last known location, shows the GPS dialog and starts the settings check. Otherwise it
     * shows the loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_location);
        Bundle extras = getIntent().getExtras();
        isUpdateLocation = getIntent().getBooleanExtra("UPDATELOCATION", false);

        isUpdateAddress = getIntent().getBooleanExtra("update_address", false);
        try {
            appVersion = getVersionCode(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isUpdateLocation) {
            userProfile = PreferenceUtils.getUserProfile(this);
            if (userProfile != null) {
                addressText = userProfile.getId();

                List<Industry> userIndustries = userProfile.getIndustries();
            } else {
                if (savedAddress != null) {
                    addressText = savedAddress.getPrimary();
                }
            }
        }
        // savedAddress starts as a new SearchCriteria, so this block runs every time and its value
        // replaces any set in the block above.
        if (savedAddress != null) {
            addressText = savedAddress.getPrimary();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        }
        // placesHelper must exist before any startLocationUpdates or requestLastLocation call,
        // both below and in onClick.
        placesHelper = new LocationHelper();
        googleApiClient2 = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();

        updateLocationViews();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Both checks are needed: isProviderEnabled says GPS is switched on, and
        // isGpsProviderAvailable says the device has it.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGpsProviderAvailable(this)) {

            if (!placesHelper.startLocationUpdates(this, this)) {
                requestLocationPermission();
            }
            if (!hasFineLocationPermission() || !hasCoarseLocationPermission()) {
                requestLocationPermission();
            }

            googleApiClient2 = new GoogleApiClient.Builder(this)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .build();
        }
        if (!isGpsProviderAvailable(this)) {
            Toast.makeText(this, "Gps not Supported", Toast.LENGTH_SHORT).show();
        }
        if (locationManager != null) {
            // The loading dialog is shown when GPS is on, or when the device has no GPS at all. In
            // the second case onResume then asks for a pincode, which hides the dialog.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !isGpsProviderAvailable(this)) {
                showLoadingDialog();
            } else {
                Toast.makeText(this, "Gps not enabled", Toast.LENGTH_SHORT).show();
                LocationHelper locationHelper = placesHelper;
                locationHelper.requestLastLocation(this);
                showGpsDisabledDialog();
                hideProgressDialog();
                setupLocationClient();
            }
        }

        binding.btnEditLocation.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        binding.backArrow.setOnClickListener(this);
        new Handler();


    }

    /**
     * Runs after onCreate and on each return to the activity, for example from the settings screen
     * or a permission prompt, and repeats the GPS checks. It schedules the location timeout only
     * when some location permission is granted. It asks for a pincode on devices without GPS, and
     * starts the settings check when GPS exists but is off.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGpsProviderAvailable(this)) {

            if (!placesHelper.startLocationUpdates(this, this)) {
                requestLocationPermission();
            }
            if (!hasFineLocationPermission() || !hasCoarseLocationPermission()) {
                requestLocationPermission();
            }
            if (hasFineLocationPermission() || hasCoarseLocationPermission()) {

                scheduleLocationTimeout();
            }

            // Replaces any client built by setupLocationClient with a Places-only one, so a later
            // setupLocationClient call builds the location client again.
            googleApiClient2 = new GoogleApiClient.Builder(this)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .build();
        }
        if (!isGpsProviderAvailable(this)) {
            askPincode("Gps not supported in your device, Please enter pincode.");
        }
        if (locationManager != null) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGpsProviderAvailable(this)) {
                hideProgressDialog();
                setupLocationClient();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnects whichever client is current; nothing in onStart reconnects it.
        if (googleApiClient2 != null) {
            googleApiClient2.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout so askPincode cannot run after the activity is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
