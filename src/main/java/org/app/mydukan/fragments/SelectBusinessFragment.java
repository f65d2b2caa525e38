/*
 * Runs the onboarding step where the user picks a business type and submits their details with a
 * location-based address. On creation it loads a cached ContactForm from preferences; if none
 * exists it checks or requests location permission, reads the last known location on a background
 * task, reverse geocodes it, and saves the result back to preferences as a ContactForm whose
 * fields hold address parts. The business type list starts as four built-in entries and is
 * replaced by the server list if the request succeeds. Pressing next posts user details built from
 * that cached form and stored preferences. On success the form is saved, the user id is submitted
 * and home opens; a first failure retries or goes to the location screen, and a second shows a
 * help dialog and mails a report.
 */
package org.app.mydukan.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.LocationUtil.UserLocationActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters.UserTypeAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.PersonalisingBindingBase;
import org.app.mydukan.mail.SendMailTask;
import org.app.mydukan.model.ContactForm;
import org.app.mydukan.model.pricing.NamedOption;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.TypeListResponse;
import org.app.mydukan.request.Address2;
import org.app.mydukan.request.IdRequest;
import org.app.mydukan.request.UserDetails;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.StoragePermissionUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SelectBusinessFragment extends BaseFragment implements View.OnClickListener {


    /**
     * View binding; the user type list, buttons and progress views are all reached through it.
     */
    PersonalisingBindingBase binding;
    UserTypeAdapter adapter;
    List<NamedOption> userTypes;
    /**
     * Starts as "Retailer" to match the entry pre-selected in the built-in list.
     */
    String userType = "Retailer";
    double appVersion;
    /**
     * Lets reverseGeocode repeat an empty lookup once per fragment instance.
     */
    boolean geocodeRetry = true;
    /**
     * Cleared on the first failed post, so the next failure takes the report-and-dialog path
     * instead of retrying.
     */
    boolean firstAttempt = true;
    /**
     * Cached address in the ContactForm field mapping that reverseGeocode writes; a non-null title
     * (the pincode) is what marks it ready to submit.
     */
    private ContactForm address;

    /**
     * Builds the same fields as buildUserRequest but flattens them into one line of text for
     * failure reports. Any throwable, such as a null cached address, is caught and the result
     * stays "".
     */
    private String buildUserDetails(String userName, String typeName) {
        String userDetails2 = "";
        try {
            UserDetails userDetails = new UserDetails();

            String addressString = String.valueOf(buildAddressString());
            Address2 addressRequest = buildAddressRequest();
            userDetails.setAddress(addressRequest);

            String UserId = PreferenceUtils.getString2(getHostActivity(), "userId", "");
            userDetails.setUserId(UserId);
            userDetails.setUserType(typeName);
            String UserEmail = PreferenceUtils.getString2(getHostActivity(), "AccountEmail", "");
            userDetails.setUserEmail(UserEmail);
            userDetails.setUserName(DateUtils.isBlank(userName) ? "" : userName);

            ArrayList<IdRequest> industryIds = new ArrayList<>();
            IdRequest idRequest = new IdRequest();
            idRequest.setId(PreferenceUtils.getString2(getHostActivity(), "IndustryID", ""));
            industryIds.add(idRequest);

            userDetails.setIndustryIds(industryIds);
            userDetails2 = "UserEmail:" + userDetails.getUserEmail() + " UserName:" + userDetails.getUserName() + " UserId:" + userDetails.getUserId() + " UserType:" + userDetails.getUserType() + " IndustryID:" + PreferenceUtils.getString2(getHostActivity(), "IndustryID", "") + "Address Details: " + addressString;

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return userDetails2;
    }

    private void postAddress(String name, String typeName, String authToken) {
        // The auth token is the stored login token passed in by onClick, and the body comes from
        // buildUserRequest.
        Call<ProductListResponse> call = RetrofitClient.getCachedApi(getHostActivity()).addUserDetails(authToken, buildUserRequest(name, typeName));

        call.enqueue(new ApiCallback<ProductListResponse>(getHostActivity()) {
            @Override
            public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String message) {

                ProductListResponse loginResponseOrThrow = response.body();
                if (isSuccess) {
                    // Saves the submitted form so it stays cached before home opens.
                    PreferenceUtils.saveUserInfo(getHostActivity(), address);
                    // Submits the stored user id; openHomeAfterLogin then opens home whatever the
                    // outcome.
                    openHomeAfterLogin(PreferenceUtils.getString2(getHostActivity(), "userId", ""));

                }
            }

            @Override
            public void handleError(boolean isSuccess, String message) {
                // The cached address is non-null here, because onClick only posts after checking
                // it and its title.
                String logMessage = "Adding address for: " + address.getFirstName() + "," + "AppVersion:" + appVersion + name + "," + typeName + " error:" + message;
                String userDetails = "";
                try {
                    userDetails = String.valueOf(buildUserDetails(name, typeName));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Callers only post once the title is set, so the first failure normally resends
                // the same request once; the location-screen branch runs if the title is null.
                if (firstAttempt) {
                    firstAttempt = false;
                    if (address.getTitle() != null)
                        postAddress(name, typeName, authToken);
                    else {
                        Intent intent = new Intent(getHostActivity(), UserLocationActivity.class);
                        launchIntent(intent);
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    }
                } else {
                    // Second failure: the buttons come back and the spinner hides so the user can
                    // try again.
                    binding.buttonLayout.setVisibility(View.VISIBLE);
                    binding.submitProgress.setVisibility(View.GONE);
                    if (getHostActivity() != null) {
                        new SendMailTask(getHostActivity()).execute("reports@mail.example", "OnBoarding Api Failed!", logMessage + "\n" + userDetails);
                        // Choosing the first button (index 0) calls handleInvalidToken; any
                        // exception from it is logged and swallowed.
                        DialogUtils.showConfirmDialog(getHostActivity(), "We regret the inconvenience, we shall call you or you can reach us on 0123456789/help@mail.example", "Open", new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onButtonClick(int which) {
                                if (which == 0) {
                                    try {
                                        handleInvalidToken();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtils.logError(e.getMessage());
                                    }
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires both buttons to onClick below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_business, container, false);
        View mainView = binding.getRoot();
        binding.nextButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);// this class must implement View.OnClickListener
        try {

            appVersion = getStackDepth();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing cached address starts the location flow that ends in reverseGeocode saving
        // one.
        address = PreferenceUtils.getUserInfo(getHostActivity());
        if (address == null) {
            // Devices that need runtime permission go through the request path first; others go
            // straight to the permission check.
            if (StoragePermissionUtils.requiresRuntimePermission(getHostActivity())) {
                requestLocationPermission();
            } else {
                checkLocationPermission();
            }
        }


        // The user types request is asynchronous. The default list built below is shown at once,
        // and on success the response replaces it.
        fetchUserTypes();
        // Four built-in entries with "Retailer" selected, shown until the server list arrives.
        userTypes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            NamedOption selectableItem = new NamedOption();
            switch (i) {
                case 0:
                    selectableItem.setName("Distributor");
                    selectableItem.setSelected(false);
                    break;
                case 1:
                    selectableItem.setName("Retailer");
                    selectableItem.setSelected(true);
                    break;
                case 2:
                    selectableItem.setName("Company or Brand");
                    selectableItem.setSelected(false);
                    break;
                case 3:
                    selectableItem.setName("ServiceCenter");
                    selectableItem.setSelected(false);
                    break;
            }
            userTypes.add(selectableItem);

        }
        // Binds the built-in list at once so the screen is never empty while the request runs.
        setupUserTypeList();

        return mainView;
    }

    /**
     * Asks the platform Geocoder for up to 5 matches in English; an IOException is printed and the
     * method returns null.
     */
    public List<Address> getAddressesFromLocation(double latitude, double longitude) {
        Geocoder geoCoder = new Geocoder(getHostActivity(), Locale.ENGLISH);
        List<android.location.Address> addresses = null;

        try {
            addresses = geoCoder.getFromLocation(
                    latitude,
                    longitude, 5);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return addresses;
    }

    /**
     * Null locations are ignored; otherwise the coordinates go straight to reverseGeocode.
     */
    public void onLocationReceived(Location location) {

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String latlong = "Latitude: " + location.getLatitude() + " Longitude: " + location.getLongitude();
            reverseGeocode(latitude, longitude);
        }
    }

    /**
     * Creates a new adapter over the current userTypes each time, so calling it again after the
     * list is replaced shows the new entries.
     */
    public void setupUserTypeList() {
        adapter = new UserTypeAdapter(getAppContext(), userTypes, this);
        binding.userTypeList.setLayoutManager(new LinearLayoutManager(getAppContext()));
        binding.userTypeList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns coordinates into a ContactForm saved in preferences, using only the first Geocoder
     * match. It saves to preferences but not to the address field, which is why onClick reloads
     * from preferences.
     */
    public void reverseGeocode(double latitude, double longitude) {
        Address address2 = null;
        try {
            List<android.location.Address> addresses = getAddressesFromLocation(latitude, longitude);
            if (addresses != null && addresses.size() > 0) {
                address2 = addresses.get(0);
                if (address2 != null) {
                    String addressLine0 = address2.getAddressLine(0);
                    address2.getAddressLine(1);
                    // District falls back to the admin area and city to the sub-admin area; a
                    // match with no locality but sub-admin "Pune" gets city "Pune".
                    String district = address2.getSubAdminArea() != null ? address2.getSubAdminArea() : address2.getAdminArea();
                    String city = address2.getLocality() != null ? address2.getLocality() : address2.getSubAdminArea();
                    String state = address2.getAdminArea();
                    String country = address2.getCountryName();
                    String zipcode = address2.getPostalCode();
                    // Caps the line at 150 characters, so a 200-character line stores 150 and a
                    // 40-character line all 40.
                    int addressLen = addressLine0.length() <= 150 ? addressLine0.length() : 150;
                    String latLong = String.valueOf(latitude) + "," + String.valueOf(longitude);
                    // Field mapping used throughout: phone=city, email=state, company=country,
                    // title=zipcode, first and last name=address line, address=district,
                    // notes=latitude, fax=longitude, website="lat,long". buildAddressRequest reads
                    // the same mapping back.
                    ContactForm form = new ContactForm();
                    form.setPhone(city);
                    form.setEmail(state);
                    form.setCompany(country);
                    form.setTitle(zipcode);
                    // Both name fields get the same truncated line, and buildAddressRequest sends
                    // them as address lines one and two.
                    form.setFirstName(addressLine0.substring(0, addressLen));
                    form.setLastName(addressLine0.substring(0, addressLen));
                    form.setAddress(district);
                    form.setNotes(String.valueOf(latitude));
                    form.setFax(String.valueOf(longitude));
                    // Coordinates 12.9 and 77.6 are stored as "12.9,77.6".
                    form.setWebsite(latLong);
                    PreferenceUtils.saveUserInfo(getHostActivity(), form);
                }
            } else {
                // retry the lookup once
                if (geocodeRetry) {
                    // Cleared before the recursive call, so an empty result leads to at most two
                    // lookups.
                    geocodeRetry = false;
                    reverseGeocode(latitude, longitude);
                }
            }
        } catch (Throwable e) {
            // On any failure a cached address is saved again with country "India". Without a
            // cached address nothing is saved.
            e.printStackTrace();
            DateUtils.isBlank(e.getMessage());
            // The cached field is only set when onCreateView found a saved form.
            if (address != null) {
                address.setCompany("India");
                PreferenceUtils.saveUserInfo(getHostActivity(), address);
            }
        }

    }

    /**
     * Stores the chosen business type name; onClick saves it as BusinessName and posts it.
     */
    public void setUserType(String userType2) {
        userType = userType2;
    }

    /**
     * Called from LocationFetchTask on a background thread. The success listener runs on the
     * thread pool executor, so the blocking Geocoder call in reverseGeocode stays off the main
     * thread.
     */
    public void fetchLastLocation() {
        try {
            if (getHostActivity() == null)
                return;
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getHostActivity());
            // Either fine or coarse permission is enough here; with neither, nothing is requested.
            if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                if (location != null) {
                                    onLocationReceived(location);
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtils.logDebug("Error trying to get last GPS location");
                                e.printStackTrace();
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Both branches send the same fine-location request with code 99, which
     * onRequestPermissionsResult matches. If fine location is already granted it goes back to
     * checkLocationPermission.
     */
    public void requestLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(getHostActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                } else {
                    ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);

                }
            } else {
                checkLocationPermission();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Back returns to industry selection. Next submits when a ready address is available and
     * otherwise sends the user to the location screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                addFragment(new SelectIndustryFragment());
                break;
            }
            case R.id.next: {
                // Stored before posting so later screens can read the chosen type.
                PreferenceUtils.putString2(getAppContext(), "BusinessName", userType);
                PreferenceUtils.getUserInfo(getAppContext());
                // The title holds the pincode, so a form without one is treated as not ready.
                if (address != null && address.getTitle() != null) {
                    binding.buttonLayout.setVisibility(View.GONE);
                    binding.submitProgress.setVisibility(View.VISIBLE);
                    String mobile = PreferenceUtils.getString2(getAppContext(), "AccountName", "");
                    postAddress(mobile, userType, PreferenceUtils.getString2(getHostActivity(), "loginToken", ""));
                } else {
                    try {
                        // Re-reads preferences because reverseGeocode may have saved an address
                        // after onCreateView without updating the field.
                        address = PreferenceUtils.getUserInfo(getAppContext());
                        if (address != null && address.getTitle() != null) {
                            binding.buttonLayout.setVisibility(View.GONE);
                            binding.submitProgress.setVisibility(View.VISIBLE);
                            String mobile = PreferenceUtils.getString2(getAppContext(), "AccountName", "");
                            postAddress(mobile, userType, PreferenceUtils.getString2(getHostActivity(), "loginToken", ""));
                        } else {
                            // With no usable address the user moves to the location screen and
                            // this host activity closes.
                            launchIntent(new Intent(getHostActivity(), UserLocationActivity.class));
                            getHostActivity().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the reload path takes the same location-screen route.
                        launchIntent(new Intent(getHostActivity(), UserLocationActivity.class));
                        getHostActivity().finish();
                    }

                }
                break;
            }
        }
    }

    /**
     * Starts the background location task only when both fine and coarse permission are granted.
     */
    private void checkLocationPermission() {
        if (hasFineLocationPermission() && hasCoarseLocationPermission()) {
            new LocationFetchTask().execute();
        } else {
            requestLocationPermission();
        }
    }

    private boolean hasFineLocationPermission() {
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean hasCoarseLocationPermission() {
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Without a network only a toast appears and the built-in list stays.
     */
    private void fetchUserTypes() {
        if (NetworkUtils.isNetworkAvailable(getAppContext())) {
            Call<TypeListResponse> call = RetrofitClient.getCachedApi(getAppContext()).getUserTypes();
            call.enqueue(new ApiCallback<TypeListResponse>(getHostActivity()) {
                @Override
                public void handleResponse(Response<TypeListResponse> response, boolean isSuccess, String message) {
                    // The progress bar hides on every response before the body is inspected.
                    binding.progressBar.setVisibility(View.GONE);
                    TypeListResponse typesResponse = response.body();
                    if (isSuccess) {
                        if (typesResponse != null) {
                            // A successful, non-null body replaces the built-in list, even with an
                            // empty or null type list.
                            userTypes = typesResponse.getTypes();
                            setupUserTypeList();
                            if (response.body().getTypes() != null && response.body().getTypes().size() != 0)
                                return;
                            DialogUtils.showToast(getHostActivity(), "No UserTypes to display.");
                            try {
                                // The report mail and analytics event are only sent when the
                                // message is blank; a non-blank message returns after the toast.
                                if (!DateUtils.isBlank(message))
                                    return;
                                String logMessage = "SelectBusinessPage fetchUserTypesList failed for: " + PreferenceUtils.getString2(getHostActivity(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString2(getHostActivity(), "AccountEmail", "") + " Andcustom error Message:No UserTypes to display.AppVersion:" + appVersion;
                                Answers.getInstance().logCustom(new CustomEvent(message));
                                new SendMailTask(getHostActivity()).execute("reports@mail.example", "LogIn Failed!", logMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DialogUtils.showToast(getAppContext(), "No UserTypes to display.");
                        }
                    } else {
                        // Non-success shows the server message, or "" when the body is null.
                        DialogUtils.showToast(getAppContext(), typesResponse != null ? typesResponse.getMessage() : "");
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    // Transport errors also hide progress and toast the message, with the same
                    // rule that reports go out only for a blank message.
                    binding.progressBar.setVisibility(View.GONE);
                    DialogUtils.showToast(getAppContext(), message);

                    try {
                        if (!DateUtils.isBlank(message))
                            return;
                        String logMessage = "SelectBusinessPage fetchUserTypesList failed for: " + PreferenceUtils.getString2(getHostActivity(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString2(getHostActivity(), "AccountEmail", "") + " error:" + message + "AppVersion:" + appVersion;
                        Answers.getInstance().logCustom(new CustomEvent(message));
                        new SendMailTask(getHostActivity()).execute("reports@mail.example", "LogIn Failed!", logMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getHostActivity());

        }
    }

    /**
     * Reverses the reverseGeocode field mapping into the request address. The cached address must
     * be non-null; a blank country becomes "India".
     */
    private Address2 buildAddressRequest() {
        Address2 addressRequest = new Address2();
        addressRequest.setAddressLineOne(address.getFirstName());
        addressRequest.setAddressLineTwo(address.getLastName());
        addressRequest.setDistrict(address.getAddress());
        addressRequest.setCity(address.getPhone());
        addressRequest.setState(address.getEmail());
        String country = DateUtils.isBlank(address.getCompany()) ? "India" : address.getCompany();
        addressRequest.setCountry(country);
        addressRequest.setPincode(address.getTitle());
        addressRequest.setLatitude(address.getNotes());
        addressRequest.setLongitude(address.getFax());
        return addressRequest;
    }

    /**
     * Text form of the cached address for failure reports; unlike buildAddressRequest the country
     * is printed as stored. Any exception leaves it "".
     */
    private String buildAddressString() {
        String addressRequest = "";

        try {
            Address2 addressRequest2 = new Address2();
            addressRequest2.setAddressLineOne(address.getFirstName());
            addressRequest2.setAddressLineTwo(address.getLastName());
            addressRequest2.setDistrict(address.getAddress());
            addressRequest2.setCity(address.getPhone());
            addressRequest2.setState(address.getEmail());
            String country = DateUtils.isBlank(address.getCompany()) ? "India" : address.getCompany();
            addressRequest2.setCountry(country);
            addressRequest2.setPincode(address.getTitle());
            addressRequest = "Addresline1:" + address.getFirstName() + "Addresline2:" +  address.getLastName() + "District:" + address.getAddress() + "City:" + address.getPhone() + "State:" + address.getEmail() + "Country:" + address.getCompany()
                + "Pincode:" + address.getTitle();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return addressRequest;
    }

    /**
     * Request body for addUserDetails: address, user id, type, email, a blank name sent as "", and
     * a one-item industry list holding the stored IndustryID.
     */
    private UserDetails buildUserRequest(String name, String typeName) {
        UserDetails userDetails = new UserDetails();
        Address2 addressRequest = buildAddressRequest();
        userDetails.setAddress(addressRequest);
        String UserId = PreferenceUtils.getString2(getHostActivity(), "userId", "");
        userDetails.setUserId(UserId);
        userDetails.setUserType(typeName);
        String UserEmail = PreferenceUtils.getString2(getHostActivity(), "AccountEmail", "");
        userDetails.setUserEmail(UserEmail);
        userDetails.setUserName(DateUtils.isBlank(name) ? "" : name);

        ArrayList<IdRequest> industryIds = new ArrayList<>();
        IdRequest idRequest = new IdRequest();
        idRequest.setId(PreferenceUtils.getString2(getHostActivity(), "IndustryID", ""));
        industryIds.add(idRequest);

        userDetails.setIndustryIds(industryIds);

        return userDetails;

    }

    /**
     * Code 99 matches requestLocationPermission. A grant re-runs the permission check; a denial or
     * empty result asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    checkLocationPermission();
                else
                    requestLocationPermission();
                break;
        }
    }

    /**
     * Checks one permission against the host activity.
     */
    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(getHostActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void openHomeAfterLogin(String id) {
        // The request body is a single "id" entry.
        HashMap<String, String> body = new HashMap<>();
        body.put("id", id);

        Call<Object> logoutCall = RetrofitClient.getCachedApi(getHostActivity()).submitUserId(PreferenceUtils.getString2(getHostActivity(), "loginToken", ""), body);
        logoutCall.enqueue(new ApiCallback<Object>(getHostActivity()) {
            @Override
            public void handleResponse(Response<Object> response, boolean isSuccess, String message) {
                // Both outcomes hide progress, open HomeActivity and finish the host, so a failed
                // id submission does not block onboarding.
                hideProgress();
                LogUtils.logError(response.message());
                Intent homeActivity = new Intent(getHostActivity(), HomeActivity.class);
                launchIntent(homeActivity);
                getHostActivity().finish();
            }

            @Override
            public void handleError(boolean isSuccess, String message) {
                hideProgress();
                Intent homeActivity = new Intent(getHostActivity(), HomeActivity.class);
                launchIntent(homeActivity);
                getHostActivity().finish();
            }
        });
    }

    /**
     * Runs fetchLastLocation off the main thread; the result is delivered through its listeners,
     * not the task's return value.
     */
    private class LocationFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            fetchLastLocation();
            return null;
        }
    }
}
