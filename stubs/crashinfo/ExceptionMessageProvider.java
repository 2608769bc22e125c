// Stand-in for the crash monitor's crash-file store: keeps crash records as files in the app's own storage.
package crashinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage;

import crash.history.CrashFilter;
import crash.history.CrashLogStore;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionMessageProvider implements CrashLogStore {

    private static final String DIR_NAME = "crash_log";
    private static final String ARCHIVED_SUFFIX = ".archived";

    private final File mDir;
    private final Map<String, String> mExtras = new LinkedHashMap<>();

    public ExceptionMessageProvider(@NonNull Context context) {
        mDir = new File(context.getFilesDir(), DIR_NAME);
    }

    public File getDirectory() {
        return mDir;
    }

    @Override
    public synchronized void putExtra(String key, String value) {
        if (key != null) {
            mExtras.put(key, value);
        }
    }

    @Override
    public void archive(File logFile) {
        if (logFile == null || !logFile.exists() || logFile.getName().endsWith(ARCHIVED_SUFFIX)) {
            return;
        }
        logFile.renameTo(new File(logFile.getParentFile(), logFile.getName() + ARCHIVED_SUFFIX));
    }

    @Override
    public void discard(File logFile) {
        if (logFile != null) {
            logFile.delete();
        }
    }

    /** Newest crash file whose name holds the message's uuid, within the filter's size and age limits. */
    @Nullable
    @Override
    public File locateFile(@NonNull ExceptionMessage msg, @NonNull CrashFilter filter) {
        File[] files = mDir.listFiles();
        if (files == null || msg.mLogUUID == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        File found = null;
        for (File file : files) {
            if (!file.isFile() || !file.getName().contains(msg.mLogUUID)) {
                continue;
            }
            if (file.length() > filter.maxSize || now - file.lastModified() > filter.maxAge) {
                continue;
            }
            if (found == null || file.lastModified() > found.lastModified()) {
                found = file;
            }
        }
        return found;
    }

    /** Adds the stored extras (and the cause, if any) to the message's extra-info JSON. */
    @Override
    public synchronized ExceptionMessage enrichMessage(@Nullable Throwable cause, @NonNull ExceptionMessage msg)
            throws JSONException {
        JSONObject extra = msg.mExtraInfo == null || msg.mExtraInfo.isEmpty()
                ? new JSONObject() : new JSONObject(msg.mExtraInfo);
        for (Map.Entry<String, String> entry : mExtras.entrySet()) {
            extra.put(entry.getKey(), entry.getValue());
        }
        if (cause != null) {
            msg.mCause = cause.toString();
        }
        msg.mExtraInfo = extra.toString();
        return msg;
    }
}
