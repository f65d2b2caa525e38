/*
 * Runs a dialog that collects a user's basic business profile and posts it to one of four profile
 * endpoints. onCreateDialog builds the AlertDialog and hands the inflated view to bindViews.
 * bindViews reads the stored user and, by the text of the user type, chooses a load path. That
 * path may fetch the brands of the mobile category and the roles for the type, and it ends in
 * updateRoleViews, which shows the matching fields and sets accountType. The submit button routes
 * through submitProfile to a builder method and then to a network submit method; a reply with body
 * status 200 dismisses the dialog. The fields user, roles, brands, selectedBrands and accountType
 * are shared along this path, and submitProfile does nothing until updateRoleViews has set
 * accountType.
 */
package org.app.mydukan.activites.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.model.pricing.CategoriesResponse;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.profile.BizCardProfile;
import org.app.mydukan.profile.FirmProfile;
import org.app.mydukan.profile.IndividualProfile;
import org.app.mydukan.profile.OutletProfile;
import org.app.mydukan.profile.Role;
import org.app.mydukan.profile.RoleListResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

import retrofit2.Response;

/**
 * Dialog fragment whose layout and requests depend on which substring the user type contains:
 * Retailer, Distributor, Company or Brand, Supplier or Service. Views are bound once in
 * onCreateDialog, and every network callback then reuses those view references and the created
 * dialog.
 */
public class BasicProfileDialog extends DialogFragment {
    private LinearLayout roleSpinnerLayout;
    private LinearLayout brandsLayout;
    private Spinner roleSpinner;
    /**
     * Stored in onAttach, so it is set before onCreateDialog runs; bindViews and the spinner
     * adapters depend on it.
     */
    private Context context;
    private Button submitButton;
    private View rootView;
    private Spinner brandsSpinner;
    private LinearLayout noDataLayout;
    /**
     * Read from preferences in bindViews; every builder method reads its id, and updateRoleViews
     * reads its user type.
     */
    private User user;
    /**
     * Created in onCreateDialog before bindViews runs, because load failures and successful
     * submissions call dismiss on it.
     */
    private android.support.v7.app.AlertDialog dialog;
    /**
     * Comes from the "brandsParcel" argument, or is replaced by each brand fetch; brandsSpinner
     * positions index into this list.
     */
    private ArrayList<Brand> brands;
    private LinearLayout multiBrandsLayout;
    TextView roleNameView;
    EditText outletNameInput;
    String userId;
    TextView hintNameView;
    private TextView subRoleView;
    /**
     * Empty until updateRoleViews copies the user type into it; submitProfile matches the same
     * substrings, in the same order, to pick a submission.
     */
    String accountType = "";
    private TextView selectBrandsView;
    private EditText selectedBrandsField;
    /**
     * Null until a roles reply arrives; roleSpinner positions index into this list in the builder
     * methods.
     */
    private List<Role> roles = null;
    /**
     * Space-separated names of the current selection, rebuilt by populateBrandList and shown in
     * selectedBrandsField.
     */
    StringBuffer selectedBrandNames = new StringBuffer();
    /**
     * Profile-side brands that carry only an id; submitBrandDetails and submitFirmDetails each
     * require this list to be non-empty.
     */
    ArrayList<org.app.mydukan.profile.Brand> selectedBrands = new ArrayList<>();

