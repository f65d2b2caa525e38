package org.app.mydukan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

/** The host's and the user's part in the tests: lets the app's calls come back, reads and taps. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper while the app's background calls come back. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start one of the app's screens other than itself, and gives it. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                // A permission or sign-in request goes to another app, not to one of the app's screens.
                next = started.getComponent() != null
                        && started.getComponent().getPackageName().equals(activity.getPackageName())
                        ? started : next;
            }
            if (next != null && !next.getComponent().getClassName().equals(activity.getClass().getName())) {
                return next;
            }
            Thread.sleep(20);
        }
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing", next);
        return next;
    }

    /** Answers the screen's last request to another app with an empty result, as Google's sign-in does. */
    public static void answerOk(Activity activity) throws InterruptedException {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        settle(2000);
    }

    /** The last shown dialog that is still open (one on top of another may have closed), or null. */
    public static Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = owner(shown.get(i).getContext());
            // A screen's dialog shows with its screen only: not over a screen started over it, and
            // not once its screen has finished.
            if (shown.get(i).isShowing() && (owner == null || owner.isResumed() && !owner.isFinishing())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The activity that a window's context belongs to, or null. */
    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Gives the phone an app that shares text, as phones have. */
    public static void installShareApp() {
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "com.example.share";
        share.activityInfo.name = "com.example.share.ShareActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
    }

    /** The content of the newest popup window, while it shows, or null. */
    public static View openPopupWindow() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    /**
     * The newest popup window while it shows over the activity: one that a screen below opened
     * stays behind the screens started over it, as on a phone, and a field's error bubble takes
     * no touch. Else null.
     */
    public static View openPopupWindow(Activity activity) {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = latest == null || latest.getClass().getName().endsWith("$ErrorPopup") ? null : openPopupWindow();
        Activity owner = popup == null ? null : owner(popup.getContext());
        return owner != null && owner != activity ? null : popup;
    }

    /** The open dialog's window, else an open popup window, else the activity's. */
    public static View screen(Activity activity) {
        Dialog dialog = openDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        View popup = openPopupWindow(activity);
        return popup != null ? popup : activity.getWindow().getDecorView();
    }

    /** The shown view whose text is the given one, or null. */
    public static View withText(View view, String text) {
        return first(view, shown -> shown instanceof TextView && ((TextView) shown).getText().toString().trim().equals(text));
    }

    /** The first shown view, in the order of the tree, that is the one wanted, or null. */
    public static View first(View view, Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the item in the spinner, as the user would, when it isn't picked yet. */
    public static void pick(Spinner spinner, String item) throws InterruptedException {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i)) && spinner.getSelectedItemPosition() != i) {
                spinner.setSelection(i);
                settle(500);
            }
        }
    }

    /** Taps the text on the screen. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View view = withText(screen(activity), text);
        assertNotNull("no \"" + text + "\" on the screen", view);
        touch(view);
        settle(300);
    }

    /**
     * A touch on the view goes to the nearest view that takes clicks, or to the list that holds
     * it as a row. Gives false when that view is disabled, which takes no touch.
     */
    public static boolean touch(View view) {
        for (; !view.isClickable() && view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return true;
            }
        }
        if (!view.isEnabled()) {
            return false;
        }
        view.performClick();
        return true;
    }
}
