/*
 * Loads the "cpu-optimize" native library and records success in a shared volatile flag, so later
 * calls return immediately. A failed load is logged and leaves the flag false, and the next call
 * tries again.
 */
package app.nativeload;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

import nativelib.NativeLibLoader;

public class NativeHandler2 {

  public static final String TAG = "NativeHandler";
  public static volatile boolean loaded = false;

  public static boolean checkAndInit2() {
    Object result = PatchProxy.apply(null, null, NativeHandler2.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (!loaded) {
      try {
        NativeLibLoader.loadLibrary("cpu-optimize");
        // This runs only after loadLibrary returns normally, so any thrown error leaves loaded
        // false.
        loaded = true;
      } catch (Throwable error) {
        String errorWrap = error + "\n" + Log.f(error);
        Log.p(TAG, "checkAndInit() | error by " + errorWrap);
      }
    }
    return loaded;
  }

}
