package org.app.mydukan;

import android.content.Context;

import backend.BackendServer;
import backend.MailServer;

import com.google.gson.JsonObject;

import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.User;
import org.app.mydukan.utils.PreferenceUtils;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The backend replacement and its SMTP server, started once for all the tests of a run: the app
 * keeps its Retrofit client, and with it the backend's address, for as long as its classes live.
 */
public final class TestBackend {

    private static BackendServer backend;
    private static MailServer mail;

    private TestBackend() {
    }

    public static synchronized BackendServer get() throws IOException {
        if (backend == null) {
            backend = BackendServer.fromSeedFile("stubs/backend/seed.json").start(0);
            mail = new MailServer().start(0);
        }
        // A test class of another configuration has its own copy of these classes, and servers:
        // the settings name this copy's while its tests run.
        System.setProperty("mydukan.api.url", backend.url());
        System.setProperty("mydukan.s3.url", backend.s3Url());
        System.setProperty("mydukan.smtp.host", "127.0.0.1");
        System.setProperty("mydukan.smtp.port", String.valueOf(mail.port()));
        return backend;
    }

    public static MailServer mail() throws IOException {
        get();
        return mail;
    }

    /** The last message that the SMTP server kept for the address (the app's alerts of other tests come in between). */
    public static MailServer.Mail lastMailTo(String address) throws IOException {
        List<MailServer.Mail> mails = mail().mails();
        for (int i = mails.size() - 1; ; i--) {
            if (mails.get(i).to.contains(address)) {
                return mails.get(i);
            }
        }
    }

    /**
     * Signs a user up (or in) by phone through the app's own API client, as the OTP step does, and
     * keeps the session in the app's preferences. Gives the user's id.
     */
    public static String signIn(String phone) throws IOException {
        get();
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", "");
        params.put("contactNumber", phone);
        params.put("password", android.util.Base64.encodeToString(phone.getBytes(), android.util.Base64.NO_WRAP));
        User user = RetrofitClient.getCachedApi(app).login(params).execute().body().getUsers().get(0);
        PreferenceUtils.putString2(app, "loginToken", user.getAccessToken());
        PreferenceUtils.putString2(app, "userId", user.getUserId());
        return user.getUserId();
    }

    /** Gives the user a name and an email on the backend, as the home screen's details dialog does. */
    public static JsonObject completeProfile(String userId) throws IOException {
        JsonObject user = get().user(userId);
        user.addProperty("name", "Trader " + userId);
        user.addProperty("email", "trader" + userId + "@shop.example");
        user.addProperty("userProfileStatus", true);
        return user;
    }
}
