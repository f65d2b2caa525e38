/*
 * Builds a price-list post from models the user picks in a full-screen search popup. Public
 * methods such as onCategorySelected, loadPriceModels, loadModelsOfBrand and addSelectedModel fill
 * that popup step by step. Each tapped model is toggled into selectedModels, with weight 1
 * (mobiles) or 2 (accessories) taken from the current modelType. Applying the popup regroups the
 * selection by brand into mobileGroups and accessoryGroups, shown in two tabbed lists. Preview
 * merges both lists into displayedGroups, checks every model is complete, and passes a Post2 from
 * buildPostRequest to PreviewPriceListActivity. Every server call is an enqueued Retrofit request
 * carrying the stored token, and the popup opens by itself once post conditions load.
 */
package org.app.mydukan.MyNetwork;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.PostConditionAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityCreatePriceListNewBinding;
import org.app.mydukan.databinding.ModelGroupBinding;
import org.app.mydukan.model.Category2;
import org.app.mydukan.model.SubCategory;
import org.app.mydukan.model2.PhoneBrand;
import org.app.mydukan.model2.PhoneModel;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.SelectableCondition;
import org.app.mydukan.user.model.UserDetails;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

import retrofit2.Response;

public class CreatePriceListNewActivity extends BaseActivity {

    ActivityCreatePriceListNewBinding binding;
    PopupWindow searchPopup;
    EditText modelSearch;
    RecyclerView modelsList;
    TextView applyButton;
    LinearLayout goBackLayout;
    /**
     * Set only by setBrand; buildPostRequest turns them into the post condition, and preview stops
     * with conditionError while brandName is null or empty.
     */
    Long brandId;
    String brandName;
    /**
     * Category picked in the popup; it is sent with getPriceModels and used by the go-back row to
     * find the same category in brands again.
     */
    long categoryId;
    Post2 postRequest;
    /**
     * Shared list with more than one role: it holds brand groups from loadPriceModels while the
     * popup is open, and the merged mobile and accessory groups that buildPostRequest reads at
     * preview. It stays null until loadCategories or loadPriceModels succeeds.
     */
    List<UserDetails> displayedGroups;
    /**
     * Reused for every search; searchModels clears it before regrouping each new result.
     */
    List<UserDetails> searchResults = new ArrayList<>();
    /**
     * Selection grouped by brand, rebuilt on each apply: each UserDetails holds the brand name in
     * title, the brand id in totalCount and the models in items.
     */
    List<UserDetails> mobileGroups = new ArrayList<>();
    List<UserDetails> accessoryGroups = new ArrayList<>();
    CategoryAdapter brandAdapter;
    PriceListSectionAdapter mobileAdapter;
    PriceListSectionAdapter accessoryAdapter;
    /**
     * Selection kept across popup sessions; addSelectedModel toggles by phoneModelId, so each id
     * appears at most once.
     */
    List<PhoneModel> selectedModels;
    List<PhoneBrand> priceModels;
    List<Category2> brands;
    /**
     * 1 means mobiles and 2 means accessories; it sets the weight of new selections, the visible
     * tab, the list removeFromGroups edits, and the preview extra.
     */
    int modelType = 1;
    PostConditionAdapter categoryAdapter;

