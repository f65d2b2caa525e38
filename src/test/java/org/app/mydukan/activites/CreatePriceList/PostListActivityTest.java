/*
 * Drives the price-list screen against the test backend through the shared steps. A user is signed
 * in, posts are created straight through the app's API, and then the screen is built and its decor
 * view is searched for text. One test checks that only posts carrying offers show. It then follows
 * the edit item through the models, template and confirm screens and reads the new price back from
 * the backend and from a fresh list. The other test sends a comment from the comment popup,
 * follows the tier marker to the order screen, and follows the create button to the builder.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.api;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.open;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.postFromTemplate;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.signIn;
import static org.app.mydukan.activites.CreatePriceList.PriceListSteps.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.app.mydukan.MyNetwork.CreatePriceListNewActivity;
import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.R;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PriceTier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

/** D5: my price lists, each with its prices, its comments, its editor and its order view. */
@RunWith(RobolectricTestRunner.class)
public class PostListActivityTest {

    /** The lists opened here are never stopped; a post deleted on another test's screen asks how many are started. */
    @After
    public void noListStaysStarted() {
        // The counter is static, so it outlives each test's activities, and it only returns to
        // zero here.
        PostListActivity.startedCount = 0;
    }

    @Test
    public void onlyMyPriceListsShowAndAnEditOfTheirPricesShows() throws Exception {
        // The prefix plus eight digits of nanoTime gives a new user on each run, so the lists
        // found below can only be this test's.
        signIn("89");
        // A post with a title but no offers is the control that must stay off the screen.
        Post2 plain = new Post2();
        plain.setTitle("Open on Sunday");
        api().createPost(token(), plain).execute();
        // The id the backend assigns is what the edit intent and the later read-back are matched
        // against.
        Long id = publish("Weekly list", false).getId();

        // Open runs setup and then settles for 1500 ms, so the loaded lists are drawn before the
        // view tree is searched.
        PostListActivity lists = open(PostListActivity.class, new Intent());
        View root = lists.getWindow().getDecorView();
        assertNotNull(withText(root, "Weekly list"));
        // 18500 is the offer price set in publish, shown as text in the list's row.
        assertNotNull(withText(root, "18500"));
        assertNull(withText(root, "Open on Sunday"));

        lists.findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is dismissed and its listener is called directly with the edit item, the same
        // handler a tap on that item would reach.
        menu.dismiss();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit_comment));
        Intent edit = nextStarted(lists);
        // getLongExtra falls back to 0 when the extra is absent, so a missing id fails the
        // equality instead of throwing.
        assertEquals(id, Long.valueOf(edit.getLongExtra("postId", 0L)));
        AddModelsActivity models = open(AddModelsActivity.class, edit);
        ((TextView) withText(models.findViewById(R.id.models_table), "18500")).setText("17900");
        // Submitting the table starts the template screen, which postFromTemplate carries through
        // the condition, the public audience and the confirm screen to home.
        models.findViewById(R.id.submit_button).performClick();
        postFromTemplate(models, "New");

        // The first offer of the stored post must now hold 17900, the value typed over 18500 in
        // the models table.
        assertEquals(Integer.valueOf(17900), api().getPost(token(), id).execute().body().getPriceLists().get(0).getPrice());
        // A new instance is built instead of reusing the old one, so the shown price comes from a
        // fresh load.
        PostListActivity again = open(PostListActivity.class, new Intent());
        assertNotNull(withText(again.getWindow().getDecorView(), "17900"));
    }

    @Test
    public void aListTakesCommentsAndOpensItsOrderViewAndTheBuilder() throws Exception {
        signIn("89");
        // True adds one quantity tier, 10 to 50 units at a value of 500 for all, which gives the
        // row its order marker.
        Long id = publish("List with tiers", true).getId();
        PostListActivity lists = open(PostListActivity.class, new Intent());

        lists.findViewById(R.id.post_comment_layout).performClick();
        // The comment popup is not in the activity's own layout; screen(lists) reaches its views
        // once the 500 ms settle has let it show.
        settle(500);
        ((TextView) screen(lists).findViewById(R.id.comment_message)).setText("Valid till Sunday");
        screen(lists).findViewById(R.id.send_comment_msg).performClick();
        // The send is a network round trip, so the test settles before it reads page 0 of the
        // comments from the backend and from the popup's list.
        settle(1000);
        assertEquals("Valid till Sunday", api().getComments(token(), id, 0).execute().body().get(0).getComment());
        assertNotNull(withText(screen(lists).findViewById(R.id.comments_rv), "Valid till Sunday"));
        screen(lists).findViewById(R.id.close_popup).performClick();

        // The marker of a list with quantity tiers opens the order view of the whole list.
        firstImage(lists.findViewById(R.id.post_feed_table)).performClick();
        Intent order = nextStarted(lists);
        assertEquals(OrderPriceListActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the whole post as a Parcelable under postRequest, and its id must
        // match the published one.
        assertEquals(id, ((Post2) order.getParcelableExtra("postRequest")).getId());

        lists.findViewById(R.id.create_price_list).performClick();
        assertEquals(CreatePriceListNewActivity.class.getName(), nextStarted(lists).getComponent().getClassName());
    }

    /** A price list of Nova 5G at 18500 posted by the signed-in user through the app's API. */
    private static Post2 publish(String title, boolean tiers) throws Exception {
        // One model with id 1101, offered as 5 sealed units at 18500, in a post marked public.
        PhoneModel2 model = new PhoneModel2();
        model.setId(1101L);
        model.setName("5G");
        PhoneOffer offer = new PhoneOffer();
        offer.setPhoneModel(model);
        offer.setQuantity(5);
        offer.setPrice(18500);
        offer.setDescription("Sealed");
        Post2 post = new Post2();
        post.setTitle(title);
        post.setIsPublicPost(true);
        post.setPriceLists(Arrays.asList(offer));
        // Without tiers the post carries no quantity price schemes at all.
        if (tiers) {
            PriceTier tier = new PriceTier();
            tier.setStartRange(10);
            tier.setEndRange(50);
            tier.setValue(500);
            tier.setForAll(true);
            post.setQuantityPriceSchemes(Arrays.asList(tier));
        }
        // execute() runs the call on the test thread, and body() is the post as the backend stored
        // it, id included.
        return api().createPost(token(), post).execute().body();
    }

    /**
     * A depth-first walk in child order that returns the first ImageView met, the view itself
     * first; it returns null if the tree holds none, and the caller's click would then throw.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view that is not an image
        // skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
