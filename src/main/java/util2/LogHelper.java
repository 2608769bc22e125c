/*
 * logThrowable hands the throwable to Log.printStackTrace, unless PatchProxy reports that it has
 * handled the call, in which case nothing is printed.
 */
package util2;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.Log;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogHelper {

  public static final int LOG_LEVEL = 5;
  @NotNull
  public static final LogHelper INSTANCE = new LogHelper();

  @JvmStatic
  public static final void logThrowable(@Nullable Throwable throwable) {
    if (PatchProxy.applyVoidOneRefs(throwable, null, LogHelper.class, "2")) {
      return;
    }
    Log.printStackTrace(throwable);
  }
}
