/*
 * Builds the home screen. It inflates a data-bound layout, wires shortcut buttons either to other
 * activities or to HomeActivity tabs, and hosts a HomeListener child fragment that holds the feed.
 * onCreateView reads the cached user profile and stored group ids, then starts loadHomeData and,
 * depending on the user's subscriptions, loadPromotions. Their callbacks pass through
 * showPriceInfo into the show* methods, which keep each list in a field so onItemClick can map a
 * clicked position back to its item. The scroll, comment and refresh methods reach the feed
 * fragment by the tag HomeListener.class.getSimpleName(), and onPause and onDestroy release the
 * players held in HomeActivity's accountItems list.
 */
package org.app.mydukan.activites.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.app.mydukan.MyNetwork.CreatePriceListNewActivity;
import org.app.mydukan.MyNetwork.OrderCartActivityNew;
import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.ImagePostActivity;
import org.app.mydukan.activites.CreatePriceList.PostListActivity;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;
import org.app.mydukan.adapters.FeatureAdapter;
import org.app.mydukan.adapters.PriceDropAdapter;
import org.app.mydukan.adapters.PriceListAdapter;
import org.app.mydukan.adapters.PromotionAdapter;
import org.app.mydukan.adapters.SchemeAdapter;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentHomeBinding;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.model.ComponentsMap;
import org.app.mydukan.model.LandingText;
import org.app.mydukan.model.NameHolder;
import org.app.mydukan.model.PriceDrop;
import org.app.mydukan.model.PriceInfo;
import org.app.mydukan.model.Promotion;
import org.app.mydukan.model.Scheme;
import org.app.mydukan.model.User;
import org.app.mydukan.model.UserGroup;
import org.app.mydukan.model.UserSubscription;
import org.app.mydukan.data.model.DisplayText;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model.pricing.BrandPrices;
import org.app.mydukan.model.pricing.PersonalizationResponse;
import org.app.mydukan.model.pricing.PromotionsResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.InviteDialog;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpacingItemDecoration;

import retrofit2.Response;

