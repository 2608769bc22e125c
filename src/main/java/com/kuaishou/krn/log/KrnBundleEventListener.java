/*
 * Callbacks around two load phases, bundle info and business bundle JS; each completion reports
 * its duration and a nullable error.
 */
package com.kuaishou.krn.log;

import androidx.annotation.Nullable;

public interface KrnBundleEventListener {
  void onBundleInfoLoadStart();

  void onBundleInfoLoadCompleted(long duration, @Nullable Throwable throwable);

  void onBusinessBundleJsLoadStart();

  void onBusinessBundleJsLoadCompleted(long duration, @Nullable Throwable throwable);
}
