/*
 * Static wrappers that forward a throwable to ShopErrorLog.logError. When the caller gives no tag
 * or message, they fill in this class's TAG and an empty message.
 */
package app.util;

import app.log3.ShopErrorLog;

import com.kwai.robust.PatchProxy;

public class ErrorUtil {
  public static final String TAG = "ErrorUtil";

  public ErrorUtil() {}

  public static void logThrowable(Throwable e) {
    if (PatchProxy.applyVoidOneRefs(e, null, ErrorUtil.class, "1")) {
      return;
    }
    ShopErrorLog.logError(TAG, "", e);
  }

  public static void logErrorWithTag(String tag, Throwable e) {
    if (PatchProxy.applyVoidTwoRefs(tag, e, null, ErrorUtil.class, "2")) {
      return;
    }
    ShopErrorLog.logError(tag, "", e);
  }

  public static void logErrorWithMessage(String tag, String message, Throwable e) {
    if (PatchProxy.applyVoidThreeRefs(tag, message, e, null, ErrorUtil.class, "3")) {
      return;
    }
    ShopErrorLog.logError(tag, message, e);
  }
}
