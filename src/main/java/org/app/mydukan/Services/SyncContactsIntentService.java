package org.app.mydukan.Services;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Sends the phone numbers of the device's contacts to the backend, so the user's network can be
 * matched with them. Once a sync succeeds, the "sync_contacts" flag is set and UserProfileFragment
 * starts no further automatic syncs.
 */
public class SyncContactsIntentService extends IntentService {

    public SyncContactsIntentService() {
        super("SyncContactsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<String> phoneNumbers = readPhoneNumbers();
        if (phoneNumbers.isEmpty()) {
            return;
        }
        try {
            String auth = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            Response<Object> response = RetrofitClient.getCachedApi(this).syncContacts(auth, phoneNumbers).execute();
            if (response.isSuccessful()) {
                PreferenceUtils.putBoolean2(this, "sync_contacts", true);
            } else {
                LogUtils.logError("Contacts sync failed: " + response.code());
            }
        } catch (Exception e) {
            LogUtils.logError("Contacts sync failed: " + e.getMessage());
        }
    }

    /**
     * Each contact number once, with spaces and dashes removed.
     */
    private List<String> readPhoneNumbers() {
        List<String> phoneNumbers = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null) {
                    number = number.replaceAll("[\\s-]", "");
                    if (!number.isEmpty() && !phoneNumbers.contains(number)) {
                        phoneNumbers.add(number);
                    }
                }
            }
        } catch (SecurityException e) {
            LogUtils.logError("No access to contacts");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumbers;
    }
}
