/*
 * Edits the signed-in user's business profile for one of several user types: retailer,
 * distributor, supplier, company or brand, and service center. onCreate reads the brand list, role
 * list and existing profile from the launching intent's extras, picks which form sections to show
 * from the stored user type, and fills the fields through a populate method. Tapping an image
 * opens the gallery, and onActivityResult downsamples the chosen picture, writes it as a JPEG file
 * and records its path. Saving builds a request body for the user's type, starts an S3 upload for
 * any newly picked image and posts the body through Retrofit. A 200 status copies the sent values
 * into the cached profile and opens the home screen, and back returns the cached profile to the
 * caller for the known types.
 */
package org.app.mydukan.activites.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.BrandPickerDialog;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.profile.ApiResponse;
import org.app.mydukan.profile.BizCardProfile;
import org.app.mydukan.profile.CompanyProfile;
import org.app.mydukan.profile.CompanyProfile2;
import org.app.mydukan.profile.FirmProfile;
import org.app.mydukan.profile.IndividualProfile;
import org.app.mydukan.profile.OutletProfile;
import org.app.mydukan.profile.Role;
import org.app.mydukan.profile.ServiceCenterProfile;
import org.app.mydukan.profile.ServiceCenterProfileResponse;
import org.app.mydukan.profile.SupplierProfile;
import org.app.mydukan.profile.SupplierProfileResponse;
import org.app.mydukan.utils.AwsClientProvider;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.StoragePermissionUtils;

import retrofit2.Response;

/**
 * Acts as its own click listener for the save button, the back button and the two image views. The
 * profile fields below are shared by onCreate, the save methods and onBackPressed, so each save
 * method expects onCreate to have filled the profile field for its user type.
 */
public class ProfileDetailsActivity extends BaseActivity  implements View.OnClickListener{
    ImageView backButton,profileImage,businessImage;
    Button saveButton;
    /**
     * Set to true by checkPermissions only when StoragePermissionUtils reports that no runtime
     * request is needed.
     */
    boolean permissionPending=false;
    /**
     * Absolute paths of images picked in this session and written by saveBitmapToFile. A non-blank
     * value tells the save methods to upload that file instead of reusing the existing URL.
     */
    String profileImagePath="",businessImagePath="";
    /**
     * Holds the URL computed by the most recent uploadImage call. A call with a null path returns
     * whatever this field last held, so it starts as "".
     */
    private String uploadedImageUrl="";
    /**
     * Says which image the next gallery result belongs to, "profileImg" or "businessImg". onClick
     * sets it before the picker opens, and onActivityResult and saveBitmapToFile read it.
     */
    String imageType="profileImg";
    private Bitmap selectedBitmap;
    /**
     * Role name taken from the intent extra "USERROLENAME", defaulting to "Retailer". onClick
     * matches it case-insensitively to pick a save method, while onCreate lays out the form from
     * the session's user type instead.
     */
    private String userRole="";
    String roleTitle="";
    /**
     * URLs of images already stored on the profile, filled by the populate methods. The save
     * methods fall back to them when no new image was picked or when the upload URL comes back
     * blank.
     */
    String profileImageUrl="",businessImageUrl="";
    TextView roleNameText,hintNameText,emailLabel;
    private TextView subRoleText;
    EditText emailEdit,gstEdit,outletNameEdit,businessDetailsEdit;
    private LinearLayout brandsLayout,shopPicLayout,multiBrandsLayout,emailLayout,gstLayout,roleSpinnerLayout;
    /**
     * Only one of these four profile holders is filled, by the onCreate branch that matches the
     * user type. The update methods change the filled one after a successful save, and
     * onBackPressed returns it.
     */
    CompanyProfile2 companyBrandProfile;
    ApiResponse retailerProfile;
    SupplierProfileResponse supplierProfile;
    ServiceCenterProfileResponse serviceCenterProfile;
    private Spinner roleSpinner,brandsSpinner;
    List<String> roleNames;
    private ArrayList<Brand> brands;
    private List<Role> roles;
    private User userSession;
    /**
     * Brands chosen in the picker, rebuilt by setSelectedBrands. When non-empty it takes priority
     * over the brands already stored on a supplier or service center profile.
     */
    ArrayList<org.app.mydukan.profile.Brand> selectedBrandItems=new ArrayList<org.app.mydukan.profile.Brand>();
    private android.widget.TextView selectBrandsLabel;
    private android.widget.EditText selectedBrandsEdit;
    /**
     * Display text of the chosen brand names, each followed by a space, rebuilt by
     * setSelectedBrands and showSelectedBrands.
     */
    StringBuffer selectedBrandsText;
    /**
     * Brand ids taken from a loaded profile. showSelectedBrands marks the matching entries of
     * brands as selected. Ids are only ever appended to this list.
     */
    ArrayList<String> selectedBrandIds = new ArrayList<String>();
    private AwsClientProvider imageUploader;
    private TransferUtility transferUtility;
    /**
     * Upload progress dialog. Each uploadImage call replaces it, and it is dismissed by the
     * transfer listener, by the save methods, or by the catch block in saveRetailerProfile.
     */
    private ProgressDialog progressDialog4;

