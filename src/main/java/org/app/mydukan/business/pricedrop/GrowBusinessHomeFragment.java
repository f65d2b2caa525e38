/*
 * Shows the grow-business home screen: a price-drop summary card, a brand picker with per-brand
 * details, and buttons into the price-drop screens. onCreateView inflates the binding, starts a
 * presenter load and wires the click listeners. It then fills labels and the brand spinner from
 * home components cached in preferences. The presenter reports back through showGrowBusinessHome,
 * which writes the pending and settled amounts, or through showLoadError, which does nothing. The
 * spinner's onItemSelected and the cached brandOptions list share one index, so the spinner
 * position picks the brand whose details are shown.
 */
package org.app.mydukan.business.pricedrop;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.crashlytics.android.answers.CustomEvent;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.TextWithSubtext;
import org.app.mydukan.data.model.PriceDropClaimsWrapper;
import org.app.mydukan.data.model.PriceDropSummary2;
import org.app.mydukan.databinding.PriceDropDashboardBindingBase;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.presenter.GrowBusinessHomePresenter;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.JsonUtils;
import org.app.mydukan.utils.PreferenceUtils;

public class GrowBusinessHomeFragment extends BaseFragment implements View.OnClickListener
        , AdapterView.OnItemSelectedListener, GrowBusinessHomePresenter.GrowBusinessHomeView {

    private PriceDropDashboardBindingBase binding;
    private GrowBusinessHomePresenter presenter;
    /**
     * Kept from onCreateView so onItemSelected can map a spinner position back to its option; it
     * stays null when nothing is cached.
     */
    private List<TextWithSubtext> brandOptions;

    /**
     * Each label entry pairs a key (getText) with the display string (getSubText); keys matching
     * none of the branches are ignored, and views with no matching entry keep their layout text.
     */
    private void applyLabels(HomeComponents homeComponents) {
        if(homeComponents.getComponentsMap().getPriceDropLabels()!= null) {
            for (TextWithSubtext textWithSubtext : homeComponents.getComponentsMap().getPriceDropLabels()) {
                if (textWithSubtext.getText().equals("pendingAmtLabel")) {
                    binding.tvPendingAmountLabel.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("priceDropDashboardTitle1")) {
                    binding.tvDashboardTitle1.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("settledAmtLabel")) {
                    binding.tvSettledAmountLabel.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("priceDropTitle2")) {
                    binding.tvPriceDropTitle2.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("priceDropTitle1")) {
                    binding.tvPriceDropTitle1.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("priceDropDashboardTitle2")) {
                    binding.tvDashboardTitle2.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("seeDetails")) {
                    binding.tvSeeDetails.setText(textWithSubtext.getSubText());
                } else if (textWithSubtext.getText().equals("priceDropStartBtn")) {
                    binding.tvStart.setText(textWithSubtext.getSubText());
                }
            }
        }        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs an analytics event each time the view is created, not once per fragment instance.
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new CustomEvent("GrowBusinessHome"));
        binding = DataBindingUtil.inflate(inflater, R.layout.grow_business_home_fragment,
                container, false);

        // The binding is inflated before the presenter exists, so showGrowBusinessHome always has
        // views to write into whenever the presenter calls it.
        presenter = new GrowBusinessHomePresenter(getActivity(), getLifecycle(),this,
                RetrofitClient.getCachedApi(getActivity()));

        presenter.loadGrowBusinessHome();

        binding.btnPriceDropDashboard.setOnClickListener(this);
        binding.lnPriceDropCalculator.setOnClickListener(this);
        binding.lnSchemeClaims.setOnClickListener(this);

        // Anything thrown while reading the cached components is caught below, and labels and
        // brands then keep their layout defaults.
        HomeComponents homeComponents = PreferenceUtils.getMediaData(getActivity());
        if(homeComponents != null) {
            try {
                if(homeComponents.getComponentsMap() != null) {
                    applyLabels( homeComponents);
                    brandOptions = homeComponents.getComponentsMap().getBrandOptions();
                    // The details text starts from the first brand, because the spinner shows
                    // position 0 until the user picks another.
                    if (brandOptions != null && brandOptions.size() > 0){
                        if (brandOptions.get(0).getSubText() != null) {
                            binding.tvBrandDetails.setText(JsonUtils.formatText(brandOptions.get(0).getSubText()));
                        }

                        // brandNames is built in the same order as brandOptions, so spinner
                        // position i always refers to brandOptions.get(i).
                        String[] brandNames = new String[brandOptions.size()];;
                        for (int i = 0; i < brandOptions.size(); i++)
                            brandNames[i] = JsonUtils.formatText(brandOptions.get(i).getText());

                        ArrayAdapter<String> brandsAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_item, brandNames);
                        brandsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        binding.spinnerBrands.setAdapter(brandsAdapter);
                        binding.spinnerBrands.setOnItemSelectedListener(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Toggles the details section between VISIBLE and GONE; any other visibility state counts
        // as hidden and becomes VISIBLE.
        binding.btnToggleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.lnDetails.getVisibility() == View.VISIBLE)
                    binding.lnDetails.setVisibility(View.GONE);
                else
                    binding.lnDetails.setVisibility(View.VISIBLE);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showGrowBusinessHome(PriceDropClaimsWrapper priceDropClaims) {
        // The pending amount comes from one of three cases, chosen by which of total and settled
        // are present.
        PriceDropSummary2 priceDropSummary = priceDropClaims.getPriceDropClaims();
        // With only a total present, the total string is shown as is, apart from a trailing zero
        // decimal part; "150.50" keeps its decimals because the pattern only removes a dot
        // followed by zeros.
        if (priceDropSummary.getTotalPriceDropAmount() != null && priceDropSummary.getSettledAmount() == null) {
            // Drop a trailing decimal part made only of zeros, e.g. "150.00" -> "150"
            String pendingAmount = priceDropSummary.getTotalPriceDropAmount().replaceAll("\\.0*$", "");
            binding.tvPendingAmount.setText(getResources().getString(R.string.Rs) + " " + pendingAmount);
        } else if(priceDropSummary.getTotalPriceDropAmount() != null && priceDropSummary.getSettledAmount() != null){
            // With both present, pending is total minus settled, cut to an int: total "150.50" and
            // settled "100" give 50.5, shown as "Rs 50" (the prefix comes from R.string.Rs).
            double total = Double.valueOf(priceDropSummary.getTotalPriceDropAmount()) - Double.valueOf(priceDropSummary.getSettledAmount());
            String pendingAmount = getResources().getString(R.string.Rs) + " " + (int) total;
            binding.tvPendingAmount.setText(pendingAmount);
        } else {
            // Reached when the total is missing, even if a settled amount exists.
            binding.tvPendingAmount.setText(getResources().getString(R.string.Rs) + " 0");
        }

        // The settled figure is formatted on its own, independent of which pending case ran above.
        if (priceDropSummary.getSettledAmount() != null) {
            String settledAmount = priceDropSummary.getSettledAmount().replaceAll("\\.0*$", "");
            binding.tvSettledAmount.setText(getResources().getString(R.string.Rs) + " " + settledAmount);
        } else {
            binding.tvSettledAmount.setText(getResources().getString(R.string.Rs) + " 0");
        }
    }

    @Override
    public void onClick(View v) {
        // Dashboard and calculator open full activities; the scheme-claims row only shows a toast.
        switch (v.getId()) {
            case R.id.btn_price_drop_dashboard:
                launchActivity(getActivity(), PriceDropsDashboardActivity.class);
                break;
            case R.id.ln_price_drop_calculator:
                launchActivity(getActivity(), PriceDropsActivity.class);
                break;
            case R.id.ln_scheme_claims:
                DialogUtils.showToast(getActivity(), "Coming soon..");
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes brandOptions directly, which holds because the adapter's names array
        // was built from the same list in the same order.
        if(brandOptions != null && brandOptions.get(position).getSubText() != null) {
            binding.tvBrandDetails.setText(JsonUtils.formatText(brandOptions.get(position).getSubText()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