    /**
     * Sizes the window to 90% of the visible display frame in each direction, keeping its other
     * attributes through copyFrom. Example: a 1080x1920 frame gives a 972x1728 dialog. It is
     * called from onStart, after onCreateDialog has created the window.
     */
    private void resizeDialog(android.support.v7.app.AlertDialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        lp.width = (int) (displayRectangle.width() * 0.9f);
        lp.height = (int) (displayRectangle.height() * 0.9f);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Adds every brand marked selected to selectedBrandNames and selectedBrands, then shows the
     * names in the field. Both collections are cleared first, so only the current selection
     * remains. Example: with brands A and C selected, the field reads "A C ".
     */
    public void populateBrandList(ArrayList<Brand> brands){
        selectedBrandNames.setLength(0);
        selectedBrands.clear();
        for (int i =0;i<brands.size();i++) {
            Brand brand = brands.get(i);
            if (brand.isSelected()){
                selectedBrandNames.append(brand.getName() + " ");
                // The request models use the profile package's Brand, so only the id moves across;
                // the name stays in selectedBrandNames for display.
                org.app.mydukan.profile.Brand _brand = new org.app.mydukan.profile.Brand();
                _brand.setBrandId(brand.getId());
                selectedBrands.add(_brand);
            }
        }
        selectedBrandsField.setText(selectedBrandNames.toString());
    }

    /**
     * Loads the roles for a user type id and then builds the type-specific views. The user's own
     * id is preferred and the stored "userId" preference is the fallback. If both are blank,
     * nothing is requested and the role views stay unbuilt.
     */
    private void loadProfileDetails(final String typeRoleId) {
        try {
            if (user != null && !DateUtils.isBlank(user.getId())) {
                userId = user.getId();
            } else if (!DateUtils.isBlank(PreferenceUtils.getString2(getActivity(), "userId", ""))) {
                userId = PreferenceUtils.getString2(getActivity(), "userId", "");
            }
            if (!DateUtils.isBlank(userId)){
                final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");
                // Both the shared progress dialog and the page_progress view are shown, and every
                // exit path below hides both of them.
                ProgressDialogUtils.showProgress(getActivity());
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    rootView.findViewById(R.id.page_progress).setVisibility(View.VISIBLE);

                    RetrofitClient
                            .getCachedApi(getContext())
                            .getRolesByType(accessToken, typeRoleId)
                            .enqueue(new ApiCallback<RoleListResponse>(getActivity()) {
                                @Override
                                public void handleResponse(Response<RoleListResponse> response, boolean isSuccessful, String message) {
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    RoleListResponse brandsResponse = response.body();
                                    rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                                    if (isSuccessful) {
                                        try {
                                            // Roles are replaced, and the views rebuilt, only when
                                            // the body carries a role list; a successful but empty
                                            // body leaves the dialog as it was.
                                            if (brandsResponse != null && brandsResponse.getRoles() != null) {
                                                roles = brandsResponse.getRoles();
                                                updateRoleViews();
                                            }
                                        } catch (Exception e) {
                                            ProgressDialogUtils.dismissProgress(getActivity());
                                            rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                                            e.printStackTrace();
                                            LogUtils.logError(e.getMessage());
                                        }
                                    } else {
                                        ProgressDialogUtils.dismissProgress(getActivity());
                                        rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                                        // On a failed reply the toast shows the body's message if
                                        // there is a body, otherwise an empty string.
                                        DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "");
                                    }
                                }

                                @Override
                                public void handleError(boolean hasNetwork, String message) {
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                                    DialogUtils.showToast(getActivity(), message == null ? "" : message);
                                }
                            });
                } else {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                    DialogUtils.showNoInternetToast(getActivity());
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Posts a Retailer outlet profile. Nothing happens unless the stored "userId" preference is
     * non-empty, and the userId passed in is replaced by that stored value. Success needs both an
     * HTTP success and a body status of 200; only then is the dialog dismissed.
     */
    private void submitOutletProfile(String userId, OutletProfile profile) {
        if (profile != null && userId != null) {
            String mUserId = PreferenceUtils.getString2(getActivity(), "userId", "");
            if (!mUserId.equalsIgnoreCase("")) {
                ProgressDialogUtils.showProgress(getActivity());
                userId = PreferenceUtils.getString2(getActivity(), "userId", "");
                final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    RetrofitClient
                            .getCachedApi(getActivity())
                            .updateOutletProfile(accessToken, profile)
                            .enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                                @Override
                                public void handleResponse(Response<ProductListResponse> response, boolean isSuccessful, String message) {
                                    final ProductListResponse brandsResponse = response.body();
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if (isSuccessful) {
                                        try {
                                            // An HTTP success with a body status other than 200
                                            // keeps the dialog open and shows the body's message,
                                            // or the retry text when there is no body.
                                            if (brandsResponse != null && brandsResponse.getStatus() == 200) {
                                                DialogUtils.showToast(getActivity(), "Your profile details updated Successfully.");
                                                dialog.dismiss();
                                            } else {
                                                DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "Please Try after some time...!");
                                            }
                                        } catch (Exception e) {
                                            ProgressDialogUtils.dismissProgress(getActivity());
                                            e.printStackTrace();
                                            LogUtils.logError(e.getMessage());
                                        }
                                    } else {
                                        ProgressDialogUtils.dismissProgress(getActivity());
                                        DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "");
                                    }
                                }

                                @Override
                                public void handleError(boolean hasNetwork, String message) {
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if ("Invalid Token".equalsIgnoreCase(message)) {
                                    }

                                    DialogUtils.showToast(getActivity(), message == null ? "" : message);
                                }
                            });
                } else {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    DialogUtils.showNoInternetToast(getActivity());
                }
            }

        }
    }

    /**
     * Posts the Company or Brand profile to the biz-card endpoint. It follows the same rules as
     * submitOutletProfile: a stored "userId" is required, and a body status of 200 dismisses the
     * dialog.
     */
    private void submitBrandProfile(String userId, BizCardProfile profile) {
        if (profile != null && userId != null) {
            String mUserId = PreferenceUtils.getString2(getActivity(), "userId", "");
            if (!mUserId.equalsIgnoreCase("")) {
                ProgressDialogUtils.showProgress(getActivity());
                userId = PreferenceUtils.getString2(getActivity(), "userId", "");
                final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    RetrofitClient
                            .getCachedApi(getActivity())
                            .updateBizCardProfile(accessToken, profile)
                            .enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                                @Override
                                public void handleResponse(Response<ProductListResponse> response, boolean isSuccessful, String message) {
                                    final ProductListResponse brandsResponse = response.body();
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if (isSuccessful) {
                                        try {
                                            if (brandsResponse != null && brandsResponse.getStatus() == 200) {
                                                DialogUtils.showToast(getActivity(), "Your profile details updated Successfully.");
                                                dialog.dismiss();
                                            } else {
                                                DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "Please Try after some time...!");
                                            }
                                        } catch (Exception e) {
                                            ProgressDialogUtils.dismissProgress(getActivity());
                                            e.printStackTrace();
                                            LogUtils.logError(e.getMessage());
                                        }
                                    } else {
                                        ProgressDialogUtils.dismissProgress(getActivity());
                                        DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "");
                                    }
                                }

                                @Override
                                public void handleError(boolean hasNetwork, String message) {
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if ("Invalid Token".equalsIgnoreCase(message)) {
                                    }

                                    DialogUtils.showToast(getActivity(), message == null ? "" : message);
                                }
                            });
                } else {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    DialogUtils.showNoInternetToast(getActivity());
                }
            }

        }
    }
    /**
     * Posts the individual profile that Distributor and Supplier users submit with their chosen
     * brands. The stored-id check and the status-200 rule work as in the other submit methods.
     */
    private void submitBrandsProfile(String userId, IndividualProfile profile) {
        if (profile != null && userId != null){
            String mUserId = PreferenceUtils.getString2(getActivity(), "userId", "");
            if (!mUserId.equalsIgnoreCase("")) {
                ProgressDialogUtils.showProgress(getActivity());
                userId = PreferenceUtils.getString2(getActivity(), "userId", "");
                final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    RetrofitClient
                            .getCachedApi(getActivity())
                            .updateIndividualProfile(accessToken, profile)
                            .enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                                @Override
                                public void handleResponse(Response<ProductListResponse> response, boolean isSuccessful, String message) {
                                    final ProductListResponse brandsResponse = response.body();
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if (isSuccessful){
                                        try {
                                            if (brandsResponse != null && brandsResponse.getStatus() ==200){
                                                DialogUtils.showToast(getActivity(), "Your profile details updated Successfully.");
                                                dialog.dismiss();
                                            }else{
                                                DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "Please Try after some time...!");
                                            }
                                        } catch (Exception e){
                                            ProgressDialogUtils.dismissProgress(getActivity());
                                            e.printStackTrace();
                                            LogUtils.logError(e.getMessage());
                                        }
                                    } else {
                                        ProgressDialogUtils.dismissProgress(getActivity());
                                        DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "");
                                    }
                                }

                                @Override
                                public void handleError(boolean hasNetwork, String message) {
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if ("Invalid Token".equalsIgnoreCase(message)) {
                                    }

                                    DialogUtils.showToast(getActivity(), message == null ? "" : message);
                                }
                            });
                } else {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    DialogUtils.showNoInternetToast(getActivity());
                }
            }

        }
    }

    /**
     * Posts the Service firm profile with its brands and the fixed role id. The progress dialog is
     * already dismissed at the top of handleResponse, so the unsuccessful branch only shows the
     * toast.
     */
    private void submitFirmProfile(String userId, FirmProfile profile) {
        if (profile != null && userId != null){
            String mUserId = PreferenceUtils.getString2(getActivity(), "userId", "");
            if (!mUserId.equalsIgnoreCase("")) {
                ProgressDialogUtils.showProgress(getActivity());
                userId = PreferenceUtils.getString2(getActivity(), "userId", "");
                final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    RetrofitClient
                            .getCachedApi(getActivity())
                            .updateFirmProfile(accessToken, profile)
                            .enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                                @Override
                                public void handleResponse(Response<ProductListResponse> response, boolean isSuccessful, String message) {
                                    final ProductListResponse brandsResponse = response.body();
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if (isSuccessful) {
                                        try {
                                            if (brandsResponse != null && brandsResponse.getStatus() == 200) {
                                                DialogUtils.showToast(getActivity(), "Your profile details updated Successfully.");
                                                dialog.dismiss();
                                            } else {
                                                DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "Please Try after some time...!");
                                            }
                                        } catch (Exception e) {
                                            ProgressDialogUtils.dismissProgress(getActivity());
                                            e.printStackTrace();
                                            LogUtils.logError(e.getMessage());
                                        }
                                    } else {
                                        DialogUtils.showToast(getActivity(), brandsResponse != null ? brandsResponse.getMessage() : "");
                                    }
                                }

                                @Override
                                public void handleError(boolean hasNetwork, String message) {
                                    ProgressDialogUtils.dismissProgress(getActivity());
                                    if ("Invalid Token".equalsIgnoreCase(message)) {
                                    }

                                    DialogUtils.showToast(getActivity(), message == null ? "" : message);
                                }
                            });
                } else {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    DialogUtils.showNoInternetToast(getActivity());
                }
            }

        }
    }

    /**
     * Shows the brand picker as a child dialog when brands are loaded. Otherwise it starts the
     * category lookup with showPopup set, so the picker opens once the mobile brands arrive.
     */
    private void openBrandPicker(){
        if (brands != null && brands.size() > 0) {
            BrandPickerDialog BrandPickerDialog = new BrandPickerDialog();
            Bundle args = new Bundle();
            args.putParcelableArrayList("brandsParcel", brands);
            BrandPickerDialog.setArguments(args);
            BrandPickerDialog.show(getChildFragmentManager(), BrandPickerDialog.class.getSimpleName());
        } else {
            loadMobileCandidates(true);
        }
    }

    /**
     * Shows the fields for the user type, checking substrings in this order: Retailer,
     * Distributor, Company or Brand, Supplier, Service, then a default. A type containing both
     * "Retailer" and "Distributor" therefore gets the Retailer layout. Every branch except Service
     * fills the role spinner, so roles must already be non-null. Service skips the role spinner
     * because its submission sends a fixed role id.
     */
    private void updateRoleViews() {
        if (DateUtils.isBlank(user.getUserType()) || !user.getUserType().contains("Retailer")) {
            if (DateUtils.isBlank(user.getUserType()) || !user.getUserType().contains("Distributor")) {
                // Company or Brand uses the single-choice brandsSpinner with a Designation field,
                // while Distributor, Supplier and Service use the multi-brand picker row.
                if (!DateUtils.isBlank(user.getUserType()) && user.getUserType().contains("Company or Brand")) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (user == null) return;
                    accountType = user.getUserType();
                    roleNameView.setText(accountType + " " + "Details");
                    hintNameView.setText("Designation");
                    multiBrandsLayout.setVisibility(View.GONE);
                    brandsLayout.setVisibility(View.VISIBLE);
                    subRoleView.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    showCompanyLayout();

                } else if (!DateUtils.isBlank(user.getUserType()) && user.getUserType().contains("Supplier")) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (user == null) return;
                    accountType = user.getUserType();
                    roleNameView.setText(accountType + " " + "Details");
                    multiBrandsLayout.setVisibility(View.VISIBLE);
                    brandsLayout.setVisibility(View.GONE);
                    hintNameView.setText("Firm Name");
                    selectBrandsView.setText("Supplier for");
                    subRoleView.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    showRoleSpinner();
                } else if (!DateUtils.isBlank(user.getUserType()) && user.getUserType().contains("Service")) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (user == null) return;
                    accountType = user.getUserType();
                    roleNameView.setText(accountType + " " + "Details");
                    multiBrandsLayout.setVisibility(View.VISIBLE);
                    brandsLayout.setVisibility(View.GONE);
                    hintNameView.setText("Firm Name");
                    selectBrandsView.setText("Service Center for");
                    subRoleView.setVisibility(View.GONE);
                    roleSpinnerLayout.setVisibility(View.GONE);
                    showServiceLayout();
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    accountType = user.getUserType();
                    roleNameView.setText(accountType + " " + "Details");
                    multiBrandsLayout.setVisibility(View.GONE);
                    brandsLayout.setVisibility(View.GONE);
                    subRoleView.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    showRoleSpinnerDefault();
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                if (user == null) return;
                accountType = user.getUserType();
                roleNameView.setText(accountType + " " + "Details");
                multiBrandsLayout.setVisibility(View.VISIBLE);
                brandsLayout.setVisibility(View.GONE);
                hintNameView.setText("Firm Name");
                selectBrandsView.setText("Distributor for");
                subRoleView.setVisibility(View.VISIBLE);
                roleSpinnerLayout.setVisibility(View.VISIBLE);
                showRoleSpinner();
            }
        } else {
            //Retailer
            noDataLayout.setVisibility(View.VISIBLE);
            if (user == null) return;
            accountType = user.getUserType();
            roleNameView.setText(accountType + " " + "Details");
            hintNameView.setText("Outlet Name");
            multiBrandsLayout.setVisibility(View.GONE);
            brandsLayout.setVisibility(View.GONE);
            subRoleView.setVisibility(View.VISIBLE);
            roleSpinnerLayout.setVisibility(View.VISIBLE);
            showRoleSpinnerDefault();
        }

    }

    /**
     * Sends the profile chosen by the substring in accountType, checked in the same order as
     * updateRoleViews. A blank accountType, or one matching none of the five substrings, sends
     * nothing.
     */
    private void submitProfile(){
        if (!DateUtils.isBlank(accountType) && accountType.contains("Retailer")) {
            submitOutlet();
        } else if (!DateUtils.isBlank(accountType) && accountType.contains("Distributor")) {
            submitBrandDetails("Distributor");
        } else if (!DateUtils.isBlank(accountType) && accountType.contains("Company or Brand")) {
            submitOutletDetails("Company or Brand");
        } else if (!DateUtils.isBlank(accountType) && accountType.contains("Supplier")) {
            submitBrandDetails("Supplier");
        } else if (!DateUtils.isBlank(accountType) && accountType.contains("Service")) {
            submitFirmDetails("ServiceCenter");
        }
    }

    /**
     * Fills brandsSpinner only when brands are non-empty. The role spinner is filled in every
     * case, so a company profile can be built without a brand list.
     */
    private void showCompanyLayout() {
        if (brands != null && brands.size() > 0) {
            brandsLayout.setVisibility(View.VISIBLE);
            populateBrandSpinner(brands);
        }
        String mUserTypeId = "1";
        populateRoleSpinner(roles, mUserTypeId);
    }
    private void showRoleSpinner(){
        String mUserTypeId = "1";
        populateRoleSpinner(roles, mUserTypeId);

    }
    private void showRoleSpinnerDefault(){
        String mUserTypeId = "1";
        populateRoleSpinner(roles, mUserTypeId);

    }

    private void showServiceLayout(){

    }

    /**
     * Builds the Company or Brand biz-card profile from the selected brand, the selected role and
     * the typed designation. The brand id is read by spinner position, which matches the brands
     * list because populateBrandSpinner built the adapter from that same list in order. A blank
     * role id falls back to "1". No field here is required before sending.
     */
    private void submitOutletDetails(String selectedRoleName){
        try{
            BizCardProfile cardProfile = new BizCardProfile();
            Object item = roleSpinner.getSelectedItem();
            String selectedRole = String.valueOf(item);

            if (brands != null && brands.size() > 0) {
                String brandId = brands.get(brandsSpinner.getSelectedItemPosition()).getId();
                if (!DateUtils.isBlank(brandId)) {

                }
                cardProfile.setBrandId(brandId);
            } else {
                LogUtils.logError("ERROR: Brands List is Not AVAILABLE");
            }

            if (roles != null && roles.size() > 0) {
                String typeRoleId = roles.get(roleSpinner.getSelectedItemPosition()).getTypeRoleId();
                if (!DateUtils.isBlank(typeRoleId)) {
                    cardProfile.setTypeRoleId(typeRoleId);
                } else {
                    cardProfile.setTypeRoleId("1");
                }
            } else {
                LogUtils.logError("ERROR: Role lIst is Not AVAILABLE");
            }

            cardProfile.setDesignation(outletNameInput.getText().toString());
            // A blank email is sent as an empty string, not as the stored value.
            cardProfile.setEmail(DateUtils.isBlank(user.getEmail()) ? "" : user.getEmail());
            cardProfile.setBizCardImgUrl("");
            cardProfile.setBizDesc("");
            cardProfile.setUserId(user.getId());

            submitBrandProfile(user.getId(), cardProfile);

        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Builds the Distributor or Supplier profile. A brand selection is checked first and the firm
     * name second, so with neither filled in only the "Select brands" toast appears. The firm name
     * travels as the profile's first name.
     */
    private void submitBrandDetails(String selectedRoleName){
        try{
            IndividualProfile individualProfile = new IndividualProfile();
            Object item = roleSpinner.getSelectedItem();
            String selectedRole = String.valueOf(item);

            if (selectedBrands.size() > 0) {
                individualProfile.setBrands(selectedBrands);
            } else {
                DialogUtils.showToast(context, "Select brands");
                return;
            }
            if (roles != null && roles.size() > 0) {
                // Example: with roles [A, B] and B selected, position 1 gives B's typeRoleId; if
                // that id is blank, "1" is sent instead.
                String typeRoleId = roles.get(roleSpinner.getSelectedItemPosition()).getTypeRoleId();
                if (!DateUtils.isBlank(typeRoleId)) {
                    individualProfile.setTypeRoleId(typeRoleId);
                } else {
                    individualProfile.setTypeRoleId("1");
                }
            } else {
                LogUtils.logError("ERROR: Role lIst is Not AVAILABLE");
            }

            String firmName = String.valueOf(outletNameInput.getText());
            if (DateUtils.isBlank(firmName)){
                outletNameInput.setError("Please add Firm name");
                return;
            }
            individualProfile.setFirstName(firmName);
            individualProfile.setGstNumber("");
            individualProfile.setBizCardImgUrl("");
            individualProfile.setBizDesc("");
            individualProfile.setUserId(user.getId());
            submitBrandsProfile(user.getId(), individualProfile);

        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Builds the Retailer outlet profile from the selected role, falling back to "1" when the role
     * id is blank. The outlet name is required; an empty name sets an error on the input and stops
     * the submission.
     */
    private void submitOutlet(){
        try{
            OutletProfile outletProfile = new OutletProfile();
            if (roles != null && roles.size() > 0) {
                String typeRoleId = roles.get(roleSpinner.getSelectedItemPosition()).getTypeRoleId();
                if (!DateUtils.isBlank(typeRoleId)) {
                    outletProfile.setTypeRoleId(typeRoleId);
                } else {
                    outletProfile.setTypeRoleId("1");
                }
            } else {
                LogUtils.logError("ERROR: Role is Not AVAILABLE");
            }
            String outletName = outletNameInput.getText().toString();
            if (DateUtils.isBlank(outletName)){
                outletNameInput.setError("Please add outlet name");
                return;
            }
            outletProfile.setOutletName(outletName);
            outletProfile.setGstNumber("");
            outletProfile.setBizCardImgUrl("");
            outletProfile.setShopPhotoImgUrl("");
            outletProfile.setBizDesc("");
            outletProfile.setUserId(user.getId());

            submitOutletProfile(user.getId(), outletProfile);
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }
    /**
     * Builds the Service firm profile. It requires at least one selected brand and then a firm
     * name, checked in that order, and always sends role id "1" because the Service layout shows
     * no role spinner.
     */
    private void submitFirmDetails(String selectedRoleName){
        try{
            FirmProfile profile = new FirmProfile();
            Object item = roleSpinner.getSelectedItem();
            String selectedRole = String.valueOf(item);

            String firmName = String.valueOf(outletNameInput.getText());
            if (selectedBrands.size() > 0) {
                profile.setBrands(selectedBrands);
            } else {
                DialogUtils.showToast(context, "Select brands");
                return;
            }

            profile.setTypeRoleId("1");

            if (DateUtils.isBlank(firmName)){
                outletNameInput.setError("Please add Firm name");
                return;
            }

            profile.setFirmName(firmName);
            profile.setGstNumber("");
            profile.setPhotoServiceCenterImgUrl("");
            profile.setBizDesc("");
            profile.setBizCardImgUrl("");
            profile.setUserId(user.getId());

            submitFirmProfile(user.getId(), profile);
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Binds the views, reads the preloaded brands and starts the load path for the user type.
     * Nothing is loaded unless a user with a non-blank type id is stored.
     */
    private void bindViews(View view) {
        user = PreferenceUtils.getUserProfile(context);
        roleNameView = (TextView) view.findViewById(R.id.tv_Rolename);
        outletNameInput = (EditText) view.findViewById(R.id.tv_OutletName);
        selectBrandsView = (TextView) view.findViewById(R.id.txt_select_brands);
        selectedBrandsField = (EditText) view.findViewById(R.id.tv_selected_brands);

        brandsLayout = (LinearLayout) view.findViewById(R.id.layoutBrands);
        multiBrandsLayout = (LinearLayout) view.findViewById(R.id.multi_brands_layout);
        roleSpinnerLayout = (LinearLayout) view.findViewById(R.id.role_spinner_layout);
        noDataLayout = (LinearLayout) view.findViewById(R.id.layout_Nodata);
        roleSpinner = (Spinner) view.findViewById(R.id.spinner2);
        subRoleView = (TextView) view.findViewById(R.id.sub_role);
        brandsSpinner = (Spinner) view.findViewById(R.id.spinner_Brands);
        hintNameView = (TextView) view.findViewById(R.id.txt_HintName);

        Bundle bundle = getArguments();
        if (bundle != null){
            brands = bundle.getParcelableArrayList("brandsParcel");
        }
        if ((user != null) && (!DateUtils.isBlank(user.getUserTypeId()))) {
            // Without preloaded brands, Company, Distributor and Service users fetch the
            // mobile-category brands first, and the other types go straight to roles. Supplier
            // brands are fetched later, when the picker row is tapped.
            if (brands == null) {
                if (user.getUserType().contains("Company") || user.getUserType().contains("Distributor") || user.getUserType().contains("Service")) {
                    loadMobileCandidates(false);
                } else {
                    loadProfileDetails(user.getUserTypeId());
                }
            } else {
                // With brands already supplied, Service needs no roles and builds its views at
                // once; every other type still loads roles.
                if (user.getUserType().contains("Service")){
                    updateRoleViews();
                } else {
                    loadProfileDetails(user.getUserTypeId());
                }
            }
        }

        submitButton = (Button) view.findViewById(R.id.submit_outlet_name);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitProfile();
            }
        });
        // Both the picker row and the selected-brands field open the same picker, so either tap
        // works.
        multiBrandsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrandPicker();
            }
        });
        selectedBrandsField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrandPicker();
            }
        });
    }

    /**
     * Adapter items keep the order of brands, which is what lets the builders map a spinner
     * position back to a brand id.
     */
    private void populateBrandSpinner(ArrayList<Brand> brands) {
        List<String> brandNames = new ArrayList<>();
        for (Brand brand : brands) {
            brandNames.add(brand.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, brandNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brandsSpinner.setAdapter(adapter);
    }

    /**
     * Rebuilds the role spinner from the role names in list order. performClick opens the
     * drop-down at once, so the user is prompted to choose a role as soon as the views appear.
     */
    public void populateRoleSpinner(List<Role> roleList, String typeRoleId) {
        List<String> roleNames = new ArrayList<>();
        for (Role role : roleList) {
            roleNames.add(role.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, roleNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roleSpinner.setAdapter(adapter);
        roleSpinner.performClick();
    }


    /**
     * Fetches the brands of a category, replaces the brands field and opens the picker when the
     * list is non-empty. An empty or missing list opens nothing and shows no message.
     */
    private  void loadBrandsByMobile(String categoryId){
        final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitClient
                    .getCachedApi(context)
                    .getBrandsByCategory(accessToken, categoryId)
                    .enqueue(new ApiCallback<BrandsResponse>(getActivity()) {

                        @Override
                        public void handleResponse(Response<BrandsResponse> response, boolean isSuccessful, String message) {
                            BrandsResponse brandsResponse = response.body();
                            // An absent body leaves brands null, so the next picker tap fetches
                            // the brands again.
                            brands = brandsResponse != null ? brandsResponse.getBrands() : null;
                            if (brands != null && brands.size() > 0) {
                                    BrandPickerDialog BrandPickerDialog = new BrandPickerDialog();
                                    Bundle args = new Bundle();
                                    args.putParcelableArrayList("brandsParcel", brands);
                                    BrandPickerDialog.setArguments(args);
                                    BrandPickerDialog.show(getChildFragmentManager(), BrandPickerDialog.class.getSimpleName());
                                }
                        }

                        @Override
                        public void handleError(boolean hasNetwork, String message) {
                            DialogUtils.showToast(getActivity(), message == null ? "" : message);
                        }

                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Fetches the brands of a category and then continues the first load. Service users go to
     * updateRoleViews, and the others load their roles. It continues whether or not the reply
     * succeeded, so brands may be null afterwards, in which case showCompanyLayout leaves the
     * brand spinner empty.
     */
    private void loadBrandsAndRoute(String categoryId){
        final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitClient
                    .getCachedApi(context)
                    .getBrandsByCategory(accessToken, categoryId)
                    .enqueue(new ApiCallback<BrandsResponse>(getActivity()) {

                        @Override
                        public void handleResponse(Response<BrandsResponse> response, boolean isSuccessful, String message) {
                            BrandsResponse brandsResponse = response.body();
                            brands = brandsResponse != null ? brandsResponse.getBrands() : null;
                            if(!user.getUserType().contains("Service")){
                                loadProfileDetails(user.getUserTypeId());
                            } else {
                                updateRoleViews();
                            }
                        }

                        @Override
                        public void handleError(boolean hasNetwork, String message) {
                            DialogUtils.showToast(getActivity(), message == null ? "" : message);
                        }

                    });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Looks up the active categories and uses the first one named "mobile" or "mobiles", ignoring
     * case. showPopup chooses between opening the picker and continuing the first load. Example:
     * categories [Accessories, Mobile] use Mobile's id and stop there. If no category matches,
     * nothing further happens.
     */
    private void loadMobileCandidates(final boolean showPopup) {
        ProgressDialogUtils.showProgress(getActivity());
        final String accessToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitClient
                    .getCachedApi(context)
                    .getCategories(accessToken, "active")
                    .enqueue(new ApiCallback<CategoriesResponse>(getActivity()) {
                        @Override
                        public void handleResponse(Response<CategoriesResponse> response, boolean isSuccessful, String message) {
                            ProgressDialogUtils.dismissProgress(getActivity());
                            CategoriesResponse categoriesResponse = response.body();

                            if (categoriesResponse != null) {
                                ArrayList<Category> categories = response.body().getCategories();
                                for (int i = 0; i < categories.size(); i++) {
                                    Category category = categories.get(i);
                                    String cName = category.getName();
                                    if ("mobiles".equalsIgnoreCase(cName) || "mobile".equalsIgnoreCase(cName)){
                                        if (showPopup){
                                            loadBrandsByMobile(category.getId());
                                        } else {
                                            loadBrandsAndRoute(category.getId());
                                        }
                                       break;
                                    }
                                }
                            } else {
                                DialogUtils.showToast(context, categoriesResponse != null ? categoriesResponse.getMessage() : "");
                            }
                        }

                        // A failed category lookup, or no network, closes the whole dialog,
                        // because nothing can be chosen without brands.
                        @Override
                        public void handleError(boolean hasNetwork, String message) {
                            ProgressDialogUtils.dismissProgress(getActivity());
                            dialog.dismiss();
                        }
                    });
        } else {
            ProgressDialogUtils.dismissProgress(getActivity());
            dialog.dismiss();
        }
    }


    /**
     * rootView and dialog are assigned before bindViews, because bindViews may start loads that
     * use rootView's progress view, and the no-network path dismisses dialog synchronously.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext(), R.style.AlertStyle);
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_basic_profile, null, false);
        builder.setView(rootView);
        dialog = builder.create();
        bindViews(rootView);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resizing waits for onStart because the dialog and its window only exist after
        // onCreateDialog has run.
        resizeDialog(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sets the dialog window to keep the soft keyboard hidden and also hides it in the
        // activity, so an input focused in the dialog does not leave the keyboard open on the
        // screen below.
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeyboardUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }
}
