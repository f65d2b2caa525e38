/*
 * Lists service centers for a chosen brand, state and city. onCreate wires the click listeners and
 * calls loadBrands, which fetches the brands of the intent's category using the saved login token.
 * showBrands fills a horizontal brand strip and at once selects one brand, and onMonthSelected
 * then calls loadServiceCenters, whose reply showServiceCenters turns into a result list or a
 * no-results message. The state and city labels double as the request's location values: picking a
 * state resets the city, a city can only be picked after a state, and picking a city reloads
 * results for the current brandId.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.adapters.ServiceListAdapter;
import org.app.mydukan.activites.LocationUtil.LocationPickerDialog;
import org.app.mydukan.activites.LocationUtil.LocationSelectListener;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.databinding.ActivityServiceCenterBinding;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.model.pricing.City;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.Region2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

import retrofit2.Response;

public class ServiceCenterActivity extends BaseActivity implements View.OnClickListener {

    ActivityServiceCenterBinding binding;

    ServiceListAdapter serviceCenterAdapter;
    BrandAdapter2 brandAdapter;
    BrandsResponse brandsResponse;

    /**
     * Brands currently shown in the strip; onMonthSelected indexes this list by adapter position,
     * so showBrands sets it before any selection is made.
     */
    private ArrayList<Brand> brands;

    int selectedIndex = 0;

    /**
     * Category sent with the brands request; read from the launch intent in onCreate.
     */
    String categoryId = "";
    String selectedCity = "";
    String extraText = "";
    /**
     * Id of the selected brand; it stays empty until a brand is selected, and onCitySelected sends
     * it as it stands.
     */
    String brandId = "";
    String selectedState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_service_center);

        categoryId = getIntent().getStringExtra("categoryId");
        Bundle extras = getIntent().getExtras();

        // The banner is added only when the ISSUBSCRIBED preference is false; a failure here is
        // printed and does not stop the rest of onCreate.
        try {
            boolean isSubscribed = PreferenceUtils.getBoolean2(ServiceCenterActivity.this, "ISSUBSCRIBED", false);
            if(!isSubscribed){
                addBannerAd();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Any exception while setting labels, listeners or brands is printed, and setup stops at
        // the step that threw.
        try{
            User user = PreferenceUtils.getUserProfile(this);

            if (user != null) {
                if (user.getLocation() != null) {
                    // The labels start as "Select", which the city click handler treats as no
                    // state chosen.
                    binding.city.setText("Select");
                    binding.state.setText("Select");
                }
            } else {
                binding.city.setText("Select");
                binding.state.setText("Select");
            }

            binding.back.setOnClickListener(this);
            binding.city.setOnClickListener(this);
            binding.state.setOnClickListener(this);
            binding.serviceSearch.setOnClickListener(this);

            if (extras != null && brands != null) {
                brands = extras.getParcelableArrayList("brandsParcel");
                showBrands(brands);
            } else {
                loadBrands();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    InterstitialAd adView;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void loadInterstitialAd(){
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Filled by the picker dialogs; stateId is passed to the city picker so it lists that state's
     * cities, and cityName and cityId are cleared whenever a new state is picked.
     */
    private String stateName = "", stateId = "";
    private String cityName = "", cityId = "";

    /**
     * Requests the brands of categoryId when a network is available, and otherwise shows a
     * no-internet toast. A successful reply with no body or no brands shows a toast and closes the
     * screen, since nothing can be listed; otherwise showBrands takes over. An "Invalid Token"
     * error signs the user out before the error toast, and an exception while building the request
     * shows a generic failure toast.
     */
    private void loadBrands() {

        try {
            if ((NetworkUtils.isConnected(ServiceCenterActivity.this))) {

                RetrofitClient.getCachedApi(ServiceCenterActivity.this).getBrands(PreferenceUtils.getString2(ServiceCenterActivity.this, "loginToken", ""), categoryId)
                        .enqueue(new ApiCallback<BrandsResponse>(this){
                            @Override
                            public void handleResponse(Response<BrandsResponse> response, boolean status, String message) {
                                brandsResponse = response.body();
                                if(status){
                                    if(brandsResponse == null || brandsResponse.getBrands().size() ==0){
                                        DialogUtils.showToast(ServiceCenterActivity.this,"No serviceCenters are available for this brand.");
                                        onBackPressed();
                                        return;
                                    }
                                    showBrands(brandsResponse.getBrands());
                                }else{
                                    DialogUtils.showToast(ServiceCenterActivity.this, brandsResponse!=null? brandsResponse.getMessage():"");
                                }
                            }
                            @Override
                            public void handleError(boolean status, String message) {
                                if("Invalid Token".equalsIgnoreCase(message)){
                                    signOut(ServiceCenterActivity.this);
                                }
                                DialogUtils.showToast(ServiceCenterActivity.this, message);
                            }
                        });

            } else {
                DialogUtils.showNoInternetToast(this);
            }
        }catch (Exception e){
            e.printStackTrace();
            DialogUtils.showToast(this, "Something went Wrong, Please try Later");
        }
    }

    /**
     * Shows the progress dialog first, then passes state, brandName and city to the request in
     * that order. Every path dismisses the dialog again: success, failed status, error and no
     * network. A failed status shows the server message when there is a body.
     */
    public void loadServiceCenters(String brandName, String city, String state){

        ProgressDialogUtils.showProgress(this);
        if((NetworkUtils.isConnected(ServiceCenterActivity.this))){
            RetrofitClient.getCachedApi(ServiceCenterActivity.this).getServiceCenters(PreferenceUtils.getString2(ServiceCenterActivity.this, "loginToken", ""), state, brandName, city)
                    .enqueue(new ApiCallback<ProductListResponse>(this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean status, String message) {

                            ProductListResponse serviceListResponse = response.body();
                            ProgressDialogUtils.dismissProgress(ServiceCenterActivity.this);
                            if(status){
                                showServiceCenters(serviceListResponse);
                            }else{
                               DialogUtils.showToast(ServiceCenterActivity.this,serviceListResponse!=null? serviceListResponse.getMessage():"");
                            }
                        }
                        @Override
                        public void handleError(boolean status, String message) {
                            ProgressDialogUtils.dismissProgress(ServiceCenterActivity.this);
                            if("Invalid Token".equalsIgnoreCase(message)){
                                signOut(ServiceCenterActivity.this);
                            }
                            DialogUtils.showToast(ServiceCenterActivity.this, message);
                        }
            });
        }else{
            ProgressDialogUtils.dismissProgress(ServiceCenterActivity.this);
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Chooses between the no-results text and the list by the server message: only "No Records
     * Found", ignoring case, counts as empty. Any other message gets a new adapter and layout
     * manager, which replace the previous results.
     */
    public void showServiceCenters(ProductListResponse serviceListResponse){
        ProgressDialogUtils.dismissProgress(ServiceCenterActivity.this);
        if(serviceListResponse.getMessage().equalsIgnoreCase("No Records Found")) {
            binding.noResultsText.setText("No Results Found !");
            binding.noResultsText.setVisibility(View.VISIBLE);
            binding.serviceCenterList.setVisibility(View.GONE);
        }else{
            binding.noResultsText.setVisibility(View.GONE);
            binding.serviceCenterList.setVisibility(View.VISIBLE);
            serviceCenterAdapter = new ServiceListAdapter(ServiceCenterActivity.this, serviceListResponse);
            binding.serviceCenterList.setLayoutManager(new LinearLayoutManager(ServiceCenterActivity.this));
            binding.serviceCenterList.setAdapter(serviceCenterAdapter);
            serviceCenterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on brand taps and once for the marked brand after brands are shown. Reads the current
     * label text, so "Select" is sent when no state or city has been picked; position indexes
     * the shown brand list.
     */
    public void onMonthSelected(int position) {
        try{
            // Redraws the row at position so the adapter can show its changed selection.
            brandAdapter.notifyItemChanged(position);
            brandId = brands.get(position).getBrandId();
            selectedCity = String.valueOf(binding.city.getText());
            selectedState = binding.state.getText().toString();

            loadServiceCenters(brandId, selectedCity, selectedState);
        }catch (Exception e){
            // An out-of-range position or a missing list is printed, and the BaseActivity progress
            // dialog is hidden.
            e.printStackTrace();
            hideProgressDialog();
        }

    }

    /**
     * Builds one flag per brand, 1 for the marked brand and 0 otherwise, with the first brand
     * marked to begin with. The brands and flags then go to a new adapter in a horizontal strip.
     */
    public void showBrands(ArrayList<Brand> brands){
        this.brands = brands;
        int i=0;
        List<Integer> flags = new ArrayList<>();
        for (Brand val : brands){
            flags.add(i==0 ? 1 : 0);
            i++;
        }
        brandAdapter = new BrandAdapter2(ServiceCenterActivity.this, brands, flags, 0);

        binding.brandList.setAdapter(brandAdapter);

        binding.brandList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        brandAdapter.notifyDataSetChanged();

        int index = 0;
        // When the intent carries a brandId, the flags are rewritten so that only the matching
        // brand is marked, and index points at it. Example: with three brands and the second
        // matching, the flags become [0, 1, 0], index is 1, the strip scrolls to 1 and
        // onMonthSelected(1) follows. With no match every flag becomes 0 and index stays 0.
        if(getIntent().hasExtra("brandId")){
            String selectedBrandId = getIntent().getStringExtra("brandId");
            for (int i1 = 0; i1 < brands.size(); i1++) {
                if (selectedBrandId.equals(brands.get(i1).getBrandId())) {
                    index=i1;
                    flags.set(i1, 1);
                } else {
                    flags.set(i1, 0);
                }
            }
            binding.brandList.getLayoutManager().scrollToPosition(index);
        }

        // Selects that brand, or the first, at once so results load without a tap. Skipped for
        // an empty list.
        if (brandAdapter.getItemCount() > 0) {
            onMonthSelected(index);
        }
    }

    @Override
    public void onBackPressed() {
        // When isFromSplash is true, HomeActivity is started before this screen finishes, so
        // closing it leads home; otherwise the screen only finishes with BaseActivity's
        // transition.
        if (getIntent().hasExtra("isFromSplash")) {
            if (getIntent().getBooleanExtra("isFromSplash", false)){
                startActivity(new Intent(this, HomeActivity.class));
            }
        }
        finishWithTransition();
    }

    public void onClick(View v) {

        switch (v.getId()) {

            // A city can be picked only after a state: an empty or "Select" state label gives a
            // prompt instead of the dialog.
            case R.id.city:
                selectedState = binding.state.getText().toString();
                if(!"".equals(selectedState)&& !"Select".equalsIgnoreCase(selectedState)){
                    LocationPickerDialog cityPickerDialog = new LocationPickerDialog();
                    Bundle args1 = new Bundle();
                    args1.putString("title", getString(R.string.Select_City));
                    // location type 3: cities of the state given under "State"
                    args1.putInt("location_type", 3);
                    args1.putString("State", stateId);
                    cityPickerDialog.setArguments(args1);
                    cityPickerDialog.setListener(locationListener);
                    cityPickerDialog.show(getSupportFragmentManager(), getString(R.string.City));
                }else{
                    DialogUtils.showToast(this, "Please select State");
                }
                break;

            // The state picker opens with no precondition, and its choice arrives in
            // locationListener.
            case R.id.state:
                LocationPickerDialog statePickerDialog = new LocationPickerDialog();
                Bundle args2 = new Bundle();
                args2.putString("title", getString(R.string.Select_State));
                // location type 2: states
                args2.putInt("location_type", 2);
                statePickerDialog.setArguments(args2);
                statePickerDialog.setListener(locationListener);
                statePickerDialog.show(getSupportFragmentManager(), getString(R.string.State));
                break;

            // Opens search on its products page; this screen is not finished, so back returns
            // here.
            case R.id.service_search:
                startActivity(new Intent(ServiceCenterActivity.this, SearchActivity.class).putExtra("page", "products"));
                break;

            case R.id.back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Receives the choices from both picker dialogs. A new state puts "Select" back on the city
     * label and clears the city fields, so the old state's city is not sent, and it does not
     * reload results. A city choice reloads at once with the shown labels and the current brandId,
     * which is still empty if no brand has been selected.
     */
    private final LocationSelectListener locationListener = new LocationSelectListener() {

        @Override
        public void onStateSelected(Region2 state) {
            binding.state.setText(state.getName());
            binding.city.setText("Select");

            stateName = state.getName();
            stateId   = state.getId();
            cityName  = "";
            cityId    = "";
        }

        @Override
        public void onCitySelected(City city) {
            binding.city.setText(city.getName());
            cityName = city.getName();
            cityId   = city.getId();

            selectedCity = binding.city.getText().toString();
            selectedState = binding.state.getText().toString();

            loadServiceCenters(brandId, selectedCity, selectedState);
        }

    };
}
