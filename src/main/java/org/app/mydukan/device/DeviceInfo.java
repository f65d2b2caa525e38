/*
 * Collects device and app details into a string map that callers turn into a request body.
 * getDetails returns the same data as getDeviceData.
 */
package org.app.mydukan.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The phone's make, model, Android version and the app version, sent along with OTP requests.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public Map<String, String> getDeviceData() {
        // A LinkedHashMap keeps insertion order, so iteration yields manufacturer, model,
        // osVersion, sdkVersion and then appVersion.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        try {
            // If the package lookup fails, the stack trace is printed and appVersion is left out,
            // so the map then holds four keys.
            data.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a new map on each call, exactly as getDeviceData does.
     */
    public Map<String, String> getDetails() {
        return getDeviceData();
    }
}
