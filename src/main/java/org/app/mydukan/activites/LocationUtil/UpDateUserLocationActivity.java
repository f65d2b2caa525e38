/*
 * Collects a postal address: state and city come from LocationPickerDialog pickers, district,
 * country, pincode and street from text fields. onCreate fills the fields from the stored user
 * profile. Tapping the state or city view opens a picker whose choice comes back through
 * locationSelectListener, which updates the views and the selected ids. Save validates the fields,
 * builds an Address2 with a comma-joined first line and sends it with updateAddress. On success it
 * marks onboarding complete and opens HomeActivity.
 */
package org.app.mydukan.activites.LocationUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Address2;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.City;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.Region2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class UpDateUserLocationActivity extends BaseActivity implements View.OnClickListener  {
    private TextInputLayout streetLayout;
    private TextInputLayout districtLayout;
    private TextInputLayout countryLayout;
    private TextInputLayout pincodeLayout;
    private EditText streetNameInput;
    private EditText districtInput;
    private EditText countryInput;
    private EditText pincodeInput;
    /**
     * Loaded from preferences in onCreate; submitForm reuses its address id in the request.
     */
    User userProfile;
    TextView cityView;
    TextView stateView;
    private ImageView backButton;
    private Button saveButton;
    String cityText = "", locality = "", countryName = "", stateText = "";
    /**
     * Only the state picker sets this; a state shown from the stored profile leaves it empty, and
     * the city picker sends whatever it holds as its "State" filter.
     */
    private String selectedStateId = "";
    private String selectedStateName = "";
    private String selectedCityId = "";
    private String selectedCityName = "";

    private final LocationSelectListener locationSelectListener = new LocationSelectListener() {
        @Override
        public void onStateSelected(Region2 state) {
            // Choosing a state resets the city to the "Select" placeholder and clears the chosen
            // city, which validateCity rejects until a city from the new state is picked.
            stateView.setText(state.getName());
            cityView.setText("Select");
            selectedStateName = state.getName();
            selectedStateId = state.getId();
            selectedCityName = "";
            selectedCityId = "";
        }

        @Override
        public void onCitySelected(City city) {
            // The state id is left unchanged; only the city fields are replaced.
            cityView.setText(city.getName());
            selectedCityName  = city.getName();
            selectedCityId = city.getId();
            cityText = cityView.getText().toString();
            stateText = stateView.getText().toString();
        }
    };


    /**
     * A blank pincode sets the layout error and moves focus to the field; a filled one clears any
     * earlier error.
     */
    private boolean validatePincode() {
        if (pincodeInput.getText().toString().trim().isEmpty()) {
            pincodeLayout.setError("Add Country");
            addAdView(pincodeInput);
            return false;
        } else {
            pincodeLayout.setErrorEnabled(false);
        }

        return true;
    }
    /**
     * Checks only that the view has some text; the stored state name from the profile passes.
     */
    private boolean validateState() {
        if (stateView.getText().toString().trim().isEmpty()) {
            stateView.setError("Add Country");
            addAdView(stateView);
            return false;
        } else {
            return true;
        }
    }
    /**
     * The "Select" placeholder, in any case, counts as empty just like blank text.
     */
    private boolean validateCity() {
        if (cityView.getText().toString().trim().isEmpty()
                || "Select".equalsIgnoreCase(cityView.getText().toString().trim())) {

            cityView.setError("Add Country");
            addAdView(cityView);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Copies the form model field by field into the request type; a blank country is sent as
     * "India".
     */
    private org.app.mydukan.request.Address2 buildRequest(Address2 userAddress) {
        org.app.mydukan.request.Address2 address = new org.app.mydukan.request.Address2();
        address.setAddressLineOne(userAddress.getAddressLineOne());
        address.setAddressLineTwo(userAddress.getAddressLineTwo());
        address.setDistrict(userAddress.getDistrict());
        address.setCity(userAddress.getCity());
        address.setState(userAddress.getState());
        address.setCountry(DateUtils.isBlank(userAddress.getCountry()) ? "India" : userAddress.getCountry());
        address.setPincode(userAddress.getPincode());
        return address;
    }

    /**
     * Moves focus to the field that failed and, if it took focus, asks the window to show the soft
     * keyboard.
     */
    private void addAdView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.
                    LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Without a network connection only a toast is shown and no request is made.
     */
    private void submitLocation(String loginToken, final Address2 userAddress) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            org.app.mydukan.api.ApiService service = RetrofitClient.getCachedApi(this);
            String token = loginToken;
            // The user id comes from preferences and is "" when none is stored.
            String userId = PreferenceUtils.getString2(this, "userId", "");
            org.app.mydukan.request.Address2 address = buildRequest(userAddress);
            service.updateAddress(token, userId, address).enqueue(new ApiCallback<ProductListResponse>(this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                    ProductListResponse usetProfileResponse = response.body();
                    // On success it records onboarding as complete, opens HomeActivity and
                    // finishes, so Back does not return to this form.
                    if (success) {
                        // The body can be null, in which case an empty toast is shown.
                        DialogUtils.showToast(UpDateUserLocationActivity.this, usetProfileResponse != null ? usetProfileResponse.getMessage() : "");
                        PreferenceUtils.putBoolean2(UpDateUserLocationActivity.this, "PROFILE_ISONBOARDCOMPLETED", true);
                        Intent profileIntent = new Intent(UpDateUserLocationActivity.this, HomeActivity.class);
                        startActivity(profileIntent);
                        UpDateUserLocationActivity.this.finish();
                    } else {
                        DialogUtils.showToast(UpDateUserLocationActivity.this, usetProfileResponse != null ? usetProfileResponse.getMessage() : "");
                    }
                }

                @Override
                public void handleError(boolean failureError, String failureMessage) {
                    DialogUtils.showToast(UpDateUserLocationActivity.this,failureMessage);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }
    /**
     * Only non-blank stored values replace what the layout shows; the street field is not filled
     * from the profile.
     */
    private void populateFields(User u) {
        if (u != null) {
            if (u.getAddress() != null) {
                Address2 a = u.getAddress();
                if (!DateUtils.isBlank(a.getCity())) cityView.setText(a.getCity());
                if (!DateUtils.isBlank(a.getState())) stateView.setText(a.getState());
                if (!DateUtils.isBlank(a.getDistrict())) districtInput.setText(a.getDistrict());
                if (!DateUtils.isBlank(a.getCountry())) countryInput.setText(a.getCountry());
                if (!DateUtils.isBlank(a.getPincode())) pincodeInput.setText(a.getPincode());
            }
        }
    }
    /**
     * Checks country, pincode, state, city and district in that order and stops at the first
     * failure, so only one field shows an error at a time.
     */
    private void submitForm() {
        if (!validateCountry()) {
            return;
        } else if (!validatePincode()) {
            return;
        } else if (!validateState()) {
            return;
        }
        else if (!validateCity()) {
            return;
        }
        else if (!validateDistrict()) {
            return;
        }
        // Country starts as "India" and each value is replaced only when its field holds non-blank
        // text.
        String streetName = "", country = "India", dist = "" ,state = "",
                pincode = "", city = "";
        if (!DateUtils.isBlank(streetNameInput.getText().toString().trim())) {
            streetName = streetNameInput.getText().toString().trim();
        }
        if (!DateUtils.isBlank(cityView.getText().toString().trim())) {
            city = cityView.getText().toString().trim();
        }
        if (!DateUtils.isBlank(stateView.getText().toString().trim())) {
            state = stateView.getText().toString().trim();
        }
        if (!DateUtils.isBlank(districtInput.getText().toString().trim())) {
            dist = districtInput.getText().toString().trim();
        }
        if (!DateUtils.isBlank(countryInput.getText().toString().trim())) {
            country = countryInput.getText().toString().trim();
        }
        if (!DateUtils.isBlank(pincodeInput.getText().toString().trim())) {
            pincode = pincodeInput.getText().toString().trim();
        }
        Address2 address = new Address2();
        address.setAddressLineTwo(streetName);
        address.setCity(city);
        address.setDistrict(dist);
        address.setState(state);
        address.setCountry(country);
        // Carries the existing address id when the stored profile has an address.
        if (userProfile != null && userProfile.getAddress() != null) {
            DateUtils.isBlank(userProfile.getAddress().getAddressId());
            address.setAddressId(userProfile.getAddress().getAddressId());
        }
        address.setPincode(pincode);
        // With street "MG Road", city "Pune", district "Pune", state "Maharashtra", country
        // "India" and pincode "411001" this gives "MG Road,Pune,Pune,Maharashtra,India,411001"; a
        // blank street drops that first part.
        String addressline = DateUtils.isBlank(streetName) ? city + "," + dist + "," + state + ","
                + country + "," + pincode
                : streetName + "," + city + "," + dist + "," + state + ","
                + country + "," + pincode;
        address.setAddressLineOne(addressline);
        // The login token is read from preferences and is "" when absent.
        submitLocation(PreferenceUtils.getString2(this, "loginToken", ""), address);
    }
    private boolean validateDistrict() {
        if (districtInput.getText().toString().trim().isEmpty()) {
            districtLayout.setError("Add Country");
            addAdView(districtInput);
            return false;
        } else {
            districtLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateCountry() {
        if (countryInput.getText().toString().trim().isEmpty()) {
            countryLayout.setError("Add Country");
            addAdView(countryInput);
            return false;
        } else {
            countryLayout.setErrorEnabled(false);
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        switch (v.getId()) {
            case R.id.btn_save:
                submitForm();
                break;
            case R.id.cityName: {
                stateText = stateView.getText().toString();
                // The city picker opens only once the state view shows something other than blank
                // or "Select"; otherwise a toast asks for a state.
                if ("".equals(stateText) || "Select".equalsIgnoreCase(stateText)) {
                    DialogUtils.showToast(UpDateUserLocationActivity.this, "Please select State");
                } else {
                    LocationPickerDialog locationPickerDialog = new LocationPickerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.Select_City));
                    // Type 3 makes the dialog list cities and request them with the selected state
                    // id.
                    bundle.putInt("location_type", 3);
                    bundle.putString("State", selectedStateId);
                    locationPickerDialog.setArguments(bundle);
                    locationPickerDialog.setListener(locationSelectListener);
                    locationPickerDialog.show(getSupportFragmentManager(), getString(R.string.City));
                    cityText = cityView.getText().toString();
                }
            }
            break;
            case R.id.stateName: {
                // Type 2 lists states; no "State" argument is set, so the dialog's filter stays
                // "".
                LocationPickerDialog locationPickerDialog = new LocationPickerDialog();
                Bundle bundlE = new Bundle();
                bundlE.putString("title",getString(R.string.Select_State));
                bundlE.putInt("location_type", 2);
                locationPickerDialog.setArguments(bundlE);
                locationPickerDialog.setListener(locationSelectListener);
                locationPickerDialog.show(getSupportFragmentManager(), getString(R.string.State));
            }
            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_user_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        streetLayout = (TextInputLayout) findViewById(R.id.input_layout_streetname);
        districtLayout = (TextInputLayout) findViewById(R.id.input_layout_Dist);
        countryLayout = (TextInputLayout) findViewById(R.id.input_layout_Contry);
        pincodeLayout = (TextInputLayout) findViewById(R.id.input_layout_Pincode);
        streetNameInput = (EditText) findViewById(R.id.input_StreetName);
        districtInput = (EditText) findViewById(R.id.input_DIST);
        countryInput = (EditText) findViewById(R.id.input_Contry);
        pincodeInput = (EditText) findViewById(R.id.input_Pincode);
        cityView = (TextView) findViewById(R.id.cityName);
        stateView = (TextView) findViewById(R.id.stateName);
        backButton = (ImageView) findViewById(R.id.btn_Button);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        stateView.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Any failure while loading the stored profile is logged and the form keeps its layout
        // defaults.
        try {
            userProfile = PreferenceUtils.getUserProfile(this);
            if (userProfile != null) {
                if (userProfile.getAddress() != null) {
                    populateFields(userProfile);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtils.logError(t.getMessage());
        }
    }
}
