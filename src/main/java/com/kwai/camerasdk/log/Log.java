/*
 * Routes Java log calls into the native logger. Each level method builds one string from the tag,
 * the message and an optional throwable through getMsg, then passes it with a numeric level to
 * nativeLog. Every public method first offers the call to PatchProxy and skips its own body when
 * that hook reports it handled the call. setLogParam and setMemoryLogLevel forward configuration
 * to native setters, and the static block loads the native library so the native methods are bound
 * before first use.
 */
package com.kwai.camerasdk.log;

import androidx.annotation.Keep;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.models.MemoryLogLevel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.NativeLibraryLoader;

@Keep
public class Log {
  /**
   * Numeric levels passed to nativeLog, from least to most severe.
   */
  public static final int DEBUG = 0;
  public static final int INFO = 1;
  public static final int WARN = 2;
  public static final int ERROR = 3;

  public static void d(String tag, String msg) {
    if (PatchProxy.applyVoidTwoRefs(tag, msg, null, Log.class, "3")) {
      return;
    }
    nativeLog(Log.DEBUG, Log.getMsg(tag, msg));

  }

  public static void d(String tag, String msg, Throwable throwable) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, null, Log.class, "4")) {
      return;
    }
    nativeLog(Log.DEBUG, Log.getMsg(tag, msg, throwable));
  }

  public static void i(String tag, String msg) {
    if (PatchProxy.applyVoidTwoRefs(tag, msg, null, Log.class, "5")) {
      return;
    }
    nativeLog(Log.INFO, Log.getMsg(tag, msg));
  }

  public static void i(String tag, String msg, Throwable throwable) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, null, Log.class, "6")) {
      return;
    }
    nativeLog(Log.INFO, Log.getMsg(tag, msg, throwable));
  }

  public static void w(String tag, String msg) {
    if (PatchProxy.applyVoidTwoRefs(tag, msg, null, Log.class, "7")) {
      return;
    }
    nativeLog(Log.WARN, Log.getMsg(tag, msg));
  }

  public static void w(String tag, String msg, Throwable throwable) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, null, Log.class, "8")) {
      return;
    }
    nativeLog(Log.WARN, Log.getMsg(tag, msg, throwable));
  }

  public static void e(String tag, String msg) {
    if (PatchProxy.applyVoidTwoRefs(tag, msg, null, Log.class, "9")) {
      return;
    }
    nativeLog(Log.ERROR, Log.getMsg(tag, msg));
  }

  public static void e(String tag, String msg, Throwable throwable) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, null, Log.class, "10")) {
      return;
    }
    nativeLog(Log.ERROR, Log.getMsg(tag, msg, throwable));
  }

  public static String getMsg(String tag, String msg) {
    // Any result other than the PatchProxyResult sentinel is the hook's own string, and it is
    // returned in place of the default format.
    Object apply = PatchProxy.applyTwoRefs(tag, msg, null, Log.class, "1");
    if (apply != PatchProxyResult.class) {
      return (String)apply;
    }

    // For tag "Cam" and msg "open" the result is "Cam| open".
    return tag + "| " + msg;
  }

  public static String getMsg(String tag, String msg, Throwable throwable) {
    Object apply = PatchProxy.applyThreeRefs(tag, msg, throwable, null, Log.class, "2");
    if (apply != PatchProxyResult.class) {
      return (String)apply;
    }

    // The throwable must be non-null because its message is read. Only getMessage is appended, not
    // the stack trace: "Cam", "fail" and an exception with message "boom" give "Cam| fail boom".
    return tag + "| " + msg + " " + throwable.getMessage();
  }


  public static native void nativeLog(int level, String content);

  public static void setLogParam(Daenerys.LogParam param) {
    if (PatchProxy.applyVoidOneRefs(param, null, Log.class, "11")) {
      return;
    }
    Log.nativeSetLogParam(param);
  }

  public static void setMemoryLogLevel(MemoryLogLevel memoryLogLevel) {
    if (PatchProxy.applyVoidOneRefs(memoryLogLevel, null, Log.class, "12")) {
      return;
    }
    // The enum crosses to native code as its int value from getNumber.
    Log.nativeSetMemoryLogLevel(memoryLogLevel.getNumber());
  }
  public static native void nativeSetLogParam(Daenerys.LogParam param);
  public static native void nativeSetMemoryLogLevel(int level);

  static {
    // Runs on first use of the class, before any native method here can be called.
    NativeLibraryLoader.loadLibrary();
  }
}
