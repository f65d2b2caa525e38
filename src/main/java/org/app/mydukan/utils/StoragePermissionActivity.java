/*
 * A base activity that checks for and requests external storage read and write permission through
 * EasyPermissions. The system result is forwarded to EasyPermissions, which then calls
 * onPermissionsGranted or onPermissionsDenied on this activity.
 */
package org.app.mydukan.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoragePermissionActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {

    static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The external storage root with a trailing slash, so callers can append a relative path
     * directly.
     */
    final public static String externalStoragePath = Environment.getExternalStorageDirectory().toString() + "/";

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has checked "don't ask again", only the system settings screen can grant
        // the permission, so the settings dialog is shown instead of asking again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public Boolean hasStoragePermissions(Activity activity) {
        return EasyPermissions.hasPermissions(activity, storagePermissions);
    }

    public void requestStoragePermissions(Activity activity) {
        // Request code 211 tags this request in the result callbacks; the string resource is the
        // rationale EasyPermissions shows when needed.
        EasyPermissions.requestPermissions(activity,
                activity.getString(R.string.allowAppToAccessStorage),
                211,
                storagePermissions
        );
    }

    public void createAppFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(),
                "");
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Without this forwarding, the EasyPermissions callbacks above would never be called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
