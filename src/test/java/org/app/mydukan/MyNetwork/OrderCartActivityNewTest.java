/*
 * Tests the seller and buyer sides of a single order on a price list. Each test gets its own newly
 * registered seller and buyer from the setup method. The buyer places an order of 2, and the
 * seller is then signed in again, so activities start as the seller. The tests drive the orders
 * screen, then check the result through toasts, the dial intent and the orders API. The sentOrders
 * helper switches the session to the buyer and opens the sent tab.
 */
package org.app.mydukan.MyNetwork;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.TestOrders.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestOrders;
import org.app.mydukan.model2.Order;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.Post2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * E3: the seller answers a received order and moves its status on; the buyer sees it among sent
 * orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCartActivityNewTest {

    /**
     * Phones are kept so either side can sign in again; the session values below are what the API
     * calls take.
     */
    private String sellerPhone;
    private String buyerPhone;
    private String seller;
    private String buyer;
    /**
     * The buyer's order, used for expected names and totals and to build API requests.
     */
    private OrderDetails placed;

    /** A new seller's price list, and a new buyer's order of 2 on it; the seller is signed in. */
    @Before
    public void order() throws Exception {
        // Fresh phones per test mean the buyer has exactly one sent order, which is why later
        // checks read index 0.
        sellerPhone = TestOrders.newPhone();
        buyerPhone = TestOrders.newPhone();
        seller = TestOrders.signIn(sellerPhone);
        Post2 priceList = TestOrders.priceList(seller);
        buyer = TestOrders.signIn(buyerPhone);
        placed = TestOrders.order(buyer, priceList, 2);
        // The seller signs in last, so the seller's session is the current one when each test
        // starts, and seller holds the value from that sign-in.
        seller = TestOrders.signIn(sellerPhone);
    }

    @Test
    public void sellerConfirmsAndPacksTheOrderCallsTheBuyerAndTheBuyerSeesItsStatus() throws Exception {
        OrderCartActivityNew orders = open();
        // The order of 2 on the test price list totals ₹ 30000 here.
        assertEquals("₹ 30000", text(orders, R.id.total_text));
        touch(orders.findViewById(R.id.name_text));
        settle(300);
        assertEquals(placed.getUser().getName(), text(orders, R.id.customerName));

        tap(orders, "Confirm");
        // Each status action asks for confirmation, so "yes" must follow it before the change is
        // sent.
        tap(orders, "yes");
        settle(1000);
        assertEquals("Order Confirmed", ShadowToast.getTextOfLatestToast());
        tap(orders, "Packed");
        tap(orders, "yes");
        settle(1000);
        // The toast says Packaged, while the status text checked below is Packed.
        assertEquals("Status changed to Packaged", ShadowToast.getTextOfLatestToast());
        orders.findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the buyer's phone rather than calling it directly.
        assertEquals("tel:" + buyerPhone, dial.getData().toString());
        assertEquals("Packed", api().getSentOrders(buyer).execute().body().get(0).getOrderStatus().getStatusText());

        OrderCartActivityNew mine = sentOrders();
        assertEquals("Packed", text(mine, R.id.status_text));
        assertEquals("₹ 30000", text(mine, R.id.total_text));
    }

    @Test
    public void declinedOrderTakesNoStatusAndOnlyItsSellerAnswersIt() throws Exception {
        // Before any UI action: the buyer's attempt to answer the order gets 404, and the seller
        // setting a status on an unanswered order gets 400.
        Order confirm = TestOrders.answer(placed, true);
        assertEquals(404, api().updateOrder(buyer, confirm).execute().code());
        OrderDetails packed = TestOrders.status(placed, 1);
        assertEquals(400, api().updateOrderStatus(seller, packed).execute().code());

        OrderCartActivityNew orders = open();
        touch(orders.findViewById(R.id.name_text));
        settle(300);
        tap(orders, "Decline");
        tap(orders, "yes");
        settle(1000);

        assertEquals("Order Declined", ShadowToast.getTextOfLatestToast());
        // After declining, the confirm button's own text changes to Declined.
        assertEquals("Declined", text(orders, R.id.confirmButton));
        assertFalse(api().getSentOrders(buyer).execute().body().get(0).getConfirmed());
        assertEquals(400, api().updateOrderStatus(seller, packed).execute().code());
        // Once declined, neither a status change nor a second answer is accepted.
        assertEquals(400, api().updateOrder(seller, confirm).execute().code());

        // The buyer's order shows its lines read-only, so a modification has no quantity to send.
        OrderCartActivityNew mine = sentOrders();
        touch(mine.findViewById(R.id.name_text));
        settle(300);
        tap(mine, "Modify");
        tap(mine, "Save");
        assertEquals("Please add the Quantity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentOrderWhosePostHasNoOwnerShowsItsDetails() throws Exception {
        // The sent tab is opened first so the activity exists before its fields are replaced.
        OrderCartActivityNew mine = sentOrders();
        // Removes the post's owner to check that the summary still renders when the post has no
        // user.
        placed.getPost().setUser(null);
        mine.priceRequest = placed;
        mine.statusText = "Sent";
        // showOrderSummary reads priceRequest and statusText, so both are set before it is called.
        mine.showOrderSummary();
        settle(300);
        assertEquals("₹ 30000", text(mine, R.id.post_total_amount));
    }

    private static OrderCartActivityNew open() throws InterruptedException {
        OrderCartActivityNew orders = Robolectric.buildActivity(OrderCartActivityNew.class).setup().get();
        // setup takes the activity through creation and resume; the settle lets the orders load
        // before assertions read them.
        settle(1500);
        return orders;
    }

    /** The buyer signs in and opens the orders' sent tab. */
    private OrderCartActivityNew sentOrders() throws Exception {
        TestOrders.signIn(buyerPhone);
        OrderCartActivityNew orders = open();
        orders.findViewById(R.id.order_sent).performClick();
        settle(1500);
        return orders;
    }

    private static String text(OrderCartActivityNew orders, int id) {
        // Buttons are TextViews too, so this also reads button labels such as confirmButton.
        return ((TextView) orders.findViewById(id)).getText().toString();
    }
}