/**
 * The adapters built in the show* methods receive this fragment as their item click listener, so
 * every card click ends in onItemClick, dispatched on the clicked view's id.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Set by loadHomeData from the stored "userId" preference, falling back to the cached
     * profile's id; also attached to the analytics events logged in its error callback.
     */
    String userId;
    private SwipeRefreshLayout swipeRefresh;
    private FragmentHomeBinding binding;
    private HomeActivity homeActivity;
    private NestedScrollView nestedScroll;
    private PostAdapter postAdapter;
    /**
     * Holder at adapter position 0 of the feed, looked up during scrolling and handed to the
     * adapter together with post.
     */
    private PostAdapter.PostViewHolder postViewHolder;
    /**
     * First post passed to showFeed; the scroll listener needs both this and postAdapter to be
     * non-null before loading its video.
     */
    private Post2 post;
    private LinearLayout ordersList;
    private LinearLayout priceListButton;
    private LinearLayout schemeCalcButton;
    private LinearLayout viewOrdersButton;
    private LinearLayout promotionCard;
    private LinearLayout createPostButton;
    private TextView landingText;
    private TextView inviteButton;
    ArrayList<Category> categories;
    ArrayList<UserGroup> userGroups;
    List<Promotion> promotions;
    String priceCategory;
    String allPricesGroupId;
    String allSchemesGroupId;
    String userSchemesGroupId;
    View priceListCard;
    View priceDropCard;
    RecyclerView feedRecycler;
    RecyclerView featuresRecycler;
    LinearLayout schemesCard;
    View suggestionsCard;
    ImageView noDataView;
    User user;
    LinearLayout createImageButton;
    List<NameHolder> nameHolders;
    RelativeLayout inviteLayout;
    private View rootView;
    private PriceInfo priceInfo;
    PriceDropAdapter priceDropAdapter;
    /**
     * Kept so showPriceDrops can remove the decoration it added last time before adding a new one;
     * otherwise each refresh would stack another spacing on the same list.
     */
    private SpacingItemDecoration priceDropSpacing;
    SchemeAdapter schemeAdapter;
    PriceListAdapter priceListAdapter;
    PromotionAdapter promotionAdapter;
    /**
     * These three lists hold what the last personalization response showed, so onItemClick's
     * position lines up with the adapter that reported it.
     */
    List<PriceDrop> priceDrops;
    List<Scheme> schemes;
    List<BrandPrices> priceLists;
    ArrayList<Brand> brands;
    /**
     * Either the single user-schemes group id or the two group ids joined by a comma; computed
     * once in onCreateView and reused by every swipe refresh.
     */
    String groupIds = "";
    String emptyText = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        rootView = binding.getRoot();

        // Cast without a check, so hosting this fragment in anything other than a HomeActivity
        // throws ClassCastException here.
        homeActivity = (HomeActivity) getActivity();

        // The list is reset on each view creation, so the loops in onDestroy() and onPause() only reach items
        // added after this point.
        if (homeActivity != null)
            homeActivity.accountItems = new ArrayList<>();

        schemesCard = rootView.findViewById(R.id.card_schemes);

        suggestionsCard = rootView.findViewById(R.id.card_suggetions);

        priceListCard = rootView.findViewById(R.id.card_priceList);

        feedRecycler = rootView.findViewById(R.id.card_feed);

        featuresRecycler = rootView.findViewById(R.id.my_dukan_features_list_rv);

        priceDropCard = rootView.findViewById(R.id.card_priceProp);

        promotionCard = rootView.findViewById(R.id.card_promotion);

        createPostButton = rootView.findViewById(R.id.createPost);

        noDataView = rootView.findViewById(R.id.view_nodata);
        // Hidden until a failed personalization request shows it in handleError.
        noDataView.setVisibility(View.GONE);

        createImageButton = rootView.findViewById(R.id.create_image);

        landingText = rootView.findViewById(R.id.landingpage_text);

        nestedScroll = rootView.findViewById(R.id.nested_scroll);

        ordersList = rootView.findViewById(R.id.orders_list);
        priceListButton = rootView.findViewById(R.id.price_list);
        viewOrdersButton = rootView.findViewById(R.id.ly_ViewOrders);
        schemeCalcButton = rootView.findViewById(R.id.ly_schemesCal);
        inviteLayout = rootView.findViewById(R.id.invite_lt);
        inviteButton = rootView.findViewById(R.id.invite_btn);

        try {

            // Uses the first cached landing text. A missing media object or an empty list throws
            // into the catch below, which leaves the layout's default text in place.
            List<LandingText> landingTexts = PreferenceUtils.getMediaData(getActivity()).getComponents().getLandingTexts();

            String text = landingTexts.get(0).getText();

            landingText.setText(text);
        } catch (Exception e) {

        }


        ordersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderIntent = new Intent(getActivity(), OrderCartActivityNew.class);
                startActivity(orderIntent);
                // overridePendingTransition only takes effect when called right after
                // startActivity, so it must stay after that call.
                getActivity().overridePendingTransition(R.anim.left_out, R.anim.right_enter);

            }
        });

        priceListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent order_management = new Intent(getActivity(), PostListActivity.class);
                startActivity(order_management);
                getActivity().overridePendingTransition(R.anim.left_out, R.anim.right_enter);

            }
        });

        // This button switches HomeActivity to its categories tab instead of starting an activity.
        viewOrdersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).showCategoriesTab();

            }
        });

        // Switches HomeActivity to its price-drop tab.
        schemeCalcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).showPriceDropTab();

            }
        });

        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteDialog inviteDialog = new InviteDialog();
                inviteDialog.showInviteDialog(getActivity());

            }
        });


        // The feed fragment is added here. refresh, updateCommentCount, the scroll listener and
        // onDestroyView all look it up by the simple class name, so it has to be registered under
        // that tag.
        addFragment(new HomeListener(), true, false);

        promotionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // The transition pair here is the reverse of the one used by the order and price-list
        // buttons.
        createPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent createPriceListIntent = new Intent(getActivity(), CreatePriceListNewActivity.class);
                startActivity(createPriceListIntent);
                getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);

            }
        });

        createImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent createPriceListIntent = new Intent(getActivity(), ImagePostActivity.class);
                // The target activity receives the "page" extra with the value "NewPost".
                createPriceListIntent.putExtra("page", "NewPost");
                startActivity(createPriceListIntent);
                getActivity().overridePendingTransition(R.anim.right_enter, R.anim.left_out);

            }
        });


        try {

            // The activity's lists are copied into fields when the view is created, so later
            // changes on the activity side are not seen here.
            brands = homeActivity.getItems();

            categories = homeActivity.getOrders();


            // With no cached profile the whole promotion decision is skipped: the card is neither
            // hidden nor loaded, and userGroups stays null.
            user = PreferenceUtils.getUserProfile(getActivity());

            if (user != null) {
                userGroups = user.getGroups();

                if (user != null && user.getSubscriptions() != null && user.getSubscriptions().size() > 0) {

                    UserSubscription currentSubscription = new UserSubscription();

                    // The last active subscription in list order wins. If none is active, the
                    // blank UserSubscription created above stays in place, its isActive() is
                    // false, and promotions are loaded.
                    for (UserSubscription subscription : user.getSubscriptions()) {
                        if (subscription.isActive()) {
                            currentSubscription = subscription;
                        }
                    }

                    // The card is hidden only when the chosen subscription is active and
                    // DateUtils.isDateInFuture reports false for its end date. Every other case,
                    // including no active subscription, fetches promotions.
                    if (currentSubscription != null && currentSubscription.isActive() && !DateUtils.isDateInFuture(currentSubscription.getEndDate())) {
                        promotionCard.setVisibility(View.GONE);
                    } else {
                        loadPromotions();
                    }
                } else {
                    loadPromotions();
                }
            }

            // The three group ids come from preferences with "" as the default.
            userSchemesGroupId = PreferenceUtils.getString2(getActivity(), "GROUPID_USER_SCHEMES_PRICES", "");

            allPricesGroupId = PreferenceUtils.getString2(getActivity(), "groupId_ALLPRICEGRPS", "");

            allSchemesGroupId = PreferenceUtils.getString2(getActivity(), "groupId_ALLSCHEMESGRPS", "");

            // Example: with no user-schemes id, an all-prices id "a" and an all-schemes id "b",
            // groupIds becomes "a,b". With all three empty it becomes ",".
            if (!DateUtils.isBlank(userSchemesGroupId)) {
                groupIds = userSchemesGroupId;
            } else {
                groupIds = allPricesGroupId + "," + allSchemesGroupId;
            }


            // This first call runs before swipeRefresh is assigned below, which is why
            // loadHomeData's synchronous branches check swipeRefresh for null.
            loadHomeData(groupIds);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }

        // Created but never used
        new android.support.v7.widget.LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue_purple);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The reload starts one second after the pull on the main thread's looper.
                // setRefreshing(true) keeps the spinner up until a callback in loadHomeData clears
                // it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                        loadHomeData(groupIds);
                    }
                }, 1000);

            }
        });

        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Reached the bottom while scrolling down
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        // The bottom is reached when scrollY reaches the last child's height minus
                        // the viewport height. Example: content 3000 px high in a 1200 px view
                        // reports bottom once a downward scroll reaches scrollY 1800 or more.
                        HomeListener homeFragment = (HomeListener) getActivity().getSupportFragmentManager().findFragmentByTag(HomeListener.class.getSimpleName());

                        if (homeFragment != null) {
                            homeFragment.onScrolledToBottom();
                        }
                    }


                    // Only downward scrolls reach the feed video logic; upward scrolls do nothing
                    // here.
                    if (scrollY > oldScrollY) {
                        /*scroll down*/

                        if (isVisibleOnScreen(feedRecycler)) {
                            if (postAdapter != null) {
                                Post2 feed = post;
                            }
                        } else {
                            // When the feed row is off screen, the holder at position 0 is fetched
                            // and passed with the stored post to the adapter's loadYoutubeVideo.
                            // RecyclerView returns null from this lookup when that position has no
                            // laid-out holder.
                            if (postAdapter != null && post != null) {
                                postViewHolder = (PostAdapter.PostViewHolder) feedRecycler.findViewHolderForAdapterPosition(0);
                                postAdapter.loadYoutubeVideo(postViewHolder, post);
                            }
                        }

                    }
                }
            }
        });


        return rootView;
    }

    /**
     * Only the first post is shown: a one-item list is built from it. An empty or null list throws
     * inside the try, and the catch hides the feed.
     */
    public void showFeed(List<Post2> feeds) {

        try {
            if (feeds.get(0) != null) {
                post = feeds.get(0);
                feedRecycler.setVisibility(View.VISIBLE);
                // Nested scrolling is turned off so the outer NestedScrollView does all scrolling
                // and its scroll listener keeps seeing the feed's position.
                feedRecycler.setNestedScrollingEnabled(false);
                List<Post2> posts = new ArrayList<>();
                posts.add(feeds.get(0));
                // A fresh adapter is built on every call, so postAdapter always refers to the
                // latest one, which the scroll listener and onResume use.
                postAdapter = new PostAdapter(getActivity(), posts, "feeds");
                feedRecycler.setAdapter(postAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            feedRecycler.setVisibility(View.GONE);
        }

    }

    public void updateCommentCount(int feedId, int position) {
        // feedId is the row and position the comment count before the new comment, which is
        // passed on one higher. A row of 999 is ignored.
        if (feedId != 999) {
            HomeListener homeFragment = (HomeListener) getActivity().getSupportFragmentManager().findFragmentByTag(HomeListener.class.getSimpleName());
            if (homeFragment != null) {
                homeFragment.updatePosition(feedId, position + 1);
            }
        }
    }

    /**
     * Returns false for a null view or one that is not shown. Otherwise it returns whether the
     * view's global visible rect overlaps nestedScroll's hit rect.
     */
    public boolean isVisibleOnScreen(View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect();
        nestedScroll.getHitRect(screen);
        // Rect.intersect returns whether the two rects overlap and shrinks actualPosition to the
        // overlap; only the boolean is used.
        return actualPosition.intersect(screen);
    }


    /**
     * Rebinds the feed row on return to this screen so it reflects the current state of its post.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each account item's release() is called in list order; an empty or null list is skipped.
        if (homeActivity != null && homeActivity.accountItems != null &&
                homeActivity.accountItems.size() > 0)

            for (int j = 0; j < homeActivity.accountItems.size(); j++) {
                homeActivity.accountItems.get(j).release();
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The feed's list (HomeListener) sits in this view's frameContainer, so it goes with it.
        android.support.v4.app.Fragment feed = getActivity().getSupportFragmentManager().findFragmentByTag(HomeListener.class.getSimpleName());
        if (feed != null) {
            // commitAllowingStateLoss is used because onDestroyView can run after the activity has
            // saved its state, when commit() would throw IllegalStateException.
            getActivity().getSupportFragmentManager().beginTransaction().remove(feed).commitAllowingStateLoss();
        }
    }

    public void refreshComments(int feedId) {
        // A feedId of 999 is ignored here too, matching updateCommentCount.
        if (feedId != 999) {
            HomeListener homeFragment = (HomeListener) getActivity().getSupportFragmentManager().findFragmentByTag(HomeListener.class.getSimpleName());
            if (homeFragment != null) {
                homeFragment.notifyFeedChanged(feedId);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The resource strings are the defaults. Any exception while reading the cached invite
        // texts keeps them.
        String title = getActivity().getString(R.string.text1);
        String subTitle = getActivity().getString(R.string.text2);
        try {
            ComponentsMap componentsMap = PreferenceUtils.getMediaData(getActivity()).getComponents();
            List<DisplayText> texts = componentsMap.getInviteDialog();
            if (componentsMap != null && texts != null && texts.size() > 0) {

                title = texts.get(0).getTitle();
                subTitle = texts.get(0).getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Highlights the invite button. singleShot passes this id to the ShowcaseView library,
        // which shows the highlight only the first time for that id.
        new com.github.amlcurran.showcaseview.ShowcaseView.Builder(getActivity())
                .withMaterialShowcase()
                .setStyle(R.style.CustomShowcaseTheme2)
                .setTarget(new com.github.amlcurran.showcaseview.targets.ViewTarget(inviteButton))
                .hideOnTouchOutside()
                .setContentTitle(title)
                .setContentText(subTitle)
                .singleShot(111111111L)
                .build();

        // The features list is filled here, once the activity exists, from the cached media data.
        loadFeatures();

    }

    public void hideFeed() {
        feedRecycler.setVisibility(View.GONE);
    }

    /**
     * Loads the feed again from its first page, as after a post was deleted.
     */
    public void refresh() {
        HomeListener homeFragment = (HomeListener) getActivity().getSupportFragmentManager().findFragmentByTag(HomeListener.class.getSimpleName());
        if (homeFragment != null) {
            homeFragment.notifyFeedChanged(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each account item's releasePlayer() is called in list order; an empty or null list is skipped.
        if (homeActivity != null && homeActivity.accountItems != null &&
                homeActivity.accountItems.size() > 0)

            for (int j = 0; j < homeActivity.accountItems.size(); j++) {
                homeActivity.accountItems.get(j).releasePlayer();
            }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The switch uses the id of the clicked row's view, so each adapter's row layout decides
        // which case runs. Ids not listed do nothing.
        int viewID = view.getId();

        switch (viewID) {
            case R.id.priceList_brandImage:
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).showCategoriesTab();
                }
                break;
            case R.id.layoutCard_suggested:

                NameHolder nameHolder = new NameHolder();

                nameHolder = nameHolders.get(position);

                if (nameHolder != null) {
                    DialogUtils.showToast(getActivity(), "UserName: " + nameHolder.getName());
                }

                break;
            case R.id.layout_schemes:

                try {

                    if (getActivity() != null && getContext() != null) {

                        Scheme scheme = new Scheme();

                        // position indexes schemes, the list last passed to SchemeAdapter. Any
                        // exception from a stale or null list is caught below and ignored.
                        scheme = schemes.get(position);

                        if (scheme != null) {

                            Intent intent = new Intent(getActivity(), SchemesDetailActivity.class);
                            // The whole Scheme goes in as an extra, which putExtra accepts only
                            // for Serializable or Parcelable objects.
                            intent.putExtra("HOME_SCHEME_DETAILS", scheme);
                            startActivity(intent);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            case R.id.layout_pricedrop:

                try {

                    if (getActivity() != null && getContext() != null) {

                        PriceDrop priceDrop = new PriceDrop();

                        // position indexes priceDrops from the last showPriceDrops call.
                        priceDrop = priceDrops.get(position);

                        if (priceDrop != null) {

                            // The event name is the brand name and primary name joined with no
                            // separator; for example "Acme" and "X1" log "AcmeX1".
                            Answers.getInstance().logCustom(new CustomEvent(priceDrop.getBrandName() + priceDrop.getPrimaryName()));

                            Intent intent = new Intent(getActivity(), PriceDropActivity.class);
                            intent.putExtra("HOME_PRICEDROP_DETAILS", priceDrop);
                            startActivity(intent);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Requires cached media data, since requireNonNull throws when it is missing. That exception
     * and any other are caught and the list is hidden. An empty or null feature list leaves the
     * visibility the layout set.
     */
    private void loadFeatures() {
        try {
            List<org.app.mydukan.model.home.ShowcaseItem> features = Objects.requireNonNull(PreferenceUtils.getMediaData(getActivity())).getComponents().getFeatures();
            if (features != null && features.size() > 0) {
                // Each feature tap passes its key to openFeature.
                FeatureAdapter adapter = new FeatureAdapter(getActivity(), features, feature -> openFeature(feature));
                featuresRecycler.setAdapter(adapter);
                featuresRecycler.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            featuresRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Maps feature keys to the same actions as the home buttons. Unknown keys do nothing, and a
     * null key makes the string switch throw NullPointerException.
     */
    private void openFeature(String feature) {
        switch (feature) {
            case "my_dukan_price_list":
                ((HomeActivity) getActivity()).showCategoriesTab();
                break;
            case "scheme_calculator":
                ((HomeActivity) getActivity()).showPriceDropTab();
                break;
            case "view_my_orders":
                Intent orderIntent = new Intent(getActivity(), OrderCartActivityNew.class);
                startActivity(orderIntent);
                getActivity().overridePendingTransition(R.anim.left_out, R.anim.right_enter);
                break;
            case "view_my_price_list":
                Intent postIntent = new Intent(getActivity(), PostListActivity.class);
                startActivity(postIntent);
                getActivity().overridePendingTransition(R.anim.left_out, R.anim.right_enter);
                break;
        }
    }

    private void loadHomeData(String groupIds) {

        try {

            // The stored id is preferred; the cached profile's id is used only when isBlank
            // reports the stored one blank.
            userId = PreferenceUtils.getString2(getActivity(), "userId", "");

            if (DateUtils.isBlank(userId) && user != null) {
                userId = user.getUserId();
            }

            // No request is made without a user id. In that case the refresh spinner is
            // cleared.
            if (!DateUtils.isBlank(userId)) {

                String loginToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

                if (NetworkUtils.isConnected(getActivity())) {

                    // The request carries the stored login token (default "") and the group ids.
                    // Its response arrives on the callback, after onCreateView has returned.
                    RetrofitClient.getCachedApi(getContext()).getPersonalization(loginToken, groupIds, "5",
                            true, true, true, true).enqueue(new ApiCallback<PersonalizationResponse>(getActivity()) {

                        @Override
                        public void handleResponse(Response<PersonalizationResponse> response, boolean isSuccessful, String message) {

                            // The body is read before checking success, so the failure branch
                            // below also handles a null body.
                            PersonalizationResponse personalizationResponse = response.body();

                            if (isSuccessful) {

                                try {

                                    // A successful response without price info is treated as a
                                    // non-approved user. Every branch of this callback clears the
                                    // refresh spinner.
                                    if (personalizationResponse != null && personalizationResponse.getPriceInfo() != null) {

                                        priceInfo = personalizationResponse.getPriceInfo();

                                        showPriceInfo(priceInfo);

                                        swipeRefresh.setRefreshing(false);
                                    } else {
                                        swipeRefresh.setRefreshing(false);
                                        DialogUtils.showToast(getActivity(), "You are not a approved user of ShopLink.");
                                    }
                                } catch (Exception exception) {

                                    swipeRefresh.setRefreshing(false);
                                    DialogUtils.showToast(getActivity(), "could not able to open this page now, please contact ShopLink and get the help");
                                }
                            } else {

                                // On a failed response, the toast shows the body's message, or an
                                // empty string when there is no body.
                                swipeRefresh.setRefreshing(false);
                                DialogUtils.showToast(getActivity(), personalizationResponse != null ?
                                        personalizationResponse.getMessage() : "");
                            }
                        }

                        @Override
                        public void handleError(boolean isSuccessful, String message) {

                            // Both checks compare case-insensitively. Each matching message logs
                            // two analytics events, the second carrying userId.
                            if ("Invalid Token".equalsIgnoreCase(message)) {
                                Answers.getInstance().logCustom(new CustomEvent("HOME_Page"));
                                Answers.getInstance().logCustom(new CustomEvent("Invalid Token")
                                        .putCustomAttribute("USER_ID/ USER_Email:", userId));
                            }

                            if ("Unauthorized".equalsIgnoreCase(message)) {
                                Answers.getInstance().logCustom(new CustomEvent("HOME_Page"));
                                Answers.getInstance().logCustom(new CustomEvent("Unauthorized_logout")
                                        .putCustomAttribute("USER_ID/ USER_Email:", userId));
                            }

                            // This view, hidden in onCreateView, becomes visible only on this
                            // error path and is not hidden again by a later successful reload.
                            noDataView.setVisibility(View.VISIBLE);

                            swipeRefresh.setRefreshing(false);

                            DialogUtils.showToast(getContext(), message == null ? "" : message);
                        }

                    });
                } else {
                    DialogUtils.showNoInternetToast(getActivity());
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            } else if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

        } catch (Throwable e) {
            // Catching Throwable also swallows Errors raised while building or queueing the
            // request.
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    private void showPriceInfo(PriceInfo priceInfo) {


        if (priceInfo != null) {
            try {
                // The three sections are handled in order inside one try, so an exception in an
                // earlier section skips the later ones.
                if (priceInfo.getPriceDrops() != null &&
                        priceInfo.getPriceDrops().size() > 0) {

                    priceDrops = priceInfo.getPriceDrops();

                    showPriceDrops(priceDrops);

                    priceDropCard.setVisibility(View.VISIBLE);

                } else {

                    priceDropCard.setVisibility(View.GONE);
                }

                // Unlike the other two sections, this branch sets no visibility itself;
                // showSchemes makes the card visible.
                if (priceInfo.getSchemes() != null && priceInfo.getSchemes().size() > 0) {

                    schemes = priceInfo.getSchemes();

                    showSchemes(schemes);

                } else {

                    schemesCard.setVisibility(View.GONE);
                }

                if (priceInfo.getPriceLists() != null &&
                        priceInfo.getPriceLists().size() > 0) {

                    priceLists = priceInfo.getPriceLists();

                    showPriceLists(priceLists);

                    priceListCard.setVisibility(View.VISIBLE);

                } else {

                    priceListCard.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Fetches promotions with the stored login token. Without a connection it only shows a toast
     * and leaves the card's visibility unchanged.
     */
    private void loadPromotions() {
        try {

            if (NetworkUtils.isConnected(getActivity())) {

                String loginToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

                RetrofitClient.getCachedApi(getActivity()).getPromotions(loginToken).enqueue(new ApiCallback<PromotionsResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<PromotionsResponse> response, boolean isSuccessful, String message) {

                        PromotionsResponse responseBody = response.body();

                        if (isSuccessful) {

                            if (responseBody != null && responseBody.getPromotions() != null
                                    && responseBody.getPromotions().size() > 0) {

                                promotionCard.setVisibility(View.VISIBLE);

                                promotions = new ArrayList<>();

                                List<Promotion> hidePromotions = new ArrayList<>();

                                // Only active promotions are kept. If the response has promotions
                                // but none are active, showPromotions receives an empty list and
                                // hides the card.
                                for (Promotion promotion : responseBody.getPromotions()) {

                                    if (promotion.isActive()) {
                                        promotions.add(promotion);
                                    }
                                }
                                showPromotions(promotions);

                            } else {

                                promotionCard.setVisibility(View.GONE);
                            }


                        } else {

                            DialogUtils.showToast(getActivity(), responseBody != null ? responseBody.getMessage() : "");

                            promotionCard.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void handleError(boolean isSuccessful, String message) {

                        Answers.getInstance().logCustom(new CustomEvent("HomePagePromotionsCard:" + message));

                        promotionCard.setVisibility(View.GONE);
                    }
                });
            } else {
                DialogUtils.showNoInternetToast(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Answers.getInstance().logCustom(new CustomEvent("HomePagePromotionsCard:" + e.getMessage()));
        }
    }

    /**
     * Rebuilds the horizontal price-drop list on each call, with this fragment as click listener
     * so taps reach onItemClick.
     */
    private void showPriceDrops(List<PriceDrop> priceDrops) {

        RecyclerView recyclerView = rootView.findViewById(R.id.priceDropRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        priceDropAdapter = new PriceDropAdapter(getContext(), priceDrops, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(priceDropAdapter);
        // Removing the previous decoration before adding a new one keeps the item spacing from
        // growing by one step on each refresh.
        if (priceDropSpacing != null) {
            recyclerView.removeItemDecoration(priceDropSpacing);
        }
        priceDropSpacing = new SpacingItemDecoration(10, 0);
        recyclerView.addItemDecoration(priceDropSpacing);

        priceDropAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the horizontal schemes list, or hides the card for a null or empty list or on any
     * exception.
     */
    private void showSchemes(List<Scheme> schemes) {
        try {
            if (schemes != null && schemes.size() > 0) {

                schemesCard.setVisibility(View.VISIBLE);

                RecyclerView schemes_list = rootView.findViewById(R.id.nestedRecyclerView);
                schemes_list.setNestedScrollingEnabled(false);

                schemeAdapter = new SchemeAdapter(getContext(), schemes, this);
                schemes_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                schemes_list.setAdapter(schemeAdapter);

                schemes_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // The spacing is added only when the list has no decoration yet, so repeated
                // refreshes do not pile up spacing.
                if (schemes_list.getItemDecorationCount() == 0)
                    schemes_list.addItemDecoration(new SpacingItemDecoration(10, 0));

            } else {

                schemesCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
            schemesCard.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price lists; priceCategory is passed to the adapter as it stands.
     */
    private void showPriceLists(List<BrandPrices> priceLists) {

        if (priceLists != null && priceLists.size() > 0) {

            priceListCard.setVisibility(View.VISIBLE);

            RecyclerView recyclerView = rootView.findViewById(R.id.priceListRecyclerView);
            recyclerView.setNestedScrollingEnabled(false);

            LinearLayout priceList_layout = rootView.findViewById(R.id.pricelist_layout);

            priceListAdapter = new PriceListAdapter(getActivity(), priceCategory, priceLists, this);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(priceListAdapter);

            priceListAdapter.notifyDataSetChanged();

            // setOnClickListener replaces any earlier listener, so reattaching on each refresh
            // leaves exactly one. A tap anywhere in the layout opens the categories tab.
            priceList_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((HomeActivity) getActivity()).showCategoriesTab();
                }
            });
        } else {

            priceListCard.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the banners, or hides the card for an empty list or on any exception.
     */
    private void showPromotions(List<Promotion> promotions) {

        try {
            if (promotions != null && promotions.size() > 0) {

                promotionCard.setVisibility(View.VISIBLE);

                RecyclerView recyclerView = rootView.findViewById(R.id.rv_Banners);

                recyclerView.setNestedScrollingEnabled(false);

                promotionAdapter = new PromotionAdapter(getActivity(), promotions);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(promotionAdapter);
                // The same guard as in showSchemes keeps spacing from stacking when promotions are
                // reloaded into the same RecyclerView.
                if (recyclerView.getItemDecorationCount() == 0)
                    recyclerView.addItemDecoration(new SpacingItemDecoration(10, 0));

                promotionAdapter.notifyDataSetChanged();
            } else {
                promotionCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            promotionCard.setVisibility(View.GONE);
        }


    }
}
