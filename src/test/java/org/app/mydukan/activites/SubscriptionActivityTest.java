/*
 * Covers buying a plan on the subscription screen and the backend's checks on a reported payment.
 * The @Before signs in a fixed user and saves that user's profile into preferences before any
 * screen opens. The UI tests check the plan list, the toast for the failed payment, and that
 * neither the backend user record nor the local subscribed flag changes. The API test reports
 * payments with a wrong order, a wrong plan or another response code and expects each to be
 * refused.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import backend.BackendServer;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.subscription.SubscriptionRequest;
import org.app.mydukan.subscription.PaymentTransaction;
import org.app.mydukan.subscription.SubscriptionUser;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Buying a plan (J1): the payment gateway's stand-in never pays, so the subscription stays locked. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Test backend handle, used to read the user record directly.
     */
    private BackendServer backend;
    /**
     * Id returned by signIn, used for the profile fetch, the backend record and the payment
     * reports.
     */
    private String userId;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.get();
        userId = TestBackend.signIn("9811000005");
        // Fetches the active profile with the login token and saves it, so the screen opens with a
        // stored profile.
        PreferenceUtils.saveUserProfile(app, api().getUserProfile(token(), userId, "active", true, true, true, true)
                .execute().body().getUser());
    }

    @Test
    public void unpaidPlanLeavesTheSubscriptionLocked() throws Exception {
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        settle(1500);
        assertNotNull(withText(screen(plans), "3 months"));
        assertNotNull(withText(screen(plans), "Scheme images to save"));

        // The payment does not complete, so a canceled-transaction toast follows and nothing is
        // recorded.
        plans.findViewById(R.id.pay_now).performClick();
        settle(2000);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transaction Canceled: An Error has Occured in payment Gateway"));
        assertFalse(backend.user(userId).has("subscriptions"));
        assertFalse(PreferenceUtils.getBoolean2(app, "ISSUBSCRIBED", false));
    }

    @Test
    public void discountedPlanShowsItsSavingWithThePriceCentred() throws Exception {
        RecyclerView picker = Robolectric.buildActivity(SubscriptionActivity.class).setup().get().findViewById(R.id.item_picker);
        settle(1500);
        // Creates the card with view type 0 and binds it to the second plan by hand, without
        // waiting for the list's layout.
        RecyclerView.ViewHolder card = picker.getAdapter().createViewHolder(picker, 0);
        picker.getAdapter().bindViewHolder(card, 1);

        assertEquals("SAVE 25%", ((TextView) card.itemView.findViewById(R.id.offer)).getText().toString());
        RelativeLayout.LayoutParams price = (RelativeLayout.LayoutParams) card.itemView.findViewById(R.id.tv_planPrice).getLayoutParams();
        // The price must be centred vertically in its card.
        assertEquals(RelativeLayout.TRUE, price.getRules()[RelativeLayout.CENTER_VERTICAL]);
    }

    @Test
    public void reportedPaymentNeedsAPaidOrderOfThePlansPrice() throws Exception {
        Map<String, String> order = new HashMap<>();
        order.put("ORDER_ID", "order-1");
        order.put("TXN_AMOUNT", "499");
        // Asks for a checksum of order-1 at 499; the answer is text in which the checksum follows
        // the last =>.
        String answer = api().generateChecksum(order).execute().body().string();
        // Adding 2 to lastIndexOf skips the two-character marker, and trim drops the spaces around
        // the checksum.
        String checksum = answer.substring(answer.lastIndexOf("=>") + 2).trim();

        // A checksum made for order-1 but reported for order-2 is refused with 400.
        assertEquals(400, api().addUserSubscription(token(), report("P3", "order-2", checksum, "01")).execute().code());
        // The right order reported under plan P12 instead of P3, with the same 499 amount, is also
        // refused with 400, since the amount must match the plan's price.
        assertEquals(400, api().addUserSubscription(token(), report("P12", "order-1", checksum, "01")).execute().code());
        // The right order and plan with response code 227, rather than the 01 used above, gets
        // 402.
        assertEquals(402, api().addUserSubscription(token(), report("P3", "order-1", checksum, "227")).execute().code());
        // None of the three reports added a subscription.
        assertFalse(backend.user(userId).has("subscriptions"));
        order.remove("TXN_AMOUNT");
        // An order without TXN_AMOUNT gets no checksum, only a 400.
        assertEquals(400, api().generateChecksum(order).execute().code());
    }

    /**
     * Builds the request for one user paying 499 for planId, with the given order, checksum and
     * gateway response code.
     */
    private SubscriptionRequest report(String planId, String orderId, String checksum, String responseCode) {
        PaymentTransaction payment = new PaymentTransaction();
        payment.setOrderId(orderId);
        payment.setTxnAmount("499");
        payment.setChecksumHash(checksum);
        payment.setResponseCode(responseCode);
        SubscriptionUser user = new SubscriptionUser();
        user.setUserId(userId);
        user.setPaymentDetails(payment);
        SubscriptionRequest request = new SubscriptionRequest();
        request.setSubscriptionId(planId);
        request.setUsers(Collections.singletonList(user));
        return request;
    }

    /**
     * API client cached on the application context.
     */
    private ApiService api() {
        return RetrofitClient.getCachedApi(app);
    }

    private String token() {
        return PreferenceUtils.getString2(app, "loginToken", "");
    }
}
