/*
 * Tests the claim screen where a retailer records IMEIs against a price drop. IMEIs can be typed
 * or scanned, each row needs a billing date, and saved IMEIs can be settled or removed. Each test
 * signs in its own retailer, then either reaches the claim screen through the price-drop detail
 * screen or seeds claims through the API and opens the screen directly. The public static helpers
 * retailer, claim, settled and drops are shared with the other price-drop tests. Results are read
 * back through the API: the user's only claim, its pending and claimed IMEIs, and the totals.
 */
package org.app.mydukan.business.pricedrop;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.first;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.data.model.PriceDropSummary2;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** K4: IMEIs claimed against a price drop, typed or scanned, with their billing date; settled and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ExpandablePriceDropClaimActivityTest {

    @Test
    public void claimsATypedAndAScannedImei() throws Exception {
        // Each test passes a distinct number so that retailers created in different tests get
        // different phone ids.
        retailer(11);
        ExpandablePriceDropClaimActivity claim = openClaimOfOrbitInNovember();

        click(claim, R.id.btn_add_imei);
        assertEquals("Saved Successfully", save(claim, "356938035643809"));

        click(claim, R.id.btn_add_more_imei);
        click(claim, R.id.img_scanner);
        Intent scan = shadowOf(claim).getNextStartedActivityForResult().intent;
        // The scanner is started for a result with the SCAN action, and the test returns the
        // scanned IMEI in SCAN_RESULT.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(claim).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "356938035643817"));
        // The scanned row still needs a billing date before save.
        billOnTheDropDate(claim);
        click(claim, R.id.btn_save_imei);

        List<ImeiDetail> pending = myOnlyClaim().getPendingImeis();
        assertEquals(2, pending.size());
        // The scanned IMEI is second in the pending list, after the typed one, and it keeps the
        // billing date picked for it.
        assertEquals("356938035643817", pending.get(1).getImei());
        assertEquals("2026-11-20", pending.get(1).getSellInDate());
        // Two pending IMEIs at 600 each give 1200.
        assertEquals("1200", totals().getTotalPriceDropAmount());
    }

    @Test
    public void aScannedImeiIsSavedWithoutANewDate() throws Exception {
        retailer(14);
        ExpandablePriceDropClaimActivity claim = openClaimOfOrbitInNovember();
        click(claim, R.id.btn_add_imei);
        assertEquals("Saved Successfully", save(claim, "356938035643809"));

        // Scans straight after the first save, without tapping add-more and without picking a
        // billing date.
        click(claim, R.id.img_scanner);
        shadowOf(claim).receiveResult(shadowOf(claim).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "356938035643817"));
        click(claim, R.id.btn_save_imei);

        // The scanned IMEI is read as the first pending entry.
        assertEquals("356938035643817", myOnlyClaim().getPendingImeis().get(0).getImei());
    }

    @Test
    public void settlesOneSavedImeiAndRemovesTheOther() throws Exception {
        retailer(12);
        // Seeds two IMEIs of product 1201 through the API instead of the UI, so this test starts
        // from saved claims.
        claim("356938035643809", "1201", "2026-11-02");
        claim("356938035643817", "1201", "2026-11-03");
        // The brand id is passed as the String 12, the same value the detail screen sends.
        Intent intent = new Intent(app(), ExpandablePriceDropClaimActivity.class)
                .putExtra("yearlyPriceDrops", myDrops().get(0)).putExtra("brandId", "12");
        ExpandablePriceDropClaimActivity claim = Robolectric.buildActivity(ExpandablePriceDropClaimActivity.class, intent).setup().get();
        click(claim, R.id.btn_update_imei);

        // Settles the first saved IMEI. The toast and a Settled label confirm it before the other
        // IMEI is removed.
        click(claim, R.id.btn_mark_as_settled);
        assertEquals("Claimed Successfully", ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(screen(claim), "Settled"));
        click(claim, R.id.img_edit_imei);
        click(claim, R.id.img_remove);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());

        // Once one IMEI is settled and the other removed, the pending count shown is 0.
        assertEquals("0", ((TextView) claim.findViewById(R.id.pendingCount)).getText().toString());
        assertEquals(0, myOnlyClaim().getPendingImeis().size());
        assertEquals("356938035643809", myOnlyClaim().getClaimedImeis().get(0).getImei());
        // One settled IMEI at 600 gives a settled total of 600.
        assertEquals("600", totals().getSettledAmount());
    }

    @Test
    public void imeiChecksShowTheirMessages() throws Exception {
        retailer(13);
        claim("356938035643809", "1201", "2026-11-02");
        ExpandablePriceDropClaimActivity claim = openClaimOfOrbitInNovember();
        click(claim, R.id.btn_update_imei);

        // Ten digits is below the 13-digit minimum, so a toast refuses the save.
        assertEquals("Please Enter/Scan valid IMEI number. Minimum length is 13 digits", save(claim, "3569380356"));

        // Types the IMEI already saved above, without picking a date.
        type(claim, "356938035643809");
        click(claim, R.id.btn_save_imei);
        assertEquals("Duplicate IMEI number entered [356938035643809] Please check!",
                ((TextView) openDialog().findViewById(R.id.alert_message)).getText().toString());
        // The duplicate is refused in a dialog, and the backend still holds one pending IMEI.
        assertEquals(1, myOnlyClaim().getPendingImeis().size());
    }

    /** The price-drop calculator's November, Orbit, one piece, claimed now. */
    private static ExpandablePriceDropClaimActivity openClaimOfOrbitInNovember() throws Exception {
        // Month position 1 of the first year from drops(false) is the month whose claim is opened
        // here.
        Intent intent = new Intent(app(), AllPriceDropsDetailActivity.class)
                .putExtra("yearlyPriceDrops", drops(false).get(0)).putExtra("selectedMonthPosition", 1);
        AllPriceDropsDetailActivity detail = Robolectric.buildActivity(AllPriceDropsDetailActivity.class, intent).setup().get();
        tap(detail, "Orbit");
        // One tap on img_add selects one piece before claiming.
        detail.findViewById(R.id.img_add).performClick();
        detail.findViewById(R.id.claim_now_button).performClick();
        ExpandablePriceDropClaimActivity claim = Robolectric.buildActivity(ExpandablePriceDropClaimActivity.class,
                nextStarted(detail)).setup().get();
        // Waits 300 ms after the claim screen is built before the caller interacts with it.
        settle(300);
        return claim;
    }

    /** Types the IMEI into the first row, bills it on the drop's date, saves and gives the toast. */
    private static String save(Activity screen, String imei) throws InterruptedException {
        type(screen, imei);
        billOnTheDropDate(screen);
        click(screen, R.id.btn_save_imei);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the first IMEI field, as a user does: the field gets the focus first. */
    private static void type(Activity screen, String imei) {
        TextView field = (TextView) first(screen(screen), view -> view.getId() == R.id.txt_imei_no);
        // The field takes focus before the text is set, so any focus-dependent handling on the
        // screen sees an ordinary entry.
        field.requestFocus();
        field.setText(imei);
    }

    /** Picks the billing date of the first row with none: the picker starts at the drop's date. */
    private static void billOnTheDropDate(Activity screen) throws InterruptedException {
        click(screen, R.id.ln_calander);
        ((AlertDialog) openDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    /** Clicks the first shown view of that id; the list is laid out again on the next frame. */
    private static void click(Activity screen, int id) throws InterruptedException {
        // Disabled views with the same id are skipped, and a null result fails here with a plain
        // assertion.
        View view = first(screen(screen), found -> found.getId() == id && found.isEnabled());
        assertNotNull(view);
        view.performClick();
        settle(1000);
        // After settling, the main looper is run for another 100 ms so that the next frame's
        // layout has happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A retailer signed up now, with the groups of the seed's retailer, as onboarding gives. Each
     * test gives its own number: the device's clock starts alike in each test.
     */
    public static String retailer(int test) throws IOException {
        // The phone id is 99, then the test number as two digits, then the last six digits of
        // nanoTime. For example, test 11 with nanoTime ending 123456 gives 9911123456.
        String id = TestBackend.signIn(String.format("99%02d%06d", test, System.nanoTime() % 1000000L));
        JsonObject user = TestBackend.completeProfile(id);
        // deepCopy keeps the new user's groups separate from user 7's, so changes to one do not
        // affect the other.
        user.add("groups", TestBackend.get().user("7").get("groups").deepCopy());
        // Also stores the login token under DateUtils.authKey, next to the loginToken that token()
        // reads.
        PreferenceUtils.putString2(app(), DateUtils.authKey, token());
        return id;
    }

    /** Saves an IMEI of the product billed on that day, as the claim screen does, and gives its id. */
    public static String claim(String imei, String productId, String billed) {
        ImeiDetail detail = new ImeiDetail();
        detail.setImei(imei);
        detail.setProductId(productId);
        detail.setSellInDate(billed);
        DailyTransaction sent = new DailyTransaction();
        sent.setImeis(Collections.singletonList(detail));
        // Sends a single-IMEI DailyTransaction and returns the id the backend gives the first
        // saved IMEI. settled takes that id.
        return api().rxSaveSellinImeisWithoutScheme(token(), sent).blockingGet().getImeis().get(0).getId();
    }

    /** Marks the IMEI settled, as the claim screen does. */
    public static void settled(String imeiId) {
        PriceDropClaimHistory settled = new PriceDropClaimHistory();
        settled.setImeiId(imeiId);
        // Status 1 is what the totals count as settled: a claim passed through this helper in
        // GrowBusinessHomeFragmentTest shows under the settled total.
        settled.setStatus(1);
        settled.setDate("2026-12-10");
        api().rxSavePriceDropClaims(token(), Collections.singletonList(settled)).blockingGet();
    }

    /** The signed-in user's price drops by year: all, or only those with the user's IMEIs. */
    public static List<PriceDropSummary> drops(boolean mine) {
        // The user id comes from the userId preference, or an empty string if none is stored. mine
        // chooses between all drops and only the user's.
        return api().rxGetRetailerPriceDrops(token(), PreferenceUtils.getString2(app(), "userId", ""), mine)
                .blockingGet().getYearlyPriceDrops();
    }

    private static List<PriceDropSummary> myDrops() {
        return drops(true);
    }

    /** The one drop with the user's IMEIs: Orbit X2's in November. */
    private static ProductClaim myOnlyClaim() {
        // Reads the first claim of the first month of the first year, and fails if it is not the
        // expected model.
        ProductClaim claim = myDrops().get(0).getMonths().get(0).getClaims().get(0);
        assertEquals("Orbit X2", claim.getPrimaryName());
        return claim;
    }

    private static PriceDropSummary2 totals() {
        return api().rxGetPriceDropSchemeTotals(token(), PreferenceUtils.getString2(app(), "userId", ""))
                .blockingGet().getPriceDropClaims();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ApiService api() {
        // Uses the app's cached Retrofit API, with the login token from preferences attached per
        // call.
        return RetrofitClient.getCachedApi(app());
    }

    private static String token() {
        return PreferenceUtils.getString2(app(), "loginToken", "");
    }
}
