/*
 * Shows the signed-in user's profile screen: the header, a completion bar, the app version, and
 * links to edit, to the details screen, to the terms and to logout. onCreateView wires the views
 * and binds a User taken from preferences, or fetches one from the server when none is stored.
 * bindUserProfile fills the header and then chooses one type-specific profile request by the
 * user-type string, as well as requests for roles and brands. Each profile reply is kept in a
 * field and scored by a matching updateCompletionFrom method, which sets the bar's weight.
 * openProfileDetails packs brands, roles and that stored profile into ProfileDetailsActivity under
 * request code 1, and onActivityResult reads an edited profile back under the same keys and
 * rescores it.
 */
package org.app.mydukan.activites.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.PrivacyPolicyActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.model.pricing.ProfileResponse;
import org.app.mydukan.profile.ApiResponse;
import org.app.mydukan.profile.CompanyProfile2;
import org.app.mydukan.profile.RoleListResponse;
import org.app.mydukan.profile.Role;
import org.app.mydukan.profile.ServiceCenterProfileResponse;
import org.app.mydukan.profile.SupplierProfileResponse;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Response;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    View rootView;
    /**
     * Starts as the host ProfileActivity's item list in onCreateView and is replaced by
     * loadBrands; openProfileDetails refuses to open the details screen while it is null or empty.
     */
    ArrayList<Brand> brands;
    ImageView photoView;
    ImageView backButton;
    TextView nameTextView;
    TextView completeProfileTextView;
    Button logoutButton;
    TextView editProfileTextView;
    TextView roleTextView;
    LinearLayout statusBarLayout;
    View statusBarView;
    /**
     * Assigned nowhere in the shown code; showAppVersion uses its own local PackageInfo instead.
     */
    PackageInfo packageInfo = null;
    String userId;
    TextView companyProfileTextView;
    TextView locationTextView;
    /**
     * The four profile fields hold the latest type-specific reply, or the edited copy returned
     * from the details screen; openProfileDetails forwards whichever one matches the user type.
     */
    CompanyProfile2 companyProfile;
    ApiResponse retailerProfile;
    SupplierProfileResponse supplierProfile;
    ServiceCenterProfileResponse serviceCenterProfile;
    TextView subTitleTextView;
    Button termsButton;
    private LinearLayout completeProfileLayout;
    /**
     * Filled by loadProfileRoles; stays null until a reply carries roles, and it is passed to the
     * details screen as is.
     */
    private List<Role> profileRoles;
    /**
     * Read by openProfileDetails and onActivityResult, so it has to be set before either runs;
     * onCreateView sets it from preferences and loadUserProfile replaces it on success.
     */
    private User userProfile;
    private int avatarSize;
    /**
     * Id of the last view handled by clickListener; onResume resets it to 0, which no view id
     * equals, so after returning to this screen the first tap on any view works again.
     */
    private int lastClickedId;
    private String param1;
    private String param2;
    /**
     * The single listener registered on every clickable view; the fragment's own onClick is not
     * attached to anything.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // A repeated click on the same view is ignored
                if (lastClickedId == v.getId()) {
                    return;
                }
                lastClickedId = v.getId();

                switch (lastClickedId) {
                    case R.id.back:
                        getActivity().onBackPressed();
                        break;
                    case R.id.tv_completeProfile:
                        openProfileDetails();
                        break;
                    case R.id.layout_completeProfile:
                        openProfileDetails();
                        break;
                    case R.id.btn_logout:
                        // Logout uses the same handleInvalidToken path that the request callbacks
                        // take when the server reports an invalid token.
                        handleInvalidToken();
                        break;
                    case R.id.tv_EditProfile:
                        launchActivity(getActivity(), EditProfileActivity.class);
                        break;
                    case R.id.btn_mTermsCondistions:
                        launchActivity(getActivity(), PrivacyPolicyActivity.class);
                        break;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * Fills the header from the user, then dispatches on the exact, case-sensitive user-type
     * string. Distributor and Supplier share the supplier request. A type that matches no case
     * fetches no profile, so the bar keeps whatever weight it already had.
     */
    private void bindUserProfile(User userProfile) {
        nameTextView.setText(userProfile.getName());
        if (userProfile != null && userProfile.getAddress() != null) {
            if (userProfile.getAddress().getCity() != null) {
                locationTextView.setText(userProfile.getAddress().getCity());
            }
        }
        if (userProfile != null && userProfile.getUserType() != null) {
            roleTextView.setText(userProfile.getUserType());
        }
        if (userProfile != null && userProfile.getIndustries() != null && !userProfile.getIndustries().isEmpty()) {
            if (userProfile.getIndustries().get(0) != null) {
                if (userProfile.getIndustries().get(0).getName() != null) {
                    subTitleTextView.setText(userProfile.getIndustries().get(0).getName());
                }
            }
        }
        // The dispatch is wrapped so that an exception thrown while starting a profile request
        // still lets the roles and brands requests below run.
        try {
            if (!DateUtils.isBlank(userProfile.getUserType())) {
                switch (userProfile.getUserType()) {
                    case "Company or Brand":
                        loadCompanyProfile();
                        break;
                    case "Distributor":
                        loadSupplierProfile();
                        break;
                    case "Retailer":
                        loadRetailerProfile();
                        break;
                    case "Supplier":
                        loadSupplierProfile();
                        break;
                    case "ServiceCenter":
                        loadServiceCenterProfile();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Roles and brands are requested only when the user has a type id. Roles are skipped for
        // any type containing "Service" (e.g. "ServiceCenter"), and brands are fetched only when
        // none came from the host activity.
        if (userProfile != null && !DateUtils.isBlank(userProfile.getUserTypeId())) {
            if (userProfile.getUserType() == null || !userProfile.getUserType().contains("Service")) {
                loadProfileRoles(userProfile.getUserTypeId());
            }
            if (brands == null || brands.size() <= 0) {
                loadBrands();
            }
        }
    }

    // Completion percentage: a base score plus points for every filled-in field
    private void updateCompletionFromCompany(CompanyProfile2 companyProfile) {
        // The name is the key field: it sets the score to 50 rather than adding to it, so the
        // maximum is 50+20+10+10+10 = 100. Name plus email gives 60; all fields except the name
        // give 30+50 = 80.
        int percent_Completion = 30;
        if (companyProfile != null && companyProfile.getProfile() != null) {
            if (companyProfile.getProfile().getCompanyInfo() != null && !DateUtils.isBlank(companyProfile.getProfile().getCompanyInfo().getName())) {
                percent_Completion = 50;
            }
            if (companyProfile.getProfile().getAddress() != null && companyProfile.getProfile().getAddress().getStreet() != null && !companyProfile.getProfile().getAddress().getStreet().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 20;
            }

            if (companyProfile.getProfile().getEmail() != null && !companyProfile.getProfile().getEmail().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (companyProfile.getProfile().getWebsite() != null && !companyProfile.getProfile().getWebsite().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (companyProfile.getProfile().getPhone() != null && !companyProfile.getProfile().getPhone().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
        }

        setCompletionProgress(percent_Completion);
    }

    private void updateCompletionFromRetailer(ApiResponse retailerProfile) {
        // Shop name sets the score to 50, then street, email, website, GST number and phone add 10
        // each, for a maximum of 100. Shop name plus phone gives 60, and an empty profile stays at
        // 30.
        int percent_Completion = 30;
        if (retailerProfile != null && retailerProfile.getProfile() != null) {

            if (!DateUtils.isBlank(retailerProfile.getProfile().getShopName())) {
                percent_Completion = 50;
            }
            if (retailerProfile.getProfile().getAddress() != null && retailerProfile.getProfile().getAddress().getStreet() != null && !retailerProfile.getProfile().getAddress().getStreet().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }

            if (retailerProfile.getProfile().getEmail() != null && !retailerProfile.getProfile().getEmail().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (retailerProfile.getProfile().getWebsite() != null && !retailerProfile.getProfile().getWebsite().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (retailerProfile.getProfile().getGstNumber() != null && !retailerProfile.getProfile().getGstNumber().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (retailerProfile.getProfile().getPhone() != null && !retailerProfile.getProfile().getPhone().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
        }
        setCompletionProgress(percent_Completion);
    }

    private void updateCompletionFromServiceCenter(ServiceCenterProfileResponse serviceProfile) {
        // The service-center scale starts lower, at 20. Having at least one brand sets it to 40,
        // and six fields add 10 each, for a maximum of 100. Brands, email and phone give 40+10+10
        // = 60.
        int percent_Completion = 20;
        if (serviceProfile != null && serviceProfile.getProfile() != null) {

            if (serviceProfile.getProfile().getBrands() != null && serviceProfile.getProfile().getBrands().size() > 0) {
                percent_Completion = 40;
            }
            if (serviceProfile.getProfile().getEmail() != null && !serviceProfile.getProfile().getEmail().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }

            if (serviceProfile.getProfile().getWebsite() != null && !serviceProfile.getProfile().getWebsite().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (serviceProfile.getProfile().getPhone() != null && !serviceProfile.getProfile().getPhone().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (serviceProfile.getProfile().getGstNumber() != null && !serviceProfile.getProfile().getGstNumber().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (serviceProfile.getProfile().getOwnerName() != null && !serviceProfile.getProfile().getOwnerName().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }

            if (serviceProfile.getProfile().getAddress() != null && serviceProfile.getProfile().getAddress().getStreet() != null && !serviceProfile.getProfile().getAddress().getStreet().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
        }
        setCompletionProgress(percent_Completion);
    }

    private void updateCompletionFromSupplier(SupplierProfileResponse retailerProfile) {
        // Company name sets the score to 40 and brands add 20, so these two alone give 60. Brands
        // without a name give 30+20 = 50. Email, website, street and phone add 10 each, for a
        // maximum of 100.
        int percent_Completion = 30;
        if (retailerProfile != null && retailerProfile.getProfile() != null) {

            if (retailerProfile.getProfile().getCompanyName() != null && !DateUtils.isBlank(retailerProfile.getProfile().getCompanyName())) {
                percent_Completion = 40;
            }
            if (retailerProfile.getProfile().getBrands() != null && retailerProfile.getProfile().getBrands().size() > 0) {
                percent_Completion = percent_Completion + 20;
            }

            if (retailerProfile.getProfile().getEmail() != null && !retailerProfile.getProfile().getEmail().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
            if (retailerProfile.getProfile().getWebsite() != null && !retailerProfile.getProfile().getWebsite().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }

            if (retailerProfile.getProfile().getAddress() != null && retailerProfile.getProfile().getAddress().getStreet() != null
                    && !retailerProfile.getProfile().getAddress().getStreet().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }

            if (retailerProfile.getProfile().getPhone() != null && !retailerProfile.getProfile().getPhone().equalsIgnoreCase("")) {
                percent_Completion = percent_Completion + 10;
            }
        }
        setCompletionProgress(percent_Completion);
    }

    private void loadUserProfile() {
        // Does nothing at all, not even a progress indicator, when no user id is stored, so the
        // screen stays unbound.
        if (!PreferenceUtils.getString2(getActivity(), "userId", "").equalsIgnoreCase("")) {
            showProgress();

            userId = PreferenceUtils.getString2(getActivity(), "userId", "");
            String token = PreferenceUtils.getString2(getActivity(), "loginToken", "");
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // Sends the stored login token and user id over the cached API client; the fixed
                // "active" and true arguments are passed unchanged on every call.
                RetrofitClient.getCachedApi(getActivity()).getUserProfile(token, userId, "active", true, true, true, true)
                        .enqueue(new ApiCallback<ProfileResponse>(getActivity()) {
                            @Override
                            public void handleResponse(Response<ProfileResponse> response, boolean isSuccessful, String message) {
                                ProfileResponse userProfile = response.body();
                                hideProgress();
                                if (isSuccessful) {
                                    try {
                                        // A missing or unapproved user counts as invalid: a toast
                                        // is shown and the session goes through
                                        // handleInvalidToken. If getUser() returns null, the
                                        // resulting exception is caught below and the generic
                                        // toast is shown instead.
                                        if (userProfile != null && userProfile.getUser().isApproved()) {
                                            // Stored in the field before binding, because
                                            // openProfileDetails and onActivityResult later read
                                            // the field, not the reply.
                                            ProfileFragment.this.userProfile = userProfile.getUser();
                                            bindUserProfile(ProfileFragment.this.userProfile);

                                        } else {
                                            DialogUtils.showToast(getActivity(), "You are not a approved user of ShopLink.");
                                            handleInvalidToken();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        DialogUtils.showToast(getActivity(), "could not able to open this page now, please contact ShopLink and get the help");
                                    }
                                } else {
                                    DialogUtils.showToast(getActivity(), userProfile != null ? userProfile.getMessage() : "");
                                }
                            }

                            @Override
                            public void handleError(boolean isFailed, String message) {
                                hideProgress();
                                // The message comparison ignores case. The toast still shows after
                                // handleInvalidToken, with a null message turned into an empty
                                // string.
                                if ("Invalid Token".equalsIgnoreCase(message)) {
                                    handleInvalidToken();
                                }
                                DialogUtils.showToast(getActivity(), message == null ? "" : message);
                            }
                        });
            } else {
                hideProgress();
                DialogUtils.showNoInternetToast(getActivity());
            }
        }


    }

    private void loadBrands() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Sends the stored token with a fixed second argument that is the same on every call.
            RetrofitClient.getCachedApi(getActivity()).getBrands(PreferenceUtils.getString2(getActivity(), "loginToken", ""), "345876588")
                    .enqueue(new ApiCallback<BrandsResponse>(getActivity()) {
                        @Override
                        public void handleResponse(Response<BrandsResponse> response, boolean isSuccessful, String message) {
                            hideProgress();
                            BrandsResponse brandsResponse = response.body();
                            if (isSuccessful) {
                                // The brands field changes only when the reply has a non-null
                                // list; a failed or empty reply leaves any earlier list in place.
                                if (brandsResponse != null && brandsResponse.getBrands() != null) {
                                    brands = brandsResponse.getBrands();
                                }
                            } else {
                                DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "");
                                hideProgress();

                            }
                        }

                        @Override
                        public void handleError(boolean isFailed, String message) {
                            hideProgress();
                            if ("Invalid Token".equalsIgnoreCase(message)) {
                                handleInvalidToken();
                            }

                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
        // Runs right after the request is queued, so it hides any indicator before the reply
        // arrives.
        hideProgress();
    }

    private void loadCompanyProfile() {
        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getActivity()).getCompanyProfile(PreferenceUtils.getString2(getActivity(), "loginToken", ""), PreferenceUtils.getString2(getActivity(), "userId", ""))
                    .enqueue(new ApiCallback<CompanyProfile2>(getActivity()) {
                        @Override
                        public void handleResponse(Response<CompanyProfile2> response, boolean isSuccessful, String message) {
                            CompanyProfile2 profileResponse = response.body();
                            hideProgress();
                            if (isSuccessful) {
                                if (profileResponse != null) {
                                    // A reply without a profile scores 30, the same as the company
                                    // scorer's base score. A null body on a successful reply
                                    // changes nothing.
                                    if (profileResponse != null && (profileResponse.getProfile() != null)) {
                                        ProfileFragment.this.companyProfile = profileResponse;
                                        updateCompletionFromCompany(ProfileFragment.this.companyProfile);
                                    } else {
                                        setCompletionProgress(30);
                                    }
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean isFailed, String message) {
                            hideProgress();
                            // The toast shows the raw error message, and unlike loadUserProfile
                            // there is no invalid-token handling here.
                            DialogUtils.showToast(getActivity(), message);
                        }
                    });
        } else {
            hideProgress();
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Unlike loadCompanyProfile, this request and the supplier and service-center requests below
     * show no progress indicator.
     */
    private void loadRetailerProfile() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getActivity()).getRetailerProfile(PreferenceUtils.getString2(getActivity(), "loginToken", ""), PreferenceUtils.getString2(getActivity(), "userId", ""))
                    .enqueue(new ApiCallback<ApiResponse>(getActivity()) {
                        @Override
                        public void handleResponse(Response<ApiResponse> response, boolean isSuccessful, String message) {
                            ApiResponse profileResponse = response.body();
                            if (isSuccessful) {
                                if (profileResponse != null) {
                                    if (profileResponse != null && (profileResponse.getProfile() != null)) {
                                        ProfileFragment.this.retailerProfile = profileResponse;
                                        updateCompletionFromRetailer(ProfileFragment.this.retailerProfile);
                                    } else {
                                        // 30 matches the retailer scorer's base score, so a
                                        // missing profile and an empty one look the same.
                                        setCompletionProgress(30);
                                    }
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean isFailed, String message) {
                            DialogUtils.showToast(getActivity(), message);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    private void loadSupplierProfile() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getActivity()).getSupplierProfile(PreferenceUtils.getString2(getActivity(), "loginToken", ""), PreferenceUtils.getString2(getActivity(), "userId", ""))
                    .enqueue(new ApiCallback<SupplierProfileResponse>(getActivity()) {
                        @Override
                        public void handleResponse(Response<SupplierProfileResponse> response, boolean isSuccessful, String message) {
                            SupplierProfileResponse profileResponse = response.body();
                            if (isSuccessful) {
                                if (profileResponse != null) {
                                    if (profileResponse != null && (profileResponse.getProfile() != null)) {
                                        ProfileFragment.this.supplierProfile = profileResponse;
                                        updateCompletionFromSupplier(ProfileFragment.this.supplierProfile);
                                    } else {
                                        // 30 matches the supplier scorer's base score for a reply
                                        // that has no profile.
                                        setCompletionProgress(30);
                                    }
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean isFailed, String message) {
                            DialogUtils.showToast(getActivity(), message);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    private void loadServiceCenterProfile() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getActivity()).getServiceCenterProfile(PreferenceUtils.getString2(getActivity(), "loginToken", ""), PreferenceUtils.getString2(getActivity(), "userId", ""))
                    .enqueue(new ApiCallback<ServiceCenterProfileResponse>(getActivity()) {
                        @Override
                        public void handleResponse(Response<ServiceCenterProfileResponse> response, boolean isSuccessful, String message) {
                            ServiceCenterProfileResponse profileResponse = response.body();
                            if (isSuccessful) {
                                if (profileResponse != null) {
                                    if (profileResponse != null && (profileResponse.getProfile() != null)) {
                                        ProfileFragment.this.serviceCenterProfile = profileResponse;
                                        updateCompletionFromServiceCenter(ProfileFragment.this.serviceCenterProfile);
                                    } else {
                                        // 20 matches the lower base score of the service-center
                                        // scorer, not the 30 used by the other types.
                                        setCompletionProgress(20);
                                    }
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean isFailed, String message) {
                            DialogUtils.showToast(getActivity(), message);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    private void loadProfileRoles(String userTypeId) {
        // Re-reads the user id into the field and requests the roles for the given type id;
        // nothing happens when no user id is stored.
        if (!DateUtils.isBlank(PreferenceUtils.getString2(getActivity(), "userId", ""))) {
            userId = PreferenceUtils.getString2(getActivity(), "userId", "");
            String token = PreferenceUtils.getString2(getActivity(), "loginToken", "");

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                showProgress();

                RetrofitClient.getCachedApi(getContext()).getProfileRoles(token, userTypeId).enqueue(new ApiCallback<RoleListResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<RoleListResponse> response, boolean isSuccessful, String message) {
                        RoleListResponse response1 = response.body();
                        hideProgress();
                        if (isSuccessful) {
                            try {
                                // profileRoles is replaced only when the reply carries a non-null
                                // list, so a reply without roles keeps the previous value, which
                                // may still be null.
                                if (response1 != null && response1.getRoles() != null) {
                                    profileRoles = response1.getRoles();
                                }
                            } catch (Exception e) {
                                hideProgress();
                                e.printStackTrace();
                                LogUtils.logError(e.getMessage());
                            }
                        } else {
                            hideProgress();
                            DialogUtils.showToast(getActivity(), response1 != null ? response1.getMessage() : "");
                        }

                    }

                    @Override
                    public void handleError(boolean isFailed, String message) {
                        hideProgress();
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            handleInvalidToken();
                        }
                        DialogUtils.showToast(getActivity(), message == null ? "" : message);
                    }
                });
            } else {
                hideProgress();
                DialogUtils.showNoInternetToast(getActivity());
            }
        }
    }

    /**
     * The weight is the percentage. A 0-width view with weight 60 takes a share of its row
     * proportional to 60 against any sibling weights, at a fixed height of 20 pixels.
     */
    private void setCompletionProgress(int percent_Completion) {

        // Only exactly 100 relabels the header and edit link; a later lower score does not restore
        // the earlier text.
        if (percent_Completion == 100) {
            companyProfileTextView.setText("Company Profile Details");
            editProfileTextView.setText("Edit");
        }
        // The bar's layout weight is the completion percentage
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(0, 20, percent_Completion);
        LinearLayout.LayoutParams statusBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusBarLayoutParams.setMargins(0, 16, 0, 0);
        statusBarView.setLayoutParams(statusParams);
        statusBarLayout.setLayoutParams(statusBarLayoutParams);
    }

    private void showAppVersion() {

        String versionName = "";
        // If the package lookup fails, versionCode stays -1 and the label reads "Version -1";
        // versionName is read but never displayed.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) rootView.findViewById(R.id.tv_AppVersion))
                .setText("Version " + versionCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size);

        // The host must be ProfileActivity; any other activity makes this cast throw.
        brands = ((ProfileActivity) getActivity()).getItems();

        photoView = (ImageView) rootView.findViewById(R.id.ivUserProfilePhoto);
        backButton = (ImageView) rootView.findViewById(R.id.back);
        nameTextView = (TextView) rootView.findViewById(R.id.netwok_user_name);
        completeProfileTextView = (TextView) rootView.findViewById(R.id.tv_completeProfile);

        logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
        editProfileTextView = (TextView) rootView.findViewById(R.id.tv_EditProfile);

        statusBarView = rootView.findViewById(R.id.status_bar);
        statusBarLayout = (LinearLayout) rootView.findViewById(R.id.status_bar_ll);
        companyProfileTextView = (TextView) rootView.findViewById(R.id.companyProfile);

        locationTextView = (TextView) rootView.findViewById(R.id.location);
        subTitleTextView = (TextView) rootView.findViewById(R.id.sub_title);
        termsButton = (Button) rootView.findViewById(R.id.btn_mTermsCondistions);

        completeProfileLayout = (LinearLayout) rootView.findViewById(R.id.layout_completeProfile);

        completeProfileLayout.setOnClickListener(clickListener);
        completeProfileTextView.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        editProfileTextView.setOnClickListener(clickListener);
        termsButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // A profile stored in preferences is used without a network call; the server request runs
        // only when none is stored.
        userProfile = PreferenceUtils.getUserProfile(getActivity());
        if (userProfile != null) {
            bindUserProfile(userProfile);
        } else {
            loadUserProfile();
        }

        showAppVersion();
        String accountPhoto = PreferenceUtils.getString2(getActivity(), "AccountPhoto", "");
        // The literal string "null" is treated like an empty value, so a stored "null" falls
        // through to the letter avatar.
        if (accountPhoto != null && !"null".equals(accountPhoto) && !"".equals(accountPhoto)) {

            // The photo is centre-cropped, drawn as a circle and sized to 50 by 50.
            Glide.with(getActivity())
                    .load(accountPhoto)
                    .centerCrop()
                    .transform(new CircleTransform(getActivity()))
                    .override(50, 50)
                    .into(photoView);
        } else {
            // Without a photo, show the first letter of the name
            if (userProfile != null && userProfile.getName() != null && !"".equals(userProfile.getName())) {
                // Uses the first character of the name; the colour comes from the same name, so a
                // given name gets the same colour each time the screen opens.
                String name = userProfile.getName();
                final ColorGenerator generator = ColorGenerator.DEFAULT;
                TextDrawable drawable = TextDrawable.builder()
                        .defaults()
                        .build(String.valueOf(name.substring(0, 1)), generator.getColor(name));
                photoView.setImageDrawable(drawable);
            }
        }

        try {
            // Keeps the keyboard hidden on entry; a failure here is only printed.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openProfileDetails uses. userProfile and the returned extras
        // must both be non-null here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // The keys mirror those written in openProfileDetails, including "Service Center" with
            // a space for the "ServiceCenter" type, so each edited profile replaces its field and
            // is rescored.
            switch (userProfile.getUserType()) {
                case "Company or Brand":
                    companyProfile = data.getExtras().getParcelable("Company or Brand");
                    updateCompletionFromCompany(companyProfile);
                    break;
                case "Distributor":
                    supplierProfile = data.getExtras().getParcelable("Distributor");
                    updateCompletionFromSupplier(supplierProfile);
                    break;
                case "Retailer":
                    retailerProfile = data.getExtras().getParcelable("Retailer");
                    updateCompletionFromRetailer(retailerProfile);
                    break;
                case "Supplier":
                    supplierProfile = data.getExtras().getParcelable("Supplier");
                    updateCompletionFromSupplier(supplierProfile);
                    break;
                case "ServiceCenter":
                    serviceCenterProfile = data.getExtras().getParcelable("Service Center");
                    updateCompletionFromServiceCenter(serviceCenterProfile);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the repeated-click guard so views work again after coming back from a launched
        // screen.
        lastClickedId = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    /**
     * Required by the implemented interface but never registered; all clicks go through
     * clickListener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the details screen only once brands are present; otherwise it starts a brands request
     * and does nothing more, so the user has to tap again after the brands arrive.
     */
    public void openProfileDetails() {
        if (brands != null && brands.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("brandsParcel", brands);
            // The role name is the user type when one is set; otherwise it falls back to the first
            // role's type name, unless the type contains "Service".
            if (!DateUtils.isBlank(userProfile.getUserType())) {
                bundle.putString("USERROLENAME", userProfile.getUserType());
            } else {
                if (profileRoles != null && profileRoles.size() > 0 && !DateUtils.isBlank(profileRoles.get(0).getRoleType().getName()) && (userProfile.getUserType() == null || !userProfile.getUserType().contains("Service"))) {
                    bundle.putString("USERROLENAME", profileRoles.get(0).getRoleType().getName());
                }
            }
            bundle.putParcelableArrayList("PROFILE_ROLES", (ArrayList<? extends Parcelable>) profileRoles);
            // A null user type switches on "", which matches no case, so no profile is added to
            // the bundle.
            switch (userProfile.getUserType() == null ? "" : userProfile.getUserType()) {
                case "Company or Brand":
                    bundle.putParcelable("Company or Brand", companyProfile);
                    break;
                case "Distributor":
                    bundle.putParcelable("Distributor", supplierProfile);
                    break;
                case "Retailer":
                    bundle.putParcelable("Retailer", retailerProfile);
                    break;
                case "Supplier":
                    bundle.putParcelable("Supplier", supplierProfile);
                    break;
                case "ServiceCenter":
                    bundle.putParcelable("Service Center", serviceCenterProfile);
                    break;
            }
            Intent intent = new Intent(getActivity(), ProfileDetailsActivity.class);

            intent.putExtras(bundle);
            // Started from the host activity with request code 1, followed by a slide transition
            // and a custom analytics event.
            getActivity().startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("HOME_UserProfileBtn"));

        } else {
            // Without brands, a fresh brands request is made; once it succeeds, the next tap opens
            // the details screen.
            if (brands == null || brands.isEmpty()) {
                loadBrands();
            } else if (profileRoles != null && profileRoles.isEmpty() && !userProfile.getUserType().contains("Service")) {
                loadProfileRoles(userProfile.getUserTypeId());
            }
        }
    }
}
