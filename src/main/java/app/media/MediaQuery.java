package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kuaishou.merchant.core.App;

import java.util.ArrayList;
import java.util.List;

/** Looks up items of the media store. */
public final class MediaQuery {
    private MediaQuery() {
    }

    /** One media store row: its content URI, file path and size in bytes. */
    public static final class Media {
        private final long id;
        private final Uri uri;
        @Nullable
        private final String path;
        private final long size;

        public Media(long id, Uri uri, @Nullable String path, long size) {
            this.id = id;
            this.uri = uri;
            this.path = path;
            this.size = size;
        }

        public long getId() {
            return id;
        }

        public Uri getUri() {
            return uri;
        }

        @Nullable
        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        /** The file path of the row (the store's DATA column); null when the store has none. */
        @Nullable
        public String getData() {
            return path;
        }
    }

    /**
     * The rows of contentUri that match the selection, whose values are passed as selectionArgs;
     * empty when none match or the store can't be read.
     */
    @WorkerThread
    @NonNull
    public static List<Media> query(@NonNull Uri contentUri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        List<Media> result = new ArrayList<>();
        ContentResolver resolver = App.Companion.get().getAppContext().getContentResolver();
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null)) {
            if (cursor == null) {
                return result;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                result.add(new Media(id, ContentUris.withAppendedId(contentUri, id),
                        cursor.getString(dataColumn), cursor.getLong(sizeColumn)));
            }
        } catch (RuntimeException e) {
            // A missing permission or an unknown URI reads as no match.
        }
        return result;
    }

    /** Same as {@link #query}: the rows of contentUri matching the selection. */
    @WorkerThread
    @NonNull
    public static List<Media> queryMedia(@NonNull Uri contentUri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return query(contentUri, selection, selectionArgs);
    }
}
