package org.app.mydukan;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a device's media store, which Robolectric lacks: the images that the user
 * picks in the gallery or takes with the camera, each a row with its id and its file. The gallery
 * answers with a document URI of its row, as a phone's does; the camera writes the photo to the
 * row that the app made for it.
 */
public class DeviceMedia extends ContentProvider {

    private static final List<String> files = new ArrayList<>();

    /** Installs the media store on the device, with its documents provider that opens a picked image. */
    public static void install() {
        files.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(DeviceMedia.class, "com.android.providers.media.documents");
    }

    /** The gallery's answer for an image file: the document URI of its row. */
    public static Uri pick(String path) {
        files.add(path);
        return Uri.parse("content://com.android.providers.media.documents/document/image%3A" + files.size());
    }

    /** The camera's answer: the photo is written to the row of the app's output URI. */
    public static void capture(Uri output, String path) throws IOException {
        Files.copy(new File(path).toPath(), new File(files.get(row(output) - 1)).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        int id = selection != null && args != null ? Integer.parseInt(args[0]) : row(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        if (id >= 1 && id <= files.size()) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? files.get(id - 1) : id;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        files.add(new File(System.getProperty("java.io.tmpdir"), "media-" + System.nanoTime() + ".jpg").getPath());
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(files.get(row(uri) - 1)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    private static int row(Uri uri) {
        return Integer.parseInt(uri.getLastPathSegment().replaceFirst(".*:", ""));
    }
}
