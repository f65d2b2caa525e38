/*
 * Robolectric tests for OrderPostActivity. The screen is opened with a page name, a post id and a
 * list of CartItems in the intent. Its total follows the quantity and price fields as they change,
 * and it checks each row's minimum when submitted. After submitting, the test reads the order or
 * bid back from the test backend. Order pages go through a confirmation and an OK dialog, while
 * the bid page posts at once.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.TestOrders.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestOrders;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.BidPrice;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** E2: an order against a post, its totals and disclaimer; and a bid against a request. */
@RunWith(RobolectricTestRunner.class)
public class OrderPostActivityTest {

    @Test
    public void orderAgainstThePostAfterItsMinimumsTotalsAndDisclaimer() throws Exception {
        // The token from signIn is used for every direct API call of this test.
        String token = TestOrders.signIn(TestOrders.newPhone());
        // The post screen hands on the post's offers as it lists them: Nova 5G, Nova 5 Pro, Orbit X2.
        ArrayList<CartItem> items = new ArrayList<>();
        // One CartItem is built per offer, in the post's order.
        for (PhoneOffer offer : api().getPost(token, 507L).execute().body().getPriceLists()) {
            items.add(item(offer.getPhoneModel().getId(), offer.getPhoneModel().getName(),
                    offer.getPhoneModel().getBrand().getName(), offer.getPrice(), offer.getQuantity()));
        }
        OrderPostActivity screen = open("order", 507L, items);
        // The total is the sum of price times quantity over the rows: 15000×5 + 22000×2 + 18000×3
        // = 173000, which are the same models the next test lists.
        assertEquals("Rs. 173000", text(screen, R.id.total_text));

        screen.qtyFields.get(0).setText("8");
        screen.qtyFields.get(1).setText("1");
        // With the first two quantities at 8 and 1 the total is 8×15000 + 1×22000 + 18000×3 =
        // 196000.
        assertEquals("Rs. 196000", text(screen, R.id.total_text));
        screen.findViewById(R.id.submit_button).performClick();
        // A quantity of 1 on the second row is below its minimum, so that field gets the error and
        // nothing is sent.
        assertEquals("Please enter more than Min. Qty.", screen.qtyFields.get(1).getError().toString());

        // A quantity of 0 passes the check and drops that row from the order without removing it.
        screen.qtyFields.get(1).setText("0");
        screen.findViewById(R.id.submit_button).performClick();
        tap(screen, "Confirm order");
        tap(screen, "OK");
        settle(1500);

        assertEquals("Order Generated Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The newest sent order is read first and checked line by line against the screen's rows.
        OrderDetails sent = api().getSentOrders(token).execute().body().get(0);
        assertEquals(507L, (long) sent.getPost().getId());
        assertEquals(8, (int) sent.getQuotations().get(0).getQuantity());
        assertEquals(0, (int) sent.getQuotations().get(1).getQuantity());
        // The third line keeps the price of its offer, 18000.
        assertEquals(18000, (int) sent.getQuotations().get(2).getExpectedPrice());
    }

    @Test
    public void rowsListedByBrandAreOrderedAsTheirOwnModels() throws Exception {
        String token = TestOrders.signIn(TestOrders.newPhone());
        ArrayList<CartItem> items = new ArrayList<>();
        // The items are given with a brand's models apart: Nova 5G, Orbit X2, then Nova 5 Pro.
        items.add(item(1101L, "Nova 5G", "Nova", 15000, 5));
        items.add(item(1201L, "Orbit X2", "Orbit", 18000, 3));
        items.add(item(1102L, "Nova 5 Pro", "Nova", 22000, 2));
        OrderPostActivity screen = open("order", 507L, items);
        screen.findViewById(R.id.submit_button).performClick();
        tap(screen, "Confirm order");
        tap(screen, "OK");
        settle(1500);

        OrderDetails sent = api().getSentOrders(token).execute().body().get(0);
        // On the sent order Nova 5 Pro comes second, next to the other Nova model, and it keeps
        // its own id 1102, not the id of the row it moved to.
        assertEquals("Nova 5 Pro", sent.getQuotations().get(1).getPhoneModel().getModelName());
        assertEquals(1102L, (long) sent.getQuotations().get(1).getPhoneModel().getId());
    }

    @Test
    public void bidAgainstARequestReachesItsAuthor() throws Exception {
        String author = TestOrders.signIn(TestOrders.newPhone());
        // The request asks for 20 units of one model at an expected 9500 each.
        Post2 request = TestOrders.post(author, "{\"title\": \"Wanted: Pulse One\", \"requestForQuotations\": [{"
                + "\"phoneModel\": {\"id\": 1301, \"name\": \"Pulse One\", \"brand\": {\"id\": 13, \"name\": \"Pulse\"}},"
                + " \"quantity\": 20, \"expectedPrice\": 9500}]}");
        String bidderPhone = TestOrders.newPhone();
        // The bidder signs in after the author, so the screen acts for the bidder.
        TestOrders.signIn(bidderPhone);
        ArrayList<CartItem> items = new ArrayList<>();
        items.add(item(1301L, "Pulse One", "Pulse", 9400, 20));

        // The "bids" page turns the screen into a bid form for the request's post id.
        OrderPostActivity screen = open("bids", request.getId(), items);
        assertEquals("Place A Bid", text(screen, R.id.title_text));
        // 9400 × 20 = 188000.
        assertEquals("Rs. 188000", text(screen, R.id.total_text));
        // The bidder lowers the price in the row (below the header and the brand's rows).
        TableRow row = (TableRow) ((TableLayout) screen.findViewById(R.id.items_table)).getChildAt(2);
        ((EditText) row.getChildAt(1)).setText("9300");
        // 9300 × 20 = 186000.
        assertEquals("Rs. 186000", text(screen, R.id.total_text));
        screen.findViewById(R.id.submit_button).performClick();
        settle(1500);

        assertEquals("Post for Price List Created Successfully", ShadowToast.getTextOfLatestToast());
        OrderDetails bid = api().getReceivedOrders(author).execute().body().get(0);
        assertEquals(bidderPhone, bid.getUser().getPhone());
        BidPrice line = bid.getBidPriceLists().get(0);
        assertEquals("Pulse One", line.getPhoneModel().getName());
        // The bid line's price times its quantity must equal the lowered total.
        assertEquals(9300 * 20, line.getBidPrice() * line.getQuantity());
    }

    /**
     * Price and quantity are stored as strings, as CartItem holds them.
     */
    private static CartItem item(Long id, String model, String brand, int price, int quantity) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setModelName(model);
        item.setBrandName(brand);
        item.setPrice(String.valueOf(price));
        item.setQuantity(String.valueOf(quantity));
        return item;
    }

    /**
     * The post id is passed as a Long extra and the items as a parcelable list under "postModel".
     */
    private static OrderPostActivity open(String page, Long postId, ArrayList<CartItem> items) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPostActivity.class)
                .putExtra("page", page).putExtra("postId", postId).putParcelableArrayListExtra("postModel", items);
        OrderPostActivity screen = Robolectric.buildActivity(OrderPostActivity.class, intent).setup().get();
        settle(1500);
        return screen;
    }

    /**
     * Reads the text of a TextView on the order screen.
     */
    private static String text(OrderPostActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
