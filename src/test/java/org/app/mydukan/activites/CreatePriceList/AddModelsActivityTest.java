/*
 * Drives the models screen through its views under Robolectric to build price lists and RFQs, then
 * checks what the backend keeps. Each test signs in and opens the screen with an intent. Its
 * "postCall" extra picks the kind of post and its "page" extra picks the mode: NewPost, EditPost
 * or AddPost. The test then ticks models by tapping their names or by searching, enters values in
 * the models table, and submits. PriceListSteps opens the screens, fills the table and reads the
 * user's posts back, while Screens.tap and settle stand in for the user's touches and the waits
 * for background calls.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.emptyFields;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.fill;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.myPriceLists;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.open;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.postFromTemplate;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.Post2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;


/** D3: a price list or an RFQ made from models picked by brand or by search. */
@RunWith(RobolectricTestRunner.class)
public class AddModelsActivityTest {

    @Test
    public void priceListOfModelsOfTwoBrandsIsPublishedWithItsCondition() throws Exception {
        signIn("89");
        // The checks below find three price lists, with Nova at index 1 and Orbit at index 2, so
        // these taps tick three models across the two brands.
        AddModelsActivity models = pick(1, "5G", "5 Pro", "Orbit", "X2");
        // The prices are given in row order; the second row's 27500 is the one checked on the
        // second price list.
        fill(models.findViewById(R.id.models_table), "0", "18500", "27500", "22500");
        ((TextView) models.findViewById(R.id.title_input)).setText("Week 51 prices");
        models.findViewById(R.id.submit_button).performClick();
        postFromTemplate(models, "Open box");

        // The first post read back is taken to be the one just published.
        Post2 posted = myPriceLists().get(0);
        assertEquals("Week 51 prices", posted.getTitle());
        assertEquals("Open box", posted.getPostCondition().getConditionName());
        assertEquals("5", posted.getColor());
        assertEquals(3, posted.getPriceLists().size());
        assertEquals("Nova", posted.getPriceLists().get(1).getModel().getBrand().getName());
        assertEquals(Integer.valueOf(27500), posted.getPriceLists().get(1).getPrice());
        assertEquals("Orbit", posted.getPriceLists().get(2).getModel().getBrand().getName());
    }

    @Test
    public void modelWithoutPriceShowsTheCodesMessage() throws Exception {
        signIn("89");
        // Two models but only one price, so one row is left without a price.
        AddModelsActivity models = pick(1, "5G", "5 Pro");
        fill(models.findViewById(R.id.models_table), "0", "18500");
        ((TextView) models.findViewById(R.id.title_input)).setText("Nova prices");
        models.findViewById(R.id.submit_button).performClick();
        settle(300);

        // The unpriced field carries the error "price", and the screen starts nothing, so nothing
        // is published.
        EditText unpriced = emptyFields(models.findViewById(R.id.models_table), "0").get(0);
        assertEquals("price", String.valueOf(unpriced.getError()));
        assertNull(shadowOf(models).getNextStartedActivity());
    }

    @Test
    public void rfqFoundBySearchIsPublishedAndItsEditorShowsItsPrices() throws Exception {
        signIn("89");
        // With postCall 2 the screen builds an RFQ, as its header shows.
        AddModelsActivity models = open(AddModelsActivity.class, new Intent().putExtra("postCall", 2).putExtra("page", "NewPost"));
        assertEquals("Create RFQ", ((TextView) models.findViewById(R.id.header_title)).getText().toString());
        ((TextView) screen(models).findViewById(R.id.search_et)).setText("volt");
        // This longer wait lets the search results come back before the model is tapped.
        settle(1000);
        tap(models, "Volt Charger 20W");
        tap(models, "Close");
        fill(models.findViewById(R.id.models_table), "0", "800");
        ((TextView) models.findViewById(R.id.title_input)).setText("Need chargers");
        models.findViewById(R.id.submit_button).performClick();
        postFromTemplate(models, "New");

        Post2 rfq = myPriceLists().get(0);
        // In an RFQ the entered price is kept as the expected price.
        assertEquals(Integer.valueOf(800), rfq.getRequestForQuotations().get(0).getExpectedPrice());
        // Reopening the post by its postId in EditPost mode loads the saved RFQ, and its table
        // must show the model and its 800.
        AddModelsActivity editor = open(AddModelsActivity.class, new Intent().putExtra("page", "EditPost").putExtra("postId", rfq.getId()));
        assertNotNull(withText(editor.findViewById(R.id.models_table), "Charger 20W"));
        assertNotNull(withText(editor.findViewById(R.id.models_table), "800"));
    }

    @Test
    public void modelsHandedBackByTheTemplateAreListedAndSentOnceEach() throws Exception {
        signIn("89");
        ArrayList<CartItem> items = new ArrayList<>();
        items.add(item("Nova", "Nova 5G", 1101L));
        items.add(item("Orbit", "Orbit X2", 1201L));
        // The items arrive in the "postModel" extra with a title already set, so the submit goes
        // straight on without any model picking.
        AddModelsActivity models = open(AddModelsActivity.class, new Intent().putExtra("page", "AddPost")
                .putExtra("title", "Week 51 prices").putParcelableArrayListExtra("postModel", items));
        models.findViewById(R.id.submit_button).performClick();

        // The next screen must get exactly the two items, with none repeated. nextStarted waits up
        // to ten seconds for that screen, so no settle is needed after the submit.
        assertEquals(2, nextStarted(models).getParcelableArrayListExtra("postModel").size());
    }

    private static CartItem item(String brand, String model, Long id) {
        CartItem item = new CartItem();
        item.setBrand(brand);
        item.setModel(model);
        item.setModelId(id);
        // Quantity, price and description are the same for every item; only brand, model and id
        // differ.
        item.setQty("2");
        item.setPrice("18500");
        item.setDesc("");
        return item;
    }

    /** Opens the models screen for a new post and ticks the models (a brand's name opens its models). */
    private static AddModelsActivity pick(int postCall, String... names) throws Exception {
        AddModelsActivity models = open(AddModelsActivity.class, new Intent().putExtra("postCall", postCall).putExtra("page", "NewPost"));
        for (String name : names) {
            // The wait after each tap lets a brand's models load before the next name is looked
            // for.
            tap(models, name);
            settle(500);
        }
        // tap looks for "Close" on whatever is on top, an open dialog, else a popup, else the
        // activity, so it dismisses the picker.
        tap(models, "Close");
        return models;
    }
}
