package org.app.mydukan.business;

import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A retailer's month as the planner and the sell-in screens make it, through the app's own API
 * client: a fresh user, a plan of Nova models under the seed's December 2026 scheme for Nova's
 * platinum dealers, IMEIs sold in and out; and the planner opened on December 2026 as a user
 * picks it.
 */
final class Plans {

    static final String NOVA = "11";

    private Plans() {
    }

    /** Signs a new retailer in, as the home screen leaves the session; gives the user's id. */
    static String freshUser() throws IOException {
        String userId = TestBackend.signIn(String.format("99%08d", System.nanoTime() % 100000000L));
        PreferenceUtils.putString2(app(), DateUtils.authKey, token());
        return userId;
    }

    /** Plans the Nova models under the year-end bonus (401) for platinum dealers; gives the plan's id. */
    static String planNova(String... productIds) throws IOException {
        DailyTransaction plan = new DailyTransaction();
        plan.setBrandId(NOVA);
        plan.setBrandName("Nova");
        plan.setRetailerTypeId("RT1");
        plan.setRetailerName("Platinum dealer");
        plan.setSchemeId("401");
        plan.setSchemeName("Nova year-end bonus");
        List<ProductSalesEntry> models = new ArrayList<>();
        for (String productId : productIds) {
            ProductSalesEntry model = new ProductSalesEntry();
            model.setProductId(productId);
            model.setProductSchemeId("401");
            model.setProductBrandId(NOVA);
            models.add(model);
        }
        plan.setProducts(models);
        return api().rxSaveDailyTransaction(token(), plan).blockingGet().getData().getDailyTransactionId();
    }

    /** Sells in IMEIs of the model on the day, as the sell-in dialog sends them. */
    static void sellIn(String planId, String productId, String day, String... imeis) throws IOException {
        DailyTransaction sale = new DailyTransaction();
        sale.setDailyTransactionId(planId);
        sale.setProductId(productId);
        List<ImeiDetail> entries = new ArrayList<>();
        for (String number : imeis) {
            ImeiDetail imei = new ImeiDetail();
            imei.setImei(number);
            imei.setProductId(productId);
            imei.setSellInDate(day);
            imei.setCriteriaType("SELL_IN");
            entries.add(imei);
        }
        sale.setImeis(entries);
        api().saveSellIn(token(), sale).execute();
    }

    /** Moves IMEIs of the model to sell-out on the day, as the sell-out screen does. */
    static void sellOut(String productId, String day, String... numbers) throws IOException {
        List<ImeiDetail> moved = new ArrayList<>();
        for (ImeiDetail imei : imeis(productId)) {
            if (java.util.Arrays.asList(numbers).contains(imei.getImei())) {
                imei.setSellOutDate(day);
                imei.setCriteriaType("SELL_OUT");
                moved.add(imei);
            }
        }
        DailyTransaction sale = new DailyTransaction();
        sale.setImeis(moved);
        api().createPriceListOrder(token(), sale).execute();
    }

    /** The user's IMEIs of the model, as the backend holds them. */
    static List<ImeiDetail> imeis(String productId) throws IOException {
        List<ImeiDetail> imeis = api().getProductTransactions(token(), "", userId(), productId).execute().body()
                .getDialyTransactions().get(0).getImeis();
        return imeis == null ? Collections.emptyList() : imeis;
    }

    /** The user's December 2026 plans, with the counts and earnings of their models. */
    static List<SchemeDetail> december() {
        return api().rxGetDailyTransactions(token(), userId(), "2026-12-01", "2026-12-31").blockingGet().getData();
    }

    /** Opens the planner (the actuals with actual) and picks December 2026 as a user would. */
    static GrowthPlannerActualActivity openPlanner(boolean actual) throws InterruptedException {
        GrowthPlannerActualActivity planner = Robolectric.buildActivity(GrowthPlannerActualActivity.class,
                new Intent(app(), GrowthPlannerActualActivity.class).putExtra("ENTER_ACTUAL_STATS", actual)).setup().get();
        settle(1000);
        pick(planner.findViewById(R.id.yearSpinner), "2026");
        pick(planner.findViewById(R.id.montSpinner), "Dec");
        // The list shows half a second after the plans come.
        later(600);
        return planner;
    }

    /** Selects the spinner's item of that text. */
    static void pick(Spinner spinner, String item) throws InterruptedException {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i))) && spinner.getSelectedItemPosition() != i) {
                spinner.setSelection(i);
                settle(500);
            }
        }
    }

    /** Lets the app's calls come back and the device's clock move on, so that what it posts for later runs. */
    static void later(long millis) throws InterruptedException {
        settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(700);
    }

    /** The view of that id in the row (the nearest group) that shows the text. */
    static View inRow(Activity activity, String text, int id) {
        View row = withText(screen(activity), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Focuses the field and types the text, as a user does (the device tracks the focus). */
    static void type(Activity activity, TextView field, String text) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    static ApiService api() {
        return RetrofitClient.getCachedApi(app());
    }

    static String token() {
        return PreferenceUtils.getString2(app(), "loginToken", "");
    }

    static String userId() {
        return PreferenceUtils.getString2(app(), "userId", "");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
