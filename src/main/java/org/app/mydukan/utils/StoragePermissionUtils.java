package org.app.mydukan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

public class StoragePermissionUtils {
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().toString() + "";

    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public static void requestStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }
    }

    /**
     * Checks whether permissions have to be requested at runtime.
     *
     * @return {@code true} if permissions are required to be requested at runtime.
     * @see #targetsRuntimePermissions(Context)
     * @see #requestStoragePermission(Activity)
     */
    public static boolean requiresRuntimePermission(Context context) {
        return targetsRuntimePermissions(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Checks if the application's {@code targetSdkVersion} is high enough to request permissions
     * at runtime.
     */
    public static boolean targetsRuntimePermissions(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }
}
