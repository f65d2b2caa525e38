/*
 * Shows either the hashtags or the people the user follows, chosen by the "page" extra, as a
 * single tab in a ViewPager, and for hashtags offers a full-screen popup that searches hashtags by
 * name. onCreate reads the extras, wires the search button and builds the pager through
 * setupPager, which onRestart runs again. Typing in the popup runs searchUsers, whose responses
 * are applied only while their query is still the latest, and showResults then puts a new adapter
 * on the popup's list. userId is static, so the value from the last created instance is the one
 * every reader sees.
 */
package org.app.mydukan.activites.profile;

import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.HashtagAdapter2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.fragments.HashtagsFragment;
import org.app.mydukan.fragments.PeopleFragment;
import org.app.mydukan.model.User;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.HashtagResponse;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class FollowingActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton, searchHashtagButton;
    private User session;
    UserProfile userProfile;
    String page = "";
    LinearLayout searchLayout;
    public static String userId;
    private ViewPager viewPager;
    TextView tabNameView;
    /**
     * The hits shown in the popup; after a search it is the same list object that hashtagAdapter
     * holds, so clearing it empties the view.
     */
    List<Hashtag> results = new ArrayList<>();
    HashtagAdapter2 hashtagAdapter;
    /**
     * The query of the latest search; a response for any other query is dropped.
     */
    CharSequence searchQuery = "";
    private PopupWindow searchPopup;
    HashtagResponse searchResponse;
    RecyclerView resultsView;
    TextView noResultView;
    /**
     * searchHashtags gets offset 0 and a page size of 40 on every call, so each search asks for
     * the first page of 40.
     */
    private int pageOffset = 0;
    private boolean loading = false;
    private int pageSize = 40;
    private int spanCount = 2;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        backButton = (ImageView) findViewById(R.id.btn_back);
        tabNameView = (TextView) findViewById(R.id.tv_TabName);
        backButton.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        searchHashtagButton = (ImageView) findViewById(R.id.search_hashtag);
        session = PreferenceUtils.getUserProfile(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        Bundle extras = getIntent().getExtras();

        // The extras and the "page" value must be present, since page.equalsIgnoreCase would throw
        // on a null page.
        page = extras.getString("page");
        userId = extras.getString("UserId");
        // The profile parcel is read only for the hashtag page.
        if (page.equalsIgnoreCase("HashTags")) {
            userProfile = extras.getParcelable("userprofile");
        }

        searchHashtagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchPopup();
            }
        });
        setupPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Both comparisons ignore case, so "hashtags" also picks the hashtag tab; any other page value
     * leaves the adapter with no tabs and the title as the layout sets it. Each call makes a new
     * adapter and a new fragment, which replace the old ones on the pager.
     */
    private void setupPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        BaseFragment fragment = null;
        String title = "";
        if (page.equalsIgnoreCase("HashTags")) {
            tabNameView.setText("Following HashTags");
            searchHashtagButton.setVisibility(View.VISIBLE);
            fragment = new HashtagsFragment();
            title = "HASHTAGS";
            adapter.addFragment(fragment, title);
        } else if (page.equalsIgnoreCase("following")) {
            tabNameView.setText("Following People");
            fragment = new PeopleFragment();
            title = "PEOPLE";
            adapter.addFragment(fragment, title);
        }

        pager.setAdapter(adapter);
    }


    /**
     * Keeps fragments and titles in two parallel lists; addFragment keeps their indexes matched,
     * and setupPager adds everything before setAdapter, so getCount is final when the pager reads
     * it.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * A new HashtagAdapter2 is made for each search with hits and bound to the current popup's
     * list view; the no-result label is hidden because there are hits.
     */
    private void showResults(List<Hashtag> items) {
        hashtagAdapter = new HashtagAdapter2(this, items, "HASHTAG_SEARCH", null);
        LinearLayoutManager lManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultsView.setLayoutManager(lManager);
        resultsView.setAdapter(hashtagAdapter);
        resultsView.setNestedScrollingEnabled(false);
        hashtagAdapter.notifyDataSetChanged();

        if (noResultView != null) {
            noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Each return from the stopped state rebuilds the pager, so the tab's fragment is created
     * anew.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setupPager(viewPager);
    }

    public void searchUsers(final String query) {
        searchQuery = query;
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<HashtagResponse> call = RetrofitClient.getCachedApi(this).searchHashtags(PreferenceUtils.getString2(this, DateUtils.authKey, ""), query, pageOffset, pageSize);
            call.enqueue(new ApiCallback<HashtagResponse>(this) {
                @Override
                public void handleResponse(Response<HashtagResponse> response, boolean success, String message) {
                    try {
                        // Drops stale replies: after typing "abc" then "abcd", both requests are
                        // in flight, and if the "abc" reply arrives last, searchQuery is "abcd"
                        // and that reply is ignored.
                        if (!query.equals(searchQuery.toString())) {
                            return;
                        }
                        searchResponse = response.body();
                        if (success) {
                            if (searchResponse != null && searchResponse.getHashtagDtos() != null && searchResponse.getHashtagDtos().size() > 0) {
                                // Clearing first empties the list the old adapter holds; results
                                // then points at the new list, which showResults hands to a new
                                // adapter.
                                results.clear();
                                results = searchResponse.getHashtagDtos();
                                showResults(results);
                            } else {
                                // noResultView is null until the popup has been opened, so no
                                // label is shown before then.
                                if (noResultView != null) {
                                    noResultView.setText("No results found");
                                    noResultView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply is printed, and the popup stays
                        // as it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    // Call errors show the message that ApiCallback passes in.
                    DialogUtils.showToast(FollowingActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    public void checkHashtags(String query) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<HashtagResponse> call = RetrofitClient.getCachedApi(this).checkHashtags(PreferenceUtils.getString2(this, DateUtils.authKey, ""), query);
            call.enqueue(new ApiCallback<HashtagResponse>(this) {
                @Override
                public void handleResponse(Response<HashtagResponse> response, boolean success, String message) {
                    HashtagResponse body = response.body();
                    if (success) {
                        if (body != null) {
                            if (body.getHashtagDtos() != null && body.getHashtagDtos().size() > 0) {
                                body.getHashtagDtos().size();
                            }
                        }
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(FollowingActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    public void checkUsers(String query) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<HashtagResponse> call = RetrofitClient.getCachedApi(this).checkUsers(PreferenceUtils.getString2(this, DateUtils.authKey, ""), query);
            call.enqueue(new ApiCallback<HashtagResponse>(this) {
                @Override
                public void handleResponse(Response<HashtagResponse> response, boolean success, String message) {
                    HashtagResponse hashtagResponse = response.body();
                    if (success) {
                        if (hashtagResponse != null) {
                            if (hashtagResponse.getHashtagDtos() != null && hashtagResponse.getHashtagDtos().size() > 0) {
                                hashtagResponse.getHashtagDtos().size();
                            }
                        }
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(FollowingActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Each call inflates a fresh layout and reassigns resultsView and noResultView, so responses
     * always go to the most recently opened popup.
     */
    public void showSearchPopup() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater
                .inflate(R.layout.popup_network_user_search_layout,
                        null, false);

        LinearLayout closeLayout = (LinearLayout) layout.findViewById(R.id.close_popup);
        resultsView = (RecyclerView) layout.findViewById(R.id.user_rv);
        final EditText searchUserInput = (EditText) layout.findViewById(R.id.search_user);
        noResultView = (TextView) layout.findViewById(R.id.tv_NoResult);
        searchUserInput.setHint("Search Hashtags by Name");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width and height are the display's size in pixels; the popup is focusable so its
        // EditText can take keyboard input.
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        searchPopup = new PopupWindow(layout, w, h, true);
        // Replaces the pixel height passed to the constructor.
        searchPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        searchPopup.setAnimationStyle(R.style.PopupAnimation);

        // Centered on the window that holds searchLayout and moved 100 pixels down.
        searchPopup.showAtLocation(searchLayout, Gravity.CENTER, 0, 100);
        searchUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    CharSequence search = editable.toString();
                    // A request is sent only for 3 or more characters, on every edit. For example,
                    // "ab" clears the results and "abc" searches. Only the response for the latest
                    // query is applied.
                    if (!DateUtils.isBlank(search.toString()) && search.toString().length() > 2) {
                        searchUsers(search.toString());
                    } else {
                        // Resetting searchQuery makes any pending response fail the query check in
                        // searchUsers.
                        searchQuery = "";
                        // results is non-empty only after showResults has run, so hashtagAdapter
                        // is set whenever this branch clears it.
                        if (results != null && results.size() > 0) {
                            results.clear();
                            hashtagAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs on every edit, so the "No results found" label stays hidden until a
                    // later empty response shows it again.
                    noResultView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before dismissing, so it does not stay up over the activity.
                if (searchPopup != null) {
                    KeyboardUtils.hideKeyboardFor(FollowingActivity.this, searchUserInput);
                    searchPopup.dismiss();
                }
            }
        });

        searchUserInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PasteHelper.showPasteMenu(FollowingActivity.this, searchUserInput);
                // Returning false leaves the long click unconsumed, so the field's own long-press
                // handling still runs after the paste menu appears.
                return false;
            }
        });
        KeyboardUtils.toggleKeyboard(this);
    }

    /**
     * Default back handling first, then the slide transition for leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks from other views do nothing.
        if (view == null) return;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }
}
