/*
 * A four-step picker that leads the user through brand, dealer (retailer) type, schemes and then
 * model, with the selectionType field holding the current step. showStep sets the prompt and view
 * visibility for a step and asks the presenter to load that step's data. The presenter answers
 * through the show* callbacks, each of which builds a new SchemeAdapter that reports taps to
 * onItemClick. onItemClick uses selectionType to decide which list the tapped position indexes,
 * stores the choice, moves selectionType forward and calls showStep again. At step 3 it packs
 * every choice into a result intent and finishes.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters3.SchemeAdapter;
import org.app.mydukan.adapters3.SchemeHeaderAdapter;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.BrandInfo;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeSelection;
import org.app.mydukan.stickyheaders.StickyHeaderBuilder;
import org.app.mydukan.stickyheaders.StickyHeaderDecoration;
import org.app.mydukan.presenter.PlannerListPresenter;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.utils.PreferenceUtils;

public class PlannerListActivity extends AppCompatActivity
        implements SchemeAdapter.OnItemClickListener, PlannerListPresenter.PlannerListView {

    private RecyclerView itemsList;
    private ProgressBar progressBar;
    private Button applyButton;
    private RelativeLayout locationsEmpty;
    private SchemeAdapter adapter;
    private TextView createPostButton;
    /**
     * Brands from the last showBrands call; at step 0, onItemClick indexes this list with the
     * tapped position.
     */
    private ArrayList<BrandInfo> brands;
    /**
     * Dealer types from the last showDealerTypes call; at step 1, onItemClick indexes this list
     * with the tapped position.
     */
    private ArrayList<RetailerType> schemes;
    private ArrayList<ProductSalesEntry> modelList;
    /**
     * Only the scheme selections that were ticked when Apply was pressed at step 2; passed to
     * loadModels at step 3.
     */
    private ArrayList<SchemeSelection> models;
    private PlannerListPresenter presenter;

    private Intent intent;
    /**
     * Current step, 0 to 3. It starts from the "selection_type" extra and tells onItemClick how to
     * read a position.
     */
    private int selectionType;
    private FrameLayout schemeContainer;
    private LinearLayout emptyLayout;
    private TextView selectionText;

    private TextView uploadSchemeText;

    private SchemeService schemeService;
    private RetailerType selectedRetailerType;
    private TextView editButton;
    private TextView retailerNameText;
    private RelativeLayout retailerTypeLayout;
    /**
     * Scheme selections last shown at step 2; onItemClick reads their isSelected flags when Apply
     * is pressed.
     */
    private ArrayList<SchemeSelection> schemeList;
    private BrandInfo selectedBrand;
    private String periodFrom;
    private String periodTo;
    /**
     * The first and second hyphen-separated parts of periodFrom, set in onCreate and sent with the
     * brand and dealer-type requests.
     */
    private String periodStartYear;
    private String periodEndYear;

    private String groupId;
    /**
     * Number of products appended by the last flattenModels call; it is reset to zero at the start
     * of each call.
     */
    private int sellInCount;

    private String loginToken;

    /**
     * Apply at step 2 goes through onItemClick; case 2 ignores the position and reads the ticks
     * from schemeList instead.
     */
    private void onApplyClick(View view) {
        onItemClick(view, 2);
    }

    private static void onCreatePostClick(View view) {
    }

    /**
     * Each case shows the progress bar before a load, and the matching callback hides it. Step 1
     * reads selectedBrand and step 2 reads both selectedBrand and selectedRetailerType, so these
     * must be set before those steps run.
     */
    private void showStep(int step) {
        switch (step) {
            case 0:
                selectionText.setText("1. Please select a brand");
                itemsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                retailerTypeLayout.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);
                presenter.loadProductBrands(periodStartYear, periodEndYear, groupId, this);
                break;
            case 1:
                selectionText.setText("2. Please select your dealer type");
                applyButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                itemsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                retailerTypeLayout.setVisibility(View.GONE);
                if (selectedBrand == null && selectedRetailerType != null) {
                    presenter.loadDealerTypes(loginToken, selectedBrand.getProductBrandId(),
                            periodStartYear, periodEndYear, groupId);
                } else
                    presenter.loadDealerTypes(loginToken, selectedBrand.getProductBrandId(),
                            periodStartYear, periodEndYear, groupId);
                break;
            case 2:
                applyButton.setVisibility(View.VISIBLE);
                // The Apply listener is replaced at each step, so the same button advances step 2
                // but finishes at step 3.
                applyButton.setOnClickListener(view -> onApplyClick(view));
                selectionText.setText("3. Please select a scheme");
                itemsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (selectedRetailerType != null) {
                    retailerNameText.setText(selectedRetailerType.getName());
                } else {
                    retailerNameText.setText("");
                }
                retailerTypeLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // buildSchemeParams dereferences selectedBrand and selectedRetailerType, so both
                // must be non-null here.
                presenter.loadFilteredModels(loginToken, buildSchemeParams());
                break;
            case 3:
                applyButton.setVisibility(View.VISIBLE);
                applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At step 3 the position passed is 3, and it ends up in the result's
                        // "data" extra.
                        onItemClick(view, 3);
                    }
                });
                selectionText.setText("4. Please select mobile model");
                itemsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                retailerTypeLayout.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);
                // Models are requested only for the ticked scheme selections, together with the
                // user id stored in preferences.
                presenter.loadModels(loginToken,  models, groupId, PreferenceUtils.getString2(this, "userId", ""));
                break;
            default:
                break;
        }
    }

    private void showBrandList(ArrayList<BrandInfo> brandList) {
        // The adapter field is replaced so that onItemClick clears this same list through
        // adapter.setItems.
        adapter = new SchemeAdapter<>(this, brandList);
        itemsList.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemClick);
    }

    /**
     * Builds the request for the first page: start at 0 with at most 50 results, filtered by the
     * chosen brand id, retailer type id, group and period, seven entries in all.
     */
    private HashMap<String, String> buildSchemeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("productBrandId", selectedBrand.getProductBrandId());
        params.put("retailerTypeId", selectedRetailerType.getRetailerTypeId());
        params.put("userGroupMapId", groupId);
        params.put("startPosition", "0");
        params.put("maxResult", "50");
        params.put("periodFrom", periodFrom);
        params.put("periodTo", periodTo);
        return params;
    }

    /**
     * Each product is tagged in place with its scheme's id and name, so the header adapter can
     * group rows by scheme. sellInCount always equals the list size when add(sellInCount, ...)
     * runs, so every product is appended in order. Example: scheme A with 2 products, scheme B
     * with null products and scheme C with 1 product give a list of 3, A's two first, and
     * sellInCount ends at 3. Schemes with null product lists are skipped.
     */
    public ArrayList<ProductSalesEntry> flattenModels(List<SchemeDetail> schemeDetails) {
        ArrayList<ProductSalesEntry> list = new ArrayList();
        sellInCount = 0;
        for (int i = 0; i < schemeDetails.size(); i++) {
            SchemeDetail schemeDetail = schemeDetails.get(i);
            List<ProductSalesEntry> products = schemeDetail.getProducts();
            if (products != null) {
                for (int j = 0; j < products.size(); j++) {
                    ProductSalesEntry productSalesEntry = products.get(j);
                    productSalesEntry.setProductSchemeId(schemeDetail.getSchemeId());
                    productSalesEntry.setProductSchemeName(schemeDetail.getSchemeName());
                    list.add(sellInCount, productSalesEntry);
                    sellInCount++;
                }
            }
        }
        return list;
    }

    @Override
    public void showEmptyMessage(String message) {
        // The message argument is not displayed; the method only switches to the empty layout and
        // hides Apply.
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.GONE);
    }

    @Override
    public void showBrands(ArrayList<BrandInfo> brandInfos) {
        brands = brandInfos;
        progressBar.setVisibility(View.GONE);
        // A null or empty result shows the empty layout in place of the list.
        if (brandInfos != null && brandInfos.size() > 0) {
            showBrandList(brandInfos);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            itemsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDealerTypes(ArrayList<RetailerType> retailerTypes) {
        progressBar.setVisibility(View.GONE);
        // The list is kept so that onItemClick can map a tapped position back to a RetailerType.
        schemes = retailerTypes;
        adapter = new SchemeAdapter<>(this, schemeContainer);
        adapter.setItems(retailerTypes);
        itemsList.setAdapter(adapter);
        adapter.setItemClickListener(this::onItemClick);
    }

    @Override
    public void showModels(ArrayList<SchemeDetail> schemeDetails) {
        progressBar.setVisibility(View.GONE);
        // This local adapter shadows the field, so the field still points at the step 2 adapter.
        SchemeAdapter adapter = new SchemeAdapter<>(this, schemeContainer);
        adapter.setHasHeader(true);
        SchemeHeaderAdapter headerAdapter = new SchemeHeaderAdapter(this);
        StickyHeaderDecoration decoration = new StickyHeaderBuilder()
                .setHeaderAdapter(headerAdapter)
                .setAdapter(adapter)
                .setRecyclerView(itemsList)
                .build();
        itemsList.setAdapter(adapter);
        itemsList.addItemDecoration(decoration);
        // The header adapter and the row adapter get the same flattened list, so headers line up
        // with rows by index.
        modelList = flattenModels(schemeDetails);
        headerAdapter.setSchemes(modelList);
        adapter.setItems(modelList);
        adapter.setItemClickListener(this::onItemClick);
    }

    @Override
    public void showFilteredModels(ArrayList<SchemeSelection> schemeSelections) {
        progressBar.setVisibility(View.GONE);
        // schemeList is replaced only by a non-empty result; an empty result keeps the earlier
        // value and hides Apply.
        if (schemeSelections != null && schemeSelections.size() > 0) {
            schemeList = schemeSelections;
            emptyLayout.setVisibility(View.GONE);
            itemsList.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);

            adapter = new SchemeAdapter<>(this, schemeContainer);
            adapter.setItems(schemeSelections);
            itemsList.setAdapter(adapter);
            adapter.setItemClickListener(this::onItemClick);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            itemsList.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planner_list);
        itemsList = findViewById(R.id.itemsListView);
        progressBar = findViewById(R.id.page_progress);
        locationsEmpty = findViewById(R.id.locations_empty);
        createPostButton = findViewById(R.id.create_new_post1);
        selectionText = findViewById(R.id.selectionTxt);
        applyButton = findViewById(R.id.btn_apply);
        schemeContainer = findViewById(R.id.schemeContainer);
        emptyLayout = findViewById(R.id.upload_scheme_layout);
        uploadSchemeText = findViewById(R.id.upload_scheme);
        editButton = findViewById(R.id.edit_btn);
        retailerNameText = findViewById(R.id.retailer_name);
        retailerTypeLayout = findViewById(R.id.retailer_type_layout);

        itemsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The presenter is built before showStep runs, because every step calls it.
        presenter = new PlannerListPresenter(getLifecycle(), this, RetrofitClient.getCachedApi(this));
        intent = getIntent();
        // The intent must carry extras, and selection_type picks the step to start at.
        selectionType = intent.getExtras().getInt("selection_type");
        periodFrom = intent.getStringExtra("periodFrom");
        periodTo = intent.getStringExtra("periodTo");
        // periodFrom is split on "-": the first part becomes the start year and the second part
        // the end year.
        String[] separated = periodFrom.split("-");
        if (separated.length > 0) {
            periodStartYear = separated[0];
            periodEndYear = separated[1];
        }
        groupId = PreferenceUtils.getString2(this, "groupId_ALLPRICEGRPS", "");
        loginToken = PreferenceUtils.getString2(this, "loginToken", "");
        createPostButton.setOnClickListener(view -> onCreatePostClick(view));
        schemeService = new SchemeService(this);
        // Runs after schemeService is created, because the step 0 tap handler uses it.
        showStep(selectionType);

        createPostButton.setVisibility(View.GONE);
        uploadSchemeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlannerListActivity.this, SchemeUploadActivity.class);
                startActivity(intent);
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                selectionType = 1;
                // The edit button sends the user back to the dealer-type step, so they can change
                // the retailer type for the current brand.
                showStep(1);
            }
        });
    }


    /**
     * Set to true when a saved retailer type lets the dealer-type step be skipped.
     */
    private boolean initialized = false;

    @Override
    public void onItemClick(View view, int position) {
        switch (selectionType) {
            case 0:
                // A position is taken only if it falls inside the brand list; any other tap does
                // nothing.
                if (brands != null && brands.size() > 0 && position < brands.size()) {
                    selectedBrand = brands.get(position);
                    // The current list is cleared before the next step loads, so old rows cannot
                    // be tapped.
                    adapter.setItems(new ArrayList<>());
                    // If a retailer type was saved earlier for this brand and has an id, the code
                    // jumps straight to the scheme step; otherwise it asks for a dealer type.
                    selectedRetailerType = schemeService.getRetailerType(selectedBrand.getProductBrandId());
                    if (selectedRetailerType != null && selectedRetailerType.getRetailerTypeId() != null) {
                        selectionType = 2;
                        showStep(selectionType);
                        initialized = true;
                        selectionType = 2;
                    } else {
                        selectionType = 1;
                        showStep(selectionType);
                    }
                }
                break;
            case 1:
                if (schemes != null && schemes.size() > 0 && position < schemes.size()) {
                    selectedRetailerType = schemes.get(position);
                    // Saving the choice lets a later pick of the same brand skip this step.
                    schemeService.saveRetailerType(selectedRetailerType);
                    adapter.setItems(new ArrayList<>());
                    selectionType = 2;
                    showStep(selectionType);
                }
                break;
            case 2:
                models = new ArrayList<>();
                // If nothing was loaded at step 2, the tap is ignored. If no scheme is ticked,
                // models stays empty and step 3 still loads.
                if (schemeList != null) {
                    for (int i = 0; i < schemeList.size(); i++) {
                        SchemeSelection m = schemeList.get(i);
                        if (m.isSelected()) {
                            models.add(m);
                        }
                    }
                    adapter.setItems(new ArrayList<>());
                    selectionType = 3;
                    showStep(selectionType);
                }
                break;

            case 3:
                // The caller receives result code 100 with the brand, retailer type, scheme list,
                // flattened model list and the position.
                Intent intent = new Intent();
                intent.putExtra("data", position);
                intent.putExtra("selection_type", selectionType);
                intent.putExtra("selected_brand", selectedBrand);
                intent.putExtra("retailerType", selectedRetailerType);
                intent.putParcelableArrayListExtra("schemes_list", schemeList);
                intent.putParcelableArrayListExtra("models_list", modelList);
                setResult(100, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
