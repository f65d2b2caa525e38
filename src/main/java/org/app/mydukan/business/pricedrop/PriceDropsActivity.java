/*
 * Hosts the price-drop list screen with two tabs, all drops and my drops, that share one
 * container. onCreate wires the tabs and asks the presenter for both lists. The presenter returns
 * them through showPriceDrops and showRefreshedPriceDrops, which store the list and redraw only if
 * their tab is current. The page field records the current tab. Each redraw builds a new
 * PriceDropsMonthFragment whose arguments carry page and the yearly list. When a detail screen
 * started by that fragment returns RESULT_OK, onActivityResult reloads both lists.
 */
package org.app.mydukan.business.pricedrop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.TextWithSubtext;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.databinding.PriceDropAllModelsActivityBinding;
import org.app.mydukan.presenter.AllPriceDropPresenter;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;

public class PriceDropsActivity extends BaseActivity implements AllPriceDropPresenter.PriceDropView {

    private PriceDropAllModelsActivityBinding binding;
    private String userId;
    private AllPriceDropPresenter presenter;
    /**
     * myPriceDrops holds the list from showRefreshedPriceDrops and allPriceDrops the list from
     * showPriceDrops; either stays null until its callback runs.
     */
    private List<PriceDropSummary> myPriceDrops, allPriceDrops;
    private PriceDropsMonthFragment myPriceDropsFragment,allPriceDropsFragment;
    /**
     * Names the current tab; the same string is passed to the month fragment, which reads it to
     * choose its detail screen, so the two spellings must stay in step.
     */
    private String page = "allPriceDrops";

    /**
     * replace swaps out whatever fragment holds the container, so only one tab's fragment exists
     * at a time; commitAllowingStateLoss lets this run even after the activity's state was saved.
     */
    private void showFragment(Fragment fragment, int containerId, String backstackTag) {
        FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
        ft1.replace(containerId, fragment, backstackTag);
        ft1.commitAllowingStateLoss();
    }

    /**
     * Sets page before building the bundle so the fragment gets the matching tab name, then
     * highlights this tab and dims the other.
     */
    private void showAllPriceDrops(List<PriceDropSummary> yearlyPriceDrops){
        page = "allPriceDrops";
        binding.tvAllDrops.setTextColor(getResources().getColor(R.color.white));
        binding.allDropsIndicator.setVisibility(View.VISIBLE);
        binding.tvMyDrops.setTextColor(getResources().getColor(R.color.gray_sub));
        binding.myDropsIndicator.setVisibility(View.INVISIBLE);
        allPriceDropsFragment = new PriceDropsMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page",page);
        // The cast needs the runtime list to be an ArrayList; a null list passes through and the
        // fragment then shows no years.
        bundle.putParcelableArrayList("yearlyPriceDrops", (ArrayList<? extends Parcelable>) yearlyPriceDrops);
        allPriceDropsFragment.setArguments(bundle);
        showFragment(allPriceDropsFragment, R.id.container_pricedrops, PriceDropsMonthFragment.class.getSimpleName());
    }

    private void showMyPriceDrops(List<PriceDropSummary> yearlyPriceDrops){
        page = "myPriceDrops";
        binding.tvAllDrops.setTextColor(getResources().getColor(R.color.gray_sub));
        binding.allDropsIndicator.setVisibility(View.INVISIBLE);
        binding.tvMyDrops.setTextColor(getResources().getColor(R.color.white));
        binding.myDropsIndicator.setVisibility(View.VISIBLE);
        myPriceDropsFragment = new PriceDropsMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page",page);
        bundle.putParcelableArrayList("yearlyPriceDrops", (ArrayList<? extends Parcelable>) yearlyPriceDrops);
        myPriceDropsFragment.setArguments(bundle);
        showFragment(myPriceDropsFragment, R.id.container_pricedrops, PriceDropsMonthFragment.class.getSimpleName());
    }

    /**
     * Tab labels are applied first so the listeners act on views that already carry their final
     * text.
     */
    private void initListeners() {
        setTabLabels();
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.lnMyDrops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The my-drops tab refuses to switch when its list is null or empty, leaving the
                // current tab shown.
                if (myPriceDrops != null && myPriceDrops.size() > 0) {
                    showMyPriceDrops(myPriceDrops);
                } else {
                    DialogUtils.showToast(PriceDropsActivity.this, "No Drops Available!");
                }
            }
        });
        binding.lnAllDrops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-drops tab switches with no emptiness check, so it may show an empty
                // fragment.
                showAllPriceDrops(allPriceDrops);
            }
        });
    }

    /**
     * Entries keyed "allDrops" and "myDrops" rename the tabs; any exception while reading the
     * cache is swallowed and the layout text stays.
     */
    private void setTabLabels() {
        HomeComponents homeComponents = PreferenceUtils.getMediaData(this);
        if(homeComponents != null) {
            try {
                if(homeComponents.getComponentsMap()!= null && homeComponents.getComponentsMap().getPriceDropTabLabels() != null){
                    for (TextWithSubtext textWithSubtext : homeComponents.getComponentsMap().getPriceDropTabLabels()){
                        if(textWithSubtext.getText().equals("allDrops")) {
                            binding.tvAllDrops.setText(textWithSubtext.getSubText());
                        } else if (textWithSubtext.getText().equals("myDrops")){
                            binding.tvMyDrops.setText(textWithSubtext.getSubText());
                        }
                    }

                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.showToast(this, message);
    }

    @Override
    public void showPriceDrops(List<PriceDropSummary> yearlyPriceDrops) {
        allPriceDrops =yearlyPriceDrops;

        // Redraws only when the all-drops tab is current; otherwise the list is just stored for a
        // later tab switch.
        if(page.equals("allPriceDrops"))
            showAllPriceDrops(yearlyPriceDrops);
    }

    @Override
    public void showRefreshedPriceDrops(List<PriceDropSummary> yearlyPriceDrops) {
        myPriceDrops = yearlyPriceDrops;
        // An empty result while my-drops is current shows a toast and keeps the old fragment on
        // screen.
        if (page.equals("myPriceDrops")) {
            if (myPriceDrops != null && myPriceDrops.size() > 0) {
                showMyPriceDrops(myPriceDrops);
            } else {
                DialogUtils.showToast(this, "No Drops Available!");
            }
        }
    }

    @Override
    public void showRefreshError(String message) {
        DialogUtils.showToast(this, message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code PriceDropsMonthFragment uses for detail screens. A successful
        // detail screen reloads both lists.
        if(requestCode == 100 && resultCode == RESULT_OK){
            // Both loads run again, so each tab gets fresh data and the current one redraws
            // through its callback.
            presenter.loadPriceDrops(userId,false);
            presenter.refreshPriceDrops(userId, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.price_drop_all_models_activity);
        presenter = new AllPriceDropPresenter(this, getLifecycle(),this,
                RetrofitClient.getCachedApi(this));
        // An empty string is the fallback when no user id is stored.
        userId = PreferenceUtils.getString2(this,"userId","");
        initListeners();
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new CustomEvent("AllPriceDrops"));

        presenter.loadPriceDrops(userId,false);
        presenter.refreshPriceDrops(userId,true);
    }
}
