package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The user's steps through the price-list screens that several tests share. */
public final class PriceListSteps {

    private PriceListSteps() {
    }

    /** A fresh user with a name and a session, as home leaves it for the post screens. */
    public static String signIn(String prefix) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String userId = TestBackend.signIn(String.format(prefix + "%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(userId);
        PreferenceUtils.putString2(app, DateUtils.authKey, PreferenceUtils.getString2(app, "loginToken", ""));
        return userId;
    }

    public static ApiService api() {
        return RetrofitClient.getCachedApi(RuntimeEnvironment.getApplication());
    }

    public static String token() {
        return PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", "");
    }

    /** The signed-in user's price lists as the backend holds them, newest first. */
    public static List<Post2> myPriceLists() throws Exception {
        return api().getPriceLists(token()).execute().body().getContent();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T shown = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle(1500);
        return shown;
    }

    /** Types the texts into the empty fields with that hint, in the order they show. */
    public static void fill(View view, String hint, String... texts) {
        List<EditText> fields = emptyFields(view, hint);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
    }

    /** The empty fields with that hint, in the order they show. */
    public static List<EditText> emptyFields(View view, String hint) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText && ((EditText) view).getText().length() == 0
                && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(emptyFields(((ViewGroup) view).getChildAt(i), hint));
        }
        return found;
    }

    /**
     * On the template screen that the models screen opened: picks the condition, posts it to
     * everyone, and on the confirm screen picks the fifth colour, leaves the expiry date as it is
     * and submits.
     */
    public static void postFromTemplate(Activity models, String condition) throws Exception {
        PriceListTemplateActivity template = open(PriceListTemplateActivity.class, nextStarted(models));
        tap(template, condition);
        template.findViewById(R.id.post_button).performClick();
        settle(500);
        screen(template).findViewById(R.id.radio_public).performClick();
        settle(500);
        ConfirmPriceListActivity confirm = open(ConfirmPriceListActivity.class, nextStarted(template));
        openDialog().dismiss();
        confirm.findViewById(R.id.date_text).performClick();
        confirm.findViewById(R.id.total_text).performClick();
        settle(1500);
        assertEquals(HomeActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
    }
}
