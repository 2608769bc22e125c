/*
 * Declares what a dialog host provides: dialog checks and display, file caching, progress and the
 * Activity. Default methods hand the host to DialogHostUtil, whose shown versions return null or
 * false or do nothing. An implementer gets other results only by overriding them.
 */
package report.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.velbeno.plugin.zendetec.model.BaseDialogInfo;

import java.io.File;

public interface DialogHost {
  @WorkerThread
  default String readFileText(File file) { return DialogHostUtil.readFileText(this, file); }

  @WorkerThread
  default boolean isNetworkReady() { return DialogHostUtil.isNetworkReady(this); }

  @WorkerThread
  default String queryDialogText(int code, @Nullable String dialogType) { return DialogHostUtil.queryDialogText(this, code, dialogType); }

  /**
   * Has no default, like showDialog, isFileCached, updateProgress and getActivity, so every
   * implementer must supply it.
   */
  @WorkerThread
  boolean isDialogEnabled(int code, @Nullable String dialogType);

  default boolean checkAccess(String permissionCode, String reason) { return DialogHostUtil.checkAccess(this, permissionCode, reason); }

  @UiThread
  boolean showDialog(int code, String displayText, @Nullable BaseDialogInfo info);

  @UiThread
  boolean isFileCached(@NonNull String fileName);

  @WorkerThread
  default void cacheFile(@NonNull String fileName) { DialogHostUtil.cacheFile(this, fileName); }

  @UiThread
  void updateProgress(int code, int progress, String title);

  Activity getActivity();

  /** A tap on a dialog's content, with the link it carries; written to the log. */
  default void report(String action) { android.util.Log.i("DialogHost", "dialog action " + action); }
}
