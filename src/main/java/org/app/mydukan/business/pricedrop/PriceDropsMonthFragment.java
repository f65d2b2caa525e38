/*
 * Shows one tab of price drops as a horizontal strip of years above that year's months. Its
 * arguments carry the yearly list and page, the tab name. Choosing a year rebuilds the month
 * adapter, and choosing a month opens a detail screen picked by page. That screen is started
 * through the hosting activity with request code 100, so the result goes to the activity's
 * onActivityResult rather than to this fragment.
 */
package org.app.mydukan.business.pricedrop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.CustomEvent;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters3.PriceDropHeaderAdapter;
import org.app.mydukan.adapters3.PriceDropMonthAdapter;
import org.app.mydukan.data.model.PriceDropMonth;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.databinding.PricedropsMonthFragmentBinding;
import org.app.mydukan.fragments.BaseFragment;

public class PriceDropsMonthFragment extends BaseFragment implements
        PriceDropHeaderAdapter.HeaderClickListener, PriceDropMonthAdapter.OnMonthClickListener {

    private PricedropsMonthFragmentBinding binding;
    /**
     * Index of the chosen year in yearlyPriceDrops; it starts at 0, so the first year's months
     * show on open.
     */
    private int selectedYear = 0;
    private List<PriceDropSummary> yearlyPriceDrops;
    private PriceDropHeaderAdapter yearAdapter;
    private PriceDropMonthAdapter monthAdapter;
    private String page;

    /**
     * A new month adapter is built for each year change, with selectedYear and page passed along.
     */
    private void showMonths(int yearPosition){
        List<PriceDropMonth> monthlyPriceDrops = yearlyPriceDrops.get(yearPosition).getMonthlyPriceDrops();
        monthAdapter = new PriceDropMonthAdapter(getActivity(), this, monthlyPriceDrops,
                selectedYear, page);
        binding.rvMonths.setAdapter(monthAdapter);
        monthAdapter.notifyDataSetChanged();
    }

    private void showYears(){
        if(yearlyPriceDrops != null && yearlyPriceDrops.size() > 0) {
            // The header adapter gets "year" as its mode and 0 as its initially selected position.
            yearAdapter = new PriceDropHeaderAdapter(getActivity(), this, yearlyPriceDrops, "year",
                    0);
            binding.rvYears.setAdapter(yearAdapter);
            yearAdapter.notifyDataSetChanged();
            showMonths(selectedYear);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pricedrops_month_fragment,
                container, false);
        View view = binding.getRoot();

        // The fragment must be created with arguments holding "page" and "yearlyPriceDrops", as
        // PriceDropsActivity does; with no arguments bundle this line throws.
        Bundle bundle = getArguments();
        yearlyPriceDrops = bundle.getParcelableArrayList("yearlyPriceDrops");
        page = bundle.getString("page");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvYears.setLayoutManager(linearLayoutManager);
        if (yearlyPriceDrops != null && yearlyPriceDrops.size() > 0) {
            showYears();
        }
        // The tab name doubles as the analytics event name.
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new CustomEvent(page));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onMonthSelected(int yearPosition) {
    }

    @Override
    public void onMonthClick(int yearPosition, int monthPosition) {
        Intent intent;
        // Any page other than "allPriceDrops" opens the claim screen, starting at its first brand.
        if(page.equals("allPriceDrops")) {
            intent = new Intent(getActivity(), AllPriceDropsDetailActivity.class);
            intent.putExtra("yearlyPriceDrops", yearlyPriceDrops.get(yearPosition));
            intent.putExtra("selectedMonthPosition", monthPosition);
            intent.putExtra("selectedYearPosition",yearPosition);
        } else {
            intent = new Intent(getActivity(), ExpandablePriceDropClaimActivity.class);
            intent.putExtra("yearlyPriceDrops", yearlyPriceDrops.get(yearPosition));
            intent.putExtra("selectedMonthPosition",monthPosition);
            intent.putExtra("selectedBrandPosition",0);
        }
        // Started from the activity so that PriceDropsActivity, which checks request code 100,
        // receives the result.
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    public void onYearSelected(int yearPosition) {
        // Stored first so showMonths passes the new year to the month adapter.
        selectedYear = yearPosition;
        showMonths(yearPosition);
    }
}
