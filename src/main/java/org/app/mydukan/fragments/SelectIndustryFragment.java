/*
 * Runs the onboarding step where the user picks an industry from a list loaded from the server.
 * The screen shows progress and requests active industries; showIndustries binds whatever the
 * server returns. Next stores the chosen industry name and id in preferences, where
 * SelectBusinessFragment later reads IndustryID. It then either opens the location screen when the
 * UPDATELOCATION argument is set, or moves on to business selection.
 */
package org.app.mydukan.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.LocationUtil.UserLocationActivity;
import org.app.mydukan.activites.signup.RegisterActivity;
import org.app.mydukan.adapters.IndustryAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.IndustryBindingBase;
import org.app.mydukan.mail.SendMailTask;
import org.app.mydukan.model.SelectableItem;
import org.app.mydukan.model.pricing.IndustriesResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SelectIndustryFragment extends BaseFragment implements View.OnClickListener {

    IndustryBindingBase binding;
    IndustryAdapter industryAdapter;
    /**
     * Starts as three local entries in onCreateView; an adapter is only bound to it in
     * showIndustries, after the server list replaces it.
     */
    List<SelectableItem> industries;

    /**
     * Set by onIndustrySelected; both stay null until an item is chosen.
     */
    private String industryId;
    private String industryName;

    /**
     * Without a network only a toast appears, and the progress bar set in onCreateView stays
     * visible.
     */
    private void fetchIndustries() {
        if (NetworkUtils.isNetworkAvailable(getAppContext())) {
            Call<IndustriesResponse> call = RetrofitClient.getCachedApi(getAppContext()).getIndustries("active");
            call.enqueue(new ApiCallback<IndustriesResponse>(getHostActivity()) {
                @Override
                public void handleResponse(Response<IndustriesResponse> response, boolean isSuccess, String message) {
                    binding.progressBar.setVisibility(View.GONE);
                    IndustriesResponse industriesResponse = response.body();
                    if (isSuccess) {
                        if (industriesResponse != null) {
                            // A non-null body is shown even when its list is empty; the toast
                            // below covers a null or empty list.
                            showIndustries(response);
                            if (response.body().getIndustries() != null && response.body().getIndustries().size() != 0)
                                return;
                            DialogUtils.showToast(getHostActivity(), "No Industries to display.");
                        } else
                            DialogUtils.showToast(getAppContext(), "No Industries to display.");

                    } else {
                        // Every non-success response logs an analytics event and mails a report
                        // with the stored phone and email.
                        try {
                            String logMessage = "Fetch IndustryList failed for: " + PreferenceUtils.getString2(getHostActivity(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString2(getHostActivity(), "AccountEmail", "") + " error:" + message;
                            Answers.getInstance().logCustom(new CustomEvent(message));
                            new SendMailTask(getHostActivity()).execute("reports@mail.example", "Fetch IndustryList failed!", logMessage);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    // Transport errors hide progress and report the same way, with no toast.
                    binding.progressBar.setVisibility(View.GONE);
                    try {
                        String logMessage = "Fetch IndustryList failed for: " + PreferenceUtils.getString2(getHostActivity(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString2(getHostActivity(), "AccountEmail", "") + " error:" + message;
                        Answers.getInstance().logCustom(new CustomEvent(message));
                        new SendMailTask(getHostActivity()).execute("reports@mail.example", "Fetch IndustryList failed!", logMessage);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getHostActivity());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_industry, container, false);
        View mainView = binding.getRoot();
        // The progress bar is shown here and hidden by either callback in fetchIndustries.
        if (binding != null) {
            binding.backButton.setOnClickListener(this);// this class must implement View.OnClickListener
            binding.nextButton.setOnClickListener(this);
            binding.progressBar.setVisibility(View.VISIBLE);
        }


        fetchIndustries();
        industries = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SelectableItem selectableItem = new SelectableItem();
            switch (i) {
                case 0:
                    selectableItem.setName("Mobiles");
                    selectableItem.setSelected(false);
                    break;
                case 1:
                    selectableItem.setName("Appliances");
                    selectableItem.setSelected(true);
                    break;
                case 2:
                    selectableItem.setName("Electrical");
                    selectableItem.setSelected(false);
                    break;
            }
            industries.add(selectableItem);
        }


        return mainView;
    }

    /**
     * Records the chosen item for onClick to validate and save.
     */
    public void onIndustrySelected(SelectableItem industry) {
        industryId = industry.getId();
        industryName = industry.getName();
    }

    /**
     * Needs a non-null body, which the caller checks first; the adapter gets this fragment so it
     * can report selections.
     */
    public void showIndustries(Response<IndustriesResponse> response) {
        industries = response.body().getIndustries();
        industryAdapter = new IndustryAdapter(getAppContext(), industries, this);
        binding.industryList.setLayoutManager(new LinearLayoutManager(getAppContext()));
        binding.industryList.setAdapter(industryAdapter);
        industryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                ((RegisterActivity) getHostActivity()).clearSavedPrefs();
                addFragment(new MobileVerificationFragment());
                break;
            }
            case R.id.next: {
                try {
                    // Only both values blank stops here; a name with no id passes and is caught by
                    // the id check further down.
                    if (DateUtils.isBlank(industryName) && DateUtils.isBlank(industryId))
                        DialogUtils.showToast(getHostActivity(), "Please select industry to proceed");
                    else {
                        // Saved before navigating so both later screens can read them.
                        PreferenceUtils.putString2(getAppContext(), "IndustryName", industryName);
                        PreferenceUtils.putString2(getAppContext(), "IndustryID", industryId);
                        boolean navigateToLocation = false;
                        if (getArgs() != null) {
                            // With no arguments or no flag, the default false leads to business
                            // selection.
                            navigateToLocation = getArgs().getBoolean("UPDATELOCATION", false);
                        }
                        if (navigateToLocation) {
                            Intent intent = new Intent(getHostActivity(), UserLocationActivity.class);
                            // Passes the flag on so the location screen knows it is updating an
                            // existing location.
                            intent.putExtra("UPDATELOCATION", true);
                            launchIntent(intent);
                        } else {
                            // Business selection needs a non-empty id, since
                            // SelectBusinessFragment sends it as the industry id.
                            if (industryId != null && !industryId.equals("")) {
                                System.out.println("Account Name:" + PreferenceUtils.getString2(getAppContext(), "AccountName", ""));
                                System.out.println("Account EMAIL:" + PreferenceUtils.getString2(getAppContext(), "AccountEmail", ""));
                                System.out.println("Account Industry: " + PreferenceUtils.getString2(getAppContext(), "IndustryName", ""));
                                System.out.println("Account Business: " + PreferenceUtils.getString2(getAppContext(), "BusinessName", ""));
                                BaseFragment businessFragment = new SelectBusinessFragment();
                                addFragment(businessFragment);
                            } else
                                DialogUtils.showToast(getHostActivity(), "Please select industry to proceed");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(e.getMessage());

                }
                break;
            }
        }
    }


}
