/*
 * Shows a product screen with a horizontal strip of four tabs above one fragment container. On
 * first creation the container gets the price details fragment. Each show method replaces the
 * container's fragment and gives it the activity's launch extras as arguments. onMonthSelected
 * only moves the tab highlight through currentPage. The public static fragmentManager is set in
 * onCreate and onResume and cleared in onDestroy, so it holds the manager of a live instance.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.databinding.ActivitySpecificationBinding;
import org.app.mydukan.fragments.ComparisonFragment;
import org.app.mydukan.fragments.PriceDropHistoryFragment;
import org.app.mydukan.fragments.ProductPriceDetailsFragment;
import org.app.mydukan.fragments.SpecificationFragment;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.Product2;
import org.app.mydukan.utils.PreferenceUtils;

public class SpecificationActivity extends BaseActivity {

    /**
     * Titles of the tab strip; their order gives tab positions 0 to 3, the values that currentPage
     * takes.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Position of the highlighted tab; 0 is Price Details, the tab whose content is shown on first
     * creation.
     */
    public int currentPage;
    public static int defaultTab = 1;

    public List<Product2> products;

    BrandAdapter2 tabAdapter;
    /**
     * Static, so it holds the manager of the most recently resumed instance of this activity.
     */
    public static FragmentManager fragmentManager;
    public ActivitySpecificationBinding binding;
    public String productId;
    public String brandId;
    public String imageUrl = "";
    String modelName = "";
    public String leftProduct =  "";
    public String rightProduct =  "";

    public int rowCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SpecificationActivity.this, R.layout.activity_specification);
        // Set here as well as in onResume, so the static is already filled between creation and
        // the first resume.
        fragmentManager = getSupportFragmentManager();

        productId =  getIntent().getStringExtra("productId");
        modelName =  getIntent().getStringExtra("modelName");
        imageUrl = getIntent().getStringExtra("image");

        products = new ArrayList<>();
        products = getIntent().getParcelableArrayListExtra("products");
        binding.title.setText(modelName);

        tabTitles.add("Price Details");
        tabTitles.add("Specification");
        tabTitles.add("Comparision");
        tabTitles.add("Price Drops History");

        Bundle extras = getIntent().getExtras();
        Product product = null;
        if (extras != null) {
            product = extras.getParcelable("model");
        }

        if(product!=null){
            if(product.getDetails()!=null){
                product.getDetails().size();
            }
        }

        try {
            boolean isSubscribed = PreferenceUtils.getBoolean2(SpecificationActivity.this, "ISSUBSCRIBED", false);
            if (!isSubscribed) {
                addBannerAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

            currentPage = 0;

            // One flag per title with only the first set, so Price Details starts marked.
            List<Integer> flags = new ArrayList<>();
            for (int i1 = 0; i1 < tabTitles.size(); i1++) {
                flags.add(i1 == 0 ? 1 : 0);
            }
            tabAdapter = new BrandAdapter2(SpecificationActivity.this, tabTitles, flags);

            binding.tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.tabList.setAdapter(tabAdapter);

            tabAdapter.notifyDataSetChanged();

            // The back arrow closes the screen with the left_enter/right_out animation, the same
            // one the back key plays in onBackPressed.
            binding.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                }
            });


            // Only on a fresh start: after recreation the fragment manager restores the
            // container's fragment, and replacing it here would discard that restored fragment.
            if (savedInstanceState == null) {
                Bundle bundle = new Bundle();
                bundle.putString("brandId", brandId);
                bundle.putString("productId", productId);
                showPriceDropsFragment();
            }

    }

    /**
     * Puts ProductPriceDetailsFragment in productContainer with the launch extras as arguments; an
     * exception from the transaction is printed and the container keeps its current fragment.
     */
    public void showPriceDropsFragment() {

        try {
            ProductPriceDetailsFragment priceDropsFragment = new ProductPriceDetailsFragment();
            priceDropsFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.productContainer, priceDropsFragment, SpecificationFragment.class.getSimpleName())
                    .commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showPriceFragment() {
        Bundle args = new Bundle();
        args.putString("left_product", leftProduct);
        args.putString("right_product", rightProduct);
        PriceDropHistoryFragment priceDropFragment = new PriceDropHistoryFragment();
        priceDropFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productContainer, priceDropFragment, PriceDropHistoryFragment.class.getSimpleName())
                .commit();
    }

    public void showSpecsFragment() {
        SpecificationFragment specsFragment = new SpecificationFragment();
        specsFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productContainer, specsFragment, SpecificationFragment.class.getSimpleName())
                .commit();

    }

    public void showCompareFragment() {
        Bundle args = new Bundle();
        args.putString("left_product", leftProduct);
        args.putString("right_product", rightProduct);
        ComparisonFragment compareFragment = new ComparisonFragment();
        compareFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productContainer, compareFragment, ComparisonFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Records the new index in currentPage and redraws both the old and the new tab rows, so the
     * mark moves from one to the other. Picking the current tab again redraws that one row twice.
     */
    public void onMonthSelected(int index) {

        int previousPage = currentPage;
        currentPage = index;

        tabAdapter.notifyItemChanged(previousPage);
        tabAdapter.notifyItemChanged(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Clears the static only while it still holds this instance's manager, so a newer instance
     * that resumed in the meantime keeps its own. Example: when a second copy of this screen is
     * resumed and the first is destroyed later, the second's manager stays in place.
     */
    @Override
    protected void onDestroy() {
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After the default back handling, plays the same left_enter/right_out animation as the back
     * arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }
}
