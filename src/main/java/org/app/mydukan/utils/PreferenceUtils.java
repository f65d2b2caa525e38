/*
 * Wraps a single private SharedPreferences file named by prefsName. Model objects are stored as
 * Gson JSON strings under fixed keys and read back by the matching getter. The suffixed "2"
 * methods do the null checks, and the unsuffixed ones delegate to them. A null Context gives null,
 * false or 0 from the getters and makes the savers do nothing. Writes use apply, so a following
 * read sees the value at once while the disk write happens in the background.
 */
package org.app.mydukan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.model.ContactForm;
import org.app.mydukan.model.Filter;
import org.app.mydukan.model.GroupCriteria;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.Product2;
import org.app.mydukan.model.User;

public class PreferenceUtils {
    
    public static String prefsName = "MyDukanPref";
    private static String userKey = "user";
    private static String userInfoKey = "userInfo";
    private static String mediaDataKey = "mediadata";
    public static String recentSearchesKey = "RECENT_SEARCHES";
    public static String groupsTypeKey = "GROUPSTYPE";


    /**
     * On a null context this returns 0, not defValue.
     */
    public static int getInt2(Context context, String key, int defValue) {
        if(context!=null && getPreferences(context) != null) {
            return getPreferences(context).getInt(key, defValue);
        }else{
            return 0;
        }
    }

    /**
     * Returns null for a null context; otherwise it returns the same named file on every call.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context != null) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } else
            return null;
    }

    /**
     * Reads a JSON array of Filter written by saveList under the same key, and returns null, not
     * an empty list, when nothing is stored. The TypeToken keeps the element type, which Java
     * generics erase, so Gson builds Filter objects.
     */
    public static ArrayList<Filter> loadList(Context context, String key) {
        if(context==null && key == null){
            return null;
        }
        String json = getString2(context, key, null);
        ArrayList<Filter> list = null;
        if (json != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Filter>>() {
            }.getType();
            list = gson.fromJson(json, listType);
        }
        return list;
    }

    /* Save String to SharedPreference inside Android */
    public static void putString2(Context context, String key, String value) {
        if (context != null && getPreferences(context) != null) {
            getPreferences(context).edit().putString(key, value).apply();
        }
    }

    /* Save boolean to SharedPreference to Android */
    public static void putBoolean2(Context context, String key, boolean value) {
        if (context != null && getPreferences(context) != null) {
            getPreferences(context).edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Replaces the whole stored list; getRecentSearches reads it back from the same key.
     */
    public static void saveRecentSearches(Context context, List<Product2> list) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);

        putString2(context, recentSearchesKey, json);
    }

    /**
     * The caller picks the key, and loadList must be given that same key to read the list back.
     */
    public static void saveList(Context context, List<Filter> list, String key) {
        if(context==null){
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);

        putString2(context, key, json);
    }

    /**
     * Stored under userInfoKey, separate from the User profile under userKey; each call overwrites
     * the previous form.
     */
    public static void saveUserInfo(Context context, ContactForm user) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(user);
        putString2(context, userInfoKey, json);
    }

    /**
     * Overwrites any stored profile; getUserProfile reads it back.
     */
    public static void saveUserProfile(Context context, User user) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(user);
        putString2(context, userKey, json);
    }

    /**
     * Stores the HomeComponents snapshot under mediaDataKey for getMediaData to read.
     */
    public static void saveMediaData(Context context, HomeComponents hill) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(hill);
        putString2(context, mediaDataKey, json);
    }

    /**
     * The four unsuffixed accessors forward to the "2" versions, so they keep the same
     * null-context results.
     */
    public static String getString(Context context, String key, String defValue) {
        return getString2(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean2(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean2(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt2(context, key, defValue);
    }

    /* Read String from SharedPreference inside Android */
    public static String getString2(Context context, String key, String defValue) {
        // A null context gives null, even when defValue is not null.
        if (context != null && getPreferences(context) != null) {
            return getPreferences(context).getString(key, defValue);
        }
        return null;
    }

    /**
     * Returns null both when the context is null and when no form has been saved.
     */
    public static ContactForm getUserInfo(Context context) {
        if (context == null) {
            return null;
        }
        ContactForm user = null;
        String json = getString2(context, userInfoKey, null);
        if (json != null) {
            Gson gson = new Gson();
            user = gson.fromJson(json, ContactForm.class);
        }
        return user;
    }

    /**
     * Replaces the stored list; getGroupsType reads it back as an ArrayList.
     */
    public static void saveGroupsType(Context context, List<GroupCriteria> list) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);

        putString2(context, groupsTypeKey, json);
    }

    /**
     * A null context gives false, whatever defValue is.
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        if (context != null && getPreferences(context) != null) {
            return getPreferences(context).getBoolean(key, defValue);
        } else {
            return false;
        }
    }

    public static User getUserProfile(Context context) {
        if (context == null) {
            return null;
        }
        User user = null;
        String json = getString2(context, userKey, null);
        if (json != null) {
            Gson gson = new Gson();
            user = gson.fromJson(json, User.class);
        }
        return user;
    }

    /**
     * Builds a Locale from the language code (for example "hi"), makes it the JVM default, updates
     * the given context's resources so that strings loaded afterwards use it, and then stores the
     * code under key. If any step throws, the catch shows a toast, resets the configuration and
     * stores lang under a fixed key instead of the given one.
     */
    public static void setLanguage(Context context, String key, String lang) {
        try {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

            //put string while using in preference
            getPreferences(context).edit().putString(key, lang).apply();
        } catch (Exception ex) {
            DialogUtils.showToast(context, "Can't change the Language.");
            // put default language
            Locale locale = new Locale("");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

            getPreferences(context).edit().putString("LANGAUGE", lang).apply();
        }
    }

    /**
     * Has no null check of its own, so the context must not be null: getPreferences would return
     * null and this call would throw NullPointerException.
     */
    public static String getStringPref(Context context, String key, String value) {

        return getPreferences(context).getString(key, value);


    }

    /**
     * Returns null when there is no context or nothing has been saved; otherwise the object comes
     * from saveMediaData's JSON.
     */
    public static HomeComponents getMediaData(Context context) {
        if (context == null) {
            return null;
        }
        HomeComponents mediaData = null;
        String json = getString2(context, mediaDataKey, null);
        if (json != null) {
            Gson gson = new Gson();
            mediaData = gson.fromJson(json, HomeComponents.class);
        }
        return mediaData;
    }

    /**
     * Uses a TypeToken for the element type, as loadList does, and returns null when nothing is
     * stored.
     */
    public static List<Product2> getRecentSearches(Context context) {
        if (context == null) {
            return null;
        }
        List<Product2> list = null;
        String json = getString2(context, recentSearchesKey, null);
        if (json != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Product2>>() {
            }.getType();
            list = gson.fromJson(json, listType);
        }
        return list;
    }

    /**
     * Returns null if nothing is stored, otherwise a fresh list decoded from saveGroupsType's
     * JSON.
     */
    public static ArrayList<GroupCriteria> getGroupsType(Context context) {
        if (context == null) {
            return null;
        }
        ArrayList<GroupCriteria> list = null;
        String json = getString2(context, groupsTypeKey, null);
        if (json != null) {
            Gson gson = new Gson();
            java.lang.reflect.Type listType = new TypeToken<ArrayList<GroupCriteria>>() {
            }.getType();
            list = gson.fromJson(json, listType);
        }
        return list;
    }
}