    /**
     * The lists are created before loadCategories starts, because its callback can open the popup,
     * and addSelectedModel writes into selectedModels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_price_list_new);
        selectedModels = new ArrayList<>();
        priceModels = new ArrayList<>();
        brands = new ArrayList<>();
        loadCategories();
        binding.addModelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchModelsPopup(v);
            }
        });
        binding.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = binding.titleInput.getText().toString();
                // Preview checks in order: a non-empty title, then a chosen condition (brandName),
                // then completeness of every grouped model.
                if (title != null && !title.equalsIgnoreCase("")) {
                    if ((brandName != null && !brandName.equalsIgnoreCase(""))) {
                        // Refilled from both tabs so buildPostRequest sees mobiles and accessories
                        // together, whichever tab is visible.
                        displayedGroups.clear();
                        displayedGroups.addAll(mobileGroups);
                        displayedGroups.addAll(accessoryGroups);

                        boolean inValid = false;
                        // With no grouped models nothing happens: no activity starts and no error
                        // is shown.
                        if (displayedGroups != null && displayedGroups.size() > 0) {
                            for (int i = 0; i < displayedGroups.size(); i++) {
                                for (int j = 0; j < displayedGroups.get(i).getItems().size(); j++) {
                                    PhoneModel phoneModel = displayedGroups.get(i).getItems().get(j);
                                    // A model is incomplete if quantity (rank) or price (position)
                                    // is 0 or its label is empty; for example, rank 3, position 0
                                    // and label "new" marks the whole list invalid and shows
                                    // incompleteDetailsError.
                                    if (phoneModel.getRank() == 0 || phoneModel.getPosition() == 0 || phoneModel.getLabel() == null || phoneModel.getLabel().equalsIgnoreCase("")) {
                                        inValid = true;
                                    }
                                }
                            }
                            if (inValid == false) {
                                binding.incompleteDetailsError.setVisibility(View.GONE);
                                Intent intent = new Intent(CreatePriceListNewActivity.this, PreviewPriceListActivity.class);
                                intent.putExtra("postRequest", buildPostRequest());
                                intent.putExtra("modelType", modelType);
                                startActivity(intent);
                            } else {
                                binding.incompleteDetailsError.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        binding.conditionError.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.titleInput.requestFocus();
                    binding.titleInput.setError("Please enter Title");
                }
            }
        });
        binding.mobilesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs only changes the visible list, the indicator and modelType; the
                // groups are not rebuilt.
                binding.mobilesIndicator.setBackground(ContextCompat.getDrawable(CreatePriceListNewActivity.this, R.drawable.bg_series));
                binding.accessoriesIndicator.setBackgroundResource(0);
                modelType = 1;
                binding.mobilesList.setVisibility(View.VISIBLE);
                binding.accessoriesList.setVisibility(View.GONE);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.accessoriesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.mobilesIndicator.setBackgroundResource(0);
                binding.accessoriesIndicator.setBackground(ContextCompat.getDrawable(CreatePriceListNewActivity.this, R.drawable.bg_series));
                modelType = 2;
                binding.mobilesList.setVisibility(View.GONE);
                binding.accessoriesList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each call inflates a new popup and reassigns the modelsList, applyButton, modelSearch and
     * goBackLayout fields, which the other methods and callbacks then use, so these always point
     * at the latest popup.
     */
    public void searchModelsPopup(View v) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.add_models_price_list, null);
        modelsList = (RecyclerView) inflate.findViewById(R.id.models_list);
        TextView mobiles = (TextView) inflate.findViewById(R.id.search_mobile);
        TextView accessories = (TextView) inflate.findViewById(R.id.search_accessories);
        LinearLayout clearData = (LinearLayout) inflate.findViewById(R.id.clear_data);
        applyButton = (TextView) inflate.findViewById(R.id.apply_btn);
        modelSearch = (EditText) inflate.findViewById(R.id.model_search);
        LinearLayout backSearch = (LinearLayout) inflate.findViewById(R.id.back_search);
        RecyclerView catSearch = (RecyclerView) inflate.findViewById(R.id.category_rv);
        goBackLayout = (LinearLayout) inflate.findViewById(R.id.go_back_layout);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions makes the popup cover the screen.
        searchPopup = new PopupWindow(inflate, width, height);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The offsets are the screen height divided by 0.75 and the width divided by 0.5; for a
        // 1080x1920 screen that gives 2560 and 2160, which are passed as showAtLocation's x and y.
        int vertical = (int) (metrics.heightPixels / 0.75);
        int horizontal = (int) (metrics.widthPixels / 0.5);
        // Posting to the anchor defers the show until the view is attached, since showAtLocation
        // needs the anchor's window token.
        v.post(() -> showPopupAt(v, vertical, horizontal));
        searchPopup.update();
        modelSearch.setFocusable(true);
        hideKeyboard();
        clearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the popup list and the whole selection, but mobileGroups and
                // accessoryGroups keep their old contents until the next apply.
                displayedGroups.clear();
                selectedModels.clear();
                if (modelsList.getAdapter() != null) {
                    modelsList.getAdapter().notifyDataSetChanged();
                }
                applyButton.setBackgroundColor(ContextCompat.getColor(CreatePriceListNewActivity.this, R.color.unselected_btn));
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply does nothing while the selection is empty; otherwise it closes the popup
                // and rebuilds both tab lists.
                if (selectedModels != null && selectedModels.size() > 0) {
                    searchPopup.dismiss();
                    hideKeyboard();
                    displayedGroups.clear();
                    // The current modelType, set by the last category picked, decides which tab is
                    // shown after applying.
                    onMonthSelected(modelType);
                }
            }
        });
        modelSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more characters start a server search, for example "ga"; one or zero
                // characters, such as after deleting back to "g", reshow displayedGroups as the
                // "all" list.
                if (s.toString().length() > 0 && s.toString().length() > 1) {
                    searchModels(s.toString(), modelsList);
                } else {
                    showGroups(displayedGroups, modelsList, "all");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        goBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the brand list to the subcategories of the category matching
                // categoryId by calling onCategorySelected again, which also hides this row.
                for (int i = 0; i < brands.size(); i++) {
                    if (brands.get(i).getCategoryId() == categoryId) {
                        onCategorySelected(categoryId, brands.get(i).getSubCategories(), brands.get(i).getName());
                    }
                }
            }
        });
        backSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Categories are fetched again each time the popup opens and fill its category list.
        loadBrands(catSearch);
    }

    /**
     * Each returned brand becomes a UserDetails group with its id in totalCount, which
     * loadModelsOfBrand later sends to fetch that brand's models.
     */
    public void loadPriceModels(long brandId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient
                    .getService(this)
                    .getPriceModels(PreferenceUtils.getString(this, DateUtils.TOKEN_KEY, ""), categoryId, brandId)
                    .enqueue(new ApiCallback<List<PhoneBrand>>(this) {
                        @Override
                        public void handleResponse(Response<List<PhoneBrand>> response, boolean isSuccess, String errorMessage) {
                            // priceModels is replaced before the success check, so a failed call
                            // can leave it holding the failed response's body.
                            priceModels = (ArrayList) response.body();
                            if (isSuccess) {
                                // The go-back row appears only once brands are listed;
                                // onCategorySelected hides it again.
                                goBackLayout.setVisibility(View.VISIBLE);
                                displayedGroups = new ArrayList<>();
                                for (int i = 0; i < response.body().size(); i++) {
                                    UserDetails groupOfUser = new UserDetails();
                                    groupOfUser.setTitle(response.body().get(i).getName());
                                    groupOfUser.setTotalCount(response.body().get(i).getId());
                                    displayedGroups.add(groupOfUser);
                                }
                                showGroups(displayedGroups, modelsList, "all");
                            }

                        }

                        @Override
                        public void handleError(boolean isSuccess, String errorMessage) {
                            DialogUtils.showToast(CreatePriceListNewActivity.this, "No Models available");
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * The progress dialog is dismissed on success, on error and when offline; brands is replaced
     * by the response body, and the go-back row searches it later.
     */
    private void loadBrands(RecyclerView cat) {
        ProgressDialogUtils.showProgress(this);
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient
                    .getService(this)
                    .getCategories(PreferenceUtils.getString(this, DateUtils.TOKEN_KEY, ""), true)
                    .enqueue(new ApiCallback<List<Category2>>(this) {
                        @Override
                        public void handleResponse(Response<List<Category2>> response, boolean isSuccess, String errorMessage) {
                            ProgressDialogUtils.dismissProgress(CreatePriceListNewActivity.this);
                            brands = response.body();
                            if (isSuccess) {
                                showBrands(brands, cat);
                            }

                        }

                        @Override
                        public void handleError(boolean isSuccess, String errorMessage) {
                            DialogUtils.showToast(CreatePriceListNewActivity.this, "No Models available");
                            ProgressDialogUtils.dismissProgress(CreatePriceListNewActivity.this);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
            ProgressDialogUtils.dismissProgress(this);
        }
    }

    /**
     * Called through v.post from searchModelsPopup.
     */
    private void showPopupAt(View v, int vertical, int horizontal) {
        searchPopup.showAtLocation(v, Gravity.CENTER, vertical, horizontal);
    }

    private void searchModels(String modelName, RecyclerView rv) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient
                    .getService(this)
                    .searchModels(PreferenceUtils.getString(this, DateUtils.TOKEN_KEY, ""), modelName)
                    .enqueue(new ApiCallback<List<PhoneModel>>(this) {
                        @Override
                        public void handleResponse(Response<List<PhoneModel>> response, boolean isSuccess, String errorMessage) {
                            if (isSuccess) {
                                // Search hits are grouped into searchResults with modelType 0, so
                                // both mobiles and accessories are kept. The list is shared across
                                // searches and is cleared before each new result is grouped.
                                searchResults.clear();
                                groupModels(searchResults, response.body(), 0);
                                showGroups(searchResults, rv, "search");
                            }
                        }

                        @Override
                        public void handleError(boolean isSuccess, String errorMessage) {
                            DialogUtils.showToast(CreatePriceListNewActivity.this, "No Models available");
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }


    /**
     * Shows the post conditions as a horizontal list.
     */
    private void setupCategories(List<SelectableCondition> conditions) {
        categoryAdapter = new PostConditionAdapter(this, conditions);
        binding.conditionsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.conditionsList.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * On success every condition is unselected before it is shown, so none starts chosen, and the
     * model popup then opens over rootLayout.
     */
    private void loadCategories() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient
                    .getService(this)
                    .getPostConditions(PreferenceUtils.getString(this, DateUtils.TOKEN_KEY, ""))
                    .enqueue(new ApiCallback<List<SelectableCondition>>(this) {
                        @Override
                        public void handleResponse(Response<List<SelectableCondition>> response, boolean isSuccess, String errorMessage) {
                            List<SelectableCondition> conditions = response.body();
                            if (isSuccess) {
                                hideProgressDialog();
                                if (conditions != null && conditions.size() > 0) {
                                    for (int i = 0; i < conditions.size(); i++) {
                                        conditions.get(i).setSelected(false);
                                    }
                                    setupCategories(conditions);

                                    // The list is newly created and therefore empty, so the check
                                    // below passes and the popup opens after every successful load
                                    // with conditions.
                                    displayedGroups = new ArrayList<>();

                                    if (displayedGroups != null && displayedGroups.size() == 0) {
                                        searchModelsPopup(binding.rootLayout);
                                    }

                                } else {
                                    // An empty or null condition list only shows a toast, and the
                                    // popup does not open.
                                    DialogUtils.showToast(CreatePriceListNewActivity.this, " Post Conditions are there");
                                }
                            } else {
                                hideProgressDialog();
                            }
                        }

                        @Override
                        public void handleError(boolean isSuccess, String errorMessage) {
                            DialogUtils.showToast(CreatePriceListNewActivity.this, errorMessage);
                            hideProgressDialog();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * A category named "MOBILES" (any case) sets modelType 1 and any other name sets 2, so models
     * selected after this get the matching weight.
     */
    public void onCategorySelected(long categoryId, List<SubCategory> subCategory, String catName) {
        this.categoryId = categoryId;
        goBackLayout.setVisibility(View.GONE);
        if (catName.equalsIgnoreCase("MOBILES")) {
            modelType = 1;
        } else {
            modelType = 2;
        }
        showModels(subCategory, catName);
    }

    /**
     * Besides storing the choice, this hides the error that preview shows when no condition is
     * picked.
     */
    public void setBrand(Long brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
        binding.conditionError.setVisibility(View.GONE);
    }

    /**
     * Subcategory flags are reset so none shows as selected, and the list replaces whatever
     * modelsList showed before.
     */
    public void showModels(List<SubCategory> subCategories, String catName) {
        for (int i = 0; i < subCategories.size(); i++) {
            subCategories.get(i).setSelected(false);
        }
        CategoryModelsAdapter adapter = new CategoryModelsAdapter(this, subCategories, catName);
        setVerticalLayout(modelsList);
        modelsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * The first category is marked selected and all others unselected, and the adapter is asked to
     * select index 0; an empty list leaves nothing selected.
     */
    public void showBrands(List<Category2> brands, RecyclerView cat) {
        for (int i = 0; i < brands.size(); i++) {
            if (i == 0) {
                brands.get(i).setSelected(true);
            } else {
                brands.get(i).setSelected(false);
            }
        }

        brandAdapter = new CategoryAdapter(this, brands);
        setVerticalLayout(cat);
        cat.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
        brandAdapter.selectCategory(0);
    }


    /**
     * Every group is reset to inactive before a new adapter is made; type is "all" for brand lists
     * and "search" for search results.
     */
    private void showGroups(List<UserDetails> groups, RecyclerView rv, String type) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setActive(false);
        }
        ExpandableCategoryAdapter adapter = new ExpandableCategoryAdapter(this, groups, type);
        setVerticalLayout(rv);
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The binding parameter is one group row's binding, not the activity's; the models are listed
     * in that row's nested list.
     */
    public void showSelectedModels(List<PhoneModel> models, ModelGroupBinding binding) {
        CheckableItemAdapter adapter = new CheckableItemAdapter(this, models);
        setVerticalLayout(binding.modelsList);
        binding.modelsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setVerticalLayout(RecyclerView view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(linearLayoutManager);
    }

    /**
     * Works as a toggle: if the model's id is already selected it is removed, otherwise it is
     * added with weight from modelType. Tapping model 5 under mobiles adds it with weight 1, and
     * tapping it again removes it.
     */
    public void addSelectedModel(PhoneModel phoneModel) {
        binding.incompleteDetailsError.setVisibility(View.GONE);

        boolean isPresent = removeModel(selectedModels, phoneModel);
        if (!isPresent) {
            if (modelType == 1) {
                phoneModel.setWeight(1);
            } else if (modelType == 2) {
                phoneModel.setWeight(2);
            }
            selectedModels.add(phoneModel);
        }

        // The apply button colour shows whether anything is selected after the toggle.
        if (selectedModels != null && selectedModels.size() > 0) {
            applyButton.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_verifyMob_Background));
        } else {
            applyButton.setBackgroundColor(ContextCompat.getColor(this, R.color.unselected_btn));
        }
    }

    /**
     * Removes only the first entry with the same phoneModelId and returns true; otherwise it
     * returns false and leaves the list unchanged.
     */
    private boolean removeModel(List<PhoneModel> selectedModels, PhoneModel phoneModel) {
        boolean isPresent = false;
        for (int i = 0; i < selectedModels.size(); i++) {
            if (phoneModel.getPhoneModelId()
                    .equals(selectedModels.get(i).getPhoneModelId())) {
                isPresent = true;
                selectedModels.remove(i);
                return true;
            }
        }
        return isPresent;
    }

    /**
     * brandDetails.getTotalCount() carries the brand id, set when loadPriceModels built the group.
     */
    public void loadModelsOfBrand(UserDetails brandDetails, ModelGroupBinding groupBinding) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient
                    .getService(this)
                    .getModelsOfBrand(PreferenceUtils.getString(this, DateUtils.TOKEN_KEY, ""), brandDetails.getTotalCount())
                    .enqueue(new ApiCallback<List<PhoneModel>>(this) {
                        @Override
                        public void handleResponse(Response<List<PhoneModel>> response, boolean isSuccess, String errorMessage) {
                            List<PhoneModel> phoneModels = response.body();
                            if (isSuccess) {
                                for (int i = 0; i < phoneModels.size(); i++) {
                                    applySelection(phoneModels.get(i));
                                    // Each model gets its brand attached because groupModels,
                                    // containsGroup and addModelToGroup read
                                    // getPhoneBrand().getId() to group it.
                                    PhoneBrand phoneBrand = new PhoneBrand();
                                    phoneBrand.setName(brandDetails.getTitle());
                                    phoneBrand.setId(brandDetails.getTotalCount());
                                    phoneModels.get(i).setPhoneBrand(phoneBrand);
                                }
                                showSelectedModels(phoneModels, groupBinding);
                            }
                        }

                        @Override
                        public void handleError(boolean isSuccess, String errorMessage) {
                            LogUtils.logError(errorMessage);
                            DialogUtils.showToast(CreatePriceListNewActivity.this, "No Models available");
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Copies the selected flag from a matching entry in selectedModels onto the fetched model, so
     * reopened brands show earlier picks. Models not in the selection keep the flag they arrived
     * with.
     */
    private void applySelection(PhoneModel phoneModel) {
        for (int i = 0; i < selectedModels.size(); i++) {
            if (phoneModel.getPhoneModelId().equals(selectedModels.get(i).getPhoneModelId())) {
                if (selectedModels.get(i).isSelected()) {
                    phoneModel.setSelected(true);
                } else {
                    phoneModel.setSelected(false);
                }

            }
        }
    }

    /**
     * Edits only the list for the current modelType; it removes every item with mData's id from
     * the groups it scans.
     */
    public void removeFromGroups(PhoneModel mData) {
        switch (modelType) {
            case 1:
                for (int i = 0; i < mobileGroups.size(); i++) {
                    for (int j = 0; j < mobileGroups.get(i).getItems().size(); j++) {
                        if (mobileGroups.get(i).getItems().get(j).getPhoneModelId().equals(mData.getPhoneModelId())) {
                            mobileGroups.get(i).getItems().remove(j);
                        }
                    }
                    // The first group found empty is removed and the scan stops, so later groups
                    // are not checked.
                    if (mobileGroups.get(i).getItems().size() == 0) {
                        mobileGroups.remove(i);
                        break;
                    }
                }
                // mobileAdapter and accessoryAdapter are created in onMonthSelected, so this needs
                // at least one apply beforehand.
                mobileAdapter.notifyDataSetChanged();
                break;
            case 2:
                for (int i = 0; i < accessoryGroups.size(); i++) {
                    for (int j = 0; j < accessoryGroups.get(i).getItems().size(); j++) {
                        if (accessoryGroups.get(i).getItems().get(j).getPhoneModelId().equals(mData.getPhoneModelId())) {
                            accessoryGroups.get(i).getItems().remove(j);
                        }
                    }
                    if (accessoryGroups.get(i).getItems().size() == 0) {
                        accessoryGroups.remove(i);
                        break;
                    }
                }
                accessoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The parameter shadows the field; the field is set explicitly so later selections and
     * removals follow the tab shown here.
     */
    private void onMonthSelected(int modelType) {
        if (selectedModels != null && selectedModels.size() > 0) {
            if (modelType == 1) {
                binding.mobilesIndicator.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_series));
                binding.accessoriesIndicator.setBackgroundResource(0);
                this.modelType = 1;
                binding.mobilesList.setVisibility(View.VISIBLE);
                binding.accessoriesList.setVisibility(View.GONE);
            } else if (modelType == 2) {
                binding.mobilesIndicator.setBackgroundResource(0);
                binding.accessoriesIndicator.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_series));
                this.modelType = 2;
                binding.mobilesList.setVisibility(View.GONE);
                binding.accessoriesList.setVisibility(View.VISIBLE);
            }
            // Both lists are rebuilt from the whole selection on each apply. For example, A
            // (weight 1, brand 3), B (weight 2, brand 3) and C (weight 1, brand 7) give
            // mobileGroups brand 3 [A] and brand 7 [C], and accessoryGroups brand 3 [B].
            mobileGroups.clear();
            groupModels(mobileGroups, selectedModels, 1);
            mobileAdapter = new PriceListSectionAdapter(this, mobileGroups, "priceList");

            binding.previewLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_verifyMob_Background));
            setVerticalLayout(binding.mobilesList);
            binding.mobilesList.setAdapter(mobileAdapter);
            binding.mobilesList.setNestedScrollingEnabled(false);
            mobileAdapter.notifyDataSetChanged();

            accessoryGroups.clear();
            groupModels(accessoryGroups, selectedModels, 2);
            accessoryAdapter = new PriceListSectionAdapter(this, accessoryGroups, "priceList");

            binding.previewLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_verifyMob_Background));
            setVerticalLayout(binding.accessoriesList);
            binding.accessoriesList.setAdapter(accessoryAdapter);
            binding.accessoriesList.setNestedScrollingEnabled(false);
            accessoryAdapter.notifyDataSetChanged();
        }
    }


    // modelType 1 keeps mobiles, 2 keeps accessories, any other value keeps every model
    private List<UserDetails> groupModels(List<UserDetails> userGroups, List<PhoneModel> allUsers, int modelType) {
        // Groups are keyed by brand id in totalCount and appended in the order each brand first
        // appears. A model whose weight does not match the filter is skipped and creates no group.
        // The same list is filled and returned.
        for (int i = 0; i < allUsers.size(); i++) {
            if (containsGroup(userGroups, allUsers.get(i))) {
                if (modelType == 1) {
                    if (allUsers.get(i).getWeight() == 1) {
                        addModelToGroup(userGroups, allUsers.get(i));
                    }
                } else if (modelType == 2) {
                    if (allUsers.get(i).getWeight() == 2) {
                        addModelToGroup(userGroups, allUsers.get(i));
                    }
                } else {
                    addModelToGroup(userGroups, allUsers.get(i));
                }
            } else {
                if (modelType == 1) {
                    if (allUsers.get(i).getWeight() == 1) {
                        UserDetails createdGroup = new UserDetails();
                        createdGroup.setTotalCount(allUsers.get(i).getPhoneBrand().getId());
                        createdGroup.setTitle(allUsers.get(i).getPhoneBrand().getName());
                        List<PhoneModel> items = new ArrayList<>();
                        items.add(allUsers.get(i));
                        createdGroup.setItems(items);
                        userGroups.add(createdGroup);
                    }
                } else if (modelType == 2) {
                    if (allUsers.get(i).getWeight() == 2) {
                        UserDetails createdGroup = new UserDetails();
                        createdGroup.setTotalCount(allUsers.get(i).getPhoneBrand().getId());
                        createdGroup.setTitle(allUsers.get(i).getPhoneBrand().getName());
                        List<PhoneModel> items = new ArrayList<>();
                        items.add(allUsers.get(i));
                        createdGroup.setItems(items);
                        userGroups.add(createdGroup);
                    }
                } else {
                    UserDetails createdGroup = new UserDetails();
                    createdGroup.setTotalCount(allUsers.get(i).getPhoneBrand().getId());
                    createdGroup.setTitle(allUsers.get(i).getPhoneBrand().getName());
                    List<PhoneModel> items = new ArrayList<>();
                    items.add(allUsers.get(i));
                    createdGroup.setItems(items);
                    userGroups.add(createdGroup);
                }
            }
        }
        return userGroups;
    }

    private boolean containsGroup(List<UserDetails> usersGroup, PhoneModel phoneModel) {
        boolean isPresent = false;
        // A null list is treated as empty, so the result is false.
        if (usersGroup == null) {
            usersGroup = new ArrayList<>();
        }
        // The match uses equals between the group's totalCount and the model's brand id.
        for (int i = 0; i < usersGroup.size(); i++) {
            if (usersGroup.get(i).getTotalCount().equals(phoneModel.getPhoneBrand().getId())) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    private void addModelToGroup(List<UserDetails> userGroups, PhoneModel phoneModel) {
        // Adds the model to every group whose id matches; groupModels creates only one group per
        // brand, so this is one group in practice.
        for (int i = 0; i < userGroups.size(); i++) {
            if (userGroups.get(i).getTotalCount().equals(phoneModel.getPhoneBrand().getId())) {
                userGroups.get(i).getItems().add(phoneModel);
            }
        }
    }


    /**
     * The back button first closes an open popup and hides its keyboard, and only finishes the
     * activity when no popup is showing; any exception also finishes it.
     */
    @Override
    public void onBackPressed() {
        try {
            if (searchPopup != null && searchPopup.isShowing()) {
                searchPopup.dismiss();
                KeyboardUtils.hideKeyboardFor(this, modelSearch);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Each grouped model becomes one PhoneOffer: label goes to description, weight to rank,
     * position to price and rank to quantity, and all four stock and price flags are false. The
     * post is public with like count 0, and it is kept in the postRequest field too.
     */
    private Post2 buildPostRequest() {
        postRequest = new Post2();
        if(binding.titleInput.getText().toString() != null){
            String title = binding.titleInput.getText().toString();
            postRequest.setTitle(title);
            postRequest.setPublicPost(true);
            SelectableCondition postCondition = new SelectableCondition();
            postCondition.setId(brandId);
            postCondition.setConditionName(brandName);
            postRequest.setPostCondition(postCondition);
            List<PhoneOffer> priceList = new ArrayList<>();
            // This reads displayedGroups as the preview click left it, holding mobile groups
            // first, then accessory groups.
            for (int i = 0; i < displayedGroups.size(); i++) {
                for (int j = 0; j < displayedGroups.get(i).getItems().size(); j++) {
                    PhoneOffer offer = new PhoneOffer();
                    if (displayedGroups.get(i).getItems().get(j).getLabel() != null) {
                        offer.setDescription(displayedGroups.get(i).getItems().get(j).getLabel());
                    }
                    // Weight is 1 for mobiles and 2 for accessories, so the offer rank carries the
                    // model type, not a position.
                    offer.setRank(displayedGroups.get(i).getItems().get(j).getWeight());
                    PhoneModel2 phoneModel = new PhoneModel2();
                    if (displayedGroups.get(i).getItems().get(j) != null) {
                        if (displayedGroups.get(i).getItems().get(j).getPhoneBrand() != null) {
                            phoneModel.setPhoneBrand(displayedGroups.get(i).getItems().get(j).getPhoneBrand());
                        }
                        if (displayedGroups.get(i).getItems().get(j).getName() != null) {
                            phoneModel.setName(displayedGroups.get(i).getItems().get(j).getName());
                        }
                        phoneModel.setId(displayedGroups.get(i).getItems().get(j).getPhoneModelId());
                    }
                    offer.setPhoneModel(phoneModel);
                    // The offer's price comes from position and its quantity from rank, the same
                    // two values the preview check requires to be non-zero.
                    offer.setPrice(displayedGroups.get(i).getItems().get(j).getPosition());
                    offer.setQuantity(displayedGroups.get(i).getItems().get(j).getRank());
                    offer.setLimitedStock(false);
                    offer.setLimitedTime(false);
                    offer.setPriceDecreased(false);
                    offer.setPriceIncreased(false);
                    priceList.add(offer);
                }
            }

            postRequest.setPriceLists(priceList);
            postRequest.setLikeCount(0);
        }else{
            binding.titleInput.setError("Please enter title");
            binding.titleInput.requestFocus();
        }
        return postRequest;
    }

}
