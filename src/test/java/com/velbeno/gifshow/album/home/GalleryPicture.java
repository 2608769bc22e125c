/*
 * Serves a fixed gallery under the media authority. add writes PNG files with spaced modification
 * times into a static list and registers this class for that authority. query builds a cursor from
 * the same list for image URIs. Because the list is static and each add clears it first, only the
 * latest call's pictures are listed. insert, delete and update store nothing.
 */
package com.velbeno.gifshow.album.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test support: the device's media store (authority "media") holding pictures, small PNGs in the
 * app's pictures folder, as a phone's gallery holds photos taken earlier. Videos: none.
 */
public class GalleryPicture extends ContentProvider {

    /** The pictures, oldest first (IMG_0001 is the oldest). */
    private static final List<File> pictures = new ArrayList<>();

    /** Puts a 40x30 picture on the device and its entry in the media store; answers the file. */
    public static File add(Context context) throws Exception {
        // Calls add with a count of one and returns its only file.
        return add(context, 1).get(0);
    }

    /** The same with [count] pictures, taken a second apart; answers the files, oldest first. */
    public static List<File> add(Context context, int count) throws Exception {
        // Files go to the app's external pictures directory; mkdirs creates it when it does not
        // exist yet.
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Clearing drops an earlier call's pictures, so ids restart at 1 and only this call's
        // files are listed.
        pictures.clear();
        // Rounds now down to a whole second, then steps back count seconds, so picture i is
        // stamped that base plus i seconds and the newest lands on the rounded now. For example,
        // now 12 345 678 ms with count 2 gives a base of 12 343 000 and stamps of 12 344 000 and
        // 12 345 000.
        long taken = System.currentTimeMillis() / 1000 * 1000 - count * 1000L;
        for (int i = 1; i <= count; i++) {
            // %04d zero-pads the index, so names sort in the order taken: IMG_0001, IMG_0002 and
            // so on.
            File picture = new File(dir, String.format("IMG_%04d.png", i));
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A blank 40x30 bitmap is written as PNG; these are the width and height that
                // query reports.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The spaced modification times give each picture a distinct date, one second apart.
            picture.setLastModified(taken + i * 1000L);
            pictures.add(picture);
        }
        // Each call registers a fresh provider for authority media; the pictures live in the
        // static list, so the new instance sees them.
        Robolectric.setupContentProvider(GalleryPicture.class, "media");
        return new ArrayList<>(pictures);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Without a projection the cursor has only the id and path columns.
        String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        // newest first, as the album asks for them
        for (int n = pictures.size(); n >= 1 && uri.getPath() != null && uri.getPath().contains("/images/"); n--) {
            // n runs from the list size down to 1, so rows come newest first and each _ID is the
            // picture's 1-based position. A URI whose path lacks /images/, such as a video query,
            // gets an empty cursor.
            File picture = pictures.get(n - 1);
            Object[] row = new Object[columns.length];
            // MediaStore dates are in seconds, so the file's millisecond modification time is
            // divided by 1000.
            long seconds = picture.lastModified() / 1000;
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = (long) n; break;
                    case MediaStore.MediaColumns.DATA: row[i] = picture.getPath(); break;
                    case MediaStore.MediaColumns.DATE_ADDED:
                    case MediaStore.MediaColumns.DATE_MODIFIED: row[i] = seconds; break;
                    case MediaStore.MediaColumns.WIDTH: row[i] = 40; break;
                    case MediaStore.MediaColumns.HEIGHT: row[i] = 30; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = picture.length(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = picture.getName(); break;
                    case "bucket_display_name": row[i] = "Pictures"; break;
                    case "bucket_id": row[i] = 1L; break;
                    // Any other requested column reads 0, so every row fills the whole projection.
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored: insert returns null, and delete and update report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
