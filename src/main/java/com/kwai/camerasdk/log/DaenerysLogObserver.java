/*
 * Receives log output from native code, either as a structured record with source location or as a
 * bare message.
 */
package com.kwai.camerasdk.log;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

@Keep
public interface DaenerysLogObserver {
  @CalledFromNative
  void onLog(int logLevel, String namespace, String msg, String file, int line, String function);

  @CalledFromNative
  void onLog(String msg);
}
