/*
 * Shows one year's price-drop data as three linked lists (months, then the brands of the selected
 * month, then that brand's models) and lets the user add or remove pending claim pieces per model
 * while running totals are shown. onCreate reads the PriceDropSummary and positions from the
 * intent, and setupViews then calls loadMonths, which cascades into loadBrands and loadModels. The
 * adapter callbacks reload from the level that changed. onAddClick and onMinusClick edit the
 * pending IMEI lists inside yearlyPriceDrops together with the parallel name lists, and
 * claimPriceDrops forwards a filtered copy to the claim screen, closing this screen when that one
 * returns RESULT_OK.
 */
package org.app.mydukan.business.pricedrop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters3.BrandAdapter;
import org.app.mydukan.adapters3.PriceDropHeaderAdapter;
import org.app.mydukan.adapters3.PriceDropModelAdapter;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.TextWithSubtext;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.PriceDropMonth;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.databinding.PriceDropDetailsBinding;
import org.app.mydukan.utils.DateTextUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;

/**
 * Listens to all three adapters it creates; each adapter is built with this activity passed as
 * both of its first two constructor arguments.
 */
public class AllPriceDropsDetailActivity extends BaseActivity implements
        BrandAdapter.OnBrandClickListener
        , PriceDropModelAdapter.ModelActionListener, PriceDropHeaderAdapter.HeaderClickListener {

    private PriceDropDetailsBinding binding;
    private AppCompatImageView backButton;
    private AppCompatTextView titleView;
    /**
     * Static, so a value replaced by loadConfigText outlives this instance and is visible to other
     * classes.
     */
    public static String howManyPiecesText = "How many pieces \ndo you want to claim?";

    /**
     * Unparcelled from the intent; the add and minus callbacks mutate its products' pending IMEI
     * lists in place, and claimPriceDrops reads those lists back.
     */
    private PriceDropSummary yearlyPriceDrops;
    private PriceDropHeaderAdapter monthAdapter;
    private BrandAdapter brandAdapter;
    private PriceDropModelAdapter modelAdapter;
    /**
     * Both name lists get one entry per added piece, duplicates included, so the size of a HashSet
     * over them gives the distinct brand and model counts.
     */
    private List<String> modelNames;
    private List<String> brandNames;
    /**
     * Month and brand positions index into getMonthlyPriceDrops() and the brand adapter's list;
     * selectedYearPosition is only forwarded to the claim screen.
     */
    private int selectedMonthPosition = 0, selectedYearPosition = 0;
    private int selectedBrandPosition = 0;
    /**
     * Running totals moved in step by onAddClick and onMinusClick, one piece and one
     * getPriceDropAmount() at a time.
     */
    private int pieceCount = 0, totalAmount = 0;
    /**
     * Both are cleared at the start of each claim attempt and are set only while brandId is
     * still null.
     */
    private String brandId = null, selectedMonth = null;
    /**
     * Gets one blank ImeiDetail per added piece; onMinusClick removes only the head entry, and
     * only when its product id matches.
     */
    private List<ImeiDetail> claimedItems;


    /**
     * Keeps only the selected month's products whose brand id equals the chosen brand, then
     * replaces the model adapter with a new one rather than updating the old one.
     */
    private void loadModels(BrandPriceDetail brandDetail, int selectedMonthPosition) {
        List<ProductClaim> products = new ArrayList<>();
        for (ProductClaim item : yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts()) {
            if (brandDetail.getProductBrandId().equals(item.getProductBrandId())) {
                products.add(item);
            }
        }

        modelAdapter = new PriceDropModelAdapter(this, this, products);
        binding.modelRecyclerView.setAdapter(modelAdapter);
        modelAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the brand list from the selected month's products, so it changes whenever the month
     * changes.
     */
    private void loadBrands(int selectedBrandPosition, int selectedMonthPosition) {
        List<ProductClaim> products = yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts();

        //Create brandNameMap to add it into list
        HashMap<String, BrandPriceDetail> brandNameMap = new HashMap<>();
        for (ProductClaim product : products) {
            BrandPriceDetail branDetail = new BrandPriceDetail();
            branDetail.setBrandName(product.getBrandName());
            branDetail.setProductBrandId(product.getProductBrandId());
            // Keyed by brand id, so products of one brand collapse into one entry; for example ids
            // A, B, A give two brands, and the last product seen supplies the name. HashMap order
            // is not defined, so positions follow whatever order values() returns.
            brandNameMap.put(product.getProductBrandId(), branDetail);
        }

        //Add id and name in brand list
        List<BrandPriceDetail> brandDetails = new ArrayList<>(brandNameMap.values());

        // A new adapter is built with the selected position so the selection shown matches
        // selectedBrandPosition.
        brandAdapter = new BrandAdapter(this, this, brandDetails, selectedBrandPosition);
        binding.brandRecyclerView.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
        binding.brandRecyclerView.scrollToPosition(selectedBrandPosition);
        // A month with no products gives an empty brand list, so an empty model list is shown.
        if (brandDetails.isEmpty()) {
            modelAdapter = new PriceDropModelAdapter(this, this, new ArrayList<ProductClaim>());
            binding.modelRecyclerView.setAdapter(modelAdapter);
            return;
        }
        // selectedBrandPosition must be below the brand count; onMonthSelected resets it to 0
        // because each month has its own brand list.
        loadModels(brandDetails.get(selectedBrandPosition), selectedMonthPosition);
    }

    private void loadMonths(int position) {
        // With no summary or no months, nothing is attached and the lists stay empty.
        if (yearlyPriceDrops == null ||
                yearlyPriceDrops.getMonthlyPriceDrops() == null) {
            return;
        }
        // The "month" tag is handed to the shared header adapter along with the months and the
        // selected position.
        monthAdapter = new PriceDropHeaderAdapter(this, this, yearlyPriceDrops.getMonthlyPriceDrops(),
                position, "month");
        binding.monthRecyclerView.setAdapter(monthAdapter);
        monthAdapter.notifyDataSetChanged();
        binding.monthRecyclerView.scrollToPosition(position);
        loadBrands(selectedBrandPosition, position);
    }


    private void setupViews() {
        // Config text is applied first so the claim button label and the pieces prompt are set
        // before any list is shown.
        loadConfigText();
        backButton = (AppCompatImageView) findViewById(R.id.back);
        titleView = (AppCompatTextView) findViewById(R.id.title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reports RESULT_OK, exactly as onBackPressed does.
                setResult(RESULT_OK);
                finish();
            }
        });
        titleView.setText(DateTextUtils.getShortYear(yearlyPriceDrops.getPriceDropYear())
                + " " + getString(R.string.price_drops));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.monthRecyclerView.setLayoutManager(mLayoutManager);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.brandRecyclerView.setLayoutManager(mLayoutManager1);

        loadMonths(selectedMonthPosition);
        binding.claimNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimPriceDrops();
            }
        });
    }

    /**
     * Reads cached HomeComponents and applies text items matched by their text key; any exception
     * is swallowed, which leaves the layout's label and the default prompt in place.
     */
    private void loadConfigText() {
        HomeComponents response = PreferenceUtils.getMediaData(this);
        if (response != null)
            try {
                if (response.getComponentsMap() != null && response.getComponentsMap().getContent() != null) {
                    for (TextWithSubtext item : response.getComponentsMap().getTextItems()) {
                        if (item.getText().equals("claimNowBtn")) {
                            binding.claimNowText.setText(item.getSubText());
                        } else if (item.getText().equals("howManyPiecesTxt")) {
                            howManyPiecesText = item.getSubText();
                        }
                    }
                }

            } catch (Exception ex) {
            }
    }

    /**
     * Builds a new summary that holds only the products with pending or claimed IMEIs, dropping
     * any month left with none, and opens the claim screen with it.
     */
    private void claimPriceDrops() {

        PriceDropSummary selectedYearPriceDrop = new PriceDropSummary();
        List<PriceDropMonth> months = new ArrayList<>();
        // Cleared here so values from an earlier attempt are not forwarded.
        brandId = null;
        selectedMonth = null;
        int forwardedMonthPosition = 0;

        for (int j = 0; j < yearlyPriceDrops.getMonthlyPriceDrops().size(); j++) {
            List<ProductClaim> products = new ArrayList<ProductClaim>();
            PriceDropMonth month = new PriceDropMonth();

            for (int k = 0; k < yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().size(); k++) {
                if (yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getPendingImeis().size() > 0
                        || yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getClaimedImeis().size() > 0) {
                    products.add(yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k));
                    // Remember the brand of a pending entry that has no IMEI or sell-in date yet
                    if (brandId == null) {
                        // Only products examined while brandId is still null are scanned, so the
                        // first blank entry found fixes brandId and later products are skipped.
                        if (yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getPendingImeis().size() > 0) {
                            for (int l = 0; l < yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getPendingImeis().size(); l++) {
                                // Entries created by onAddClick have an empty IMEI and sell-in
                                // date, so they satisfy this test.
                                if (yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getPendingImeis().get(l).getImei().equals("")
                                        && yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getPendingImeis().get(l).getSellInDate().equals("")) {
                                    brandId = yearlyPriceDrops.getMonthlyPriceDrops().get(j).getProducts().get(k).getProductBrandId();
                                }
                                // Runs for every pending entry of each product scanned, so
                                // selectedMonth ends as the month where a blank entry was found
                                // or, if none was, the last month with pending entries.
                                selectedMonth = yearlyPriceDrops.getMonthlyPriceDrops().get(j).getPriceDropMonth();
                            }
                        }
                    }
                }
            }
            if (products.size() > 0) {
                month.setPriceDropMonth(yearlyPriceDrops.getMonthlyPriceDrops().get(j).getPriceDropMonth());
                month.setProducts(products);
                // Maps the selected month onto the filtered list; for example, with month 1
                // emptied and month 2 selected, the forwarded position is 1. If the selected month
                // is dropped, 0 is sent.
                if (j == selectedMonthPosition) {
                    forwardedMonthPosition = months.size();
                }
                months.add(month);
            }
        }

        if (months.size() > 0) {
            selectedYearPriceDrop.setMonthlyPriceDrops(months);
            selectedYearPriceDrop.setPriceDropYear(yearlyPriceDrops.getPriceDropYear());
            Intent intent = new Intent(this, ExpandablePriceDropClaimActivity.class);
            intent.putExtra("yearlyPriceDrops", selectedYearPriceDrop);
            intent.putExtra("selectedMonthPosition", forwardedMonthPosition);
            // The claim screen always starts at its first brand.
            intent.putExtra("selectedBrandPosition", 0);
            intent.putExtra("brandId", brandId);
            intent.putExtra("selectedMonth", selectedMonth);
            intent.putExtra("selectedYearPosition", selectedYearPosition);
            // Request code 101 is matched in onActivityResult.
            startActivityForResult(intent, 101);
        } else {
            DialogUtils.showToast(AllPriceDropsDetailActivity.this, "No Price drops to Claim. Please add");
        }
    }

    @Override
    public void onBrandSelected(int position) {
        selectedBrandPosition = position;
        loadBrands(position, selectedMonthPosition);

    }

    @Override
    public void onMonthSelected(int position) {
        // The brand position is reset because the new month's brand list may be shorter.
        selectedMonthPosition = position;
        selectedBrandPosition = 0;
        loadMonths(position);
    }

    @Override
    public void onYearSelected(int position) {

    }

    @Override
    public void onAddClick(ProductClaim productClaim, int position) {
        brandNames.add(productClaim.getBrandName());
        modelNames.add(productClaim.getPrimaryName());

        ImeiDetail imeiDetail = new ImeiDetail();
        imeiDetail.setProductId(productClaim.getProductId());
        imeiDetail.setPrimaryName(productClaim.getPrimaryName());
        imeiDetail.setCriteriaType("SELL_IN");
        imeiDetail.setImei("");
        imeiDetail.setSellInDate("");
        imeiDetail.setBrandName(productClaim.getBrandName());
        imeiDetail.setPriceDropClaimed(0);
        imeiDetail.setProductBrandId(productClaim.getProductBrandId());
        claimedItems.add(imeiDetail);
        binding.piecesCountText.setText(String.valueOf(claimedItems.size()) + " Models");

        ArrayList<ImeiDetail> imeiDetails;

        // A product with no pending list gets a new one, which the loop below attaches.
        if (productClaim.getPendingImeis() == null) {
            imeiDetails = new ArrayList<>();
        } else {
            imeiDetails = productClaim.getPendingImeis();
        }
        imeiDetails.add(imeiDetail);

        // Stores the list on the product with the same product id and price-drop id in the
        // selected month, so the entry reaches yearlyPriceDrops, which claimPriceDrops reads.
        for (int k = 0; k < yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().size(); k++) {
            if (productClaim.getProductId()
                    .equals(yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().get(k).getProductId())
                    && productClaim.getPriceDropId().equals(
                    yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().get(k).getPriceDropId())) {

                yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().get(k)
                        .setPendingImeis(imeiDetails);
                break;
            }
        }

        int result = pieceCount + 1;
        pieceCount = result;

        totalAmount = totalAmount + productClaim.getPriceDropAmount();

        Set<String> brandNameSet = new HashSet<String>(brandNames);
        Set<String> modelNameSet = new HashSet<String>(modelNames);

        binding.piecesCountText.setText(String.valueOf(pieceCount) + " PIECES");
        binding.totalAmountText.setText(getResources().getString(R.string.Rs) + " " + String.valueOf(totalAmount));
        binding.brandsCountText.setText(String.valueOf(brandNameSet.size()) + " BRANDS");
        binding.modelsCountText.setText(String.valueOf(modelNameSet.size()) + " MODELS");

    }

    @Override
    public void onMinusClick(ProductClaim productClaim, int position) {
        ArrayList<ImeiDetail> imeiDetails = productClaim.getPendingImeis();
        // Only the head of claimedItems is checked, so when the head belongs to another product
        // nothing is removed.
        if (claimedItems.size() > 0 && claimedItems.get(0).getProductId().equals(productClaim.getProductId())) {
            claimedItems.remove(0);
            binding.piecesCountText.setText(String.valueOf(claimedItems.size()) + " Models");
        }

        for (int k = 0; k < brandNames.size(); k++) {
            if (productClaim.getBrandName().equals(brandNames.get(k))) {
                brandNames.remove(k);
                break;
            }
        }

        for (int k = 0; k < modelNames.size(); k++) {
            if (productClaim.getPrimaryName().equals(modelNames.get(k))) {
                modelNames.remove(k);
                break;
            }
        }

        // Removes the oldest pending entry, whichever it is, not necessarily the one the last add
        // created.
        if (imeiDetails.size() > 0) {
            imeiDetails.remove(0);
        }

        for (int k = 0; k < yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().size(); k++) {

            if (productClaim.getProductId()
                    .equals(yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().get(k).getProductId())
                    && productClaim.getPriceDropId().equals(
                    yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().get(k).getPriceDropId())) {

                yearlyPriceDrops.getMonthlyPriceDrops().get(selectedMonthPosition).getProducts().get(k)
                        .setPendingImeis(imeiDetails);
                break;
            }
        }

        // Built after the removals so the counts reflect the remaining pieces; a name still
        // present elsewhere keeps its brand or model counted.
        Set<String> brandNameSet = new HashSet<String>(brandNames);
        Set<String> modelNameSet = new HashSet<String>(modelNames);

        int result = pieceCount - 1;
        pieceCount = result;

        totalAmount = totalAmount - productClaim.getPriceDropAmount();

        binding.piecesCountText.setText(String.valueOf(pieceCount) + " PIECES");
        binding.totalAmountText.setText(getResources().getString(R.string.Rs) + " " + String.valueOf(totalAmount));
        binding.brandsCountText.setText(String.valueOf(brandNameSet.size()) + " BRANDS");
        binding.modelsCountText.setText(String.valueOf(modelNameSet.size()) + " MODELS");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful claim closes this screen too and passes RESULT_OK up to its caller.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, even when nothing was claimed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.price_drop_all_models_details_activity);
        yearlyPriceDrops = (PriceDropSummary) getIntent().getParcelableExtra("yearlyPriceDrops");
        selectedMonthPosition = getIntent().getIntExtra("selectedMonthPosition", 0);
        selectedYearPosition = getIntent().getIntExtra("selectedYearPosition", 0);
        // The three lists must exist before setupViews, since the adapter callbacks it enables
        // write to them.
        claimedItems = new ArrayList<ImeiDetail>();
        brandNames = new ArrayList<>();
        modelNames = new ArrayList<>();
        // Shows the starting amount of 0 before any piece is added.
        binding.totalAmountText.setText(getResources().getString(R.string.Rs) + " " + String.valueOf(totalAmount));

        setupViews();

        // Logs one analytics event each time the screen is created.
        Answers.getInstance().logCustom(new CustomEvent("AllPriceDropsDetails"));
    }
}
