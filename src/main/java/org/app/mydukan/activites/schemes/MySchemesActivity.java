/*
 * Loads a scheme list from the server for the stored group and lets single schemes have their
 * subscription changed. onCreate reads userId and groupId from preferences, starts loadSchemeList
 * and shows a banner ad to unsubscribed users. A non-empty list fills a RecyclerView through
 * SchemesListAdapter, and an empty one shows the empty-state text instead. loadSchemes sends a
 * subscription change for one scheme and the stored userId and reports the server message as a
 * toast. Both requests send the stored login token, and an "Invalid Token" error signs the user
 * out.
 */
package org.app.mydukan.activites.schemes;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.SchemesListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.MySchemeBaseBinding;
import org.app.mydukan.model.Scheme;
import org.app.mydukan.model.pricing.MessageResponse;
import org.app.mydukan.model.pricing.SchemeListResponse;
import org.app.mydukan.request.UserIdRequest;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MySchemesActivity extends BaseActivity implements View.OnClickListener {
    MySchemeBaseBinding binding;
    SchemesListAdapter schemesAdapter;
    /**
     * Replaced as a whole by the server list on a non-empty response; loadSchemes does not touch
     * it.
     */
    List<Scheme> schemes = new ArrayList<>();
    /**
     * groupId is read from preferences in onCreate, and filterText has no initial value and is
     * passed unchanged to getSchemeList.
     */
    String userId, groupId="", filterKey="", filterValue="", filterText, sortKey="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_schemes);
        userId = PreferenceUtils.getString2(this, "userId", "");
        groupId = PreferenceUtils.getString2(this,"groupId_ALLSCHEMESGRPS","");
        loadSchemeList();
        try {
            // If reading the subscription flag throws, the exception is only logged and no banner
            // is added.
            boolean isSubscribed = PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false);
            if(!isSubscribed) {
                addBannerAd();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        binding.backButton.setOnClickListener(this);
    }

    /**
     * Builds a new vertical layout manager and adapter on every call, so a reload replaces the
     * previous list rather than appending to it.
     */
    private void setupSchemes(List<Scheme> schemeList) {
        binding.schemeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        schemesAdapter = new SchemesListAdapter(this, schemeList,this);
        binding.schemeList.setAdapter(schemesAdapter);
        schemesAdapter.notifyDataSetChanged();
    }

    /**
     * The API takes a list; this one holds a single entry with the stored userId, which is an
     * empty string if none was saved.
     */
    private List<UserIdRequest> buildUserRequestList() {
        UserIdRequest userIdRequest = new UserIdRequest();
        userIdRequest.setUserId(userId);
        List<UserIdRequest> userIdRequestList = new ArrayList<>();
        userIdRequestList.add(userIdRequest);
        return userIdRequestList;
    }

    /**
     * Passes isAdd and schemeId, with the login token and the one-user list, to setSubscription.
     * The scheme list is not reloaded afterwards; the only feedback is a toast.
     */
    public void loadSchemes(boolean isAdd, String schemeId) {
        try {
            if(NetworkUtils.isNetworkAvailable(MySchemesActivity.this)) {
                showLoadingDialog();
                Call<MessageResponse> call = RetrofitClient.getCachedApi(MySchemesActivity.this)
                        .setSubscription(PreferenceUtils.getString2(MySchemesActivity.this, "loginToken", ""), schemeId, isAdd, buildUserRequestList());
                call.enqueue(new ApiCallback<MessageResponse>(MySchemesActivity.this) {
                    @Override
                    public void handleResponse(Response<MessageResponse> response, boolean isSuccess, String message) {
                        MessageResponse serviceResponse = response.body();
                        // On success, a toast appears only when the body has a message; on
                        // failure, a toast is shown even for a null body, with empty text.
                        if (isSuccess) {
                            hideProgressDialog();
                            if(serviceResponse!=null && serviceResponse.getMessage()!=null)
                            DialogUtils.showToast(MySchemesActivity.this,serviceResponse.getMessage());
                        } else {
                            DialogUtils.showToast(MySchemesActivity.this,(serviceResponse!=null)?serviceResponse.getMessage():"");
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void handleError(boolean isError, String message) {
                        // The error text is compared case-insensitively with "Invalid Token"; on a
                        // match signOut runs, and the toast is still shown afterwards.
                        if("Invalid Token".equalsIgnoreCase(message)){
                            signOut(MySchemesActivity.this);
                        }
                        DialogUtils.showToast(MySchemesActivity.this,message);
                        hideProgressDialog();
                    }
                });
            } else {
                DialogUtils.showNoInternetToast(MySchemesActivity.this);
                hideProgressDialog();
            }
        }catch (Exception e){
            // Any exception while building or queuing the call ends in a generic toast and a
            // hidden dialog.
            e.printStackTrace();
            DialogUtils.showToast(MySchemesActivity.this,"Something went Wrong, Please try Later");
            hideProgressDialog();
        }
    }

    public void loadSchemeList() {
        try {
            // Always true here; it is passed to getSchemeList together with a literal true and the
            // stored groupId.
            boolean isHideSchemes = true;
            if(NetworkUtils.isNetworkAvailable(MySchemesActivity.this)) {
                showLoadingDialog();
                Call<SchemeListResponse> call = RetrofitClient.getCachedApi(MySchemesActivity.this)
                        .getSchemeList(PreferenceUtils.getString2(MySchemesActivity.this, "loginToken", ""), isHideSchemes, filterText, true,groupId);
                call.enqueue(new ApiCallback<SchemeListResponse>(MySchemesActivity.this) {
                    @Override
                    public void handleResponse(Response<SchemeListResponse> response, boolean isSuccess, String message) {
                        SchemeListResponse serviceResponse = response.body();
                        if (isSuccess) {
                            // A null body, a null list or a zero-size list all take the
                            // empty-state path: the list view is hidden and emptyText is shown.
                            if(serviceResponse!=null && serviceResponse.getSchemes()!=null && serviceResponse.getSchemes().size()!=0) {
                                MySchemesActivity.this.schemes = serviceResponse.getSchemes();
                                setupSchemes(schemes);
                            } else {
                                binding.schemeList.setVisibility(View.GONE);
                                binding.emptyText.setVisibility(View.VISIBLE);
                            }
                        } else{
                            DialogUtils.showToast(MySchemesActivity.this,(serviceResponse!=null)?serviceResponse.getMessage():"");
                        }
                        // Runs for both success and failure, after the list or the message has
                        // been shown.
                        hideProgressDialog();
                    }

                    @Override
                    public void handleError(boolean isError, String message) {
                        if("Invalid Token".equalsIgnoreCase(message)){
                            signOut(MySchemesActivity.this);
                        }
                        DialogUtils.showToast(MySchemesActivity.this,message);
                        hideProgressDialog();
                    }
                });
            } else {
                DialogUtils.showNoInternetToast(MySchemesActivity.this);
                hideProgressDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
            DialogUtils.showToast(MySchemesActivity.this,"Something went Wrong, Please try Later");
            hideProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only back is handled; any other view id routed here does nothing.
            case R.id.back:
                finish();
                break;

        }
    }
}