    /**
     * Builds an OutletProfile from the form and sends it with updateRetailerProfile. A blank
     * outlet name stops the save before any upload or request and shows an error on that field.
     * Each image is chosen in this order: the upload URL for a newly picked file, then the URL
     * loaded from the profile, then the blank path value. Any exception dismisses the upload
     * dialog and is only logged.
     */
    private void saveRetailerProfile()
    {
        try {
            OutletProfile profile=new OutletProfile();
            // setupRoleSpinner filled the role spinner from roles in the same order, so the
            // spinner position indexes roles directly. A blank role id falls back to "1", and with
            // no roles the body is sent without a role id.
            if (roles!=null&&roles.size()>0) {
                // get selected item
                String selectedRole = roles.get(roleSpinner.getSelectedItemPosition()).getTypeRoleId();
                if (DateUtils.isBlank(selectedRole))
                    selectedRole = "1";
                profile.setTypeRoleId(selectedRole);

            } else {
                LogUtils.logError("ERROR: Role is Not AVAILABLE");
            }
            profile.setBizDesc(businessDetailsEdit.getText().toString());
            String outLetName=outletNameEdit.getText().toString();
            // Checked after the role and description are set but before the image steps, so a
            // missing name never starts an upload.
            if (DateUtils.isBlank(outLetName)) {
                outletNameEdit.setError("Please add outlet name");
                return;
            }
            else
                profile.setOutletName(outLetName);
            profile.setGstNumber(gstEdit.getText().toString());

            // When no new shop photo was picked, the stored URL is kept; if the profile had none,
            // the blank path is sent.
            if (DateUtils.isBlank(profileImagePath)){
                if (!DateUtils.isBlank(profileImageUrl)) {
                    profile.setShopPhotoImgUrl(profileImageUrl);
                }else{
                    profile.setShopPhotoImgUrl(profileImagePath);
                }
            }else{
                // uploadImage returns the URL the file will have once the transfer finishes. A
                // blank result falls back to the stored URL.
                String url=uploadImage(profileImagePath);
                if (DateUtils.isBlank(url)){
                    url=profileImageUrl;}
                profile.setShopPhotoImgUrl(url);
                if (progressDialog4!=null)progressDialog4.dismiss();
            }
            if (DateUtils.isBlank(businessImagePath)){
                if (!DateUtils.isBlank(businessImageUrl)) {
                    profile.setBizCardImgUrl(businessImageUrl);
                }else{
                    profile.setBizCardImgUrl(businessImagePath);
                }
            }else{
                String url=uploadImage(businessImagePath);
                if (DateUtils.isBlank(url)){
                    url=businessImageUrl;}
                profile.setBizCardImgUrl(url);
                if (progressDialog4!=null)progressDialog4.dismiss();
            }
            // Replaces a blank value with "" before setting the GST number again, overwriting the
            // value set from the same field above.
            String gstNumber= String.valueOf(gstEdit.getText());
            if (DateUtils.isBlank(gstNumber))
                gstNumber="";
            profile.setGstNumber(gstNumber);

            // The user id comes from the session profile loaded in onCreate. updateRetailerProfile
            // runs the request asynchronously, so this method returns before the server answers.
            profile.setUserId(userSession.getId());
            updateRetailerProfile(userSession.getId(),profile);
        } catch (Exception e) {
            if (progressDialog4!=null)progressDialog4.dismiss();
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * The horizontal style lets onProgressChanged show a 0 to 100 percentage. The dialog is not
     * cancelable, so back or a tap outside cannot close it.
     */
    private ProgressDialog createUploadDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait..Uploading Image");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * launchActivityNewTask is inherited from BaseActivity. The update callbacks call this after a
     * successful save.
     */
    private void openHome() {
        launchActivityNewTask(this, HomeActivity.class);
    }

    /**
     * Returns the sampling divisor as the smaller of the two rounded ratios. Example with reqWidth
     * 200 and reqHeight 150: a 3000 by 1000 (width by height) image gives widthRatio 15 and
     * heightRatio round(6.67) = 7, so 7 is returned. An image no larger than the request in either
     * direction returns 1, which decodes it at full size.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw image height & width
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Only scale down when the raw height or width exceeds the required size
        if (height > reqHeight || width > reqWidth) {
            // Calculate the ratio
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Taking the smaller ratio keeps both decoded sides roughly at or above the requested
            // size. The larger ratio would shrink one side below it.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Reads the image twice through the content resolver. The first pass, with inJustDecodeBounds
     * set, only fills outWidth and outHeight; the second decodes the pixels at the computed sample
     * size. Each stream is closed in a finally block even when decoding throws, and a URI that
     * cannot be opened throws FileNotFoundException to the caller.
     */
    private Bitmap decodeSampledBitmap(Uri imageUri, int reqWidth, int reqHeight) throws FileNotFoundException {

        //Decode image size without loading bitmap into memory
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = this.getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }
        // This must run after the bounds pass, because calculateInSampleSize reads the outWidth
        // and outHeight that pass wrote.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Resetting this flag is required: left true, the second decode would again return no
        // bitmap.
        options.inJustDecodeBounds = false;
        //get compressed image
        InputStream imageStream = this.getContentResolver().openInputStream(imageUri);
        try {
            return BitmapFactory.decodeStream(imageStream, null, options);
        } finally {
            closeQuietly(imageStream);
        }
    }

    /**
     * Accepts null, so the result of a failed openInputStream can be passed straight in. A failure
     * while closing is only printed.
     */
    private void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a FirmProfile and sends it with updateDistributorProfile. onClick calls this for the
     * "ServiceCenter" role, and it reads serviceCenterProfile, which only the service center
     * branch of onCreate fills. The role id is fixed to "1" instead of being read from the
     * spinner. A blank firm name stops the save before any upload or request.
     */
    private void saveDistributorProfile(String selectedValue)
    {
        try {
            FirmProfile profile=new FirmProfile();
            String role = String.valueOf(roleSpinner.getSelectedItem());
            String gstNumber=String.valueOf(gstEdit.getText());
            String outLetNameorFirstName=String.valueOf(outletNameEdit.getText());
            String businessDesccription=String.valueOf(businessDetailsEdit.getText());

            ServiceCenterProfile scp = serviceCenterProfile.getProfile();
            // Brand order of preference: brands chosen in the picker this session, then brands
            // already on the loaded profile. With neither, a toast asks for brands, but the save
            // continues without a brand list.
            if (selectedBrandItems.size() > 0) {
                profile.setBrands(selectedBrandItems);
            } else if (scp != null && scp.getBrands()!=null&&scp.getBrands().size() > 0) {
                profile.setBrands(scp.getBrands());
            }else{
                DialogUtils.showToast(this, "Select brands");}
                profile.setGstNumber(gstNumber);

            if (DateUtils.isBlank(outLetNameorFirstName)){
                outletNameEdit.setError("Please add FirstName");
                return;}
            else
                profile.setFirmName(outLetNameorFirstName);
            // Same image rule as the other save methods: a new file is uploaded, otherwise the
            // stored URL is kept, otherwise "" is sent.
            if (DateUtils.isBlank(profileImagePath)){
                profileImagePath="";
                if (!DateUtils.isBlank(profileImageUrl))
                profile.setPhotoServiceCenterImgUrl(profileImageUrl);
                else
                profile.setPhotoServiceCenterImgUrl(profileImagePath);
            }else{
                String url=uploadImage(profileImagePath);
                // When the upload URL is blank and there is no stored URL, "" is sent and
                // profileImageUrl is also cleared.
                if (DateUtils.isBlank(url)){
                    if (DateUtils.isBlank(profileImageUrl)){
                        profileImageUrl="";url="";
                    }else
                    url=profileImageUrl;}
                profile.setPhotoServiceCenterImgUrl(url);
                if (progressDialog4!=null)progressDialog4.dismiss();
            }
            if (DateUtils.isBlank(businessImagePath)){
                businessImagePath="";
                if (!DateUtils.isBlank(businessImageUrl))
                    profile.setBizCardImgUrl(businessImageUrl);
                else
                    profile.setBizCardImgUrl(businessImagePath);
            }else{
                String url=uploadImage(businessImagePath);
                if (DateUtils.isBlank(url)){
                    if (DateUtils.isBlank(businessImageUrl)){
                        businessImageUrl="";url="";
                    }else
                        url=businessImageUrl;}
                profile.setBizCardImgUrl(url);
                if (progressDialog4!=null)progressDialog4.dismiss();
            }
            profile.setTypeRoleId("1");
            // A blank description is sent as "" rather than the field text.
            if (DateUtils.isBlank(businessDesccription))
                profile.setBizDesc("");
           else
                profile.setBizDesc(businessDesccription);
            profile.setUserId(userSession.getId());
            updateDistributorProfile(userSession.getId(),profile);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }
    /**
     * Sends a BizCardProfile through the cached Retrofit API with the stored login token. Nothing
     * is sent when the body or user id is null, or when the stored "userId" preference is empty. A
     * save counts only when the call succeeds and the body reports status 200; then designation,
     * card image, description, email, role id and brand id are copied into companyBrandProfile and
     * the home screen opens. Any other outcome shows the server message or a fixed retry text.
     */
    private void updateCompanyProfile(String userId, BizCardProfile bizCardProfile)
    {
        if(bizCardProfile!=null && userId!=null)
        {
            showLoadingDialog();
            // The loading dialog is already showing at this point. The request needs a stored user
            // id to go ahead, and the token sent is whatever "loginToken" holds.
            if (!PreferenceUtils.getString2(this, "userId", "").equalsIgnoreCase("")) {
                String userIdValue = PreferenceUtils.getString2(this, "userId", "");
                String loginToken = PreferenceUtils.getString2(this, "loginToken", "");
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The cached API and the stored token are used the same way by all four update
                    // methods; only the endpoint and body type differ.
                    RetrofitClient.getCachedApi(this).updateBizCardProfile(loginToken, bizCardProfile).enqueue(new ApiCallback<ProductListResponse>(this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                            ProductListResponse productListResponse = response.body();
                            hideProgressDialog();
                            if (success) {
                                try {
                                    // success reflects the HTTP call, while getStatus is the
                                    // status inside the response body. Both must agree before the
                                    // cached profile is changed.
                                    if (productListResponse != null && productListResponse.getStatus()==200) {
                                        DialogUtils.showToast(ProfileDetailsActivity.this, "Your profile details updated Successfully.");
                                        // Updating the cached holder keeps it in step with what
                                        // the server accepted, so onBackPressed would hand back
                                        // the saved values.
                                        companyBrandProfile.getProfile().setDesignation(bizCardProfile.getDesignation());
                                        companyBrandProfile.getProfile().setBizCardImgUrl(bizCardProfile.getBizCardImgUrl());
                                        companyBrandProfile.getProfile().setBizDesc(bizCardProfile.getBizDesc());
                                        companyBrandProfile.getProfile().setEmail(bizCardProfile.getEmail());
                                        // Role and brand sub-objects are updated only when the
                                        // loaded profile already had them; none are created here.
                                        if (companyBrandProfile.getProfile().getTypeRole() != null)
                                            companyBrandProfile.getProfile().getTypeRole().setTypeRoleId(bizCardProfile.getTypeRoleId());
                                        if (companyBrandProfile.getProfile().getBrand() != null)
                                            companyBrandProfile.getProfile().getBrand().setBrandId(bizCardProfile.getBrandId());
                                        openHome();
                                    } else {
                                        String error=null;
                                        if (productListResponse!=null){
                                            error=productListResponse.getMessage();
                                        }else
                                            error= "Please Try after some time...!";
                                        DialogUtils.showToast(ProfileDetailsActivity.this,error);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logError(e.getMessage());
                                }
                            } else {
                                String error = "";
                                if (productListResponse!=null)
                                    error=productListResponse.getMessage();
                                DialogUtils.showToast(ProfileDetailsActivity.this, error);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String error) {
                            hideProgressDialog();
                            // An "Invalid Token" error signs the user out, and the error text is
                            // still shown as a toast afterwards. A null error becomes "" for the
                            // toast.
                            if ("Invalid Token".equalsIgnoreCase(error)) {
                                signOut(ProfileDetailsActivity.this);
                            }
                            if (error == null)
                                error = "";
                            DialogUtils.showToast(ProfileDetailsActivity.this, error);
                        }
                    });
                } else {
                    hideProgressDialog();
                    DialogUtils.showNoInternetToast(this);
                }
            }

        }
    }

    /**
     * Opens the picker for shared-storage images. The result comes back to onActivityResult with
     * code 100.
     */
    public void btn_gallery(View view) {
        // ACTION_PICK over MediaStore images. The returned Intent's data is a content URI, which
        // decodeSampledBitmap reads.
        Intent i =new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 100);
    }

    /**
     * For company or brand users, shows the email field and hides the shop photo and GST sections.
     * The brand spinner is built only when brands is non-empty, preselecting the profile's brand
     * id. Each text field is filled only when its stored value is not blank, so a blank stored
     * value leaves the layout's own text.
     */
    private void populateCompanyProfile(CompanyProfile2 companyProfile) {
        shopPicLayout.setVisibility(View.GONE);
        gstLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
        if (brands != null && brands.size() > 0) {
            brandsLayout.setVisibility(View.VISIBLE);
            String brandId = "";
            // Requires companyProfile to be non-null whenever brands is non-empty, because it is
            // read here before the null check below.
            CompanyProfile profile = companyProfile.getProfile();
            if (profile != null && profile.getBrand() != null) {
                brandId = profile.getBrand().getBrandId();
            }
            setupBrandSpinner(brands, brandId);
        }
        if (companyProfile!=null&&companyProfile.getProfile()!=null){
            if (!DateUtils.isBlank(companyProfile.getProfile().getDesignation()))
                outletNameEdit.setText(companyProfile.getProfile().getDesignation());
            if (!DateUtils.isBlank(companyProfile.getProfile().getBizDesc()))
                businessDetailsEdit.setText(companyProfile.getProfile().getBizDesc());
            if (!DateUtils.isBlank(companyProfile.getProfile().getEmail()))
                emailEdit.setText(companyProfile.getProfile().getEmail());
            // The role spinner is always rebuilt here. With no stored role id, "" matches no role
            // and position 0 is chosen.
            if (companyProfile.getProfile().getTypeRole()!=null&&!DateUtils.isBlank(companyProfile.getProfile().getTypeRole().getTypeRoleId())){
                String roleidValue=companyProfile.getProfile().getTypeRole().getTypeRoleId();
                setupRoleSpinner(roles,roleidValue);
            }else{
                String roleidValue="";
                setupRoleSpinner(roles,roleidValue);
            }

            /** Display business card image */
            if (!DateUtils.isBlank(companyProfile.getProfile().getBizCardImgUrl())) {
                // Remembering this URL lets a save without a new card image send it again.
                businessImageUrl=companyProfile.getProfile().getBizCardImgUrl();
                Glide.with(this).load(businessImageUrl).centerCrop().into(businessImage);
            }

        }

    }

    /**
     * Fills the outlet name, GST, description, shop photo, role spinner and card image from a
     * retailer profile. A null holder or profile leaves the whole form untouched, including the
     * role spinner, which then gets no adapter.
     */
    private void populateRetailerProfile(ApiResponse retailerProfiles) {

        if (retailerProfiles!=null&&retailerProfiles.getProfile()!=null){
            if (!DateUtils.isBlank(retailerProfiles.getProfile().getOutletName()))
                outletNameEdit.setText(retailerProfiles.getProfile().getOutletName());
            if (!DateUtils.isBlank(retailerProfiles.getProfile().getGstNumber()))
                gstEdit.setText(retailerProfiles.getProfile().getGstNumber());
            if (!DateUtils.isBlank(retailerProfiles.getProfile().getBizDesc()))
                businessDetailsEdit.setText(retailerProfiles.getProfile().getBizDesc());

            /** Display shop photo */
            if (!DateUtils.isBlank(retailerProfiles.getProfile().getShopPhotoImgUrl())) {
                // Stored so saveRetailerProfile can keep the shop photo when no new one is picked.
                profileImageUrl=retailerProfiles.getProfile().getShopPhotoImgUrl();
                Glide.with(this).load(profileImageUrl).centerCrop().into(profileImage);
            }
            if (retailerProfiles.getProfile().getTypeRole() !=null&&!DateUtils.isBlank(retailerProfiles.getProfile().getTypeRole().getTypeRoleId())){
                String roleidValue=retailerProfiles.getProfile().getTypeRole().getTypeRoleId();
                setupRoleSpinner(roles,roleidValue);
            }else{
                String roleidValue="";
                setupRoleSpinner(roles,roleidValue);
            }
            /** Display business card image */
            if (!DateUtils.isBlank(retailerProfiles.getProfile().getBizCardImgUrl())) {
                businessImageUrl=retailerProfiles.getProfile().getBizCardImgUrl();
                Glide.with(this).load(businessImageUrl).centerCrop().into(businessImage);
            }

        }
    }
    /**
     * Service center profiles use a multi-brand selection instead of a spinner: the stored brand
     * ids are collected and shown as text, but only when the brands list from the intent is
     * non-empty. Also fills the firm name, GST, description and both images. No role spinner is
     * set up, which matches the hidden role layout.
     */
    private void populateServiceCenterProfile(ServiceCenterProfileResponse serviceCenterProfileResponse) {
        if (brands != null && brands.size() > 0) {
            // Requires a non-null response holder whenever brands is non-empty, because it is read
            // here before the null check below.
            ServiceCenterProfile scp = serviceCenterProfileResponse.getProfile();
            ArrayList<org.app.mydukan.profile.Brand> brs;
                if (scp != null && scp.getBrands() != null) {
                    brs = scp.getBrands();
                    for (int i = 0; i < brs.size(); i++) {
                        org.app.mydukan.profile.Brand brandItem = brs.get(i);
                        selectedBrandIds.add(brandItem.getBrandId());
                    }
                    // Called once, after all ids are collected, so each matching brand name is
                    // appended once per call.
                    showSelectedBrands();
                }
        }
        if (serviceCenterProfileResponse!=null&&serviceCenterProfileResponse.getProfile()!=null){
            if (!DateUtils.isBlank(serviceCenterProfileResponse.getProfile().getFirmName()))
                outletNameEdit.setText(serviceCenterProfileResponse.getProfile().getFirmName());
            if (!DateUtils.isBlank(serviceCenterProfileResponse.getProfile().getGstNumber()))
                gstEdit.setText(serviceCenterProfileResponse.getProfile().getGstNumber());
            if (!DateUtils.isBlank(serviceCenterProfileResponse.getProfile().getBizDesc()))
                businessDetailsEdit.setText(serviceCenterProfileResponse.getProfile().getBizDesc());
            if (!DateUtils.isBlank(serviceCenterProfileResponse.getProfile().getBizCardImgUrl())) {
                businessImageUrl=serviceCenterProfileResponse.getProfile().getBizCardImgUrl();
                Glide.with(this).load(businessImageUrl).centerCrop().into(businessImage);
            }
            // The service center photo shares profileImage and profileImageUrl with the retailer
            // shop photo.
            if (!DateUtils.isBlank(serviceCenterProfileResponse.getProfile().getPhotoServiceCenterImgUrl())) {
                profileImageUrl=serviceCenterProfileResponse.getProfile().getPhotoServiceCenterImgUrl();
                Glide.with(this).load(profileImageUrl).centerCrop().into(profileImage);
            }

        }
    }
    /**
     * Used for both distributor and supplier users and fills the form from a
     * SupplierProfileResponse. Brand ids go to the multi-brand text, and the first name goes into
     * the outlet name field, along with GST, description, role and card image. The shop picture
     * section is always hidden.
     */
    private void populateDistributorProfile(SupplierProfileResponse supplierProfileResponse) {
        shopPicLayout.setVisibility(View.GONE);
        if (brands != null && brands.size() > 0) {
            SupplierProfile scp = supplierProfileResponse.getProfile();
            ArrayList<org.app.mydukan.profile.Brand> brs;
            if (scp != null && scp.getBrands() != null) {
                brs = scp.getBrands();
                for (int i = 0; i < brs.size(); i++) {
                    org.app.mydukan.profile.Brand brandItem = brs.get(i);
                    selectedBrandIds.add(brandItem.getBrandId());
                }
                showSelectedBrands();
            }
        }
        if (supplierProfileResponse!=null&&supplierProfileResponse.getProfile()!=null){
            // The first name appears in the field whose hint onCreate sets to "Firm Name", and
            // saveSupplierProfile writes it back as the first name.
            if (!DateUtils.isBlank(supplierProfileResponse.getProfile().getFirstName()))
                outletNameEdit.setText(supplierProfileResponse.getProfile().getFirstName());
            if (!DateUtils.isBlank(supplierProfileResponse.getProfile().getGstNumber()))
                gstEdit.setText(supplierProfileResponse.getProfile().getGstNumber());
            if (!DateUtils.isBlank(supplierProfileResponse.getProfile().getBizDesc()))
                businessDetailsEdit.setText(supplierProfileResponse.getProfile().getBizDesc());
            if (supplierProfileResponse.getProfile().getTypeRole()!=null&&!DateUtils.isBlank(supplierProfileResponse.getProfile().getTypeRole().getTypeRoleId())){
                String roleidValue=supplierProfileResponse.getProfile().getTypeRole().getTypeRoleId();
                setupRoleSpinner(roles,roleidValue);
            }else{
                String roleidValue="";
                setupRoleSpinner(roles,roleidValue);
            }

            /** Display business card image */
            if (!DateUtils.isBlank(supplierProfileResponse.getProfile().getBizCardImgUrl())) {
                businessImageUrl=supplierProfileResponse.getProfile().getBizCardImgUrl();
                Glide.with(this).load(businessImageUrl).centerCrop().into(businessImage);
            }

        }
    }
    /**
     * Builds a BizCardProfile from the brand spinner, role spinner, designation, email,
     * description and card image, then calls updateCompanyProfile. Designation is checked before
     * email, and a blank value in either returns with an error on its field before any upload
     * starts.
     */
    private void saveCompanyProfile(String selectedValue)
    {
        try {
            BizCardProfile profile=new BizCardProfile();
            String role = String.valueOf(roleSpinner.getSelectedItem());
            if (brands != null && brands.size() > 0) {
                // get selected item
                String selectedBrand = brands.get(brandsSpinner.getSelectedItemPosition()).getId();
                DateUtils.isBlank(selectedBrand);
                profile.setBrandId(selectedBrand);
            } else {
                LogUtils.logError("ERROR: Brands List is Not AVAILABLE");
            }
            if (roles!=null&&roles.size()>0) {
                // get selected item
                String selectedRole = roles.get(roleSpinner.getSelectedItemPosition()).getTypeRoleId();
                if (DateUtils.isBlank(selectedRole))
                    selectedRole = "1";
                profile.setTypeRoleId(selectedRole);

            } else {
                LogUtils.logError("ERROR: Role lIst is Not AVAILABLE");
            }

            String designation=outletNameEdit.getText().toString();
            String email= String.valueOf(emailEdit.getText());
            profile.setBizDesc(businessDetailsEdit.getText().toString());
            if (DateUtils.isBlank(designation)){
                outletNameEdit.setError("Please add Designation");
                return;}
            else
                profile.setDesignation(designation);
            if (DateUtils.isBlank(email)){
                emailEdit.setError("Please add email Id");
                return;}
            else
                profile.setEmail(email);



            // A blank path is reset to "", then the stored card URL is used, or "" when there is
            // none.
            if (DateUtils.isBlank(businessImagePath)){
                businessImagePath="";
                if (!DateUtils.isBlank(businessImageUrl))
                    profile.setBizCardImgUrl(businessImageUrl);
                else
                    profile.setBizCardImgUrl(businessImagePath);
            }else{
                String url=uploadImage(businessImagePath);
                if (DateUtils.isBlank(url)){
                    if (DateUtils.isBlank(businessImageUrl)){
                        businessImageUrl="";url="";
                    }else
                        url=businessImageUrl;}
                profile.setBizCardImgUrl(url);
                if (progressDialog4!=null)progressDialog4.dismiss();
            }

            profile.setUserId(userSession.getId());
            updateCompanyProfile(userSession.getId(),profile);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * onClick calls this for both the "Distributor" and "Supplier" roles. It reads
     * supplierProfile, which the distributor and supplier branches of onCreate fill. Builds an
     * IndividualProfile with brands, role, first name, GST, description and card image, then calls
     * updateSupplierProfile. Only a blank first name stops the save.
     */
    private void saveSupplierProfile(String selectedValue)
    {
        try {
            IndividualProfile profile=new IndividualProfile();
            String role = String.valueOf(roleSpinner.getSelectedItem());
            SupplierProfile scp = supplierProfile.getProfile();
            // Same brand preference as saveDistributorProfile: the picker's choice first, then the
            // loaded profile's brands. With neither, a toast shows and the save goes on.
            if (selectedBrandItems.size() > 0) {
                profile.setBrands(selectedBrandItems);
            } else if (scp != null && scp.getBrands()!=null&&scp.getBrands().size() > 0) {
                profile.setBrands(scp.getBrands());
            }else{
                DialogUtils.showToast(this, "Select brands");}
            if (roles!=null&&roles.size()>0) {
                // get selected item
                String selectedRole = roles.get(roleSpinner.getSelectedItemPosition()).getTypeRoleId();
                if (DateUtils.isBlank(selectedRole))
                    selectedRole = "1";
                profile.setTypeRoleId(selectedRole);
            } else {
                LogUtils.logError("ERROR: Role lIst is Not AVAILABLE");
            }
            String outLetNameorFirstName=String.valueOf(outletNameEdit.getText());
            String gstNumber=String.valueOf(gstEdit.getText());
            String businessDesccription=String.valueOf(businessDetailsEdit.getText());
            if (DateUtils.isBlank(outLetNameorFirstName)){
                outletNameEdit.setError("Please add First name");
                return;}
            else
                profile.setFirstName(outLetNameorFirstName);
             // A blank GST number is sent as "".
             if (DateUtils.isBlank(gstNumber))
                profile.setGstNumber("");
            else
                profile.setGstNumber(gstNumber);

            if (DateUtils.isBlank(businessImagePath)){
                businessImagePath="";
                if (!DateUtils.isBlank(businessImageUrl))
                    profile.setBizCardImgUrl(businessImageUrl);
                else
                    profile.setBizCardImgUrl(businessImagePath);
            }else{
                String url=uploadImage(businessImagePath);
                if (DateUtils.isBlank(url)){
                    if (DateUtils.isBlank(businessImageUrl)){
                        businessImageUrl="";url="";
                    }else
                        url=businessImageUrl;}
                profile.setBizCardImgUrl(url);
                if (progressDialog4!=null)progressDialog4.dismiss();
            }
            profile.setBizDesc(businessDesccription);
            profile.setUserId(userSession.getId());
            updateSupplierProfile(userSession.getId(),profile);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Posts the IndividualProfile through updateIndividualProfile with the stored login token,
     * under the same gating and outcome rules as updateCompanyProfile. On a 200 status, the GST
     * number, card image, description, brands and role id are copied into supplierProfile before
     * the home screen opens.
     */
    private void updateSupplierProfile(String userId, IndividualProfile individualProfile)
    {
        if(individualProfile!=null && userId!=null)
        {
            showLoadingDialog();
            if (!PreferenceUtils.getString2(this, "userId", "").equalsIgnoreCase("")) {
                String userIdValue = PreferenceUtils.getString2(this, "userId", "");
                String loginToken = PreferenceUtils.getString2(this, "loginToken", "");
                if (NetworkUtils.isNetworkAvailable(this)) {
                    RetrofitClient.getCachedApi(this).updateIndividualProfile(loginToken, individualProfile).enqueue(new ApiCallback<ProductListResponse>(this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                            ProductListResponse productListResponse = response.body();
                            hideProgressDialog();
                            if (success) {
                                try {
                                    if (productListResponse != null && productListResponse.getStatus()==200) {
                                        DialogUtils.showToast(ProfileDetailsActivity.this, "Your profile details updated Successfully.");
                                        // Changing the cached holder means a later onBackPressed
                                        // returns the saved values under the "Distributor" or
                                        // "Supplier" key.
                                        supplierProfile.getProfile().setGstNumber(individualProfile.getGstNumber());
                                        supplierProfile.getProfile().setBizCardImgUrl(individualProfile.getBizCardImgUrl());
                                        supplierProfile.getProfile().setBizDesc(individualProfile.getBizDesc());
                                        supplierProfile.getProfile().setBrands(individualProfile.getBrands());
                                        supplierProfile.getProfile().setGstNumber(individualProfile.getGstNumber());
                                        if (supplierProfile.getProfile().getTypeRole() != null)
                                            supplierProfile.getProfile().getTypeRole().setTypeRoleId(individualProfile.getTypeRoleId());
                                        if (supplierProfile.getProfile().getTypeRole() != null)
                                            supplierProfile.getProfile().getTypeRole().setTypeRoleId(individualProfile.getTypeRoleId());
                                        openHome();
                                    } else {
                                        String error=null;
                                        if (productListResponse!=null){
                                            error=productListResponse.getMessage();
                                        }else
                                            error= "Please Try after some time...!";
                                        DialogUtils.showToast(ProfileDetailsActivity.this,error);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logError(e.getMessage());
                                }
                            } else {
                                String error = "";
                                if (productListResponse!=null)
                                    error=productListResponse.getMessage();
                                DialogUtils.showToast(ProfileDetailsActivity.this, error);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String error) {
                            hideProgressDialog();
                            if ("Invalid Token".equalsIgnoreCase(error)) {
                                signOut(ProfileDetailsActivity.this);
                            }
                            if (error == null)
                                error = "";
                            DialogUtils.showToast(ProfileDetailsActivity.this, error);
                        }
                    });
                } else {
                    hideProgressDialog();
                    DialogUtils.showNoInternetToast(this);
                }
            }

        }
    }

    /**
     * Posts the OutletProfile through updateOutletProfile. On a 200 status, copies GST, card
     * image, description, outlet name, shop photo and role id into retailerProfile before opening
     * home, so retailerProfile must hold a profile when a save succeeds.
     */
    private void updateRetailerProfile(String userId,OutletProfile body)
    {
        if(body!=null && userId!=null)
        {
            showLoadingDialog();
            if (!PreferenceUtils.getString2(this, "userId", "").equalsIgnoreCase("")) {
                String userIdValue = PreferenceUtils.getString2(this, "userId", "");
                String loginToken = PreferenceUtils.getString2(this, "loginToken", "");
                if (NetworkUtils.isNetworkAvailable(this)) {
                    RetrofitClient.getCachedApi(this).updateOutletProfile(loginToken, body).enqueue(new ApiCallback<ProductListResponse>(this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                            ProductListResponse productListResponse = response.body();
                            hideProgressDialog();
                            if (success) {
                                try {
                                    if (productListResponse != null && productListResponse.getStatus()==200) {
                                        DialogUtils.showToast(ProfileDetailsActivity.this, "Your profile details updated Successfully.");
                                        retailerProfile.getProfile().setGstNumber(body.getGstNumber());
                                        retailerProfile.getProfile().setBizCardImgUrl(body.getBizCardImgUrl());
                                        retailerProfile.getProfile().setBizDesc(body.getBizDesc());
                                        retailerProfile.getProfile().setOutletName(body.getOutletName());
                                        retailerProfile.getProfile().setShopPhotoImgUrl(body.getShopPhotoImgUrl());
                                        retailerProfile.getProfile().setGstNumber(body.getGstNumber());
                                        if (retailerProfile.getProfile().getTypeRole() != null)
                                            retailerProfile.getProfile().getTypeRole().setTypeRoleId(body.getTypeRoleId());

                                        openHome();
                                    } else {
                                        String error=null;
                                        if (productListResponse!=null){
                                            error=productListResponse.getMessage();
                                        }else
                                            error= "Please Try after some time...!";
                                        DialogUtils.showToast(ProfileDetailsActivity.this,error);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logError(e.getMessage());
                                }
                            } else {
                                String error = "";
                                if (productListResponse!=null)
                                    error=productListResponse.getMessage();
                                DialogUtils.showToast(ProfileDetailsActivity.this, error);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String error) {
                            hideProgressDialog();
                            if ("Invalid Token".equalsIgnoreCase(error)) {
                                signOut(ProfileDetailsActivity.this);
                            }
                            if (error == null)
                                error = "";
                            DialogUtils.showToast(ProfileDetailsActivity.this, error);
                        }
                    });
                } else {
                    hideProgressDialog();
                    DialogUtils.showNoInternetToast(this);
                }
            }

        }
    }
    /**
     * Posts the FirmProfile through updateFirmProfile. On a 200 status, copies GST, card image,
     * description, firm name, photo and brands into serviceCenterProfile. Unlike the other update
     * methods, it copies no role id.
     */
    private void updateDistributorProfile(String userId,FirmProfile body)
    {
        if(body!=null && userId!=null)
        {
            showLoadingDialog();
            if (!PreferenceUtils.getString2(this, "userId", "").equalsIgnoreCase("")) {
                String userIdValue = PreferenceUtils.getString2(this, "userId", "");
                String loginToken = PreferenceUtils.getString2(this, "loginToken", "");
                if (NetworkUtils.isNetworkAvailable(this)) {
                    RetrofitClient.getCachedApi(this).updateFirmProfile(loginToken, body).enqueue(new ApiCallback<ProductListResponse>(this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                            ProductListResponse productListResponse = response.body();
                            hideProgressDialog();
                            if (success) {
                                try {
                                    if (productListResponse != null && productListResponse.getStatus()==200) {
                                        DialogUtils.showToast(ProfileDetailsActivity.this, "Your profile details updated Successfully.");
                                        serviceCenterProfile.getProfile().setGstNumber(body.getGstNumber());
                                        serviceCenterProfile.getProfile().setBizCardImgUrl(body.getBizCardImgUrl());
                                        serviceCenterProfile.getProfile().setBizDesc(body.getBizDesc());
                                        serviceCenterProfile.getProfile().setFirmName(body.getFirmName());
                                        serviceCenterProfile.getProfile().setPhotoServiceCenterImgUrl(body.getPhotoServiceCenterImgUrl());
                                        serviceCenterProfile.getProfile().setBrands(body.getBrands());
                                        serviceCenterProfile.getProfile().setGstNumber(body.getGstNumber());
                                        openHome();
                                    } else {
                                        String error=null;
                                        if (productListResponse!=null){
                                            error=productListResponse.getMessage();
                                        }else
                                            error= "Please Try after some time...!";
                                        DialogUtils.showToast(ProfileDetailsActivity.this,error);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logError(e.getMessage());
                                }
                            } else {
                                String error = "";
                                if (productListResponse!=null)
                                    error=productListResponse.getMessage();
                                DialogUtils.showToast(ProfileDetailsActivity.this, error);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String error) {
                            hideProgressDialog();
                            if ("Invalid Token".equalsIgnoreCase(error)) {
                                signOut(ProfileDetailsActivity.this);
                            }
                            if (error == null)
                                error = "";
                            DialogUtils.showToast(ProfileDetailsActivity.this, error);
                        }
                    });
                } else {
                    hideProgressDialog();
                    DialogUtils.showNoInternetToast(this);
                }
            }

        }
    }
    /**
     * Builds the brand spinner from brand names in list order, so a spinner position is also an
     * index into brandsList. It preselects the last brand whose id equals selectedBrandId; a null,
     * empty or unmatched id leaves position 0. Example: for brands [A with id 5, B with id 9] and
     * id "9", position 1 is selected.
     */
    private void setupBrandSpinner(ArrayList<Brand> brandsList, String selectedBrandId) {
        List<String> names = new ArrayList();
        //Set brand Id from profile
        String selectedId = "";
        if (selectedBrandId != null && !"".equalsIgnoreCase(selectedBrandId)) {
            selectedId = selectedBrandId;
        }
        int selPosition = 0;
        for (int i = 0; i < brandsList.size(); i++) {
            Brand status = brandsList.get(i);
            names.add(status.getName());
            if (selectedId.equals(status.getId())) {
                selPosition = i;
            }
        }
        ArrayAdapter<String> statusDataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, names);
        statusDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brandsSpinner.setAdapter(statusDataAdapter);
        // With an empty list, selPosition 0 is not below size 0, so no selection is set.
        if (selPosition < brandsList.size())
            brandsSpinner.setSelection(selPosition);
    }

    /**
     * The image views set imageType before opening the gallery, because the result arrives later
     * in onActivityResult with nothing else to say which image was tapped.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_BusinessPIc:
                imageType="businessImg";
                btn_gallery(v);
                break;
            case R.id.img_Profile:
                imageType="profileImg";
                btn_gallery(v);
                break;
            case R.id.tvSave:
                // Role names are matched case-insensitively and exactly, so any other value,
                // including a blank one, makes Save do nothing. "Distributor" and "Supplier" share
                // saveSupplierProfile, and "ServiceCenter" goes to saveDistributorProfile.
                if (!DateUtils.isBlank(userRole)&&userRole.equalsIgnoreCase("Retailer")){
                    saveRetailerProfile();
                }else if (!DateUtils.isBlank(userRole)&&userRole.equalsIgnoreCase("Distributor")){
                    saveSupplierProfile("Distributor");
                }else if (!DateUtils.isBlank(userRole)&&userRole.equalsIgnoreCase("Company or Brand")){
                    saveCompanyProfile("Company or Brand");
                }else if (!DateUtils.isBlank(userRole)&&userRole.equalsIgnoreCase("Supplier")){
                    saveSupplierProfile("Supplier");
                }else if (!DateUtils.isBlank(userRole)&&userRole.equalsIgnoreCase("ServiceCenter")){
                    saveDistributorProfile("ServiceCenter");
                }
                break;
            case R.id.img_Back:
                onBackPressed();
                break;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to a "mydukan" folder
     * in external storage, named by the current time in milliseconds plus ".jpg". The media
     * scanner is told about the file, and the path is stored in the field chosen by imageType and
     * returned. On an IOException it returns "" and leaves the path fields unchanged.
     */
    public String saveBitmapToFile(Bitmap bitmap){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/mydukan");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {

            // mkdirs also creates any missing parent folders. A folder that could not be made
            // surfaces as an IOException when the file is created below.
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                // Closing in finally releases the file even when the write fails.
                fo.close();
            }
            // Scanning registers the new file with the media store so gallery apps can list it.
            // The null callback means nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(this, new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            if(imageType.equalsIgnoreCase("profileImg")){
                profileImagePath=f.getAbsolutePath();
            }else if(imageType.equalsIgnoreCase("businessImg")){
                businessImagePath=f.getAbsolutePath();
            }
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Runs in this order: views are bound and listeners set, permissions are checked, the session
     * profile is loaded, ads are added only when the "ISSUBSCRIBED" flag is false, and then the
     * intent extras drive the form. Without extras, none of the profile holders or the brand and
     * role lists are set, and the form stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        backButton=this.findViewById(R.id.img_Back);
        profileImage=this.findViewById(R.id.img_Profile);
        saveButton=this.findViewById(R.id.tvSave);
        roleNameText=this.findViewById(R.id.tv_Rolename);

        brandsLayout=findViewById(R.id.layoutBrands);
        shopPicLayout=findViewById(R.id.layoutShopPic);
        emailLayout=findViewById(R.id.layout_Email);
        gstLayout=findViewById(R.id.layout_GST);

        selectBrandsLabel = (TextView) findViewById(R.id.txt_select_brands);
        selectedBrandsEdit = (EditText) findViewById(R.id.tv_selected_brands);
        multiBrandsLayout = (LinearLayout) findViewById(R.id.multi_brands_layout);
        roleSpinnerLayout = (LinearLayout) findViewById(R.id.role_spinner_layout);
        hintNameText=(TextView) this.findViewById(R.id.txt_HintName);

        emailLabel=findViewById(R.id.txt_email);
        emailEdit=findViewById(R.id.tv_email);
        roleSpinner = findViewById(R.id.spinner2);
        brandsSpinner = findViewById(R.id.spinner_Brands);
        subRoleText=(TextView) findViewById(R.id.sub_role);

        gstEdit=findViewById(R.id.tv_GSTnum);
        outletNameEdit=findViewById(R.id.tv_OutletName);
        businessDetailsEdit=findViewById(R.id.tv_BusinessDeteils);
        businessImage=findViewById(R.id.img_BusinessPIc);


        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        businessImage.setOnClickListener(this);

        // Runs before the extras are read, and onResume runs it again each time the activity
        // returns to the foreground.
        checkPermissions();
        hideKeyboard();
        userSession = PreferenceUtils.getUserProfile(this);
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }catch (Exception e){e.printStackTrace();}
        try {
            boolean isUserSubscribed = PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false);
            if (!isUserSubscribed) {
                addBannerAd();
                initAds(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Bundle shopBundle = this.getIntent().getExtras();
        if (shopBundle != null) {
            // Brands and roles come only from these extras. The populate and spinner methods below
            // read them, so they must be set first.
            this.brands = shopBundle.getParcelableArrayList("brandsParcel");
            this.roles = shopBundle.getParcelableArrayList("PROFILE_ROLES");
            userRole = shopBundle.getString("USERROLENAME", "Retailer");
            // The branch is chosen by a substring match on the session's user type, tested in this
            // order, so a type containing "Retailer" wins over the later checks. Each branch reads
            // the profile from the bundle key named after its type, and service centers use the
            // key "Service Center".
            if(!DateUtils.isBlank(userSession.getUserType())&&userSession.getUserType().contains("Retailer")){
                retailerProfile=shopBundle.getParcelable("Retailer");
                if (userSession!=null){
                    roleTitle=userSession.getUserType();
                    roleNameText.setText(roleTitle+" Details");
                    hintNameText.setText("Outlet Name");
                    multiBrandsLayout.setVisibility(View.GONE);
                    brandsLayout.setVisibility(View.GONE);
                    subRoleText.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    populateRetailerProfile(retailerProfile);
                }
            }else if(!DateUtils.isBlank(userSession.getUserType())&&userSession.getUserType().contains("Distributor")){
                // Distributor and supplier users share the SupplierProfileResponse holder and
                // populateDistributorProfile; only the bundle key, the label text and the role
                // name that onClick matches differ.
                supplierProfile=shopBundle.getParcelable("Distributor");
                if (userSession!=null){
                    roleTitle=userSession.getUserType();
                    roleNameText.setText(roleTitle+" Details");
                    multiBrandsLayout.setVisibility(View.VISIBLE);
                    brandsLayout.setVisibility(View.GONE);
                    subRoleText.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    hintNameText.setText("Firm Name");
                    selectBrandsLabel.setText("Distributor for");
                    populateDistributorProfile(supplierProfile);
                }
            }else if(!DateUtils.isBlank(userSession.getUserType())&&userSession.getUserType().contains("Company or Brand")){
                companyBrandProfile=shopBundle.getParcelable("Company or Brand");
                if (userSession!=null){
                    roleTitle=userSession.getUserType();
                    roleNameText.setText(roleTitle+" Details");
                    hintNameText.setText("Designation");
                    multiBrandsLayout.setVisibility(View.GONE);
                    brandsLayout.setVisibility(View.VISIBLE);
                    subRoleText.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    populateCompanyProfile(companyBrandProfile);
                }
            }else if(!DateUtils.isBlank(userSession.getUserType())&&userSession.getUserType().contains("Supplier")){
                supplierProfile=shopBundle.getParcelable("Supplier");
                if (userSession!=null){
                    roleTitle=userSession.getUserType();
                    roleNameText.setText(roleTitle+" Details");
                    multiBrandsLayout.setVisibility(View.VISIBLE);
                    brandsLayout.setVisibility(View.GONE);
                    subRoleText.setVisibility(View.VISIBLE);
                    roleSpinnerLayout.setVisibility(View.VISIBLE);
                    hintNameText.setText("Firm Name");
                    selectBrandsLabel.setText("Supplier for");
                    populateDistributorProfile(supplierProfile);
                }
            }else if(!DateUtils.isBlank(userSession.getUserType())&&userSession.getUserType().contains("Service")){
                serviceCenterProfile=shopBundle.getParcelable("Service Center");
                if (userSession!=null){
                    roleTitle=userSession.getUserType();
                    roleNameText.setText(roleTitle+" Details");
                    multiBrandsLayout.setVisibility(View.VISIBLE);
                    brandsLayout.setVisibility(View.GONE);
                    hintNameText.setText("Firm Name");
                    selectBrandsLabel.setText("Service Center for");
                    subRoleText.setVisibility(View.GONE);
                    roleSpinnerLayout.setVisibility(View.GONE);
                    shopPicLayout.setVisibility(View.VISIBLE);
                    populateServiceCenterProfile(serviceCenterProfile);
                }
            }else{
                // Blank or unknown user type falls back to the retailer form
                subRoleText.setVisibility(View.VISIBLE);
                roleSpinnerLayout.setVisibility(View.VISIBLE);
                // An unmatched or blank type still gets the retailer form and reads the "Retailer"
                // bundle key, but Save then depends on userRole matching one of the role names in
                // onClick.
                retailerProfile=shopBundle.getParcelable("Retailer");
                roleTitle=userSession.getUserType();
                roleNameText.setText(roleTitle+" Details");
                multiBrandsLayout.setVisibility(View.GONE);
                brandsLayout.setVisibility(View.GONE);
                populateRetailerProfile(retailerProfile);
            }
        }


        // Both the brand layout and the text field open the picker, and the chosen brands come
        // back through setSelectedBrands.
        multiBrandsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrandSelector();
            }
        });
        selectedBrandsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrandSelector();
            }
        });

    }

