/*
 * Shows one year's price-drop claims one month and one brand at a time, and lets the user enter,
 * scan, date, save, delete and settle IMEIs. onCreate reads the summary, the start month and the
 * start brand from the intent. setupViews then picks the month, the month picks the brand, and
 * loadImeis builds the expandable list of products for that brand. Some adapter callbacks edit the
 * summary directly: scan, date, add and local remove. Others go through AddEditImeisPresenter,
 * whose ImeiView callbacks patch the matching claim and rebuild the list. Claims are found by
 * product id plus date within the selected month, and selectedProduct with selectedImeiPosition
 * carry the chosen row across the scanner and date-picker round trips.
 */
package org.app.mydukan.business.pricedrop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters3.BrandAdapter;
import org.app.mydukan.adapters3.PriceDropClaimAdapter;
import org.app.mydukan.adapters3.PriceDropHeaderAdapter;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.business.DistributorsDetailsActivity;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.TextWithSubtext;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.databinding.ExpandablePriceDropClaimBinding;
import org.app.mydukan.presenter.AddEditImeisPresenter;
import org.app.mydukan.utils.DateTextUtils;
import org.app.mydukan.utils.DatePickerFragment;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the row, brand and month listeners of the three adapters, the presenter's result view
 * and the date-picker callback, so all user actions and server results arrive as calls on this one
 * instance.
 */
