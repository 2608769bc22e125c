/*
 * Writes a byte array to a file on external storage, either appending with an optional trailing
 * newline or overwriting. The folder is storage root/name below API 29, and the app's external
 * documents directory from API 29 on. Nothing is written when storage is not mounted or the folder
 * cannot be created. IOExceptions are printed, not thrown.
 */
package printutil;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes bytes to a log file under external storage; from API 29 on the app's
 * external documents directory is used instead.
 */
public class FileLogger {

    public static void writeLog(Context context,byte[] bytes, String name, String desc, boolean append, boolean isWrap) {
        // When storage is not mounted, the method returns without writing or reporting anything.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dstFolderPath;
            if (TextUtils.isEmpty(name)) {
                dstFolderPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                dstFolderPath = Environment.getExternalStorageDirectory() + File.separator + name + File.separator;
            }
            File folder = new File(dstFolderPath);
            // From API 29 on, the path built above, including name, is discarded.
            if (Build.VERSION.SDK_INT >= 29) {
                folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            }
            if (!folder.exists()) {
                // If the directory cannot be created, the method returns silently.
                if (!folder.mkdirs()) {
                    return;
                }
            }
            File dstFile;
            // An empty or null desc falls back to SDK_log.txt inside the folder.
            if (TextUtils.isEmpty(desc)) {
                dstFile = new File(folder + "/" + "SDK_log.txt");
            } else {
                dstFile = new File(folder + "/" + desc);
            }
            RandomAccessFile rdm = null;
            FileOutputStream output = null;
            try {
                if (append) {
                    rdm = new RandomAccessFile(dstFile, "rw");
                    // Seeking to the current length positions the write at the end, so existing
                    // content is kept.
                    rdm.seek(dstFile.length());
                    rdm.write(bytes);
                    if (isWrap) {
                        rdm.write("\n".getBytes());
                    }
                } else {
                    // This mode truncates any existing file and ignores isWrap.
                    output = new FileOutputStream(dstFile);
                    output.write(bytes);
                    output.flush();
                }

            } catch (IOException ioException) {
                ioException.printStackTrace();

            } finally {
                // Both handles are checked because only one of them is opened, depending on
                // append.
                try {
                    if (rdm != null) {
                        rdm.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }
}