    /**
     * Passes the shared brands list to the picker dialog under "brandsParcel", with any selected
     * flags that showSelectedBrands has already set.
     */
    private void openBrandSelector() {
        BrandPickerDialog mMultiSelectSpinnerDialog = new BrandPickerDialog();

        Bundle args = new Bundle();
        args.putParcelableArrayList("brandsParcel", brands);
        mMultiSelectSpinnerDialog.setArguments(args);
        mMultiSelectSpinnerDialog.show(getSupportFragmentManager(), BrandPickerDialog.class.getSimpleName());
    }

    /**
     * Rebuilds both the display text and selectedBrandItems from scratch using each brand's
     * selected flag, so brands not flagged in the new list are dropped. Example: for [A selected,
     * B not, C selected], the text becomes "A C " and two items holding A's and C's ids are kept.
     * selectedBrandIds is not touched.
     */
    public void setSelectedBrands(ArrayList<Brand> brandsList) {
        selectedBrandsText = new StringBuffer();
        selectedBrandItems.clear();
        for (int i = 0; i < brandsList.size(); i++) {
            Brand brandItem = brandsList.get(i);
            if (brandItem.isSelected()) {

                selectedBrandsText.append(brandItem.getName() + " ");
                //add into array
                org.app.mydukan.profile.Brand selectedBrand = new org.app.mydukan.profile.Brand();
                selectedBrand.setBrandId(brandItem.getId());
                selectedBrandItems.add(selectedBrand);
            }

        }


        selectedBrandsEdit.setText(selectedBrandsText.toString());
    }

