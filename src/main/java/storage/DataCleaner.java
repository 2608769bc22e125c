/*
 * Deletes by name: databases whose names end with the IM suffix are removed through
 * Context.deleteDatabase, then a kwai_im folder is removed under both the cache and the files
 * directories.
 */
package storage;

import android.content.Context;

import java.io.File;

/** Removes the IM SDK's local files: its databases and its cache directory. */
public final class DataCleaner {
    private static final String IM_PREFIX = "kwai_im";
    /** IM databases are named chat_<user><env>imsdk.db (see KwaiDatabaseHelper). */
    private static final String IM_DB_SUFFIX = "imsdk.db";

    private DataCleaner() {
    }

    public static void clearAll(Context context) {
        if (context == null) {
            return;
        }
        for (String name : context.databaseList()) {
            // A suffix match removes the databases of every user and environment at once.
            if (name != null && name.endsWith(IM_DB_SUFFIX)) {
                context.deleteDatabase(name);
            }
        }
        deleteRecursively(new File(context.getCacheDir(), IM_PREFIX));
        deleteRecursively(new File(context.getFilesDir(), IM_PREFIX));
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; listFiles
        // gives null for a plain file, which is then deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result is ignored, so anything that cannot be deleted stays without an error.
        file.delete();
    }
}
