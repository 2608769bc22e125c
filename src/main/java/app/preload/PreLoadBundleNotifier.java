/*
 * Static notification points for a bundle preload's outcomes: start, success, error with its
 * throwable, and stop with a reason. Each receives the listener concerned, and the shown bodies
 * perform no action.
 */
package app.preload;

import com.kuaishou.krn.bundle.preload.KrnPreLoadBundleListener;

public final class PreLoadBundleNotifier {

  public static void onPreLoadStart(KrnPreLoadBundleListener listener) {
  }

  public static void onPreLoadSuccess(KrnPreLoadBundleListener listener) {
  }

  public static void onPreLoadError(KrnPreLoadBundleListener listener, Throwable e) {
  }

  public static void onPreLoadStop(KrnPreLoadBundleListener listener, KrnPreLoadBundleListener.PreLoadBundleStopReason reason) {
  }
}
