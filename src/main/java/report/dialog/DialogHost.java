package report.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.velbeno.plugin.zendetec.model.BaseDialogInfo;

import java.io.File;

/**
 * File, network and text queries run on worker threads. Showing dialogs, cache checks and progress
 * updates run on the UI thread.
 */
public interface DialogHost {
  @WorkerThread
  String readFileText(File file);

  @WorkerThread
  boolean isNetworkReady();

  @WorkerThread
  String queryDialogText(int code, @Nullable String dialogType);

  @WorkerThread
  boolean isDialogEnabled(int code, @Nullable String dialogType);

  boolean checkAccess(String permissionCode, String reason);

  @UiThread
  boolean showDialog(int code, String displayText, @Nullable BaseDialogInfo info);

  @UiThread
  boolean isFileCached(@NonNull String fileName);

  /**
   * This write is worker-thread, while the matching isFileCached check is UI-thread.
   */
  @WorkerThread
  void cacheFile(@NonNull String fileName);

  @UiThread
  void updateProgress(int code, int progress, String title);

  Activity getActivity();
}
