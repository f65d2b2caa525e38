/*
 * Lists brands and their schemes from the local SchemeService, without network calls. onCreate
 * reads user details and the from and to dates from the intent, then calls loadBrands. showBrands
 * makes the first brand the selected one and loads its schemes, and setSelectedBrand reloads
 * schemes for any other brand. With no brands, a dialog is shown whose button leaves the screen.
 */
package org.app.mydukan.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.databinding.PriceDropClaimBindingBase;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;

public class SchemeClaimActivity extends BaseActivity {

    PriceDropClaimBindingBase binding;
    BrandAdapter2 brandAdapter;
    /**
     * selectedBrandId stays null until showBrands or setSelectedBrand sets it; fromDate and toDate
     * hold the intent's "from" and "to" extras.
     */
    String selectedBrandId, fromDate, toDate;


    private SchemeService claimService;
    String userId, mobileNumber;

    /**
     * Highlights the first brand, makes it the selected brand and loads its schemes.
     */
    private void showBrands(List<BrandPriceDetail> brands) {
        List<Integer> selections = new ArrayList<>();

        for (int i = 0; i < brands.size(); i++) {
            if (i == 0) {
                selections.add(1);
                selectedBrandId = brands.get(i).getProductBrandId();
            } else {
                selections.add(0);
            }
        }
        brandAdapter = new BrandAdapter2(this, brands, selections,"scheme-claim");
        binding.brandRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brandRecycler.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
        loadSchemes();
    }

    /**
     * A new SchemeClaimAdapter is built on every call from the list for the current brand.
     */
    private void showSchemes(List<SchemeDetail> models) {
        SchemeClaimAdapter adapter = new SchemeClaimAdapter(this, models);
        binding.modelsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.modelsRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Unlike the price-drop screen, any id here triggers a load, including a null or empty one.
     */
    public void setSelectedBrand(String selectedBrandId, int position) {
        this.selectedBrandId = selectedBrandId;
        loadSchemes();
    }


    public void loadBrands() {
        // Brands come from the local service; a null or empty result takes the dialog branch.
        List<BrandPriceDetail> brands = claimService.getBrands();

        if (brands != null && brands.size() > 0) {


            showBrands(brands);
        } else {


            new AlertDialog.Builder(this)
                    .setTitle("There is no Brands Available in Price-Drop Claims")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // close this activity
                            SchemeClaimActivity.this.onBackPressed();
                        }
                    })
                    .show();
        }
    }


    public void loadSchemes() {
        // Schemes are read for whatever selectedBrandId holds at call time.
        List<SchemeDetail> models = claimService.getSchemes(selectedBrandId);
        showSchemes(models);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scheme_claim);

        claimService = new SchemeService(this);
        mobileNumber = PreferenceUtils.getString2(this, DateUtils.authKey, "");
        userId = PreferenceUtils.getString2(this, "userId", "");
        fromDate = getIntent().getStringExtra("from");
        toDate = getIntent().getStringExtra("to");


        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeClaimActivity.this.onBackPressed();
            }
        });

        // loadBrands runs last, after binding and claimService exist, because it reads from the
        // service and draws into the binding.
        loadBrands();
    }
}
