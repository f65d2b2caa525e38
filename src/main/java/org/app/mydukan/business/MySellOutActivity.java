/*
 * Lists, for one brand at a time, that brand's products with their IMEIs for a given month, split
 * into activated and not yet activated. Brands and products come from SchemeService's stored data,
 * and IMEIs are requested through MySellOutPresenter. The view callback showImeis groups the IMEIs
 * it receives by product into two maps. Two checkboxes act as a pair of exclusive toggles that
 * choose which map the expandable list shows. activateSelected stamps the marked IMEIs with
 * today's date and saves them, and showSaveSuccess then requests the same month again.
 */
package org.app.mydukan.business;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.adapters3.BrandListAdapter;
import org.app.mydukan.adapters3.MySellOutAdapter;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.ImeiDetail2;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.databinding.TrackClaimBinding;
import org.app.mydukan.presenter.MySellOutPresenter;
import org.app.mydukan.utils.PreferenceUtils;

public class MySellOutActivity extends AppCompatActivity implements View.OnClickListener, BrandListAdapter.OnBrandClickListener, MySellOutPresenter.MySellOutView {
    private String userId;
    private String loginToken;
    private TrackClaimBinding binding;
    private MySellOutPresenter presenter;
    private SchemeService stockService;
    private List<BrandPriceDetail> stockItems;
    private List<ProductSalesEntry> products;
    private List<ProductSalesEntry> filteredProducts;
    MySellOutAdapter groupAdapter;
    BrandListAdapter productAdapter;
    /**
     * Keyed by product primary name; an IMEI counts as active when its activation date is set.
     * Both maps are rebuilt on every showImeis.
     */
    HashMap<String, List<ImeiDetail2>> activeImeisByModel = new HashMap<>();
    HashMap<String, List<ImeiDetail2>> inactiveImeisByModel = new HashMap<>();
    /**
     * Chooses which map showImeis displays; it is set only by updateActivatedToggle (false) and
     * updateToggleState (true).
     */
    public boolean showActivated = false;
    String filterText = "";
    /**
     * Month as given by the caller, default 1, used unpadded in buildDate; year comes from the
     * year extra.
     */
    int month = 1;
    String year = "";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_my_sell_out);
        presenter = new MySellOutPresenter(this,getLifecycle(),this, RetrofitClient.getCachedApi(this));
        stockService = new SchemeService(this);
        // A JsonSyntaxException from the stored data skips the rest of this block, leaving userId,
        // loginToken, month and year at their field defaults. If the exception comes from the
        // first read, loadImeis below finds stockItems null and stops with a toast.
        try {
            stockItems = stockService.getBrandPriceDetails();
            products = stockService.getProducts(false);
            userId = PreferenceUtils.getString(this, "userId","");
            loginToken = PreferenceUtils.getString(this, "loginToken","");
            month = getIntent().getExtras().getInt("month",1);
            year = getIntent().getExtras().getString("year");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.brandsRecyclerView.setLayoutManager(linearLayoutManager);
            if (stockItems != null && stockItems.size() > 0) {
                // One flag per brand, 1 for the first and 0 for the rest, so three brands give [1,
                // 0, 0]; this matches selectedIndex starting at 0.
                List<Integer> positions = new ArrayList<>();
                for (int i = 0; i < stockItems.size(); i++) {
                    if (i == 0)
                        positions.add(1);
                    else
                        positions.add(0);
                }
                productAdapter = new BrandListAdapter(this, stockItems,positions);
                binding.brandsRecyclerView.setAdapter(productAdapter);
                productAdapter.notifyDataSetChanged();

            }

        }catch (JsonSyntaxException e){
            Toast.makeText(this, "No Products", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
        }
        loadImeis();
        binding.expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        // Keeps at most one group open: expanding a different group collapses the previous one.
        // lastExpanded lives in this listener instance and starts at -1, before anything has been
        // expanded.
        binding.expandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int lastExpanded = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpanded) {
                    binding.expandListView.collapseGroup(lastExpanded);
                }
                lastExpanded = groupPosition;

            }
        });

        // The two checkboxes switch each other: each listener sets the other box, which fires that
        // box's listener in turn. CompoundButton notifies only when the state actually changes, so
        // the chain stops after one hop.
        binding.pendingClaimCheck.setOnCheckedChangeListener((button, checked) -> {
            updateActivatedToggle(button, checked);
        });
        binding.settledClaimCheck.setOnCheckedChangeListener((button, checked) -> {
            updateToggleState(button, checked);
        });

        binding.backButton.setOnClickListener(this);

    }

    /**
     * Checked shows the not-activated IMEIs. Unchecked checks the other box, whose listener sets
     * showActivated to true, and then shows the activated IMEIs; showActivated becomes true
     * through that chain rather than here.
     */
    private void updateActivatedToggle(final CompoundButton button, final boolean state) {
        if (state) {
            showActivated = false;
            binding.pendingClaimCheck.setTextColor(getResources().getColor(R.color.white));
            binding.settledClaimCheck.setChecked(false);
            showImeiList(inactiveImeisByModel);
        } else {
            binding.settledClaimCheck.setChecked(true);
            binding.pendingClaimCheck.setTextColor(getResources().getColor(R.color.blue_purple));
            showImeiList(activeImeisByModel);
        }

    }

    /**
     * Does not redraw the list itself. Checking this box unchecks pendingClaimCheck, whose
     * listener shows the activated map; unchecking it checks pendingClaimCheck, which shows the
     * not-activated map.
     */
    private void updateToggleState(final CompoundButton button, final boolean state) {
        if (state) {
            showActivated = true;
            binding.pendingClaimCheck.setChecked(false);
            binding.settledClaimCheck.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.pendingClaimCheck.setChecked(true);
            binding.settledClaimCheck.setTextColor(getResources().getColor(R.color.blue_purple));
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Index into stockItems of the brand whose products are shown; it starts at 0 to match the
     * first brand being highlighted.
     */
    private int selectedIndex = 0;

    @Override
    public void onBrandClick(int position) {
        selectedIndex = position;
        loadImeis();
    }

    /**
     * A new adapter is built each time over filteredProducts, so the groups follow the brand
     * chosen when loadImeis last ran.
     */
    private void showImeiList(HashMap<String, List<ImeiDetail2>> imeis) {
        groupAdapter = new MySellOutAdapter(this, filteredProducts, imeis, binding.expandListView);
        binding.expandListView.setAdapter(groupAdapter);
    }

    /**
     * Groups the IMEIs by comparing each IMEI's product id with each filtered product, so every
     * filtered product gets an entry, possibly empty. For one product holding three IMEIs, of
     * which one has an activation date, the active list has 1 and the inactive list 2. Products
     * sharing a primary name overwrite each other's entry. A null list leaves both maps empty and
     * still redraws the list.
     */
    @Override
    public void showImeis(List<ImeiDetail2> imeis) {
        activeImeisByModel = new HashMap<>();
        inactiveImeisByModel = new HashMap<>();
        if (imeis != null) {
            for (int i = 0; i < filteredProducts.size(); i++) {
                List<ImeiDetail2> actList = new ArrayList<>();
                List<ImeiDetail2> inactList = new ArrayList<>();
                for (int j = 0; j < imeis.size(); j++) {
                    if (imeis.get(j).getProductId().equals(filteredProducts.get(i).getProductId())) {
                        if (imeis.get(j).getActivationDate()!=null){
                            actList.add(imeis.get(j));
                        }else{
                            inactList.add(imeis.get(j));
                        }
                    }
                }
                activeImeisByModel.put(filteredProducts.get(i).getPrimaryName(), actList);
                inactiveImeisByModel.put(filteredProducts.get(i).getPrimaryName(), inactList);
            }
        } else {
            Toast.makeText(this, "No Imei's available", Toast.LENGTH_SHORT).show();
        }
        showImeiList(showActivated ? activeImeisByModel : inactiveImeisByModel);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    /**
     * After a save, the current brand and month are requested again with the last argument true,
     * where loadImeis passes false.
     */
    @Override
    public void showSaveSuccess(String message) {
        if (filteredProducts!=null && filteredProducts.size()>0){
            presenter.fetchImeis(loginToken, userId,
                    stockItems.get(selectedIndex).getProductBrandId(),
                    buildDate("from"),
                    buildDate("to"),true);
        } else {
            Toast.makeText(this, "No Products", Toast.LENGTH_SHORT).show();

        }
        // The success toast appears whether or not the refetch was started.
        Toast.makeText(this, "Selected Imei's are moved to activated successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSaveFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the fetch window from year and the unpadded month: with month 4 the bounds end in
     * -4-01 and -4-31. Only "from", in any letter case, gives the first day; any other value gives
     * day 31 whatever the month's length.
     */
    private String buildDate(String bound){
        if (bound.equalsIgnoreCase("from")) {
            return year + "-" + month + "-01";
        }else {
            return year + "-" + month + "-31";
        }
    }

    private void loadImeis() {
        // filteredProducts is reset first, so a brand with no matching products ends with an empty
        // list and a toast, and no request is made.
        filteredProducts = new ArrayList<>();
        if (stockItems == null || stockItems.isEmpty()) {
            Toast.makeText(this, "No Products", Toast.LENGTH_SHORT).show();
            return;
        }
        // selectedIndex must be in range, or this throws.
        for (ProductSalesEntry product : products) {
            if (product.getProductBrandId().equals(stockItems.get(selectedIndex).getProductBrandId())) {
                filteredProducts.add(product);
            }
        }
        if (filteredProducts != null && filteredProducts.size() > 0) {
            presenter.fetchImeis(loginToken, userId,
                    stockItems.get(selectedIndex).getProductBrandId(),
                    buildDate("from"),
                    buildDate("to"),false);
        } else {
            Toast.makeText(this, "No Products", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * isActivated serves as the selection mark. Each marked IMEI is changed in place, given
     * today's date and the ACTIVATION criteria type, before being sent. With none marked, nothing
     * is saved and a long toast asks for a selection.
     */
    public void activateSelected(List<ImeiDetail2> imeis) {
        List<ImeiDetail2> selectedImeis = new ArrayList<>();
        for (int i = 0; i < imeis.size(); i++) {
            if (imeis.get(i).isActivated()) {
                imeis.get(i).setActivationDate(getTodayDate());
                imeis.get(i).setCriteriaType("ACTIVATION");
                selectedImeis.add(imeis.get(i));
            }
        }
        if (selectedImeis.size()>0 ){
            presenter.saveSellOutImeis(loginToken,selectedImeis);
        } else {
            Toast.makeText(this,"Please select the Imies you want to move to activated", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Month and day are not zero-padded, matching buildDate: the fifth day of the third month
     * gives -3-5 after the year.
     */
    private String getTodayDate() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based
        return cal.get(Calendar.YEAR) + "-" +
                (cal.get(Calendar.MONTH) + 1) + "-" +
                        cal.get(Calendar.DAY_OF_MONTH);

    }
}
