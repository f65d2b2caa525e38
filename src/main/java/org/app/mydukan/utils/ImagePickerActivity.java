/*
 * Lets the user take a photo or pick one from the gallery, resolves it to a file path and shows
 * it. capturePickImageDialog checks the camera and storage permissions. When they are missing it
 * asks for them through EasyPermissions; otherwise it offers a chooser that starts the camera or a
 * content picker for a result. onActivityResult reads that result into the shared imageUri and
 * imagePath fields, and if imageView has been set, Glide loads the image into it. A permission
 * denied for good leads to the app settings screen, and returning from that screen reopens the
 * chooser.
 */
package org.app.mydukan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;

public class ImagePickerActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * Request codes for the two startActivityForResult calls; onActivityResult tells the two
     * sources apart by them. captureRequestCode also serves as the permission request code in
     * openCamera and openGallery.
     */
    public final int captureRequestCode = 111;
    public final int galleryRequestCode = 112;


    /**
     * Null unless it is set from outside. When it is null, the picked image is still resolved to a
     * path but is not displayed.
     */
    public ImageView imageView;

    /**
     * All three must be granted before either image source is opened.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * For the camera, this is the MediaStore row created before capture. For the gallery, it is
     * the URI the picker returns.
     */
    public Uri imageUri;
    public String imagePath = null;


    /**
     * For a document-provider URI, splits the document id at ':' and uses the second piece as the
     * media _ID, then reads the DATA column of that row. An id without a colon throws. When no row
     * matches, the result is an empty string.
     */
    @SuppressLint("NewApi")
    public static String getImagePathFromDocument(Context context, Uri uri) {
        String wholeID = DocumentsContract.getDocumentId(uri);
// Split at colon, use second item in the array
        String id = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
// where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);
        String filePath = "";
        int columnIndex = cursor.getColumnIndex(column[0]);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        // This cursor is closed here, unlike the managedQuery cursor in getRealPathFromUri.
        cursor.close();
        return filePath;
    }

    /*
    * Opens the camera and sets imageUri for the captured image
    * */
    private void openCamera(@NonNull Activity activity, int requestCode) {
        // Without all the permissions, nothing is inserted. The permission request goes out, and
        // the chooser reappears from onPermissionsGranted.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, permissions)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
            // Inserting the row first gives the camera a content URI to write into.
            // onActivityResult reads this same URI back, because the camera's result intent is not
            // used.
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, requestCode);
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, activity.getString(R.string.allowAppToAccessCameraAndStorage), captureRequestCode, permissions);
        }
    }

    /*
    * Opens the gallery picker and sets imageUri
    * */
    private void openGallery(@NonNull Activity activity, int requestCode) {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, permissions)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "temp22.jpg");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image Select from gallery");
            // No row is inserted here; on return imageUri is replaced by the URI the picker
            // sends back.
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(galleryIntent, requestCode);
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, activity.getString(R.string.allowAppToAccessCameraAndStorage), captureRequestCode, permissions);
        }
    }

    private void loadImage(Uri imageUri) {
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this)
                .load(imageUri)
                .listener(new com.bumptech.glide.request.RequestListener<Uri, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                     boolean isFirstResource) {
                        return false;// false: let the target handle the failure
                    }

                    @Override
                    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, Uri model,
                                     com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                     boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;// false: let the target show the image
                    }
                }).into(imageView);
    }

    /**
     * Reads the DATA column of the first row for contentUri. managedQuery leaves the cursor to the
     * activity, so it is not closed here. A provider without a DATA column makes
     * getColumnIndexOrThrow throw, and onActivityResult's catch absorbs that.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = managedQuery(contentUri,
                proj, // Which columns to return
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        capturePickImageDialog();
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        // Only a permanent denial leads anywhere; any other denial does nothing.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(ImagePickerActivity.this, list)) {
            //app-settings in details and enable permissions
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * EasyPermissions runs this method again once request 123 is fully granted. The same method
     * also starts that request when permissions are missing.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(value = 123)
    public void capturePickImageDialog() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(ImagePickerActivity.this, permissions)) {
            final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ImagePickerActivity.this);
            builder.setTitle("Add Photo");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Items are matched by their label text, so these strings must stay identical
                    // to the entries of options.
                    if (options[item].equals("Take Photo")) {
                        // On Camera selected
                        openCamera(ImagePickerActivity.this, captureRequestCode);
                    } else if (options[item].equals("Choose from Gallery")) {
                        // On gallery selected
                        openGallery(ImagePickerActivity.this, galleryRequestCode);
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(ImagePickerActivity.this, getString(R.string.allowAppToAccessCameraAndStorage), 123, permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves imagePath as it was.
        if (resultCode == Activity.RESULT_OK) {
            try {

                if (requestCode == captureRequestCode) {
                    // The path comes from the URI inserted in openCamera. It is looked up twice:
                    // once to store it and once for the log.
                    imagePath = getRealPathFromUri(imageUri);
                    Log.e("imagePath=>", getRealPathFromUri(imageUri));
                }
                if (requestCode == galleryRequestCode) {
                    imageUri = data.getData();
                    // Document URIs go through the _ID lookup, and other content URIs are queried
                    // directly for DATA.
                    imagePath = DocumentsContract.isDocumentUri(ImagePickerActivity.this, imageUri)
                            ? getImagePathFromDocument(ImagePickerActivity.this, imageUri)
                            : getRealPathFromUri(imageUri);
                    Log.e("imagePath=>", "" + imagePath);
                }
                // imagePath only guards the load; Glide loads from imageUri.
                if (imageView != null && imagePath != null)
                    loadImage(imageUri);

            } catch (Exception e) {
                // Any failure in the path lookup or in loading is printed, and the result is
                // dropped.
                e.printStackTrace();
            }
        }
        // returning from the app settings screen
        if (requestCode == pub.devrel.easypermissions.AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Checked outside the RESULT_OK branch so that coming back from settings reopens the
            // chooser whatever the result code. The chooser re-checks the permissions itself.
            capturePickImageDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This forwarding is what triggers onPermissionsGranted, onPermissionsDenied and the
        // @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
