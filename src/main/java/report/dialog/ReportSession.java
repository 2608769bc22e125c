package report.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.velbeno.plugin.zendetec.model.ReportKTInfo;

/**
 * Declares a report session: a settable session id, state checks, a permission check, payload
 * building, logging, and upload with retry.
 */
public interface ReportSession {
  /**
   * 获取会话 ID
   */
  String getSessionId();

  /**
   * 设置会话 ID
   */
  void setSessionId(String sessionId);

  boolean isReady();

  boolean isOffline();

  boolean isUploading();

  boolean hasPermission(int dialogType, String code);

  String buildPayload(@NonNull ReportKTInfo info, String reason);

  void logReport(String rawInput, String entry, String extra, JsonObject extras);

  /**
   * Marked to run off the UI thread; retryUpload takes the same arguments but has no thread
   * annotation.
   */
  @WorkerThread
  boolean uploadReport(int dialogType, String code, String reason);

  boolean retryUpload(int dialogType, String code, String reason);
}
