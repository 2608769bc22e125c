/*
 * Chooses a directory for log files by trying three locations in turn. configPath is used when it
 * is non-empty and exists or can be created; next comes emotionsdk/log under baseDir; last is the
 * context's internal files directory. Each candidate is created with mkdirs on demand, and the
 * first that exists or can be made wins.
 */
package emotion.resource;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.io.File;

public class LogPathUtil {

  public static final String TAG = "LogFilePathUtil";

  public static final int MAX_LOG_FILES = 3;
  public static final String CONFIG_DIR_NAME = "app_config";

  /**
   * baseDir is a public, non-final static field, so other code can repoint the second fallback
   * before getLogDir runs.
   */
  @SuppressLint("SdCardPath")
  public static File baseDir = new File("/mnt/sdcard", CONFIG_DIR_NAME + "/.files");

  public static File getLogDir(@NonNull Context context, @NonNull String configPath) {
    Object result = PatchProxy
        .applyTwoRefs(context, configPath, null, LogPathUtil.class, "1");
    if (result != PatchProxyResult.class) {
      return (File) result;
    }

    if (!TextUtils.isEmpty(configPath)) {
      File logDir = new File(configPath);
      if (logDir.exists()) {
        return logDir;
      } else if (logDir.mkdirs()) {
        return logDir;
      }
    }
    File logDir = new File(baseDir, "emotionsdk" + File.separator + "log");
    if (logDir.exists()) {
      return logDir;
    } else {
      if (logDir.mkdirs()) {
        return logDir;
      }
    }

    return context.getFilesDir();
  }
}
