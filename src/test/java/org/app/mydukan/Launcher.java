package org.app.mydukan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import backend.MailServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the host's part for a run of the app under Robolectric, and no more: starts the
 * Application and the launcher activity of the manifest, brings each activity that the app
 * starts into view (delivering results back), prints the screen after each step, and takes a
 * user's actions, one a line, from -Dlauncher.actions (lines split by ';') or the file
 * -Dlauncher.script:
 * <pre>
 *   tap ID|TEXT          click the visible view with that id name (as the screen shows it) or
 *                        text that a tap reaches, the item of that title in an open popup menu,
 *                        or a part that a view draws itself (a date picker's day); ID@TEXT names
 *                        the view of that id or text in the row (the nearest group) that shows
 *                        TEXT; a number is a text; quotes hold spaces: ID@"TEXT", "HINT"
 *   type ID TEXT         focus the view with that id name (or ID@TEXT) and put TEXT into it; on
 *                        a rating or seek bar, touch it at that value
 *   sms PHONE ID         type the code of the last SMS that the backend sent to PHONE into ID
 *   retrieve PHONE       the SMS retriever hands the last SMS that the backend sent to PHONE to
 *                        the app's receivers (SMS_RETRIEVED_ACTION with EXTRA_SMS_MESSAGE)
 *   start CLASS [K=V ..] start an activity of the app by intent, with string extras (true and
 *                        false go as booleans), as another app or the system would
 *   open URL             open a VIEW link, as another app would
 *   push [K=V ..]        the host's messaging hands the app's messaging service a message with
 *                        that data map (com.google.firebase.MESSAGING_EVENT, the map as extras)
 *   notification         tap the newest notification that the app posted (its content intent,
 *                        or the file that it opens in another app)
 *   back                 press back (closes an open popup or dialog first)
 *   swipe WAY [ID|TEXT]  drag the view (else the open dialog or the screen) half its height or
 *                        width up, down, left or right
 *   wait [MS]            let background work and the main looper run (default 2000 ms), the
 *                        device's clock moving on as much
 *   answer image PATH    answer the app's last request to another app with an image file
 *   answer scan TEXT     ... with a scanned code
 *   answer ok            ... with an empty result (a sign-in or a picker that gives its own)
 *   answer cancel        ... with no result
 *   answer grant|deny    answer the permissions that the screen asked for last
 *   gps LAT LNG          the device's location provider gets a fix there
 *   contact NAME PHONE   the device's contacts provider gets a contact with that name and phone
 *   screen               print the screen again
 *   shot FILE.png        write a screenshot of the screen
 * </pre>
 * The backend replacement and its SMTP server are started beside the app on free ports, unless
 * -Dmydukan.api.url names a backend already running. Run it with:
 * mvn test -Dtest=Launcher -Dlauncher.actions="wait;screen". Surefire's usual run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final Deque<Entry> stack = new ArrayDeque<>();
    private static final String SCAN = "com.google.zxing.client.android.SCAN";
    private ShadowActivity.IntentForResult pendingRequest;
    private Activity pendingRequester;
    private MailServer mail;
    private final List<Notification> posted = new ArrayList<>();
    private int mailsShown;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        if (System.getProperty("mydukan.api.url") == null) {
            BackendServer backend = BackendServer.fromSeedFile(
                    System.getProperty("seed", "stubs/backend/seed.json")).start(0);
            System.setProperty("mydukan.api.url", backend.url());
            System.setProperty("mydukan.s3.url", backend.s3Url());
            mail = new MailServer().start(0);
            System.setProperty("mydukan.smtp.host", "127.0.0.1");
            System.setProperty("mydukan.smtp.port", String.valueOf(mail.port()));
            System.out.println("=== backend replacement at " + backend.url());
        }
        // A device's spinner tells its listener of a new selection at its next layout, not within
        // setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // A device's uptime clock counts from its boot, well before the app starts.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Application app = RuntimeEnvironment.getApplication();
        Screens.installShareApp();
        DeviceMedia.install();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        start(launch, -1);
        settle(500);
        printScreen();
        for (String line : actions()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n>>> " + line);
            act(line);
            settle(300);
            printScreen();
        }
    }

    private static List<String> actions() throws Exception {
        String script = System.getProperty("launcher.script");
        if (script != null && !script.isEmpty()) {
            return Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        }
        String inline = System.getProperty("launcher.actions", "");
        return new ArrayList<>(Arrays.asList(inline.split(";")));
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap": {
                MenuItem item = openMenuItem(line.substring(4).trim());
                if (item != null) {
                    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                    menu.dismiss();
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                    break;
                }
                View view = find(line.substring(4).trim(), Launcher::takesTap);
                if (view == null) {
                    // Else a part that a view draws itself, as a date picker's day.
                    if (!tapDrawn(line.substring(4).trim())) {
                        System.out.println("!! nothing to tap: " + line.substring(4).trim());
                    }
                } else if (!Screens.touch(view)) {
                    System.out.println("!! not enabled: " + line.substring(4).trim());
                }
                break;
            }
            case "type": {
                // The view's key may be quoted, to hold spaces: ID@"TEXT" or "HINT".
                Matcher typed = Pattern.compile("type\\s+(\\S*\"[^\"]*\"|\\S+)\\s*(.*)").matcher(line);
                View view = typed.matches() ? find(typed.group(1)) : null;
                if (view instanceof AbsSeekBar && view.getWidth() > 0) {
                    // A touch on a seek bar at the value, or on a rating bar within its last star
                    // (the bar rounds a touch up to the star's step).
                    AbsSeekBar bar = (AbsSeekBar) view;
                    float value = Float.parseFloat(typed.group(2));
                    float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                            * (bar instanceof RatingBar ? (value - ((RatingBar) bar).getStepSize() / 2) / ((RatingBar) bar).getNumStars()
                            : value / bar.getMax());
                    drag(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
                } else if (view instanceof TextView) {
                    // The user's finger on the field first, as typing takes.
                    view.requestFocus();
                    // The device tracks the focused field, which Robolectric's activity keeps apart.
                    if (view.getRootView() == current().getWindow().getDecorView()) {
                        shadowOf(current()).setCurrentFocus(view);
                    }
                    ((TextView) view).setText(typed.group(2));
                } else {
                    System.out.println("!! no text field: " + line.substring(4).trim());
                }
                break;
            }
            case "sms": {
                URL url = new URL(new URL(System.getProperty("mydukan.api.url")), "/sms/" + words[1]);
                try (InputStream in = url.openStream()) {
                    String sms = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    System.out.println("=== SMS to " + words[1] + ": " + sms);
                    Matcher code = Pattern.compile("\\d{4,8}").matcher(sms);
                    act("type " + words[2] + " " + (code.find() ? code.group() : ""));
                } catch (FileNotFoundException e) {
                    System.out.println("!! no SMS was sent to " + words[1]);
                }
                break;
            }
            case "retrieve": {
                URL url = new URL(new URL(System.getProperty("mydukan.api.url")), "/sms/" + words[1]);
                try (InputStream in = url.openStream()) {
                    String sms = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    System.out.println("=== SMS retrieved for " + words[1] + ": " + sms);
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
                } catch (FileNotFoundException e) {
                    System.out.println("!! no SMS was sent to " + words[1]);
                }
                break;
            }
            case "start": {
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                        words[1].startsWith(".") ? "org.app.mydukan" + words[1] : words[1]);
                for (String extra : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                    String[] pair = extra.split("=", 2);
                    if (pair[1].matches("true|false")) {
                        intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
                    } else if (pair[1].matches("int:-?\\d+")) {
                        intent.putExtra(pair[0], Integer.parseInt(pair[1].substring(4)));
                    } else {
                        intent.putExtra(pair[0], pair[1]);
                    }
                }
                start(intent, -1);
                break;
            }
            case "open": {
                Application app = RuntimeEnvironment.getApplication();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])).setPackage(app.getPackageName());
                ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
                if (target == null) {
                    System.out.println("!! no screen of the app opens " + words[1]);
                } else {
                    start(intent.setClassName(app, target.activityInfo.name), -1);
                }
                break;
            }
            case "push": {
                Application app = RuntimeEnvironment.getApplication();
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
                for (String extra : line.substring(4).trim().split("\\s+")) {
                    String[] pair = extra.split("=", 2);
                    if (pair.length == 2) {
                        intent.putExtra(pair[0], pair[1]);
                    }
                }
                app.startService(intent);
                break;
            }
            case "notification": {
                if (posted.isEmpty()) {
                    System.out.println("!! the app has posted no notification");
                    break;
                }
                ShadowPendingIntent tapped = shadowOf(posted.get(posted.size() - 1).contentIntent);
                Intent intent = tapped.getSavedIntent();
                if (tapped.isActivityIntent() && intent.getComponent() != null) {
                    System.out.println("=== the notification opens " + intent + " " + intent.getExtras());
                    start(intent, -1);
                } else if (tapped.isActivityIntent()) {
                    // Another app's screen, as a phone's PDF viewer.
                    System.out.println("=== the notification opens another app with " + intent.getData() + " (" + intent.getType() + ")");
                } else {
                    System.out.println("!! the notification opens no screen");
                }
                break;
            }
            case "gps": {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(words[1]));
                fix.setLongitude(Double.parseDouble(words[2]));
                fix.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            }
            case "address": {
                String[] place = line.split("\\s+", 7);
                DeviceGeocoder.add(Double.parseDouble(place[1]), Double.parseDouble(place[2]), place[6], place[4], place[3], place[5]);
                break;
            }
            case "contact": {
                String contact = line.substring(8).trim();
                int split = contact.lastIndexOf(' ');
                DeviceContacts.add(contact.substring(0, split), contact.substring(split + 1));
                break;
            }
            case "back": {
                Dialog dialog = openDialog();
                if (!stack.isEmpty() && Screens.openPopupWindow(current()) != null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
                } else if (dialog != null) {
                    dialog.dismiss();
                } else if (!stack.isEmpty()) {
                    current().onBackPressed();
                }
                break;
            }
            case "swipe": {
                // A finger drags the view named (or else the open dialog or the screen) half its
                // height or width that way.
                View view = words.length > 2 ? find(words[2]) : screenRoot();
                if (view == null) {
                    System.out.println("!! nothing to swipe: " + line.substring(5).trim());
                    break;
                }
                float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
                String way = words.length > 1 ? words[1] : "down";
                drag(view, x, y, x + (way.equals("left") ? -x : way.equals("right") ? x : 0),
                        y + (way.equals("up") ? -y : way.equals("down") ? y : 0));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                break;
            }
            case "wait": {
                long millis = words.length > 1 ? Long.parseLong(words[1]) : 2000;
                settle(millis);
                // The device's clock moves on as much, so what the app posts for later runs too.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
                settle(0);
                break;
            }
            case "answer":
                answer(words.length > 1 ? words[1] : "cancel", words.length > 2 ? words[2] : "");
                break;
            case "screen":
                break;
            case "shot":
                shot(words[1]);
                break;
            default:
                System.out.println("!! unknown action: " + words[0]);
        }
    }

    private Activity current() {
        return stack.peek().activity();
    }

    private void start(Intent intent, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : stack) {
                entry.activity().finish();
            }
        }
        if (!stack.isEmpty() && !current().isFinishing()) {
            stack.peek().controller.pause().stop();
        }
        ActivityController<? extends Activity> controller;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.push(new Entry(controller, intent, requestCode));
        System.out.println("=== started " + intent.getComponent().getShortClassName());
        controller.setup();
        printScreen();
    }

    /** Runs the main looper, follows started and finished activities, and lets time pass. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = followStarted() | popFinished() | runStartedServices() | notePosted();
            if (!changed) {
                Thread.sleep(20);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean followStarted() {
        if (stack.isEmpty()) {
            return false;
        }
        ShadowActivity shadow = shadowOf(current());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            started.add(0, next);
        }
        while (shadow.getNextStartedActivity() != null) {
            // Both lists record the same starts.
        }
        Activity requester = current();
        for (ShadowActivity.IntentForResult request : started) {
            Intent intent = request.intent;
            // The barcode scanner needs the camera, which the host has not: it answers the scan.
            if (intent.getComponent() != null && intent.getComponent().getPackageName()
                    .equals(requester.getPackageName()) && !SCAN.equals(intent.getAction())) {
                start(intent, request.requestCode);
            } else {
                pendingRequest = request;
                pendingRequester = requester;
                Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                CharSequence text = (shared != null ? shared : intent).getCharSequenceExtra(Intent.EXTRA_TEXT);
                System.out.println("=== request to another app: " + intent
                        + (text != null ? " with the text \"" + text + "\"" : "")
                        + " (answer it with: answer image|scan|cancel …)");
            }
        }
        return !started.isEmpty();
    }

    /** Runs each service of the app that the app has started, as the system would. */
    private boolean runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ran = true) {
            ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
            if (service == null || !service.serviceInfo.packageName.equals(app.getPackageName())) {
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
                System.out.println("=== service " + type.getSimpleName() + " runs " + intent);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return ran;
    }

    /** Prints each notification that the app has posted since the last look, and keeps it. */
    private boolean notePosted() {
        boolean found = false;
        for (Notification notification : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (!posted.contains(notification)) {
                posted.add(notification);
                found = true;
                System.out.println("=== notification posted: \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + "\" \"" + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            }
        }
        return found;
    }

    private boolean popFinished() {
        boolean changed = false;
        for (Entry entry : new ArrayList<>(stack)) {
            if (entry != stack.peek() && entry.activity().isFinishing()) {
                stack.remove(entry);
                entry.controller.destroy();
                System.out.println("=== finished " + entry.activity().getClass().getSimpleName());
            }
        }
        // A screen that finishes as it starts another leaves that one on top, as the system does.
        while (!stack.isEmpty() && current().isFinishing() && !followStarted()) {
            Entry done = stack.pop();
            done.controller.pause().stop().destroy();
            System.out.println("=== finished " + done.activity().getClass().getSimpleName());
            changed = true;
            if (stack.isEmpty()) {
                System.out.println("=== the app has no activity left");
                return true;
            }
            if (done.requestCode >= 0) {
                ShadowActivity finished = shadowOf(done.activity());
                shadowOf(current()).receiveResult(done.intent, finished.getResultCode(),
                        finished.getResultIntent());
            }
            // restart() runs onRestart and onStart, as the system does.
            stack.peek().controller.restart().resume();
        }
        return changed;
    }

    private void answer(String kind, String value) {
        if (kind.matches("grant|deny")) {
            ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
            if (asked == null) {
                System.out.println("!! the screen has asked for no permission");
                return;
            }
            int[] results = new int[asked.requestedPermissions.length];
            if (kind.equals("grant")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // The system grants approximate location with precise location.
                if (Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            // The system's permission dialog closes, and the screen is resumed.
            stack.peek().controller.pause().resume();
            pendingRequest = null;
            return;
        }
        if (pendingRequest == null) {
            System.out.println("!! the app has asked no other app for anything");
            return;
        }
        Intent data = new Intent();
        int result = Activity.RESULT_OK;
        if (kind.equals("ok")) {
            // An empty result: the other app gives its answer its own way.
        } else if (kind.equals("image") && MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingRequest.intent.getAction())) {
            try {
                DeviceMedia.capture(pendingRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else if (kind.equals("image")) {
            data.setData(DeviceMedia.pick(value));
        } else if (kind.equals("place")) {
            String[] latLng = value.split("\\s+");
            data.putExtra("latitude", Double.parseDouble(latLng[0]));
            data.putExtra("longitude", Double.parseDouble(latLng[1]));
        } else if (kind.equals("scan")) {
            data.putExtra("SCAN_RESULT", value);
            data.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        } else {
            data = null;
            result = Activity.RESULT_CANCELED;
        }
        shadowOf(pendingRequester).receiveResult(pendingRequest.intent, result, data);
        pendingRequest = null;
    }

    /** The visible item of that title in the open popup menu, or null. */
    private static MenuItem openMenuItem(String title) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; menu != null && shadowOf(menu).isShowing() && i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.isVisible() && item.getTitle().toString().equalsIgnoreCase(title)) {
                return item;
            }
        }
        return null;
    }

    private Dialog openDialog() {
        return Screens.openDialog();
    }

    private View screenRoot() {
        return stack.isEmpty() ? null : Screens.screen(current());
    }

    private View find(String key) {
        return find(key, view -> true);
    }

    /** The view of the key; one found by its text only when it is one of those wanted. */
    private View find(String key, Predicate<View> wanted) {
        View root = screenRoot();
        // A key in double quotes may hold spaces.
        key = key.replace("\"", "");
        int at = key.indexOf('@');
        if (at > 0 && root != null) {
            String row = key.substring(at + 1);
            root = Screens.first(root, view -> shows(view, row));
            key = key.substring(0, at);
        }
        // The first shown view of the id (its name, as the screen shows it), else with the text,
        // from the row's text (ID@TEXT) up to the nearest group that holds one: a list's rows share
        // their views' ids, and a table's rows may have numbers for ids.
        String name = key;
        View found = null;
        for (View group = root; found == null && group != null;
                group = group.getParent() instanceof View ? (View) group.getParent() : null) {
            found = Screens.first(group, view -> name.equals(idName(view)));
            found = found != null ? found : Screens.first(group, view -> shows(view, name) && wanted.test(view));
        }
        return found;
    }

    /** A user's tap on the view reaches one that takes it: itself, a group that holds it, or its list. */
    private static boolean takesTap(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable() || at.getParent() instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    /** The view shows the text, or is an empty field with that hint. */
    private static boolean shows(View view, String text) {
        return view instanceof TextView && (((TextView) view).getText().toString().trim().equalsIgnoreCase(text)
                || ((TextView) view).getText().length() == 0
                && String.valueOf(((TextView) view).getHint()).trim().equalsIgnoreCase(text));
    }

    /** The name of the view's id, or null: an id made at run time has no name. */
    private static String idName(View view) {
        try {
            return view.getId() > 0xffffff ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Taps the part with that text that a view draws itself and names to accessibility, as a date
     * picker's day: gives false when no shown view draws one.
     */
    private boolean tapDrawn(String text) {
        View root = screenRoot();
        return root != null && Screens.first(root, view -> {
            // Only a view on the screen, as a pager's pages beside it are not.
            AccessibilityNodeProvider parts = view.getGlobalVisibleRect(new Rect()) ? view.getAccessibilityNodeProvider() : null;
            AccessibilityNodeInfo host = parts == null ? null : parts.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID);
            for (int i = 0; host != null && i < host.getChildCount(); i++) {
                int part = AccessibilityNodeInfo.getVirtualDescendantId(host.getChildId(i));
                AccessibilityNodeInfo info = parts.createAccessibilityNodeInfo(part);
                if (text.equalsIgnoreCase(String.valueOf(info.getText()))
                        || text.equalsIgnoreCase(String.valueOf(info.getContentDescription()))) {
                    System.out.println("=== tapped \"" + info.getContentDescription() + "\" of " + view.getClass().getSimpleName());
                    return parts.performAction(part, AccessibilityNodeInfo.ACTION_CLICK, null);
                }
            }
            return false;
        }) != null;
    }

    /** A finger put down on the view at one point, moved to another and lifted. */
    private static void drag(View view, float x, float y, float toX, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void printScreen() {
        if (stack.isEmpty()) {
            return;
        }
        System.out.println("--- screen: " + current().getClass().getSimpleName());
        printViews(current().getWindow().getDecorView(), "  ");
        Dialog dialog = openDialog();
        if (dialog != null) {
            System.out.println("--- dialog: " + dialog.getClass().getSimpleName());
            printViews(dialog.getWindow().getDecorView(), "  ");
        }
        View popup = Screens.openPopupWindow(current());
        if (popup != null) {
            System.out.println("--- popup window:");
            printViews(popup, "  ");
        }
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        if (menu != null && shadowOf(menu).isShowing()) {
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.getMenu().size(); i++) {
                if (menu.getMenu().getItem(i).isVisible()) {
                    items.append(" \"").append(menu.getMenu().getItem(i).getTitle()).append('"');
                }
            }
            System.out.println("--- menu:" + items);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("--- last toast: " + toast);
        }
        for (List<MailServer.Mail> mails = mail == null ? new ArrayList<>() : mail.mails();
                mailsShown < mails.size(); mailsShown++) {
            System.out.println("--- mail kept by the backend, to " + mails.get(mailsShown).to + ":\n"
                    + mails.get(mailsShown).data.trim());
        }
    }

    private static void printViews(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (idName(view) != null) {
            line.append('#').append(idName(view));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append(" \"").append(text.getText()).append('"');
            }
            if (text instanceof EditText && text.getHint() != null && text.getHint().length() > 0) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
            if (text.getError() != null) {
                line.append(" error=\"").append(text.getError()).append('"');
            }
        }
        if (view instanceof RatingBar) {
            line.append(" stars=").append(((RatingBar) view).getRating());
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            line.append(" url=").append(((WebView) view).getUrl());
        }
        boolean shown = line.length() > 0;
        if (shown) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private void shot(String path) throws Exception {
        View root = screenRoot();
        if (root == null || root.getWidth() == 0) {
            System.out.println("!! nothing on the screen to take");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot written to " + path);
    }

    /**
     * The device's contacts provider, as the host holds it: each contact is a row of a display
     * name and a phone number, and a query gets the columns that it asks for.
     */
    public static class DeviceContacts extends ContentProvider {
        private static final List<String[]> ROWS = new ArrayList<>();

        /** Puts a contact into the device's contacts, registering the provider on first use. */
        public static void add(String name, String phone) {
            if (ShadowContentResolver.getProvider(ContactsContract.Contacts.CONTENT_URI) == null) {
                ROWS.clear();
                Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
            }
            ROWS.add(new String[]{name, phone});
            System.out.println("=== the device's contacts hold " + name + ", " + phone);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> names = Arrays.asList(ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER);
            String[] columns = projection != null ? projection : names.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : ROWS) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = names.contains(columns[i]) ? row[names.indexOf(columns[i])] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
