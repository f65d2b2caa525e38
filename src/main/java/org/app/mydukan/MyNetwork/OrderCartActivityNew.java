package org.app.mydukan.MyNetwork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.CreatePriceList.OrderReceivedFragment;
import org.app.mydukan.activites.CreatePriceList.OrdersFragment;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.OrderSelectionBinding;
import org.app.mydukan.fragments.OrderDetailsFragment;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.OrderStatus;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Orders screen with two tabs; every screen change puts a new fragment into order_container.
 */
public class OrderCartActivityNew extends BaseActivity {
    OrderSelectionBinding binding;
    public List<OrderStatus> orderItems;
    public String statusText = "";

    /**
     * 1 after the "order sent" tab is tapped, 0 after "order received"; starts at 0.
     */
    public int selectedTab = 0;
    /**
     * Id of the last tapped tab, so repeat taps on the same tab do nothing; starts at 0, so the
     * first tap is always handled.
     */
    private int lastClickedId;
    public static boolean isActive = false;
    public OrderDetails orderRequest, priceRequest;

    /**
     * Assigned in onCreate; onBackPressed finds the current fragments through it by
     * tag.
     */
    private FragmentManager fragmentManager;

    /**
     * Both tabs show the same OrdersFragment; only selectedTab and the highlight colours differ.
     * Any Throwable is printed and swallowed.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (lastClickedId == v.getId()) {
                    return;
                }
                lastClickedId = v.getId();
                switch (v.getId()) {
                    case R.id.order_sent:
                        selectedTab = 1;
                        binding.mobileSelectionView.setBackgroundColor(ContextCompat.getColor(OrderCartActivityNew.this, R.color.bg_createpricelist));
                        binding.orderSentText.setTextColor(ContextCompat.getColor(OrderCartActivityNew.this, R.color.btn_verifyMob_Background));
                        binding.accessoriesSelectionView.setBackground(ContextCompat.getDrawable(OrderCartActivityNew.this, R.drawable.bg_series));
                        binding.orderReceivedText.setTextColor(ContextCompat.getColor(OrderCartActivityNew.this, R.color.countrycode_color));
                        showPriceListView();
                        break;
                    case R.id.order_received:
                        selectedTab = 0;
                        binding.mobileSelectionView.setBackground(ContextCompat.getDrawable(OrderCartActivityNew.this, R.drawable.bg_series));
                        binding.orderSentText.setTextColor(ContextCompat.getColor(OrderCartActivityNew.this, R.color.countrycode_color));
                        binding.accessoriesSelectionView.setBackgroundColor(ContextCompat.getColor(OrderCartActivityNew.this, R.color.bg_createpricelist));
                        binding.orderReceivedText.setTextColor(ContextCompat.getColor(OrderCartActivityNew.this, R.color.btn_verifyMob_Background));
                        showPriceListView();
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_cart_new);
        fragmentManager = getSupportFragmentManager();
        orderItems = new ArrayList<>();

        binding.orderReceivedText.setOnClickListener(tabClickListener);
        binding.orderSentText.setOnClickListener(tabClickListener);

        // The initial fragment is shown before any tab is tapped.
        showPriceListView();
        binding.backArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // The loading dialog is shown before the connectivity check; offline, the no-internet
        // toast follows and the dialog is hidden.
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getApi(this).getOrders( PreferenceUtils.getString2(this, DateUtils.authKey, ""))
                    .enqueue(new ApiCallback<List<OrderStatus>>(this) {
                        @Override
                        public void handleResponse(Response<List<OrderStatus>> response, boolean isSuccess, String message) {
                            // The list is replaced by the body whatever isSuccess says; Retrofit
                            // gives a null body for non-2xx responses.
                            orderItems = response.body();
                            hideProgressDialog();
                        }

                        @Override
                        public void handleError(boolean isServerError, String errorMessage) {
                            DialogUtils.showToast(OrderCartActivityNew.this, errorMessage);
                            hideProgressDialog();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Each show method puts a new fragment in order_container, tagged with its simple class name;
     * onBackPressed looks fragments up by these tags.
     */
    public void showPriceListEditor() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.order_container, new OrderReceivedFragment(),
                        OrderReceivedFragment.class.getSimpleName())
                .commit();
    }

    public void showPriceListView() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.order_container, new OrdersFragment(),
                        OrdersFragment.class.getSimpleName())
                .commit();
    }

    public void showOrderSummary() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.order_container, new OrderDetailsFragment(),
                        OrderDetailsFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Checks run in order: a details fragment whose isResumed() is true returns to the list, an orders
     * fragment finishes with a slide-out animation, and a received fragment returns to the list.
     * When none match, back does nothing.
     */
    @Override
    public void onBackPressed() {
        OrdersFragment ordersFragment = (OrdersFragment) fragmentManager.findFragmentByTag(OrdersFragment.class.getSimpleName());
        OrderReceivedFragment priceListFragment = (OrderReceivedFragment) fragmentManager.findFragmentByTag(OrderReceivedFragment.class.getSimpleName());
        OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) fragmentManager.findFragmentByTag(OrderDetailsFragment.class.getSimpleName());
        if (orderDetailsFragment != null && orderDetailsFragment.isResumed()) {
            showPriceListView();
            return;
        }

        if (ordersFragment != null && ordersFragment.isResumed()) {
            finish();
            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            return;
        }
        if (priceListFragment != null && priceListFragment.isResumed()) {
            showPriceListView();
            return;
        }

    }
}