    /**
     * Sets the selected flag on each brand in brands whose id is in selectedBrandIds and lists
     * those names in the text field. Flags that are already set are never cleared here. Requires
     * brands to be non-null, which both callers check first.
     */
    private void showSelectedBrands() {
        selectedBrandsText = new StringBuffer();
        for (int i = 0; i < brands.size(); i++) {
            Brand brandItem = brands.get(i);
            if (selectedBrandIds.contains(brandItem.getId())) {
                //set as selected
                brands.get(i).setSelected(true);

                selectedBrandsText.append(brandItem.getName() + " ");
            }

        }


        selectedBrandsEdit.setText(selectedBrandsText.toString());
    }

    /**
     * Reports one S3 transfer to progressDialog4. Each uploadImage call replaces that dialog, so a
     * listener for an earlier upload updates whichever dialog is current.
     */
    private class UploadProgressListener implements TransferListener {
        // Updates the upload progress dialog.
        @Override
        public void onError(int id, Exception e) {
            LogUtils.logError("Error during upload: " + id + e.getLocalizedMessage());
            if (progressDialog4 != null) progressDialog4.dismiss();
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            LogUtils.logDebug(String.format("onProgressChanged: %d, total: %d, current: %d", id, total, current));
            // Converts bytes to a percentage: 512000 of 2048000 bytes gives 25.0, shown as 25.
            double d = (double) current * 100.0D / (double) total;
            progressDialog4.setProgress((int) d);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            LogUtils.logDebug("onStateChanged: " + id + ", " + newState);
            // Any other state, such as in progress or waiting, is only logged.
            if (newState == TransferState.COMPLETED) {
                progressDialog4.dismiss();
            }
        }

    }

