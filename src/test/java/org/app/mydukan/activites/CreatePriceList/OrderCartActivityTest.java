/*
 * Robolectric tests for the older order screens. The cart's tabs are checked against one order of
 * 3 that a new buyer placed on a new seller's price list. OrderDetailsActivity is checked when it
 * is opened by intent with an order that has been accepted and then moved on in status. The
 * buyer's session is the one set up for the screens.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.TestOrders.api;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestOrders;
import org.app.mydukan.model2.OrderDetails;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E3, the older screens: the network tab's cart of orders, and one order's details by intent. */
@RunWith(RobolectricTestRunner.class)
public class OrderCartActivityTest {

    /**
     * The seller's session, used to answer the order and to change its status.
     */
    private String seller;
    /**
     * The order the buyer placed.
     */
    private OrderDetails placed;

    /** A new seller's price list and a new buyer's order of 3 on it; the buyer is signed in. */
    @Before
    public void order() throws Exception {
        seller = TestOrders.signIn(TestOrders.newPhone());
        placed = TestOrders.order(TestOrders.signIn(TestOrders.newPhone()), TestOrders.priceList(seller), 3);
    }

    @Test
    public void cartListsTheOrdersOfTheTabItShows() throws Exception {
        // The opening tab lists received orders, and the buyer has received none.
        OrderCartActivity cart = Robolectric.buildActivity(OrderCartActivity.class).setup().get();
        settle(1500);
        assertEquals("You haven't received any orders.", text(cart, R.id.emptyTitleText));

        // The sent tab shows the buyer's order and its total.
        cart.findViewById(R.id.order_sent_post).performClick();
        settle(1500);
        assertEquals("Order Sent", text(cart, R.id.titleText));
        assertEquals("₹ 45000", text(cart, R.id.total_text));
    }

    @Test
    public void detailsShowTheOrdersIdAndItsStatus() throws Exception {
        // The seller accepts the order first, then sets status 2, which the details screen must
        // show as Shipped.
        api().updateOrder(seller, TestOrders.answer(placed, true)).execute();
        OrderDetails shipped = api().updateOrderStatus(seller, TestOrders.status(placed, 2)).execute().body();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("ORDER_DETAILS", shipped);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();

        assertEquals("Shipped", text(details, R.id.tv_OrderStatus));
        assertEquals(placed.getOrderId(), text(details, R.id.tv_OrderId));
    }

    /**
     * Reads the text of a TextView on any activity.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
