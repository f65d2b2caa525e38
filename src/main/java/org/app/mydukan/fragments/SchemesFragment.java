/*
 * Lists the schemes for one brand, month and year in a RecyclerView and places banner ads among
 * them for users who are not subscribed. newInstance packs the month position, year and month list
 * into the arguments; onCreate turns them into a month name; onCreateView reads the brand id from
 * the host and the user and group ids from preferences, then calls loadSchemeList. Returned
 * schemes are appended to the shared items list, banner AdViews are inserted at every fourth slot
 * and loaded one after another, and the same list is handed to SchemeAdapter2. onPause, onResume
 * and onDestroy walk items to pause, resume or destroy each AdView, and fetchSchemes separately
 * posts the user id to the scheme update call.
 */
package org.app.mydukan.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.SchemeAdapter2;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentSchemesBinding;
import org.app.mydukan.model.MonthOption;
import org.app.mydukan.model.Scheme;
import org.app.mydukan.model.pricing.MessageResponse;
import org.app.mydukan.model.pricing.SchemeListResponse;
import org.app.mydukan.request.UserIdRequest;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SchemesFragment extends BaseFragment {

    /**
     * Data binding for fragment_schemes; its recyclerView and noDataView are switched between the
     * list state and the empty state.
     */
    FragmentSchemesBinding binding;

    SchemeAdapter2 adapter;

    int monthPosition;
    String year;
    String monthName;
    /**
     * Last scheme list received; the adapter is given items, not this list.
     */
    List<Scheme> schemes = new ArrayList<>();
    String activityId;
    Context context;
    View rootView;
    String groupId = "";
    String userId;
    String spareText4 = "";
    String spareText5 = "";
    String spareText6 = "";

    /**
     * Mixed list of Scheme and AdView objects shared with the adapter and the lifecycle methods;
     * ads sit at indexes 0, 4, 8 and so on.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * The month list is stored as Serializable and onCreate casts it back to ArrayList, so the
     * list passed here must be an ArrayList at runtime. position must be a valid index into it.
     */
    public static Fragment newInstance(int position, String year, List<MonthOption> months) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("year", year);
        bundle.putSerializable("monthData", (Serializable) months);
        SchemesFragment fragment = new SchemesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public SchemesFragment() {

    }

    /**
     * Builds a new layout manager and adapter on every call, so a repeat call rebinds the whole
     * list instead of updating the old adapter.
     */
    private void showItems(List<Object> schemes) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SchemeAdapter2(context, schemes, this, 4);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps the userId read in onCreateView in a one-element list; it holds an empty string when
     * the preference is missing.
     */
    private List<UserIdRequest> buildSchemeRequest() {
        List<UserIdRequest> list = new ArrayList<>();
        UserIdRequest userIdRequest = new UserIdRequest();
        userIdRequest.setUserId(userId);
        list.add(userIdRequest);
        return list;
    }

    /**
     * The bound is re-read while items grows, so the loop still ends: i rises by 4 and the size by
     * 1 per pass. With three schemes, an ad goes in at 0 (size 4), then at 4 because 4 <= 4 (size
     * 5), then 8 > 5 ends the loop, giving [Ad, S1, S2, S3, Ad]. An exception stops the loop and
     * keeps the ads already inserted.
     */
    private void loadBannerAds(Context context) {
        try {
            // Loop through the items list and place a new banner ad at every fourth position.

            for (int i = 0; i <= items.size(); i += 4) {
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                items.add(i, adView);//Add Ad into the list
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up and loads the ads, starting at the position given by {@code index}.
     */
    private void loadAd(final int index) {
        // Loads one ad, then continues through its listener at index + 4, which matches the
        // spacing used by loadBannerAds. The chain stops at the end of the list. A non-ad item at
        // an index throws a ClassCastException that is caught just below, so the chain also stops
        // there.
        try {
            if (index >= items.size()) {
                return;
            }

            Object item = items.get(index);
            if (!(item instanceof AdView)) {
                throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
            }

            final AdView adView = (AdView) item;

            // Set an AdListener on the AdView so that the next ad in the items list
            // is loaded only after the previous one has finished.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Load the next ad in the items list.
                    loadAd(index + 4);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The previous banner ad failed to load. Call this method again to load
                    // the next ad in the items list.
                    Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                            + " load the next banner ad in the items list.");
                    // Failure still moves on to the next slot, so one failed banner does not block
                    // the ones after it.
                    loadAd(index + 4);
                }
            });

            // Load the banner ad.
            adView.loadAd(new AdRequest.Builder().build());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the first banner ad in the items list.
     */
    private void loadFirstAd() {
        // Index 0 always holds an ad after loadBannerAds, because its loop runs at least once with
        // i = 0.
        loadAd(0);
    }

    @Override
    public void onResume() {
        // Every AdView in items is resumed before the fragment's own resume runs.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).resume();
            }
        }

        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schemes, container, false);
        rootView = binding.getRoot();
        // The inflater's context is kept for the network checks, toasts and the adapter in the
        // callbacks.
        context = inflater.getContext();
        // The host must be a SchemesActivity. brandId is read again in onViewCreated and onCreate().
        activityId = ((SchemesActivity) getContext()).brandId;
        // Both ids default to an empty string when the preference is missing; groupId is sent with
        // the scheme list request.
        userId = PreferenceUtils.getString2(getContext(), "userId", "");
        groupId = PreferenceUtils.getString2(getContext(), "groupId_ALLSCHEMESGRPS", "");

        // The request uses monthName and year, which onCreate() fills from the arguments. They are null
        // here if it has not run.
        loadSchemeList();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point loadSchemeList has already sent its request with the value read in
        // onCreateView.
        activityId = ((SchemesActivity) getContext()).brandId;
    }

    /**
     * The activityId parameter shadows the field, so callers choose the brand sent. Progress is
     * shown before the request and hidden on every path: success, failure, network error, offline
     * and exception. Only the network error path checks for "Invalid Token" and calls
     * handleInvalidToken before the toast.
     */
    public void fetchSchemes(boolean isUpcoming, String activityId) {
        try {
            if (NetworkUtils.isOnline(context)) {
                showProgress();
                Call<MessageResponse> call = RetrofitClient.getCachedApi(getContext()).updateScheme(
                        PreferenceUtils.getString2(context, "loginToken", ""), activityId, isUpcoming, buildSchemeRequest());
                call.enqueue(new ApiCallback<MessageResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<MessageResponse> response, boolean success, String message) {
                        MessageResponse messageResponse = response.body();
                        if (success) {
                            hideProgress();
                            if (messageResponse != null && messageResponse.getMessage() != null) {
                                DialogUtils.showToast(context, messageResponse.getMessage());
                            }
                        } else {
                            // On failure the server message is toasted when a body exists,
                            // otherwise an empty string.
                            DialogUtils.showToast(context, messageResponse != null ? messageResponse.getMessage() : "");
                            hideProgress();
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            handleInvalidToken();
                        }
                        DialogUtils.showToast(context, message);
                        hideProgress();
                    }
                });
            } else {
                DialogUtils.showToast(getActivity());
                hideProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(context, "Something went Wrong, Please try Later");
            hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast to SchemesActivity and the argument reads sit in one try block. Missing
        // arguments or a position outside the month list are printed and leave monthName null. For
        // example, position 2 with three months picks the third entry's name.
        super.onCreate(savedInstanceState);
        try {
            activityId = ((SchemesActivity) getContext()).brandId;

            monthPosition = getArguments().getInt("position");
            year = getArguments().getString("year");
            List<MonthOption> months = (ArrayList<MonthOption>) getArguments().getSerializable("monthData");
            if (months != null) {
                monthName = months.get(monthPosition).getMonthName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // AdViews are destroyed before super.onDestroy, which sits in the same try block and is
        // skipped if anything before it throws.
        try {
            for (Object item : items) {
                if (item instanceof AdView) {
                    ((AdView) item).destroy();
                }
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the login token, the fixed flag true, the brand id, month name, year and group id.
     * Each successful non-empty reply appends its schemes to items, which is not cleared first.
     * Ads are added only for users who are not subscribed, and an ad setup failure is caught so
     * the list is still shown.
     */
    public void loadSchemeList() {
        try {
            if (NetworkUtils.isOnline(context)) {

                Call<SchemeListResponse> call = RetrofitClient.getCachedApi(getContext()).getSchemes(
                        PreferenceUtils.getString2(context, "loginToken", ""), true, activityId, monthName, year, groupId);
                call.enqueue(new ApiCallback<SchemeListResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<SchemeListResponse> response, boolean success, String message) {
                        SchemeListResponse schemeListResponse = response.body();
                        try {
                            if (success) {
                                if (schemeListResponse != null && schemeListResponse.getSchemes() != null && schemeListResponse.getSchemes().size() > 0) {
                                    schemes = schemeListResponse.getSchemes();
                                    for (Scheme programmes : schemes) {
                                        items.add(programmes);
                                    }
                                    // Add banner ads unless the user is subscribed.
                                    try {
                                        if (!PreferenceUtils.getBoolean2(context, "ISSUBSCRIBED", false)) {
                                            loadBannerAds(context);
                                            loadFirstAd();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    showItems(items);

                                } else {
                                    // A success with no schemes swaps the list for the no-data
                                    // view, while a failed response only shows a toast.
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                DialogUtils.showToast(context, schemeListResponse != null ? schemeListResponse.getMessage() : "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        // An "Invalid Token" error message calls handleInvalidToken before the
                        // message is toasted.
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            handleInvalidToken();
                        }
                        DialogUtils.showToast(context, message);
                    }
                });
            } else {
                DialogUtils.showToast(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(context, "Something went Wrong, Please try Later");
        }
    }

    @Override
    public void onPause() {
        // Every AdView in items is paused before the fragment's own pause runs.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).pause();
            }
        }
        super.onPause();
    }


}
