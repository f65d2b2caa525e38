/*
 * Shows a screen with a back button and a share button, and the share button opens the
 * distributors list for one brand's price drops. onCreate reads the brand id from the starting
 * intent and the token and user id from preferences. It also reads the grow-biz month and year
 * stored in preferences. onClick handles both buttons by view id.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.databinding.ShareImeiBinding;
import org.app.mydukan.utils.PreferenceUtils;

public class ShareIMEIActivity extends BaseActivity implements View.OnClickListener {

    ShareImeiBinding binding;


    private int currentYear;
    private int currentMonth;
    private String userId;
    private String brandId;
    private String loginToken;
    int selectedMonth;
    int selectedYear;


    List<PriceDropClaimHistory> brands = new ArrayList<>();
    HashMap<String,List<Object>> brandMap = new HashMap<>();


    @Override
    public void onClick(View view) {
        // The back and share buttons send their clicks here, and the two are told apart by view
        // id.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.btn_share_with_distrs:
                Intent distibutorIntent = new Intent(ShareIMEIActivity.this, DistributorsDetailsActivity.class);
                // brandId stays null if the extra was not supplied. The distributors screen needs a
                // page: the brand's price drops with their IMEIs go to the distributor.
                distibutorIntent.putExtra("BRAND_ID",brandId);
                distibutorIntent.putExtra("PAGE", "price-drop");
                startActivity(distibutorIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grow_share_imei);


        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        Log.d("ShareIMEIActivity", "# currentYear : " + currentYear);
        // Calendar.MONTH starts at zero, so January gives 0.
        currentMonth = cal.get(Calendar.MONTH);

        loginToken = PreferenceUtils.getString(ShareIMEIActivity.this, "loginToken", "");
        userId = PreferenceUtils.getString(ShareIMEIActivity.this, "userId", "");

        Bundle extars = getIntent().getExtras();
        // The activity expects to be started with extras, since getExtras() is used directly.
        if (extars.get("BRAND_ID") != "") {
            brandId = extars.getString("BRAND_ID");
        }


        binding.backButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);

        // Each value falls back to 0 when nothing has been stored under its key.
        selectedMonth = PreferenceUtils.getInt(ShareIMEIActivity.this,"grow_biz_selected_month", 0);
        selectedYear = PreferenceUtils.getInt(ShareIMEIActivity.this,"grow_biz_selected_year", 0);


    }

    private void refreshData() {

    }

    @Override
    protected void onResume() {
        refreshData();
        Log.d("ShareIMEIActivity", "onResume: ");
        super.onResume();
    }

}
