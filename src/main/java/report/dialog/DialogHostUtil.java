/*
 * Static helpers that DialogHost's defaults call with the host itself; each ignores its arguments,
 * the boolean ones returning false, the String ones null and the void ones doing nothing.
 */
package report.dialog;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.io.File;

public final class DialogHostUtil {
  @UiThread
  public static boolean isFileCached(DialogHost host, String fileName) { return false; }

  @WorkerThread
  public static void cacheFile(DialogHost host, String fileName) { }

  @WorkerThread
  public static String readFileText(DialogHost host, File file) { return null; }

  @UiThread
  public static void updateProgress(DialogHost host, int code, int progress, String title) { }

  @WorkerThread
  public static boolean isNetworkReady(DialogHost host) { return false; }

  @WorkerThread
  public static String queryDialogText(DialogHost host, int launchType, String dialogType) { return null; }

  /**
   * Carries no thread annotation, matching DialogHost.checkAccess.
   */
  public static boolean checkAccess(DialogHost host, String permissionCode, String reason) { return false; }
}
