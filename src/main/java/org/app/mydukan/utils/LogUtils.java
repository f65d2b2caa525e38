/*
 * Logs messages under one fixed tag at error, debug or info level, skipping null messages; the
 * static enabled flag, set true here, gates all three.
 */
package org.app.mydukan.utils;

import android.util.Log;

public class LogUtils {

    private static boolean enabled = true;
    private static String tag = "PowerDukan";

    public static void logError(String msg) {
        if (msg != null && enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logDebug(String msg) {
        if (msg != null && enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String msg) {
        if (msg != null && enabled) {
            Log.i(tag, msg);
        }
    }

}
