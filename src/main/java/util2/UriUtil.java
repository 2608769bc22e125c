/*
 * Wraps Uri.fromFile and Uri.fromParts so that a NullPointerException from either goes to
 * reportError. In release builds the caller then gets null, while debug builds rethrow the
 * exception.
 */
package util2;

import android.net.Uri;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.utility.SystemUtil;

import java.io.File;

public class UriUtil {

  public static Uri fileToUri(File file) {
    Object obj = PatchProxy.applyOneRefs(file, null, UriUtil.class, "1");
    if (obj != PatchProxyResult.class) {
      return (Uri) obj;
    }

    try {
      return Uri.fromFile(file);
    } catch (NullPointerException e) {
      // In debug builds reportError rethrows, so null is returned here only in release builds.
      reportError(e);
      return null;
    }
  }

  public static Uri createUri(String scheme, String schemeSpecificPart,
      String fragment) {
    Object obj = PatchProxy
        .applyThreeRefs(scheme, schemeSpecificPart, fragment, null, UriUtil.class, "3");
    if (obj != PatchProxyResult.class) {
      return (Uri) obj;
    }

    try {
      return Uri.fromParts(scheme, schemeSpecificPart, fragment);
    } catch (NullPointerException e) {
      reportError(e);
      return null;
    }
  }

  /**
   * Debug builds rethrow the exception to the caller; other builds pass it, with the app context,
   * to AlbumSdkInner's crash handler.
   */
  public static void reportError(RuntimeException throwable) {
    if (PatchProxy.applyVoidOneRefs(throwable, null, UriUtil.class, "7")) {
      return;
    }
    if (SystemUtil.isDebugBuild()) {
      throw throwable;
    } else {
      AlbumSdkInner.INSTANCE.getCrashHandler().onException(throwable, AlbumSdkInner.INSTANCE.getAppContext());
    }
  }
}
