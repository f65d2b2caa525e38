/*
 * Drives the order screen for a price-list post through its views under Robolectric, then checks
 * the backend's record of what was sent. Each test signs in a new buyer, fetches the post through
 * the app's API with that buyer's token, and starts the screen with the post as an extra. The
 * helpers then enter quantities, proceed, and place the order through its disclaimer.
 * Screens.settle runs the main looper after each step, so the screen's background calls come back
 * before its views or the API are read.
 */
package org.app.mydukan.MyNetwork;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.TestOrders.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.Screens;
import org.app.mydukan.TestBackend;
import org.app.mydukan.TestOrders;
import org.app.mydukan.model2.OrderDetails;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E1: an order from Meena Traders' price list, its offers picked and their quantities given. */
@RunWith(RobolectricTestRunner.class)
public class OrderPriceListActivityTest {

    /**
     * The buyer's session token. signIn replaces it before each test, and the third test replaces
     * it again; the API reads below use it to list this buyer's sent orders.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        token = TestOrders.signIn(TestOrders.newPhone());
    }

    @Test
    public void buyerOrdersFromTheSellersPriceListAndTheSellerReceivesIt() throws Exception {
        // Six of the first offer at 15000 each gives the 90000 total checked next.
        OrderPriceListActivity screen = firstOfferOf("6");
        assertEquals("₹ 90000", text(screen, R.id.total_price_text));
        place(screen);

        assertTrue(screen.findViewById(R.id.order_success_layout).isShown());
        // The buyer is new to this test, so its first sent order is the one just placed.
        OrderDetails sent = api().getSentOrders(token).execute().body().get(0);
        assertEquals(6, (int) sent.getQuotations().get(0).getQuantity());
        assertEquals("Nova 5G", sent.getQuotations().get(0).getPhoneModel().getName());
        // The same order, matched by id, must also be in the received list of the session opened
        // for "8".
        assertTrue(api().getReceivedOrders(TestBackend.get().openSession("8")).execute().body().stream()
                .anyMatch(received -> received.getId().equals(sent.getId())));
    }

    @Test
    public void quantityBelowTheOffersIsAskedAgainAndAnOrderOfNoneIsRefused() throws Exception {
        // Three is below the offer's minimum, so the screen shows the error instead of moving on.
        OrderPriceListActivity screen = firstOfferOf("3");
        assertEquals("Please enter more than Min. Qty.", text(screen, R.id.quantity_error_text));
        assertTrue(screen.findViewById(R.id.quantity_error_text).isShown());

        // On a fresh screen the offer is ticked but no quantity is entered, so proceeding totals ₹
        // 0 and placing that order is refused with a toast.
        screen = open();
        screen.findViewById(R.id.unchecked_icon).performClick();
        screen.findViewById(R.id.proceed_button).performClick();
        settle(300);
        assertEquals("₹ 0", text(screen, R.id.total_price_text));
        place(screen);

        assertEquals("Could not able to place your order at this time, Please try after sometime",
                ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend: the new buyer still has no sent orders.
        assertTrue(api().getSentOrders(token).execute().body().isEmpty());
    }

    @Test
    public void twoOffersOfAPriceListMadeInTheAppAreOrderedEachInItsQuantity() throws Exception {
        // Another new user posts the two-offer price list, and only then does the buyer sign in,
        // because the later sign-in becomes the app's session that the screen uses.
        long made = TestOrders.post(TestOrders.signIn(TestOrders.newPhone()), "{\"title\": \"Two offers\", \"priceLists\": ["
                + "{\"phoneModel\": {\"id\": 1101, \"name\": \"Nova 5G\"}, \"quantity\": 1, \"price\": 15000},"
                + "{\"phoneModel\": {\"id\": 1201, \"name\": \"Orbit X2\"}, \"quantity\": 1, \"price\": 18000}]}").getId();
        token = TestOrders.signIn(TestOrders.newPhone());
        OrderPriceListActivity screen = open(made);
        for (String quantity : new String[]{"2", "6"}) {
            // Each pass taps the first shown edit button and types into the first empty quantity
            // field. So "2" goes to the first offer and "6" to the second, and 2 × 15000 + 6 ×
            // 18000 = 138000, the total checked below.
            Screens.first(screen.getWindow().getDecorView(), view -> view.getId() == R.id.edit_button).performClick();
            ((TextView) Screens.first(screen.getWindow().getDecorView(), view -> view.getId() == R.id.quantity_input
                    && ((TextView) view).length() == 0)).setText(quantity);
        }
        screen.findViewById(R.id.proceed_button).performClick();
        settle(300);
        assertEquals("₹ 138000", text(screen, R.id.total_price_text));
        place(screen);
        // Both offers are in the one order, each as its own quotation.
        assertEquals(2, api().getSentOrders(token).execute().body().get(0).getQuotations().size());
    }

    private OrderPriceListActivity open() throws Exception {
        return open(507L);
    }

    private OrderPriceListActivity open(long postId) throws Exception {
        // The post is fetched with the current token, so a sign-in must have run first; the screen
        // reads the post from the "postRequest" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPriceListActivity.class)
                .putExtra("postRequest", api().getPost(token, postId).execute().body());
        // setup() takes the activity through create, start and resume, and the settle lets its
        // background calls finish before the views are read.
        OrderPriceListActivity screen = Robolectric.buildActivity(OrderPriceListActivity.class, intent).setup().get();
        settle(300);
        return screen;
    }

    /** The first offer, Nova 5G at 15000 (at least 5), picked in that quantity, and proceeded with. */
    private OrderPriceListActivity firstOfferOf(String quantity) throws Exception {
        OrderPriceListActivity screen = open();
        screen.findViewById(R.id.edit_button).performClick();
        ((TextView) screen.findViewById(R.id.quantity_input)).setText(quantity);
        screen.findViewById(R.id.proceed_button).performClick();
        settle(300);
        return screen;
    }

    /** Places the order and accepts the disclaimer. */
    private static void place(OrderPriceListActivity screen) throws InterruptedException {
        screen.findViewById(R.id.place_order_button).performClick();
        tap(screen, "OK");
        // This longer wait lets the submission and the screen's answer, a success layout or a
        // toast, come back before the asserts run.
        settle(1500);
    }

    private static String text(OrderPriceListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
