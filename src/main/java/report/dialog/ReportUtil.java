/*
 * Static helpers that take a ReportSession but ignore every argument and return fixed results.
 */
package report.dialog;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.velbeno.plugin.zendetec.model.ReportKTInfo;

public final class ReportUtil {
  public static boolean isReportEnabled(ReportSession host) { return false; }

  public static boolean isUploading(ReportSession host) { return false; }

  public static boolean isInitialized(ReportSession host) { return false; }

  /**
   * Returns null rather than any id the session holds.
   */
  public static String getSessionToken(ReportSession host) { return null; }

  public static boolean hasPendingReport(ReportSession host, int type, String code, String reason) { return false; }

  /**
   * Always returns true, unlike the other boolean helpers here, which always return false.
   */
  public static boolean checkPermission(ReportSession host, int type, String reason) { return true; }

  public static void reportLog(ReportSession host, String title) { }

  public static void reportWithExtras(ReportSession host, String title, String link,
                                      String iconUrl, JsonObject extras) { }

  /**
   * Marked for a worker thread, yet returns false at once without touching the session.
   */
  @WorkerThread
  public static boolean uploadReport(ReportSession host, int dialogType, String code,
                                     String title) { return false; }

  /**
   * Returns null, so callers get no payload string.
   */
  public static String buildReportPayload(ReportSession host, ReportKTInfo info,
                                          String title) { return null; }
}