    /**
     * Starts an asynchronous S3 upload of the file at the given path with public-read access and
     * returns the object's resource URL. A null path shows a toast and returns the URL left from
     * the previous call, or "" if there was none. Each call creates a new client provider and a
     * new progress dialog.
     */
    private String uploadImage(String uri) {
        if (uri == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
        } else {
            imageUploader = new AwsClientProvider();
            transferUtility = imageUploader.getTransferUtility(this);
            progressDialog4 = createUploadDialog();
            if (progressDialog4 != null)
                progressDialog4.show();
            // The key is made from the current date and time plus a random part, so two uploads
            // started in the same second get different keys.
            String keyName = DateUtils.uniqueImageKey();
            System.out.println("key >>>>>" + keyName );
            File file = new File(uri);
            // The key names the object inside the DateUtils.postImageKey bucket, and PublicRead
            // lets the returned URL be opened without credentials.
            transferUtility.upload(DateUtils.postImageKey, keyName, file, CannedAccessControlList.PublicRead).setTransferListener(new UploadProgressListener());
            // The URL is derived from the bucket name and the key, so it is known before the
            // transfer completes.
            uploadedImageUrl = imageUploader.getS3Client(this).getResourceUrl(DateUtils.postImageKey, keyName);
        }
        return uploadedImageUrl;
    }

