package org.app.mydukan.MyNetwork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.databinding.SharePriceListBinding;

/**
 * Only inflates the share price list layout through data binding; no listeners or data are
 * attached.
 */
public class SharePriceListActivity extends BaseActivity {
    SharePriceListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_price_list);
    }
}
