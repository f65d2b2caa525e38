/*
 * Shows the signed-in user's profile (name, email, phone, role, first industry, address and
 * subscriptions) and lets parts of it be edited and sent to the server. The user comes from the
 * preferences cache, or else from the profile API, and populateUserDetails fills the views from
 * it. Name and email edits go through saveProfileDetails to updateProfile. Phone edits go through
 * the phone-number fragments, and updatePhoneNumber takes their result. Address edits take one of
 * two paths: the pincode dialog, whose lookup fills contactForm for submitAddress, or the place
 * picker, whose reverse-geocoded result goes through saveLocationAddress to updateAddress. The
 * dialog, the pincode and the form are fields shared by these steps, so showPincodeDialog must run
 * before a lookup, and the lookup must fill contactForm before the address is built from it.
 */
package org.app.mydukan.activites.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.LocationUtil.LocationCallback;
import org.app.mydukan.activites.LocationUtil.LocationHelper;
import org.app.mydukan.activites.PrivacyPolicyActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters.SubscriptionAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.request.Address2;
import org.app.mydukan.model.AddressComponent;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.ContactForm;
import org.app.mydukan.model.User;
import org.app.mydukan.model.UserSubscription;
import org.app.mydukan.model.pricing.PincodeResponse;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.ProfileResponse;
import org.app.mydukan.profile.ApiResponse;
import org.app.mydukan.profile.CompanyProfile2;
import org.app.mydukan.profile.Role;
import org.app.mydukan.profile.ServiceCenterProfileResponse;
import org.app.mydukan.profile.SupplierProfileResponse;
import org.app.mydukan.model.request.AddressRequest;
import org.app.mydukan.request.ContactDetails;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpacingItemDecoration;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own click listener for the update links, save, logout and terms buttons. It
 * is also the location callback handed to LocationHelper and the connection-failure listener given
 * to the Google API client. Its item-click and connection-failure handlers have empty bodies.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GoogleApiClient.OnConnectionFailedListener, LocationCallback {

    ImageView userPicImage, backButton;
    private TextView roleText, industryText, updateAddressText;
    TextView updateEmailText, updateContactText, updateNameText;
    private EditText emailEdit, nameEdit, phoneEdit, locationEdit;
    private Button saveButton, logoutButton, termsButton;
    SubscriptionAdapter subscriptionAdapter;
    /**
     * The role-specific profiles below are read from the launching intent's extras in onCreate and
     * passed on unchanged by openProfileDetails. Only the one matching the user's role is set; the
     * others stay null.
     */
    SupplierProfileResponse supplierProfile;
    ServiceCenterProfileResponse serviceCenterProfile;
    ApiResponse retailerProfile;
    CompanyProfile2 companyBrandProfile;
    String userId;
    /**
     * Created anew by each showPincodeDialog call. The lookup callbacks dismiss it and read its
     * pincode field, so it must exist before fetchPincodeDetails runs.
     */
    Dialog pincodeDialog;
    /**
     * Created in onCreate. requestLocationUpdate calls startLocationUpdates on it, so that method
     * must not run before onCreate.
     */
    private LocationHelper locationHelper = null;
    /**
     * Set to true by onLocationChanged on any callback, including one with a null location.
     */
    private boolean locationFound = false;
    private GoogleApiClient googleApiClient;
    /**
     * Request code passed when the place picker is launched. onActivityResult reads a returned
     * place only when this code comes back with RESULT_OK.
     */
    private int placePickerRequestCode = 1;
    /**
     * Request code for the system location settings screen. Any result with this code makes
     * onActivityResult call requestLocationUpdate again, whatever the result code.
     */
    private int locationSettingsRequestCode = 31;
    /**
     * True only between a successful place-picker launch and the next onActivityResult. Any
     * failure to launch also resets it to false.
     */
    private boolean placePickerActive = false;
    /**
     * Holds the last entry from the pincode dialog with six or more characters. It is set just
     * before fetchPincodeDetails, whose callbacks read it.
     */
    private String pincode = "";
    private LinearLayoutManager layoutManager;
    /**
     * Brands and roles come from the intent extras. openProfileDetails does nothing unless brands
     * is non-empty.
     */
    private ArrayList<Brand> brands;
    private List<Role> roles;
    /**
     * Rebuilt on every pincode lookup reply. buildAddressRequestFromProfile reads it, and
     * submitAddress saves it to preferences after a successful update.
     */
    ContactForm contactForm = null;
    /**
     * Set from preferences in onCreate, or from an approved profile reply. saveProfileDetails,
     * saveLocationAddress and openProfileDetails each act differently while it is null.
     */
    private User currentUser;
    RecyclerView subscriptionsRecycler;
    LinearLayout subscriptionsLayout;

    /**
     * Reads the versionName of this app's own package. If the package lookup fails, version stays
     * "" and the label reads just "Version ".
     */
    private void showAppVersion() {
        String version = "";
        int versionCode = 0;
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flag value 0 asks for the basic package info only, which is enough for the version
            // fields.
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView appVersionText = (TextView) findViewById(R.id.tv_AppVersion);

        appVersionText.setText("Version " + version);
    }

    /**
     * Runs only when a user id is stored. A null body or an unapproved user leaves currentUser
     * unchanged. An approved user is set as currentUser and fills the fields. An "Invalid Token"
     * error signs the user out before the message is shown.
     */
    private void loadUserDetails() {
        // The network branches below each call hideProgressDialog in every reply handler and in
        // the no-network case.
        showLoadingDialog();
        if (!(PreferenceUtils.getString(this, "userId", "")).equalsIgnoreCase("")) {
            userId = PreferenceUtils.getString(this, "userId", "");
            String accessToken = PreferenceUtils.getString(this, "loginToken", "");
            if (NetworkUtils.isNetworkAvailable(this)) {
                Call<ProfileResponse> profileApi;
                // enqueue runs the request asynchronously, so currentUser is set only later,
                // inside handleResponse. Code that runs right after this method returns still sees
                // the old value.
                profileApi = RetrofitClient.getApiService(this).getUserProfile(accessToken, userId, "active", true, true, true, true);
                profileApi.enqueue(new ApiCallback<ProfileResponse>(this) {
                    @Override
                    public void handleResponse(Response<ProfileResponse> response, boolean success, String message) {
                        ProfileResponse profileResponse = response.body();
                        hideProgressDialog();
                        if (success) {
                            try {
                                // If the body is present but getUser() is null, the call throws.
                                // The catch below then shows the generic failure message instead
                                // of the not-approved one.
                                if (profileResponse != null && profileResponse.getUser().isApproved()) {
                                    currentUser = profileResponse.getUser();
                                    populateUserDetails(currentUser);
                                } else {
                                    DialogUtils.showMessage(EditProfileActivity.this, "You are not a approved user of Storely.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DialogUtils.showMessage(EditProfileActivity.this, "could not able to open this page now, please contact Storely and get the help");
                            }
                        } else {
                            // For an unsuccessful response, the server's message from the body is
                            // shown. When there is no body, an empty message is shown.
                            DialogUtils.showMessage(EditProfileActivity.this, profileResponse != null ? profileResponse.getMessage() : "");
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        hideProgressDialog();
                        // The match ignores case. signOut runs before the message, so the message
                        // is still shown after signing out.
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            signOut(EditProfileActivity.this);
                        }
                        DialogUtils.showMessage(EditProfileActivity.this, message == null ? "" : message);
                    }
                });
            } else {
                hideProgressDialog();
                DialogUtils.showNoNetworkMessage(this);
            }
        }
    }

    // Looks up the entered pincode and submits the resulting address
    private void fetchPincodeDetails() {
        // Reads the pincode field set by the dialog's action button just before this call. Each
        // reply path below ends with a dialog update or an address submit.
        RetrofitClient.getApiService(this).getPincodeDetails(pincode).enqueue(new ApiCallback<PincodeResponse>(this) {
            @Override
            public void handleResponse(Response<PincodeResponse> response, boolean success, String message) {
                PincodeResponse pincodeResponse = response.body();
                hideProgressDialog();
                // A fresh form for every reply, so parts from an earlier lookup never carry over
                // into this one.
                contactForm = new ContactForm();
                // The status match ignores case. Any status other than "Success" leaves the dialog
                // open for another try.
                if (pincodeResponse.getStatus().equalsIgnoreCase("Success")) {
                    if (pincodeResponse.getAddressComponents().size() > 0) {
                        String area = "";
                        String city = "";
                        String state = "";
                        String pinCode = pincode;
                        String country = "";
                        // Each component overwrites a part whenever it has a value for it, so for
                        // each part the last component with a value wins. For example, if the
                        // first component has area "A" and the second has only locality "B", area
                        // ends up as "B".
                        for (AddressComponent addressComponent : pincodeResponse.getAddressComponents()) {
                            // Within one component, area is preferred and locality is used only
                            // when area is empty.
                            if (!DateUtils.isEmpty(addressComponent.getArea())) {
                                area = addressComponent.getArea();
                                contactForm.setArea(addressComponent.getArea());
                            } else if (!DateUtils.isEmpty(addressComponent.getLocality())) {
                                area = addressComponent.getLocality();
                                contactForm.setArea(addressComponent.getLocality());
                            }

                            if (!DateUtils.isEmpty(addressComponent.getState())) {
                                state = addressComponent.getState();
                                contactForm.setState(addressComponent.getState());
                            }

                            if (!DateUtils.isEmpty(addressComponent.getCountry())) {
                                country = addressComponent.getCountry();
                                contactForm.setCountry(addressComponent.getCountry());
                            }

                            // Within one component, city is preferred and district is used only
                            // when city is empty.
                            if (!DateUtils.isEmpty(addressComponent.getCity())) {
                                city = addressComponent.getCity();
                                contactForm.setCity(addressComponent.getCity());
                            } else if (!DateUtils.isEmpty(addressComponent.getDistrict())) {
                                city = addressComponent.getDistrict();
                                contactForm.setCity(addressComponent.getDistrict());
                            }
                        }
                        // The parts are joined with single spaces, so an empty part leaves a
                        // double space. For example, area "MG Road", city "Pune", state
                        // "Maharashtra", country "India" and pincode "411001" give "MG Road Pune
                        // Maharashtra India 411001".
                        String address = area + " " + city + " " + state + " " + country + " " + pinCode;
                        contactForm.setFullAddress(address);
                        // Country is forced to "India" after the loop. This replaces any country
                        // set from the components in the form, but not in the joined full address
                        // above.
                        contactForm.setCountry("India");
                        contactForm.setPincode(pincode);
                        // This branch dismisses the dialog before submitting, while the
                        // no-components branch below submits first. In both cases the dialog ends
                        // up closed while the request runs.
                        pincodeDialog.dismiss();
                        submitAddress(PreferenceUtils.getString(EditProfileActivity.this, "loginToken", ""));
                    } else {
                        // With no components, only country and pincode are set. The other parts of
                        // the form keep whatever a new ContactForm holds.
                        contactForm.setCountry("India");
                        contactForm.setPincode(pincode);
                        submitAddress(PreferenceUtils.getString(EditProfileActivity.this, "loginToken", ""));
                        pincodeDialog.dismiss();
                    }

                } else {
                    // Marks the pincode field in the still-open dialog so the user can correct it
                    // and press the action button again.
                    EditText textView = pincodeDialog.findViewById(R.id.tvPincode);
                    textView.setHint("Enter valid Pincode.");
                    textView.setError("PinCode");
                }
            }

            @Override
            public void handleError(boolean success, String message) {
                // An error still submits an address, with a form that holds only the pincode.
                // buildAddressRequestFromProfile then supplies "India" as the country.
                hideProgressDialog();
                contactForm = new ContactForm();
                contactForm.setPincode(pincode);
                submitAddress(PreferenceUtils.getString(EditProfileActivity.this, "loginToken", ""));
                pincodeDialog.dismiss();
            }
        });


    }

    /**
     * contactForm must be non-null. Note the crossed fields: the form's city goes into the
     * request's district, and the form's area goes into the request's city. An empty country
     * becomes "India".
     */
    private AddressRequest buildAddressRequestFromProfile() {
        AddressRequest request = new AddressRequest();
        request.setFullAddress(contactForm.getFullAddress());
        request.setAddressLine(contactForm.getAddressLine());
        request.setDistrict(contactForm.getCity());
        request.setCity(contactForm.getArea());
        request.setState(contactForm.getState());
        request.setCountry(DateUtils.isEmpty(contactForm.getCountry()) ? "India" : contactForm.getCountry());
        request.setPincode(contactForm.getPincode());
        request.setLatitude(contactForm.getLatitude());
        request.setLongitude(contactForm.getLongitude());
        return request;
    }

    /**
     * On API 23 and later, the permission prompt is raised before the check. If the permission is
     * still missing, the prompt is raised again and the picker is not opened. When
     * locationHelper.startLocationUpdates returns false, the settings dialog is shown instead.
     * Returning from settings calls this method again through onActivityResult.
     */
    private void requestLocationUpdate() {
        try {
            // requestLocationPermission prompts only when the permission is missing, so this call
            // does nothing once it has been granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestLocationPermission();
            // The permission prompt runs asynchronously. This check therefore sees the state from
            // before the user answers, and on a first run it takes the branch below.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
                placePickerActive = false;
            } else {
                // The activity is passed as both the context and the callback, so updates arrive
                // in onLocationChanged.
                if (!locationHelper.startLocationUpdates(this, this)) {
                    showLocationSettingsDialog();

                } else {
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                    try {
                        // The flag is set before the launch, so it is already true when the picker
                        // returns through onActivityResult.
                        placePickerActive = true;
                        startActivityForResult(builder.build(EditProfileActivity.this), placePickerRequestCode);
                    } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                        placePickerActive = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, such as locationHelper being null, lands here, and the picker is
            // marked as not active.
            e.printStackTrace();
            placePickerActive = false;
        }
    }

    /**
     * The checks run only when a user is loaded. An empty name aborts the save. An empty or
     * non-matching email falls back to the stored email, and an empty phone falls back to the
     * stored phone. With no loaded user, nothing is checked, the id stays "" and the fields' text
     * is sent as it is.
     */
    private void saveProfileDetails() {

        // All four start empty. With no loaded user, nothing below replaces id, so an empty id is
        // sent.
        String name = "", email = "", phone = "", id = "";

        if (currentUser != null) {
            if (!DateUtils.isEmpty(currentUser.getId()))
                id = currentUser.getId();
            // When validation fails, validateName has already set an error on the field, so the
            // user sees why nothing was sent.
            if (validateName()) {
                name = nameEdit.getText().toString().trim();
            } else {
                return;
            }
            if (validateEmail()) {
                email = emailEdit.getText().toString().trim();
            } else {
                email = currentUser.getEmail();
            }
            if (validatePhone()) {
                phone = phoneEdit.getText().toString().trim();
            } else {
                phone = currentUser.getPhone();
            }
        }

        // Any non-empty name or phone text then replaces the value chosen above, so the phone's
        // fallback survives only when its field is empty. Name becomes "" when its field is empty,
        // which can only happen when no user is loaded. The email text replaces the value only
        // when no user is loaded, so a loaded user's failed check keeps the stored email.
        name = !DateUtils.isEmpty(nameEdit.getText().toString().trim()) ? nameEdit.getText().toString().trim() : "";
        phone = !DateUtils.isEmpty(phoneEdit.getText().toString().trim()) ? phoneEdit.getText().toString().trim() : phone;
        email = currentUser == null && !DateUtils.isEmpty(emailEdit.getText().toString().trim()) ? emailEdit.getText().toString().trim() : email;

        // Only contact fields are sent. Address changes go through the separate address calls.
        ContactDetails details = new ContactDetails();
        details.setPhone(phone);
        details.setId(id);
        details.setEmail(email);
        details.setName(name);

        // updateProfile shows its own loading dialog and opens the home screen on success.
        updateProfile(details);
    }

    /**
     * Hands HomeActivity to BaseActivity's launchActivityNewTask. Only a successful profile update
     * calls this.
     */
    private void navigateToHome() {
        launchActivityNewTask(this, HomeActivity.class);
    }

    /**
     * Only checks that the trimmed text is non-empty; there is no format or length check. It marks
     * the field when empty.
     */
    private boolean validatePhone() {
        if (DateUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            phoneEdit.setError("Email Id");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empty text, or text that does not match Patterns.EMAIL_ADDRESS, marks the field and returns
     * false. If matching throws, the address is accepted.
     */
    private boolean validateEmail() {
        if (DateUtils.isEmpty(emailEdit.getText().toString().trim())) {
            emailEdit.setError("Email Id");
            return false;
        } else {
            try {
                if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString().trim()).matches()) {
                    emailEdit.setError("Email Id");
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }

    /**
     * Text made only of spaces counts as empty after trimming and is rejected.
     */
    private boolean validateName() {
        if (DateUtils.isEmpty(nameEdit.getText().toString().trim())) {
            nameEdit.setError("Profile name");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks the Geocoder for at most five addresses. It returns the first one that has a postal
     * code. If none has one, it returns the last address, and it returns null when the list is
     * null or empty. For example, with three results where only the second has a postcode, the
     * second is returned. IOException from the geocoder goes to the caller.
     */
    public static Address reverseGeocode(Context aContext, double theLatitude, double theLongitude) throws IOException {
        Geocoder aGeocoder = new Geocoder(aContext, Locale.getDefault());
        List<Address> someAddresses = aGeocoder.getFromLocation(theLatitude, theLongitude, 5);
        Address anAddress = null;
        if (someAddresses == null || someAddresses.size() <= 0) {
            // no address found for these coordinates
        } else {
            for (int i = 0; i < someAddresses.size(); ++i) {
                anAddress = someAddresses.get(i);
                if (anAddress.getPostalCode() != null) {
                    String pinCode = anAddress.getPostalCode();
                    break;
                }
            }
        }
        return anAddress;
    }

    /**
     * Copies the Address2 fields across as they are, with no latitude or longitude. An empty
     * country becomes "India".
     */
    private AddressRequest buildAddressRequest(Address2 address) {
        AddressRequest addressRequest = new AddressRequest();
        addressRequest.setFullAddress(address.getFullAddress());
        addressRequest.setAddressLine(address.getAddressLine());
        addressRequest.setDistrict(address.getDistrict());
        addressRequest.setCity(address.getCity());
        addressRequest.setState(address.getState());
        addressRequest.setCountry(DateUtils.isEmpty(address.getCountry()) ? "India" : address.getCountry());
        addressRequest.setPincode(address.getPincode());
        return addressRequest;
    }

    /**
     * Turns a geocoder Address into an Address2 for the update, using "" for missing parts.
     */
    private void saveLocationAddress(Address addressObj) {
        String area = "", city = "", state = "", subAdminArea = "", country = "", pinCode = "";
        if (!DateUtils.isEmpty(addressObj.getAddressLine(0))) {
            area = addressObj.getAddressLine(0);
        }
        if (!DateUtils.isEmpty(addressObj.getLocality())) {
            city = addressObj.getLocality();
        }
        if (!DateUtils.isEmpty(addressObj.getAdminArea())) {
            state = addressObj.getAdminArea();
        }
        // District falls back to the admin area, the same value used for state, when there is no
        // sub-admin area.
        if (!DateUtils.isEmpty(addressObj.getSubAdminArea())) {
            subAdminArea = addressObj.getSubAdminArea();
        } else {
            subAdminArea = addressObj.getAdminArea();
        }
        // Country falls back to "India" when the geocoder gives no country name.
        if (!DateUtils.isEmpty(addressObj.getCountryName())) {
            country = addressObj.getCountryName();
        } else {
            country = "India";
        }
        if (!DateUtils.isEmpty(addressObj.getPostalCode())) {
            pinCode = addressObj.getPostalCode();
        }
        try {
            Address2 addressResponse = new Address2();
            addressResponse.setAddressLine(area);
            addressResponse.setCity(city);
            addressResponse.setDistrict(subAdminArea);
            addressResponse.setState(state);
            addressResponse.setCountry(country);
            // Both branches of the inner test give the stored address id. With no stored address
            // the id is null, a new address. With no current user, this line throws, and the catch
            // below skips the update entirely.
            addressResponse.setId(currentUser.getAddress() != null ? (DateUtils.isEmpty(currentUser.getAddress().getId()) ? currentUser.getAddress().getId() : currentUser
                    .getAddress().getId()) : null);
            addressResponse.setPincode(pinCode);
            // The first address line is used as the full address when present. Without it, the
            // parts are joined with commas, for example "Pune,Pune,Maharashtra,India,411001".
            // Empty parts leave empty slots between the commas.
            addressResponse.setFullAddress(DateUtils.isEmpty(area) ? city + "," + subAdminArea + "," + state + "," + country + "," + pinCode : area);
            updateAddress(PreferenceUtils.getString(this, "loginToken", ""), addressResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success and unsuccessful responses both open HomeActivity and finish this screen. Only
     * success also marks onboarding as complete. A transport error shows the message and stays
     * here.
     */
    private void updateAddress(String token, Address2 address) {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The user id comes from preferences rather than currentUser, so the request can be
            // built even when currentUser is null.
            RetrofitClient.getApiService(this).updateAddress(token, PreferenceUtils.getString(this, "userId", ""),
                    buildAddressRequest(address)).enqueue(new ApiCallback<ProductListResponse>(this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                    ProductListResponse productListResponse = response.body();
                    hideProgressDialog();
                    Intent profileIntent;
                    if (success) {
                        // This preference flag is written only here, and only after the address
                        // update succeeds.
                        PreferenceUtils.putBoolean(EditProfileActivity.this, "PROFILE_ISONBOARDCOMPLETED", true);
                        profileIntent = new Intent(EditProfileActivity.this, HomeActivity.class);

                    } else {
                        DialogUtils.showMessage(EditProfileActivity.this, productListResponse != null ? productListResponse.getMessage() : "");
                        profileIntent = new Intent(EditProfileActivity.this, HomeActivity.class);
                    }
                    startActivity(profileIntent);
                    finish();
                }

                @Override
                public void handleError(boolean success, String message) {
                    hideProgressDialog();
                    DialogUtils.showMessage(EditProfileActivity.this, message);
                }
            });
        } else {
            hideProgressDialog();
            DialogUtils.showNoNetworkMessage(this);
        }
    }

    /**
     * Both the list and its section header are hidden when there is nothing to show. This is the
     * same state populateUserDetails sets for a user with no subscriptions.
     */
    private void setupSubscriptions(List<UserSubscription> subscriptions) {
        if (subscriptions == null || subscriptions.isEmpty() || subscriptions.size() <= 0) {
            subscriptionsRecycler.setVisibility(View.GONE);
            subscriptionsLayout.setVisibility(View.GONE);
            return;
        }

        subscriptionsRecycler.setVisibility(View.VISIBLE);
        subscriptionsLayout.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are built on each call from the given list.
        subscriptionAdapter = new SubscriptionAdapter(this, subscriptions, this);
        subscriptionsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SpacingItemDecoration offerItemDecoration = new SpacingItemDecoration(10, 1);
        subscriptionsRecycler.addItemDecoration(offerItemDecoration);
        subscriptionsRecycler.setAdapter(subscriptionAdapter);
        subscriptionsRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * With no address, only the add-address prompt is shown. Otherwise, if submitAddress has saved
     * a contact form, the full address is shown, and else the parts are shown joined by ", ", along
     * with the add-address prompt.
     */
    private void populateUserDetails(User user) {
        if (user != null) {

            // Each field is written only when its value is non-empty. Otherwise the view keeps
            // whatever text it already had.
            if (!DateUtils.isEmpty(user.getName())) {
                nameEdit.setText(user.getName());
            }

            if (user.getAddress() == null)
                updateAddressText.setText("ADD ADDRESS DETAILS");
            else if (PreferenceUtils.getUserInfo(this) != null)
                locationEdit.setText(user.getAddress().getFullAddress());
            else {
                updateAddressText.setText("ADD ADDRESS DETAILS");
                locationEdit.setText(user.getAddress().getCity() + ", " + user.getAddress().getDistrict() + ", " + user.getAddress().getCountry() + ", " + user.getAddress().getPincode());
            }

            String accountPhoto = PreferenceUtils.getString(this, "AccountPhoto", "");
            if (!DateUtils.isEmpty(accountPhoto)) {
                // A stored photo address takes priority over the letter avatar. Glide center-crops
                // the image, applies CircleTransform and loads it at a 50 by 50 override size.
                Glide.with(this).load(accountPhoto).centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).override(50, 50).into(userPicImage);
            } else {
                String accountName = user.getName();
                if (accountName != null && !"".equals(accountName)) {
                    // Letter avatar from the first character of the name
                    ColorGenerator generator = ColorGenerator.DEFAULT;
                    TextDrawable.LetterAvatarBuilder builder = TextDrawable.builder().letterAvatar();
                    TextDrawable drawable = builder.build(String.valueOf(accountName.substring(0, 1)),
                            generator.getColor(accountName));
                    userPicImage.setImageDrawable(drawable);
                }
            }
            if (!DateUtils.isEmpty(user.getEmail())) {
                emailEdit.setText(user.getEmail());
            }

            if (!DateUtils.isEmpty(user.getPhone())) {
                phoneEdit.setText(user.getPhone());
            }

            // Only the first industry is shown, and only if it and its name are present.
            if (user.getIndustries() != null && user.getIndustries().size() > 0 && user.getIndustries().get(0) != null) {
                if (!DateUtils.isEmpty(user.getIndustries().get(0).getName())) {
                    industryText.setText(user.getIndustries().get(0).getName());
                }
            }

        }
        // This check sits outside the null guard above. onCreate and loadUserDetails only pass a
        // non-null user.
        if (user.getRole() != null && !DateUtils.isEmpty(user.getRole())) {
            roleText.setText(user.getRole());
        }

        // Non-empty subscriptions go to setupSubscriptions, and anything else hides the section.
        if (user != null && user.getSubscriptions() != null && user.getSubscriptions().size() > 0) {
            setupSubscriptions(user.getSubscriptions());
        } else {
            subscriptionsRecycler.setVisibility(View.GONE);
            subscriptionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a stored user id. The token and ContactDetails go to updateContactDetails. On
     * success, the confirmation message is shown and the home screen is launched.
     */
    private void updateProfile(ContactDetails details) {
        showLoadingDialog();
        if (!(PreferenceUtils.getString(this, "userId", "")).equalsIgnoreCase("")) {
            userId = PreferenceUtils.getString(this, "userId", "");
            String accessToken = PreferenceUtils.getString(this, "loginToken", "");

            if (NetworkUtils.isNetworkAvailable(this)) {
                Call<ProductListResponse> profileResponseCall;
                profileResponseCall = RetrofitClient.getApiService(this).updateContactDetails(accessToken, details);

                profileResponseCall.enqueue(new ApiCallback<ProductListResponse>(this) {
                    @Override
                    public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                        hideProgressDialog();
                        if (success) {
                            try {
                                // The message is shown on this activity just before navigateToHome
                                // opens the home screen.
                                DialogUtils.showMessage(EditProfileActivity.this, "Updated the Profile Details");
                                navigateToHome();
                            } catch (Exception e) {
                                e.printStackTrace();
                                DialogUtils.showMessage(EditProfileActivity.this, "could not able to update the Profile, please contact Storely and get the help");
                            }
                        } else {
                            DialogUtils.showMessage(EditProfileActivity.this, "could not able to update the Profile, please contact Storely and get the help");
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        hideProgressDialog();
                        // This handles an invalid token the same way loadUserDetails does: sign
                        // out, then show the message.
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            signOut(EditProfileActivity.this);
                        }
                        DialogUtils.showMessage(EditProfileActivity.this, message == null ? "" : message);
                    }
                });
            } else {
                hideProgressDialog();
                DialogUtils.showNoNetworkMessage(this);
            }
        }
    }

    /**
     * Unlike updateAddress, this method shows no loading dialog. On success, it saves contactForm
     * through saveUserInfo before leaving. populateUserDetails later checks getUserInfo to decide
     * how to show the address.
     */
    private void submitAddress(String token) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getApiService(this).updateAddress(token, PreferenceUtils.getString(this, "userId", ""),
                    buildAddressRequestFromProfile()).enqueue(new ApiCallback<ProductListResponse>(this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                    ProductListResponse productListResponse = response.body();
                    if (success) {
                        PreferenceUtils.saveUserInfo(EditProfileActivity.this, contactForm);
                        DialogUtils.showMessage(EditProfileActivity.this, productListResponse != null ? productListResponse.getMessage() : "");
                        Intent profileIntent = new Intent(EditProfileActivity.this, HomeActivity.class);
                        startActivity(profileIntent);
                        finish();
                    } else {
                        // On failure the screen stays open, and the pincode dialog has already
                        // been dismissed by the caller.
                        DialogUtils.showMessage(EditProfileActivity.this, productListResponse != null ? productListResponse.getMessage() : "");
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showMessage(EditProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoNetworkMessage(this);
        }
    }

    /**
     * Does nothing unless brands came in the launching intent and the user is known. A stored role
     * is passed as the role name, and otherwise the first listed role's name is used.
     */
    public void openProfileDetails() {
        if (brands != null && brands.size() > 0 && currentUser != null) {
            Bundle extra = new Bundle();
            extra.putParcelableArrayList("brandsParcel", brands);
            if (!DateUtils.isEmpty(currentUser.getRole())) {
                extra.putString("USERROLENAME", currentUser.getRole());
            } else if (roles != null && roles.size() > 0 && !DateUtils.isEmpty(roles.get(0).getRoleInfo().getName()) && (currentUser.getRole() == null || !currentUser.getRole().contains("Service"))) {
                extra.putString("USERROLENAME", roles.get(0).getRoleInfo().getName());
            }
            // roles is cast to ArrayList because putParcelableArrayList requires one. When it came
            // from the intent's getParcelableArrayList, it already is one.
            extra.putParcelableArrayList("PROFILE_ROLES", (ArrayList<? extends Parcelable>) roles);
            // The profile matching the user's role is passed under its display key. A null role is
            // switched on as an empty string, because switching on a null String throws.
            switch (currentUser.getRole() == null ? "" : currentUser.getRole()) {
                case "Company or Brand":
                    extra.putParcelable("Company or Brand", companyBrandProfile);
                    break;

                case "Supplier":
                    extra.putParcelable("Supplier", supplierProfile);
                    break;

                case "Retailer":
                    extra.putParcelable("Retailer", retailerProfile);
                    break;
                // Distributor reuses supplierProfile. onCreate fills it from the "Distributor"
                // extra for roles containing that word.
                case "Distributor":
                    extra.putParcelable("Distributor", supplierProfile);
                    break;
                // The role value "ServiceCenter" is sent under the "Service Center" key, which is
                // the key onCreate reads for roles containing "Service".
                case "ServiceCenter":
                    extra.putParcelable("Service Center", serviceCenterProfile);
                    break;
                default:
                    break;
            }

            Intent intent = new Intent(this, ProfileDetailsActivity.class);
            intent.putExtras(extra);
            startActivityForResult(intent, 1);
            // Slides the new screen in from the right, matching the transition used for the terms
            // screen.
            overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            // Logs a custom analytics event each time the details screen is opened.
            Answers.getInstance().logCustom(new CustomEvent("HOME_UserProfileBtn"));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The flag is set before the null check, so any callback marks a location as found.
        this.locationFound = true;
        if (location != null) {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String latlng = "Latitude: " + location.getLatitude()
                        + " Longitude: " + location.getLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Shows the number when it is non-empty, then closes the OTP and phone-number fragments. They
     * are found by their simple class names, which are the tags they were added under.
     */
    public void updatePhoneNumber(String number) {
        if (!DateUtils.isEmpty(number))
            phoneEdit.setText(number);
        Fragment otpVerifyFragment = getSupportFragmentManager().findFragmentByTag(org.app.mydukan.activites.profile.OtpVerifyFragment.class.getSimpleName());
        Fragment phoneNumberFragment = getSupportFragmentManager().findFragmentByTag(org.app.mydukan.activites.profile.PhoneNumberFragment.class.getSimpleName());
        if (otpVerifyFragment != null) {
            // Each fragment is removed in its own transaction, and each removal is skipped when no
            // fragment has that tag.
            getSupportFragmentManager().beginTransaction().remove(otpVerifyFragment).commit();
        }
        if (phoneNumberFragment != null)
            getSupportFragmentManager().beginTransaction().remove(phoneNumberFragment).commit();
    }

    /**
     * Builds a new untitled, cancelable dialog each time and keeps it in pincodeDialog for the
     * lookup callbacks. Passing "Enter valid Pincode." as the error opens it with the field
     * already marked, the same state fetchPincodeDetails sets on a failed status.
     */
    public void showPincodeDialog(final Activity activity, String error) {
        hideProgressDialog();
        try {
            pincodeDialog = new Dialog(activity);
            pincodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pincodeDialog.setCancelable(true);
            pincodeDialog.setContentView(R.layout.template_pincode);
            final Button actionButton = pincodeDialog.findViewById(R.id.actionButton);
            ImageButton cancelButton = pincodeDialog.findViewById(R.id.img_Cancel);
            final EditText pincodeEdit = (EditText) pincodeDialog.findViewById(R.id.tvPincode);
            if (!DateUtils.isEmpty(error)) {
                if (error.equalsIgnoreCase("Enter valid Pincode.")) {
                    pincodeEdit.setError("Pincode");
                    pincodeEdit.setHint(error);
                }
            }
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String pinCode = pincodeEdit.getText().toString();
                        // The text is not trimmed, so spaces count toward both the empty check and
                        // the length check.
                        if (!TextUtils.isEmpty(pinCode)) {
                            // Fewer than six characters is rejected, and six or more is accepted
                            // without a digit check. For example, "4110" gets the error, while
                            // "411001" starts the lookup.
                            if (pinCode.length() < 6) {
                                pincodeEdit.setError("Pincode");
                            } else {
                                hideKeyboard();
                                // The field is set before the lookup because fetchPincodeDetails
                                // and its callbacks read it.
                                pincode = pinCode;
                                fetchPincodeDetails();
                            }
                        } else {
                            Toast.makeText(EditProfileActivity.this, "Please enter pincode", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading or starting the lookup closes the dialog.
                        pincodeDialog.dismiss();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        pincodeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            pincodeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches issue the same request with code 99, so no rationale is ever shown before the
     * system prompt. Nothing happens when the permission is already granted.
     */
    public void requestLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            99);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            99);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openPhoneNumberFragment() {
        // The fragment is tagged with its simple class name, the tag updatePhoneNumber looks up.
        // It is added to the back stack, so Back removes it.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.left_enter, R.anim.right_out).addToBackStack(null).replace(R.id.layoutContainer, new org.app.mydukan.activites.profile.PhoneNumberFragment(), org.app.mydukan.activites.profile.PhoneNumberFragment.class.getSimpleName()).commit();
    }

    public void showLocationSettingsDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Location Services Not Active");
            alertDialog.setMessage("Please enable Location Services and GPS");
            // The dialog has only an OK button. Touching outside it does not close it, and OK
            // opens the system location settings for a result.
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogitfc, int i) {
                    Intent intent1 = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent1, locationSettingsRequestCode);
                }
            });
            Dialog alert = alertDialog.create();
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnedIntent) {
        // Cleared on every result, whatever the request code, so the picker is never left marked
        // as active.
        placePickerActive = false;
        if (requestCode == placePickerRequestCode && resultCode == RESULT_OK) {
            Place place = PlacePicker.getPlace(returnedIntent, this);
            if (place != null) {
                StringBuilder stBuilder = new StringBuilder();
                String name = String.format("%s", place.getName());
                String latitude = String.valueOf(place.getLatLng().latitude);
                String longitude = String.valueOf(place.getLatLng().longitude);
                String address = String.format("%s", place.getAddress());
                stBuilder.append("Name: ").append(name).append("\n")
                        .append("Latitude: ").append(latitude).append("\n")
                        .append("Logitude: ").append(longitude).append("\n")
                        .append("Address: ").append(address);
                Address addressObject = null;
                // The picked place's coordinates are reverse-geocoded to get address parts for the
                // server update.
                double latitude1 = place.getLatLng().latitude;
                double longitude1 = place.getLatLng().longitude;
                try {
                    addressObject = reverseGeocode(this, latitude1, longitude1);
                    if (addressObject != null) {
                        // The location field shows only the first address line. The full parts go
                        // to saveLocationAddress.
                        if (!DateUtils.isEmpty(addressObject.getAddressLine(0)))
                            locationEdit.setText(addressObject.getAddressLine(0));
                        saveLocationAddress(addressObject);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning from the settings screen retries the whole location flow. It runs even when
        // settings return a non-OK result.
        if (requestCode == locationSettingsRequestCode) {
            requestLocationUpdate();
        }
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden for the name field before the default back handling finishes the
        // activity.
        KeyboardUtils.hideKeyboardFor(this, nameEdit);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        switch (viewId) {
            // Logout signs out through BaseActivity's signOut.
            case R.id.btn_logout:
                signOut(this);
                break;
            case R.id.btn_mTerms:
                startActivity(new Intent(EditProfileActivity.this, PrivacyPolicyActivity.class));
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                break;
            case R.id.img_Back:
                onBackPressed();
                break;
            case R.id.tvSave:
                saveProfileDetails();
                break;
            // Makes the name editable, shows the save button and hides the update link.
            case R.id.tv_updateName:
                saveButton.setVisibility(View.VISIBLE);
                nameEdit.setFocusableInTouchMode(true);
                updateNameText.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_updateEmail:
                // Undoes onCreate's setFocusable(false) so the email field can be edited by touch.
                emailEdit.setFocusableInTouchMode(true);
                break;
            case R.id.tv_updateContact:
                // Enables the phone field and opens the phone-number fragment, whose result comes
                // back through updatePhoneNumber.
                phoneEdit.setEnabled(true);
                openPhoneNumberFragment();
                break;
            case R.id.tv_updateAddress:
                // The save button is shown, but the address itself is sent by the pincode dialog's
                // flow, not by save.
                saveButton.setVisibility(View.VISIBLE);
                showPincodeDialog(this, "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        locationEdit = (EditText) findViewById(R.id.user_location);
        roleText = (TextView) findViewById(R.id.tv_Role);
        industryText = (TextView) findViewById(R.id.edit_Industry);
        emailEdit = (EditText) findViewById(R.id.edit_email);
        subscriptionsRecycler = (RecyclerView) findViewById(R.id.rv_SubscriptionDetails);
        subscriptionsLayout = (LinearLayout) findViewById(R.id.ly_SubscriptionDetails);
        locationHelper = new LocationHelper();
        nameEdit = (EditText) findViewById(R.id.edit_user_name);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        userPicImage = (ImageView) findViewById(R.id.user_pic);
        backButton = (ImageView) findViewById(R.id.img_backBTN);
        termsButton = (Button) findViewById(R.id.btn_mTerms);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        updateEmailText = (TextView) findViewById(R.id.tv_updateEmail);
        updateContactText = (TextView) findViewById(R.id.tv_updateContact);
        updateNameText = (TextView) findViewById(R.id.tv_updateName);
        saveButton = (Button) findViewById(R.id.tvSave);
        updateAddressText = (TextView) findViewById(R.id.tv_updateAddress);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        updateEmailText.setOnClickListener(this);
        updateContactText.setOnClickListener(this);
        updateNameText.setOnClickListener(this);
        updateAddressText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Phone stays disabled and email stays unfocusable until the matching update link is
        // tapped.
        phoneEdit.setEnabled(false);
        emailEdit.setFocusable(false);
        try {
            // enableAutoManage ties the client to this activity's lifecycle and reports connection
            // failures to onConnectionFailed. If building it throws, googleApiClient stays null.
            googleApiClient = new GoogleApiClient.Builder(this).addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API)
                    .enableAutoManage(this, this)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The subscription dialog comes from BaseActivity and is shown whenever the stored
            // subscribed flag is false or missing.
            if (!PreferenceUtils.getBoolean(this, "ISSUBSCRIBED", false)) {
                showSubscriptionDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Keeps the soft keyboard hidden when the screen first opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        logoutButton.setOnClickListener(this);
        termsButton.setOnClickListener(this);
        // A user cached in preferences is shown at once. Otherwise the user is fetched, and that
        // fetch fills the fields when its reply arrives.
        currentUser = PreferenceUtils.getUserProfile(this);
        if (currentUser != null) {
            populateUserDetails(currentUser);
        } else {
            loadUserDetails();
        }

        showAppVersion();

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        Bundle bundle = getIntent().getExtras();
        // Profiles arrive under the keys that openProfileDetails writes. Roles are matched with
        // contains, and the first match wins, so order matters. A role containing both "Retailer"
        // and "Supplier" gets only the retailer profile. "Service" matches both "ServiceCenter"
        // and "Service Center". With no cached user, currentUser is still null here, because
        // loadUserDetails sets it only when its reply arrives, so no profile is taken.
        if (bundle != null) {
            brands = bundle.getParcelableArrayList("brandsParcel");
            roles = bundle.getParcelableArrayList("PROFILE_ROLES");
            String role = currentUser != null ? currentUser.getRole() : null;
            if (!DateUtils.isEmpty(role) && role.contains("Retailer")) {
                retailerProfile = bundle.getParcelable("Retailer");
            } else if (!DateUtils.isEmpty(role) && role.contains("Distributor")) {
                supplierProfile = bundle.getParcelable("Distributor");
            } else if (!DateUtils.isEmpty(role) && role.contains("Company or Brand")) {
                companyBrandProfile = bundle.getParcelable("Company or Brand");
            } else if (!DateUtils.isEmpty(role) && role.contains("Supplier")) {
                supplierProfile = bundle.getParcelable("Supplier");
            } else if (!DateUtils.isEmpty(role) && role.contains("Service")) {
                serviceCenterProfile = bundle.getParcelable("Service Center");
            }
        }
        // The view-profile control opens ProfileDetailsActivity through openProfileDetails, which
        // passes the profile data this method read from the extras.
        this.findViewById(R.id.tvViewProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProfileDetails();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the Places client created in onCreate. onStop disconnects it.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects before super.onStop, the reverse order of onStart.
        googleApiClient.disconnect();
        super.onStop();
    }
}