    /**
     * Only request code 100 from btn_gallery is handled. A cancelled pick or missing data changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        Uri selectedImage = data.getData();

                        // 200 by 150 is the target size passed to calculateInSampleSize. The same
                        // URI is decoded again below for display, so the saved file and the
                        // preview come from separate decodes.
                        selectedBitmap = decodeSampledBitmap(selectedImage, 200, 150);
                        if(imageType.equalsIgnoreCase("profileImg")){
                            // saveBitmapToFile has already set this path from imageType, so the
                            // assignment stores the same value, or "" when writing failed.
                            profileImagePath=saveBitmapToFile(selectedBitmap);
                            profileImage.setImageBitmap(decodeSampledBitmap(selectedImage, 200, 150));
                        }else if(imageType.equalsIgnoreCase("businessImg")){
                            businessImagePath=saveBitmapToFile(selectedBitmap);
                            businessImage.setImageBitmap(decodeSampledBitmap(selectedImage, 200, 150));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * Rebuilds the role spinner from role names in list order, so spinner positions index roles.
     * It preselects the last role whose id equals selectedRoleId, otherwise position 0. A null
     * list leaves the spinner as it was, and any exception while building is only printed.
     */
    public void setupRoleSpinner(List<Role> roles, String selectedRoleId) {
        if (roles != null) {
            try {
                roleNames = new ArrayList<>();
                int selPosition = 0;
                for (int i = 0; i < roles.size(); i++) {
                    Role role = roles.get(i);
                    roleNames.add(role.getName());
                    if (role.getTypeRoleId().equals(selectedRoleId))
                        selPosition = i;
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, roleNames);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                roleSpinner.setAdapter(dataAdapter);
                if (selPosition < roles.size())
                    roleSpinner.setSelection(selPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns the current profile to the caller under the same bundle key it was read from. The
     * switch treats a null user type as unlisted. An unlisted type still returns RESULT_OK
     * with an empty bundle.
     */
    @Override
    public void onBackPressed() {

        // Builds the result bundle by mapping the exact user type to an index and the index to a
        // bundle key. The keys match those onCreate read, with the "ServiceCenter" type sent under
        // "Service Center". Example: type "Retailer" gives index 1, so retailerProfile goes under
        // "Retailer".
        Bundle shopBundle = new Bundle();

        int index=-1;
        String userType=userSession.getUserType();
        // Null is mapped to "" because a switch on a null String throws NullPointerException.
        switch (userType == null ? "" : userType){
            case "Retailer":
                index=1;
                break;
            case "Company or Brand":
                index=0;
                break;
            case "ServiceCenter":
                index=3;
                break;
            case "Distributor":
                index=4;
                break;
            case "Supplier":
                index=2;
                break;
        }
        switch (index){
            case 1:
                shopBundle.putParcelable("Retailer", retailerProfile);
                break;
            case 0:
                shopBundle.putParcelable("Company or Brand", companyBrandProfile);
                break;
            case 3:
                shopBundle.putParcelable("Service Center", serviceCenterProfile);
                break;
            // Distributor and Supplier both return supplierProfile, each under its own key.
            case 4:
                shopBundle.putParcelable("Distributor", supplierProfile);
                break;
            case 2:
                shopBundle.putParcelable("Supplier", supplierProfile);
                break;
        }
        Intent i = new Intent();
        i.putExtras(shopBundle);
        setResult(RESULT_OK, i);
        super.onBackPressed();
    }
    /**
     * On each touch down, if an EditText has focus and the touch falls outside its visible
     * rectangle, focus is cleared and the soft keyboard is hidden. The cursor stays visible only
     * for touches inside the field. The event is always passed on to super, so the tapped view
     * still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Only ACTION_DOWN is examined, so focus changes at most once per touch rather than on
            // every move.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    EditText edtCurr = (EditText) getCurrentFocus();
                    Rect outRect = new Rect();
                    edtCurr.getGlobalVisibleRect(outRect);
                    boolean isClearFocus = !outRect.contains((int) event.getRawX(), (int) event.getRawY());
                    System.out.print("Is Keyboard? " + isClearFocus);
                    if (isClearFocus) {
                        System.out.print("Entro al IF");
                        edtCurr.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtCurr.getWindowToken(), 0);
                    }
                    edtCurr.setCursorVisible( !isClearFocus );
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Checks again on every return to the foreground, so a permission changed in system settings
     * meanwhile is requested again.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPermissions();
    }
    /**
     * Requests storage access when StoragePermissionUtils says a runtime request is needed;
     * otherwise sets permissionPending to true.
     */
    public void checkPermissions() {
        //If permissions has not been fetched, request for permissions or get access.
        if (StoragePermissionUtils.requiresRuntimePermission(this)) {
            StoragePermissionUtils.requestStoragePermission(this);
        } else {
            permissionPending = true;

        }
    }

}
