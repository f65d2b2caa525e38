/*
 * Shows the orders screen: a list fragment in order_container, two tab labels that restyle
 * themselves and reload that list, and a back button that steps from other fragments to the list
 * before closing. onCreate binds the layout, caches the fragment manager used by onBackPressed,
 * wires the tab and back listeners, shows the list and then starts the asynchronous order request.
 * The request result is kept in orders2, and the chosen tab in selectedTab, for code outside this
 * activity to read.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.OrderFilterBinding;
import org.app.mydukan.fragments.OrderDetailsFragment;
import org.app.mydukan.model2.OrderStatus;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class OrderCartActivity extends BaseActivity {

    public static boolean isActive = false;
    /**
     * Assigned only in onCreate; onBackPressed reads it, so back handling depends on onCreate
     * having run first.
     */
    private FragmentManager fragmentManager;
    public String filterText = "";
    /**
     * 0 after a click on the order_received_post view, 1 after order_sent_post; starts at 0.
     */
    public int selectedTab = 0;
    /**
     * Starts as an empty list in onCreate and is replaced by the response body when the request
     * returns, so a response without a body leaves it null.
     */
    public List<OrderStatus> orders2;
    OrderFilterBinding binding;
    /**
     * Id of the last tab clicked; used to ignore repeat clicks, and starts at 0.
     */
    private int lastClickedId;

    /**
     * With no network only a message is shown and no request is made; otherwise orders for the
     * stored userId (default "") are fetched in the background.
     */
    private void loadOrders() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoNetworkMessage(this);
        } else {
            RetrofitClient.getApiService(this).getOrders(PreferenceUtils.getString(this, "userId", "")).enqueue(new ApiCallback<List<OrderStatus>>(this) {
                @Override
                public void handleResponse(Response<List<OrderStatus>> response, boolean isSuccess, String message) {
                    // isSuccess is not checked here, so whatever body arrives is stored.
                    orders2 = response.body();
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    DialogUtils.showMessage(OrderCartActivity.this, message);
                    // The progress dialog is hidden only on this error path.
                    OrderCartActivity.this.hideProgressDialog();
                }
            });
        }
    }


    /**
     * Each call replaces the container with a new OrdersFragment, tagged with its simple class
     * name, which is the tag onBackPressed looks up.
     */
    public void showOrderFragment() {

        getSupportFragmentManager().beginTransaction().replace(R.id.order_container, new OrdersFragment(), OrdersFragment.class.getSimpleName()).commit();
    }

    // From the orders list the screen is closed; from any other visible fragment the list is shown again.
    @Override
    public void onBackPressed() {
        OrdersFragment frag = (OrdersFragment) fragmentManager.findFragmentByTag(OrdersFragment.class.getSimpleName());

        OrderReceivedFragment frag2 = (OrderReceivedFragment) fragmentManager.findFragmentByTag(OrderReceivedFragment.class.getSimpleName());

        OrderDetailsFragment frag3 = (OrderDetailsFragment) fragmentManager.findFragmentByTag(OrderDetailsFragment.class.getSimpleName());

        // Details is checked before the list; if none of the three tagged fragments is resumed,
        // back does nothing, since super is never called.
        if (frag3 != null && frag3.isResumed()) {
            showOrderFragment();
        } else if (frag != null && frag.isResumed()) {
            finish();
            // The exit animation is set right after finish so it applies to this close.
            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        } else if (frag2 != null && frag2.isResumed()) {
            showOrderFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_cart);
        // Cached here, before the listeners are set, because onBackPressed reads this field.
        fragmentManager = getSupportFragmentManager();
        orders2 = new ArrayList<>();

        binding.orderReceivedText.setOnClickListener(tabClickListener);
        binding.orderSentText.setOnClickListener(tabClickListener);
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list is shown before the orders are requested, so orders2 is still empty when the
        // fragment first appears.
        showOrderFragment();
        loadOrders();
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any Throwable from the restyling or fragment swap is printed, and the click is
            // otherwise dropped.
            try {
                // Repeated clicks on the same tab are ignored.
                if (lastClickedId == view.getId())
                    return;

                // Recorded before the switch, so a click on an id the switch does not handle still
                // blocks an immediate repeat.
                lastClickedId = view.getId();

                switch (view.getId()) {
                    case R.id.order_received_post: {
                        // For example, clicking the received view sets selectedTab to 0, fills it
                        // with blue_purple and white text, and turns the sent view white with
                        // blue_purple text.
                        selectedTab = 0;
                        binding.orderSentText.setBackgroundColor(ContextCompat.getColor(OrderCartActivity.this, R.color.white));
                        binding.orderSentText.setTextColor(ContextCompat.getColor(OrderCartActivity.this, R.color.blue_purple));

                        binding.orderReceivedText.setBackgroundColor(ContextCompat.getColor(OrderCartActivity.this, R.color.blue_purple));
                        binding.orderReceivedText.setTextColor(ContextCompat.getColor(OrderCartActivity.this, R.color.white));
                        showOrderFragment();
                        break;
                    }
                    case R.id.order_sent_post: {
                        selectedTab = 1;
                        binding.orderSentText.setBackgroundColor(ContextCompat.getColor(OrderCartActivity.this, R.color.blue_purple));
                        binding.orderSentText.setTextColor(ContextCompat.getColor(OrderCartActivity.this, R.color.white));

                        binding.orderReceivedText.setBackgroundColor(ContextCompat.getColor(OrderCartActivity.this, R.color.white));
                        binding.orderReceivedText.setTextColor(ContextCompat.getColor(OrderCartActivity.this, R.color.blue_purple));
                        showOrderFragment();
                        break;
                    }

                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    };
}
