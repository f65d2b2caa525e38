/*
 * Tests the price-list builder end to end: picking models by brand, typing each row's condition
 * details, previewing and publishing. Each test signs in as the same user and opens a fresh
 * builder. The private pick and pickNovaAndOrbit helpers drive the model picker. Row values passed
 * to fill line up with the rows in picking order, which is 5G and 5 Pro from Nova, then X2 from
 * Orbit. Later steps read the published post back through the API, both as the author and as a
 * second user.
 */
package org.app.mydukan.MyNetwork;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.Screens.withText;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.api;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.fill;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.myPriceLists;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.open;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.model2.Post2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * D4: the price-list builder picks models by category and brand, previews their prices and
 * publishes. A tall screen shows every brand's rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CreatePriceListNewActivityTest {

    @Test
    public void twoBrandsArePreviewedWithTheirPricesAndPublishedToOthersFeeds() throws Exception {
        signIn("89");
        CreatePriceListNewActivity builder = open(CreatePriceListNewActivity.class, new Intent());
        // After this the builder holds three rows, so each fill below passes three values:
        // Description, Price and Qty for 5G, 5 Pro and X2 in that order.
        pickNovaAndOrbit(builder);
        ((TextView) builder.findViewById(R.id.title_input)).setText("December wholesale");
        tap(builder, "Open box");
        fill(builder.getWindow().getDecorView(), "Description", "Sealed", "Sealed", "All colours");
        fill(builder.getWindow().getDecorView(), "Price", "18200", "27200", "22300");
        fill(builder.getWindow().getDecorView(), "Qty", "5", "3", "4");
        builder.findViewById(R.id.preview_button).performClick();

        // The preview is opened from the intent the builder's preview click started, so it sees
        // exactly what the builder sent.
        PreviewPriceListActivity preview = open(PreviewPriceListActivity.class, nextStarted(builder));
        View list = preview.findViewById(R.id.price_list);
        for (String shown : new String[]{"5G", "18200", "5 Pro", "27200", "X2", "22300", "All colours"}) {
            // The model name is used as the failure message, so a missing value names itself.
            assertNotNull(shown, withText(list, shown));
        }
        // A row's tick belongs to the order screen; on the preview it does nothing.
        preview.findViewById(R.id.unchecked_icon).performClick();
        preview.findViewById(R.id.publish_button).performClick();
        // Publishing goes through the backend, so the test waits before reading the toast.
        settle(1500);
        assertEquals("Price list posted", ShadowToast.getTextOfLatestToast());

        Post2 posted = myPriceLists().get(0);
        assertEquals("December wholesale", posted.getTitle());
        assertEquals("Open box", posted.getPostCondition().getConditionName());
        // Three rows are expected, one per picked model, and index 2 is X2, so its brand must be
        // Orbit.
        assertEquals(3, posted.getPriceLists().size());
        assertEquals("Orbit", posted.getPriceLists().get(2).getModel().getBrand().getName());
        // A second user reads the feed to prove the post reaches other people's feeds, not just
        // the author's list.
        String other = TestBackend.signIn("9800000008");
        Post2 seen = null;
        for (Post2 post : api().getPosts(other, 0, 50).execute().body()) {
            // Keeps the matching post; if the page fetched with 0 and 50 does not contain it, seen
            // stays null and the final assertion fails.
            seen = post.getId().equals(posted.getId()) ? post : seen;
        }
        // X2's price was the third value typed under Price, so it comes back as 22300.
        assertEquals(Integer.valueOf(22300), seen.getPriceLists().get(2).getPrice());
    }

    @Test
    public void previewWaitsForTitleConditionAndEveryPrice() throws Exception {
        // The checks run in a fixed order: title first, then condition, then prices, and each
        // click is expected to stop at the first missing item.
        signIn("89");
        CreatePriceListNewActivity builder = open(CreatePriceListNewActivity.class, new Intent());
        pick(builder, "Nova", "5G");
        tap(builder, "Apply");
        builder.findViewById(R.id.preview_button).performClick();
        assertEquals("Please enter Title", String.valueOf(((TextView) builder.findViewById(R.id.title_input)).getError()));

        ((TextView) builder.findViewById(R.id.title_input)).setText("Nova prices");
        builder.findViewById(R.id.preview_button).performClick();
        // The title is now set, so the same click has moved on and shows the condition error
        // instead.
        assertEquals(View.VISIBLE, builder.findViewById(R.id.condition_error).getVisibility());

        touch(withText(builder.getWindow().getDecorView(), "New"));
        fill(builder.getWindow().getDecorView(), "Description", "Sealed");
        // No Price is filled, only Description and Qty, so the next click reports incomplete
        // details.
        fill(builder.getWindow().getDecorView(), "Qty", "2");
        builder.findViewById(R.id.preview_button).performClick();
        assertEquals(View.VISIBLE, builder.findViewById(R.id.incomplete_details_error).getVisibility());
        // None of the three failed clicks may have started the preview.
        assertNull(shadowOf(builder).getNextStartedActivity());
    }

    @Test
    public void modelTickedAgainAfterItsBrandReloadsIsUnticked() throws Exception {
        signIn("89");
        CreatePriceListNewActivity builder = open(CreatePriceListNewActivity.class, new Intent());
        pick(builder, "Nova", "5G");
        // Going back and reopening Nova reloads its models while 5G is still ticked, so tapping 5G
        // again toggles it off.
        screen(builder).findViewById(R.id.go_back_layout).performClick();
        settle(300);
        pick(builder, "Nova", "5G", "5 Pro");
        tap(builder, "Apply");

        View mobiles = builder.findViewById(R.id.mobiles_list);
        // Only 5 Pro survives the apply; 5G was ticked twice.
        assertNull(withText(mobiles, "5G"));
        assertNotNull(withText(mobiles, "5 Pro"));
    }

    @Test
    public void pickersBackLinkClosesThePickerAndKeepsTheBuilder() throws Exception {
        signIn("89");
        CreatePriceListNewActivity builder = open(CreatePriceListNewActivity.class, new Intent());
        pick(builder, "Nova", "5G");
        openPopupWindow().findViewById(R.id.back_search).performClick();

        // The popup is gone, but the builder underneath is not finishing.
        assertNull(openPopupWindow());
        assertFalse(builder.isFinishing());
    }

    @Test
    public void removingAModelKeepsTheOtherRowsTypedPrices() throws Exception {
        signIn("89");
        CreatePriceListNewActivity builder = open(CreatePriceListNewActivity.class, new Intent());
        pickNovaAndOrbit(builder);
        // Prices go in before the removal so the test can check that the remaining rows keep what
        // was typed.
        fill(builder.getWindow().getDecorView(), "Price", "18200", "27200", "22300");
        // The row is found by climbing two parents up from the X2 label to reach the view that
        // holds its remove button.
        View x2Row = (View) withText(builder.findViewById(R.id.mobiles_list), "X2").getParent().getParent();
        x2Row.findViewById(R.id.remove_button).performClick();
        settle(300);

        View mobiles = builder.findViewById(R.id.mobiles_list);
        assertNull(withText(mobiles, "X2"));
        // 18200 and 27200 belong to 5G and 5 Pro; they must survive X2's removal.
        assertNotNull(withText(mobiles, "18200"));
        assertNotNull(withText(mobiles, "27200"));
    }

    /** Nova's 5G and 5 Pro, then Orbit's X2, applied to the builder. */
    private static void pickNovaAndOrbit(Activity builder) throws InterruptedException {
        pick(builder, "Nova", "5G", "5 Pro");
        // Going back between brands lets a second brand be picked in the same picker before one
        // Apply.
        screen(builder).findViewById(R.id.go_back_layout).performClick();
        settle(300);
        pick(builder, "Orbit", "X2");
        tap(builder, "Apply");
    }

    /** In the model picker: the brand of the first category, its group, then the models ticked. */
    private static void pick(Activity builder, String brand, String... models) throws InterruptedException {
        // The brand name is tapped twice, once for the brand and once for its group. Each tap is
        // followed by a settle so the next list is shown before the following tap.
        tap(builder, brand);
        settle(500);
        tap(builder, brand);
        settle(500);
        for (String model : models) {
            tap(builder, model);
        }
    }
}