public class ExpandablePriceDropClaimActivity extends BaseActivity implements PriceDropClaimAdapter.ClaimActionListener,
    BrandAdapter.OnBrandClickListener, PriceDropHeaderAdapter.HeaderClickListener, AddEditImeisPresenter.ImeiView,
    DatePickerFragment.OnDateSetCallback {

    private ExpandablePriceDropClaimBinding binding;
    /**
     * The four labels are public and static, so loadButtonLabelsToView replaces them for the whole
     * process, and any class that reads them sees the replaced texts. These defaults stay when no
     * media data or matching key is found.
     */
    public static String updateImeiLabel = "UPDATE IMEI";
    public static String settleLabel = "Click to\nSettle";
    public static String settledLabel = "Settled";
    public static String saveLabel = "SAVE";

    /**
     * Created in onCreate; its scan result comes back through onActivityResult.
     */
    private com.google.zxing.integration.android.IntentIntegrator scanAdapter;
    private PriceDropClaimAdapter imeiAdapter;

    /**
     * Index into yearlyPriceDrops.getMonths(). It comes from the intent, from the name search in
     * loadMonthsOnPosition, or from onMonthSelected, and every edit callback looks up claims in
     * this month only.
     */
    private int selectedMonthPosition;
    private int selectedBrandPosition;
    /**
     * When non-null, loadMonths and loadMonthsOnPosition pick the brand by this id instead of by
     * selectedBrandPosition. Because it is never cleared, the same brand id is tried on every
     * month change.
     */
    private String brandId;
    /**
     * Month name from the intent; when present, setupViews finds the month by name instead of by
     * selectedMonthPosition.
     */
    private String selectedMonth;
    private AppCompatImageView backButton;
    private AppCompatTextView titleText;
    private PriceDropSummary yearlyPriceDrops;
    private PriceDropHeaderAdapter monthsAdapter;
    private BrandAdapter brandAdapter;

    /**
     * Set before the scanner or date picker opens and read when the result returns.
     * selectedImeiPosition indexes getAllImeis() of the claim with the same product id and date.
     */
    private ProductClaim selectedProduct;
    private int selectedImeiPosition;
    /**
     * The brand currently listed; every presenter callback reloads the list for this brand.
     */
    private BrandPriceDetail brandPrice;
    private AddEditImeisPresenter addEditImeisPresenter;

    /**
     * Builds the one-entry history sent with a settle request: the row's id, status 1 and today's
     * date. A new list is returned on each call.
     */
    private List<PriceDropClaimHistory> createSettledObjectForClaims(ImeiDetail claimData) {

        List<PriceDropClaimHistory> dataSet = new ArrayList<PriceDropClaimHistory>();
        PriceDropClaimHistory object = new PriceDropClaimHistory();

        object.setImeiId(claimData.getId());
        object.setStatus(1);
        object.setDate(DateTextUtils.getTodayDate());

        dataSet.add(object);

        return dataSet;

    }

    /**
     * Rebuilds the brand strip for month m and selects the brand whose id equals the brandName
     * argument, which is compared with getBrandId(). Claims are grouped in a HashMap keyed by
     * brand id, so each brand appears once and claims without an id are left out. The list order
     * follows HashMap iteration, not claim order. With no brand ids in the month, newList.get(0)
     * throws and the empty catch ends the method quietly.
     */
    private void loadBrandApis(String brandName, int m) {

        try {

            if (yearlyPriceDrops.getMonths().get(m) != null) {
                List<ProductClaim> totalClaims = yearlyPriceDrops.getMonths().get(m).getClaims();
                HashMap<String, BrandPriceDetail> groupedHashMap = new HashMap<>();
                if (totalClaims != null) {
                    for (ProductClaim data : totalClaims) {

                        BrandPriceDetail b = new BrandPriceDetail();
                        if (data.getBrandName() != null) {
                            b.setBrandName(data.getBrandName());
                        }
                        if (data.getBrandId() != null) {
                            b.setBrandId(data.getBrandId());
                            groupedHashMap.put(data.getBrandId(), b);
                        }

                    }
                    List<BrandPriceDetail> newList = new ArrayList<>(groupedHashMap.values());


                    // Stays 0 when no id matches, so the first grouped brand is shown instead.
                    int brandPosition = 0;

                    for (int i = 0; i < newList.size(); i++) {

                        // getBrandId() cannot be null here, because only claims with an id were
                        // put in the map.
                        if (newList.get(i).getBrandId().equals(brandName)) {

                            brandPosition = i;
                        }
                    }
                    brandAdapter = new BrandAdapter(this, this, newList, brandPosition);
                    binding.brandsList.setAdapter(brandAdapter);

                    brandAdapter.notifyDataSetChanged();
                    // The month strip is scrolled here too, because the caller has just replaced
                    // its adapter.
                    binding.monthsList.scrollToPosition(m);
                    brandPrice = newList.get(brandPosition);
                    // -1 tells loadImeis not to expand any group.
                    loadImeis(brandPrice, m, -1);
                    binding.brandsList.scrollToPosition(brandPosition);

                }
            }
        } catch (Exception e) {

        }
    }

    // Lists the brand's products with pending and claimed IMEIs shown together
    private void loadImeis(BrandPriceDetail brandPrice, int m, int brandPosition) {
        // Pending sizes add up into totalCount and claimed sizes into claimCount over all of the
        // brand's products, and showTotals displays both. Each matching claim gets allImeis filled
        // with its pending rows first and then its claimed rows. So child positions below the
        // pending size are pending rows, and these are the positions later callbacks index with.
        // The third parameter is used as a group index into productClaimList to expand and scroll
        // to; -1 skips that.
        try {
            List<ProductClaim> productClaimList = new ArrayList<>();
            int totalCount = 0;
            int claimCount = 0;
            if (yearlyPriceDrops.getMonths().get(m) != null) {
                for (ProductClaim data : yearlyPriceDrops.getMonths().get(m).getClaims()) {
                    if (data.getBrandId() != null) {

                        // Only products of the brand being shown enter the list; claims without a
                        // brand id were skipped just above.
                        if (brandPrice.getBrandId().equals(data.getBrandId())) {
                            List<ImeiDetail> imei = new ArrayList<>();

                            if (data.getPendingImeis() != null) {
                                totalCount = totalCount + data.getPendingImeis().size();
                                for (ImeiDetail pending : data.getPendingImeis()) {
                                    imei.add(pending);
                                }
                            }
                            if (data.getClaimedImeis() != null) {

                                claimCount = claimCount + data.getClaimedImeis().size();
                                for (ImeiDetail claimed : data.getClaimedImeis()) {
                                    imei.add(claimed);
                                }
                            }

                            // allImeis is the list that setValuesToImei, onDateSelected,
                            // onSaveImei, onRemoveImei and onMarkSettled index by child position.
                            data.setAllImeis(imei);
                            productClaimList.add(data);

                        }
                    }

                }

                // Counters cover only this brand in this month, not the whole year.
                showTotals(totalCount, claimCount);
                imeiAdapter = new PriceDropClaimAdapter(this, this, productClaimList);
                binding.claimsList.setAdapter(imeiAdapter);
                if (brandPosition != -1) {
                    binding.claimsList.expandGroup(brandPosition);
                    binding.claimsList.smoothScrollToPosition(brandPosition);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Same grouping as loadBrandApis, but the brand is picked by its index in the grouped list
     * instead of by id. It is used when the intent gave no brandId and when a brand is tapped. For
     * example, claims for brands A, B, A give two entries, and position 1 is whichever comes
     * second in HashMap order.
     */
    private void loadBrandApisByPosition(int brandPosition, int m) {

        try {

            if (yearlyPriceDrops.getMonths().get(m) != null) {
                List<ProductClaim> totalClaims = yearlyPriceDrops.getMonths().get(m).getClaims();
                HashMap<String, BrandPriceDetail> groupedHashMap = new HashMap<>();
                if (totalClaims != null) {
                    for (ProductClaim data : totalClaims) {

                        BrandPriceDetail b = new BrandPriceDetail();
                        if (data.getBrandName() != null) {
                            b.setBrandName(data.getBrandName());
                        }
                        if (data.getBrandId() != null) {
                            b.setBrandId(data.getBrandId());
                            groupedHashMap.put(data.getBrandId(), b);
                        }

                    }
                    List<BrandPriceDetail> newList = new ArrayList<>(groupedHashMap.values());

                    brandAdapter = new BrandAdapter(this, this, newList, brandPosition);
                    binding.brandsList.setAdapter(brandAdapter);

                    brandAdapter.notifyDataSetChanged();
                    binding.monthsList.scrollToPosition(m);
                    brandPrice = newList.get(brandPosition);
                    loadImeis(brandPrice, m, -1);
                    if (brandPosition < newList.size()) {
                        binding.brandsList.scrollToPosition(brandPosition);
                    }


                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the sums computed in loadImeis.
     */
    private void showTotals(int pending, int claimed) {
        binding.pendingCount.setText(String.valueOf(pending));
        binding.claimedCount.setText(String.valueOf(claimed));
    }

    /**
     * Rebuilds the month strip with defaultPosition highlighted, then loads the brands for that
     * month. It does not set selectedMonthPosition itself: onMonthSelected sets it first, and
     * setupViews relies on the value taken from the intent.
     */
    private void loadMonths(int defaultPosition) {
        if (yearlyPriceDrops != null && yearlyPriceDrops.getMonths() != null) {

            monthsAdapter = new PriceDropHeaderAdapter(this, this, yearlyPriceDrops.getMonths(), defaultPosition, "month");
            binding.monthsList.setAdapter(monthsAdapter);

            monthsAdapter.notifyDataSetChanged();

            if (defaultPosition < yearlyPriceDrops.getMonths().size()) {
                binding.monthsList.scrollToPosition(defaultPosition);
            }

            // With no brand id from the intent, the brand is chosen by position; otherwise by id,
            // falling back to the first brand if this month lacks it.
            if (brandId == null) {
                loadBrandApisByPosition(selectedBrandPosition, defaultPosition);
            } else {
                loadBrandApis(brandId, defaultPosition);
            }
        }
    }

    /**
     * Finds the month index by name; the first equal name wins, and a null or unmatched name gives
     * 0. For example, months Jan, Feb, Mar and the name Feb give position 1. Unlike loadMonths, it
     * stores the index in selectedMonthPosition, which the edit callbacks depend on.
     */
    private void loadMonthsOnPosition(String month) {
        if (yearlyPriceDrops != null && yearlyPriceDrops.getMonths() != null) {
            int position = 0;
            if (month != null) {
                for (int i = 0; i < yearlyPriceDrops.getMonths().size(); i++) {
                    if (yearlyPriceDrops.getMonths().get(i).getMonth() != null) {
                        if (yearlyPriceDrops.getMonths().get(i).getMonth().equals(month)) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            selectedMonthPosition = position;
            monthsAdapter = new PriceDropHeaderAdapter(this, this, yearlyPriceDrops.getMonths(), position, "month");
            binding.monthsList.setAdapter(monthsAdapter);

            monthsAdapter.notifyDataSetChanged();

            if (position < yearlyPriceDrops.getMonths().size()) {
                binding.monthsList.scrollToPosition(position);
            }

            if (brandId == null) {
                loadBrandApisByPosition(selectedBrandPosition, position);
            } else {
                loadBrandApis(brandId, position);
            }
        }
    }

    /**
     * Writes the scanned text into the row chosen in onScanImei, inside the first claim of the
     * selected month whose product id and date equal selectedProduct's. It must run after
     * onScanImei, or selectedProduct is still null.
     */
    private void setValuesToImei(String value) {


        if (yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null ) {
            for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                if (selectedProduct.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                    selectedProduct.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                    // The whole scanned text is stored as the IMEI. The edited flag is set
                    // here, so onSaveImei picks up the row.
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getAllImeis().get(selectedImeiPosition).setImei(value);
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getAllImeis().get(selectedImeiPosition).setEdited(true);
                    // Only a redraw is requested; loadImeis is not rerun, so the
                    // pending-then-claimed order built there stays as it is.
                    imeiAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }


    }



    /**
     * Keeps the current month and picks the tapped brand by its index in the grouped list, even
     * when the intent gave a brandId.
     */
    @Override
    public void onBrandSelected(int brandPosition) {
        loadBrandApisByPosition(brandPosition, selectedMonthPosition);
    }

    /**
     * Left empty; the screen covers the single year of the summary it was given.
     */
    @Override
    public void onYearSelected(int year) {

    }

    /**
     * Stores the picked date on the row chosen in onDateClicked and marks it edited for
     * onSaveImei. The parts are joined with dashes and no zero padding, so month 3 and day 9 end
     * in "-3-9". The month value is stored as the picker reports it.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {

        if (yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null) {
            for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                if (selectedProduct.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                    selectedProduct.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getAllImeis().get(selectedImeiPosition).setSellInDate(
                        String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getAllImeis().get(selectedImeiPosition).setEdited(true);
                    imeiAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }

    }

    /**
     * The claim's date goes to the picker under the key "date"; the chosen date comes back in
     * onDateSelected.
     */
    public void showDatePicker(String month) {

        DialogFragment newFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", month);
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Opens the distributor details for the claim's brand, tagged with a page name; a failure to
     * start the activity is only logged.
     */
    @Override
    public void onShareClicked(ProductClaim claim) {
        try {
            Intent intent = new Intent(this, DistributorsDetailsActivity.class);
            intent.putExtra("BRAND_ID", claim.getBrandId());
            intent.putExtra("PAGE", "price-drop-GrowBiz");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter is the product claim whose row was tapped; its date seeds the picker, and the
     * group position is not needed, since the claim is found again by product id and date.
     */
    @Override
    public void onDateClicked(ProductClaim billingDate, int groupPosition, int childPosition) {

        selectedImeiPosition = childPosition;
        selectedProduct = billingDate;
        showDatePicker(billingDate.getDate());

    }

    /**
     * Called by the presenter after a save. Each pending IMEI of the matching claim whose text
     * equals a returned IMEI gets the server id, with its new and edited flags cleared. That id is
     * what later sends onRemoveImei through the server and what onImeisClaimed matches on. If two
     * pending rows share one IMEI text, both get the same id.
     */
    @Override
    public void onImeisSaved(ProductClaim item, List<ImeiDetail> pending, int itemPosition, String message) {

        if (yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null) {
            for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                if (item.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                    item.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                    ArrayList<ImeiDetail> imeis = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getPendingImeis();
                    for (int k = 0; k < pending.size(); k++) {
                        for (int m = 0; m < imeis.size(); m++) {
                            if (pending.get(k).getImei().equals(imeis.get(m).getImei())) {
                                ImeiDetail imeiDetail = imeis.get(m);
                                imeiDetail.setId(pending.get(k).getId());
                                imeiDetail.setNewEntry(false);
                                imeiDetail.setEdited(false);
                                imeis.set(m, imeiDetail);

                            }
                        }
                    }

                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setPendingImeis(imeis);
                    // Rebuilds the list and expands the group that was saved.
                    loadImeis(brandPrice, selectedMonthPosition, itemPosition);
                    break;
                }
            }

        }

        // An empty message shows no toast; message must not be null, or equals is called on null.
        if (!message.equals("")) {
            DialogUtils.showToast(this, message);
        }
    }

    /**
     * Called by the presenter after a server delete. Removes the first pending row and the first
     * claimed row with the same IMEI and sell-in date as the deleted one. The claimed list may be
     * null and is checked, but the pending list is used as is. The toast is shown whether or not a
     * claim matched.
     */
    @Override
    public void onImeisDeleted(ProductClaim item, ImeiDetail data, int itemPosition, String message) {

        if (yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null) {
            for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                if (item.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                    item.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                    ArrayList<ImeiDetail> imeis = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getPendingImeis();
                    ArrayList<ImeiDetail> claims = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getClaimedImeis();

                    // The deleted row's sell-in date must be non-null, because equals is called on
                    // it.
                    for (int k = 0; k < imeis.size(); k++) {
                        if (data.getImei().equals(imeis.get(k).getImei()) &&
                            data.getSellInDate().equals(imeis.get(k).getSellInDate())) {
                            imeis.remove(k);
                            break;
                        }
                    }
                    for (int k = 0; claims != null && k < claims.size(); k++) {
                        if (data.getImei().equals(claims.get(k).getImei()) &&
                            data.getSellInDate().equals(claims.get(k).getSellInDate())) {
                            claims.remove(k);
                            break;
                        }
                    }

                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setPendingImeis(imeis);
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setClaimedImeis(claims);

                    loadImeis(brandPrice, selectedMonthPosition, itemPosition);
                    break;
                }
            }

        }
        DialogUtils.showToast(this, message);

    }

    /**
     * Adds a blank SELL_IN row in front of the matching claim's pending rows, so it shows as the
     * group's first child. For example, pending rows a and b become new, a, b. The row has no id,
     * so onRemoveImei removes it locally without the presenter.
     */
    @Override
    public void onAddMoreImei(ProductClaim item, int groupPosition, int childPosition) {

        ImeiDetail imeiData = new ImeiDetail();
        imeiData.setProductId(item.getProductId());
        imeiData.setProductName(item.getProductName());
        imeiData.setType("SELL_IN");
        imeiData.setSellInDate("");
        imeiData.setImei("");
        imeiData.setBrandName(item.getBrandName());
        imeiData.setBrandId(item.getBrandId());

        ArrayList<ImeiDetail> addMoreImeis = new ArrayList<>();
        addMoreImeis.add(imeiData);

        if(yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null) {
            for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                if (item.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                    item.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                    ArrayList<ImeiDetail> imeis = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getPendingImeis();
                    // A missing pending list is treated as empty, leaving only the new row.
                    for (int m = 0; imeis != null && m < imeis.size(); m++) {

                        addMoreImeis.add(imeis.get(m));
                    }
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setPendingImeis(addMoreImeis);
                    loadImeis(brandPrice, selectedMonthPosition, groupPosition);
                    break;
                }
            }

        }
    }





    /**
     * Called by the presenter after a settle. Moves the pending rows whose id equals the settled
     * row's id into the claimed list, which is created if missing. The object added is the data
     * argument itself, with status and flag set, not the removed list entry.
     */
    @Override
    public void onImeisClaimed(ProductClaim item, ImeiDetail data, int itemPosition, String message) {

        if (yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null) {
            for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                if (item.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                    item.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                    ArrayList<ImeiDetail> imeis = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getPendingImeis();
                    ArrayList<ImeiDetail> claims = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getClaimedImeis();

                    if (claims == null) {
                        claims = new ArrayList<>();
                    }
                    for (int k = 0; k < imeis.size(); k++) {
                        // Entries are matched by server id, so only rows that were already saved
                        // can move to the claimed list. The status of 1 matches the one in
                        // createSettledObjectForClaims; priceDropClaimed shows the row as settled.
                        if (data.getId().equals(imeis.get(k).getId())) {
                            imeis.remove(k);
                            data.setStatus(1);
                            data.setPriceDropClaimed(1);
                            claims.add(data);

                        }
                    }

                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setPendingImeis(imeis);
                    yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setClaimedImeis(claims);

                    loadImeis(brandPrice, selectedMonthPosition, itemPosition);
                    break;

                }
            }
        }

        DialogUtils.showToast(this, message);

    }

    /**
     * Resets the brand index so a new month opens on its first grouped brand when no brandId was
     * given.
     */
    @Override
    public void onMonthSelected(int monthPisition) {

        this.selectedMonthPosition = monthPisition;
        this.selectedBrandPosition = 0;
        loadMonths(monthPisition);
    }


    /**
     * Collects the edited rows of the group and stops at the first edited row that is missing an
     * IMEI or sell-in date, or that has too short an IMEI. In that case a toast is shown and
     * nothing is sent. Rows that are not edited are skipped, so they are neither checked nor sent.
     */
    @Override
    public void onSaveImei(ProductClaim item, int groupPosition, int childPosition) {

        List<ImeiDetail> imeis = new ArrayList<>();

        for (int k = 0; k < item.getAllImeis().size(); k++) {
            if (item.getAllImeis().get(k).isEdited()) {
                if (item.getAllImeis().get(k).getImei() != null && item.getAllImeis().get(k).getSellInDate() != null && !item.getAllImeis().get(k).getImei()
                    .equals("") && !item.getAllImeis().get(k).getSellInDate().equals("")) {
                    // Only strings longer than 13 characters pass: a 15-digit IMEI is accepted,
                    // and a 13-character one is rejected.
                    if (item.getAllImeis().get(k).getImei().length() > 13) {
                        imeis.add(item.getAllImeis().get(k));
                    } else {
                        DialogUtils.showToast(this, "Please Enter/Scan valid IMEI number. Minimum length is 13 digits");
                        return;
                    }
                } else {
                    DialogUtils.showToast(this, "Please Enter all IMEI number/Sell In date to save your changes");
                    return;
                }
            }
        }

        if (imeis.size() > 0) {
            DailyTransaction dailyTransaction = new DailyTransaction();
            // Group and user ids come from preferences and default to empty strings.
            dailyTransaction.setGroupId(PreferenceUtils.getString2(this, "GROUPID_USER", ""));
            dailyTransaction.setUserId(PreferenceUtils.getString2(this, "userId", ""));
            dailyTransaction.setImeis(imeis);
            // The result arrives in onImeisSaved or onSaveError.
            addEditImeisPresenter.saveImeis(this, item, dailyTransaction, groupPosition);
        } else {

            DialogUtils.showToast(this, "Enter IMEI number's for the selected IMEI");

        }

    }

    /**
     * Rows with a server id are deleted through the presenter, and the result arrives in
     * onImeisDeleted. Rows without an id were never saved, so they are taken out of the pending
     * list here, matching the first row with the same IMEI and sell-in date. A blank added row has
     * empty strings for both, so it matches the first pending row that is also blank.
     */
    @Override
    public void onRemoveImei(ProductClaim item, int groupPosition, int childPosition) {

        ArrayList<ImeiDetail> pending = new ArrayList<>();
        pending.add(item.getAllImeis().get(childPosition));
        if (pending.get(0).getId() != null) {
            addEditImeisPresenter.deleteImeis(item, groupPosition, pending);
        } else {
            if (yearlyPriceDrops.getMonths().get(selectedMonthPosition) != null) {
                for (int i = 0; i < yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().size(); i++) {
                    if (item.getProductId().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getProductId()) &&
                        item.getDate().equals(yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getDate())) {
                        ArrayList<ImeiDetail> imeis = yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).getPendingImeis();
                        for (int k = 0; k < imeis.size(); k++) {
                            if (pending.get(0).getImei().equals(imeis.get(k).getImei()) &&
                                pending.get(0).getSellInDate().equals(imeis.get(k).getSellInDate())) {
                                imeis.remove(k);
                                break;
                            }
                        }

                        yearlyPriceDrops.getMonths().get(selectedMonthPosition).getClaims().get(i).setPendingImeis(imeis);
                        loadImeis(brandPrice, selectedMonthPosition, groupPosition);
                        break;
                    }
                }

            }

        }


    }


    /**
     * Remembers the row, then launches the scanner; the text comes back through onActivityResult
     * into setValuesToImei.
     */
    @Override
    public void onScanImei(ProductClaim item, int groupPosition, int childPosition) {
        selectedImeiPosition = childPosition;
        selectedProduct = item;
        scanAdapter.initiateScan();
    }

    /**
     * Sends the row with its one-entry history; the result arrives in onImeisClaimed or
     * onClaimError. Only the child position is stored, and selectedProduct is left as it was.
     */
    @Override
    public void onMarkSettled(ProductClaim item, int groupPosition, int childPosition) {
        selectedImeiPosition = childPosition;
        addEditImeisPresenter.claimImeis(item, item.getAllImeis().get(childPosition), createSettledObjectForClaims(item.getAllImeis().get(childPosition)),
            groupPosition);
    }

    /**
     * Errors are only shown; the summary and list are not changed.
     */
    @Override
    public void onDeleteError(String message) {
        DialogUtils.showToast(this, message);
    }

    @Override
    public void onSaveError(String message) {
        DialogUtils.showToast(this, message);

    }

    @Override
    public void onClaimError(String message) {
        DialogUtils.showToast(this, message);
    }

    /**
     * parseActivityResult gives null for results that are not from the scanner, and those go to
     * the superclass. A cancelled scan has no contents and only shows "Result Not Found".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            String result = null;
            if (scanResult.getContents() == null) {
                result = "Result Not Found";
            } else {
                // The scanned text becomes the IMEI of the selected row; the toast is only shown for non-JSON content
                try {
                    JSONObject obj = new JSONObject(scanResult.getContents());
                    setValuesToImei(scanResult.getContents());

                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    setValuesToImei(scanResult.getContents());
                }
                result = scanResult.getContents();
            }
            // Shown for a cancelled scan and for non-JSON contents, with the scanned text as the
            // message.
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Labels are loaded before anything else, and both horizontal layout managers are set before
     * loadMonths attaches adapters. The title uses the summary's year, so yearlyPriceDrops must be
     * non-null here. Any exception while loading months is swallowed, which leaves the strips
     * empty.
     */
    private void setupViews() {

        loadButtonLabelsToView();
        backButton = (AppCompatImageView) findViewById(R.id.back);
        titleText = (AppCompatTextView) findViewById(R.id.title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is returned on both back paths, the toolbar button and onBackPressed.
                setResult(RESULT_OK);
                finish();
            }
        });

        titleText.setText(DateTextUtils.getShortYear(yearlyPriceDrops.getYear()) + " " + getString(R.string.claims));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.monthsList.setLayoutManager(manager);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.brandsList.setLayoutManager(manager2);

        try {
            if (selectedMonth != null) {
                loadMonthsOnPosition(selectedMonth);
            } else {
                loadMonths(selectedMonthPosition);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Replaces the static button labels from cached media data, using each item's text as the key
     * and its subtext as the label. This happens only when the price-drop section and its title
     * are present. An exception, for example from a null item text, stops the loop, so the labels
     * not reached yet keep their defaults.
     */
    private void loadButtonLabelsToView() {
        HomeComponents homeComponents = PreferenceUtils.getMediaData(this);
        if (homeComponents != null) {
            try {
                if (homeComponents.getPriceDropSection() != null && homeComponents.getPriceDropSection().getTitle() != null) {
                    for (TextWithSubtext textWithSubtext : homeComponents.getPriceDropSection().getItems()) {
                        if (textWithSubtext.getText().equals("updateImeiBtn")) {
                            updateImeiLabel = textWithSubtext.getSubtext();
                        } else if (textWithSubtext.getText().equals("pendingBtn")) {
                            settleLabel = textWithSubtext.getSubtext();
                        } else if (textWithSubtext.getText().equals("settledBtn")) {
                            settledLabel = textWithSubtext.getSubtext();
                        } else if (textWithSubtext.getText().equals("saveImeiBtn")) {
                            saveLabel = textWithSubtext.getSubtext();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The extras are read before setupViews, because it uses the summary and the start positions
     * at once. The presenter and scanner are created afterwards; they are only used from
     * user-triggered callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.expandable_price_drop_claim_activity);
        selectedMonthPosition = getIntent().getIntExtra("selectedMonthPosition", 0);
        selectedBrandPosition = getIntent().getIntExtra("selectedBrandPosition", 0);
        brandId = getIntent().getStringExtra("brandId");
        selectedMonth = getIntent().getStringExtra("selectedMonth");
        yearlyPriceDrops = getIntent().getParcelableExtra("yearlyPriceDrops");

        setupViews();

        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("PriceDropClaim"));

        // The presenter gets this activity as context and as its result view, together with the
        // activity's disposables and the cached API client.
        addEditImeisPresenter = new AddEditImeisPresenter(this, getDisposables(), this, RetrofitClient.getCachedApi(this));
        scanAdapter = new com.google.zxing.integration.android.IntentIntegrator(this);

    }

}
