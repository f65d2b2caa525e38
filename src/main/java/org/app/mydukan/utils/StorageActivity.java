/*
 * Fragment base that checks and requests the external-storage read and write permissions through
 * EasyPermissions, and creates the app folder on external storage. requestStoragePermission shows
 * the rationale string and asks with request code 211. The framework's result is forwarded to
 * EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied. A permanent
 * denial opens the app-settings dialog; a grant does nothing further here.
 */
package org.app.mydukan.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.fragments.BaseFragment;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StorageActivity extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Fixed when the class loads; it names the same folder createAppDirectory makes, with a
     * trailing slash.
     */
    public static final String appDirectory = Environment.getExternalStorageDirectory().toString() + "/shopapp/";
    // Storage Permissions
    static String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    public void createAppDirectory() {
        File myDukanDir = new File(Environment.getExternalStorageDirectory(), "shopapp");
        // Make it, if it doesn't exist
        if (!myDukanDir.exists()) {
            // mkdirs also creates any missing parent folders.
            myDukanDir.mkdirs();
        }
    }

    public Boolean hasStoragePermission(Activity activity) {
        // True only if every permission in the array is already granted.
        return EasyPermissions.hasPermissions(activity, storagePermissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public void requestStoragePermission(Activity activity) {
        EasyPermissions.requestPermissions(this, activity.getString(R.string.allowAppToAccessStorage), 211, storagePermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, EasyPermissions would never call the callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
