/*
 * Static entry point that sets up tracing, then checks that begin and end calls are nested
 * correctly. init parses the JSON config with Gson and checks its required fields. It allocates
 * the shared TraceBuffer, stores the callbacks, and calls nativeInit with a NativeTraceCallback
 * bridge. When the native side reports the buffer full, readTraceInfo parses it, and the buffer's
 * listener forwards each record to sTraceCallback. start, stop, traceBegin and traceEnd return
 * kIllegalState until init sets sIsInit. traceBegin and traceEnd keep a per-thread stack of names,
 * and any mismatch goes through onClosureCheckFailed.
 */
package com.kwai.camerasdk.trace;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.camerasdk.ErrorCode.Result;
import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.LinkedList;

import nativeloader.NativeLibraryLoader;
import tracing.TraceCallback;

@Keep
public class TraceManager {
  public final static String TAG = "TraceManager";

  /**
   * Capacity in bytes (40 KiB) of the buffer given to native code, which reports it as full with a
   * written count.
   */
  public final static int TRACE_BUFFER_SIZE = 40960;

  public enum TraceLevel {
    /**
     * The SerializedName lets a config value of 0 or "0" map to kLow, and 1 to kHigh.
     */
    @SerializedName("0")
    kLow(0),

    @SerializedName("1")
    kHigh(1),
    ;

    public final int value;
    TraceLevel(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public interface TraceErrorListener {
    /**
     * outSectionName is the name passed to traceEnd. innerSectionName is the popped open section,
     * or null when the stack was empty.
     */
    void onClosureCheckFailed(String outSectionName, String innerSectionName);
  }

  // Per-thread stack of open section names, used to check that traceEnd matches traceBegin.
  public static final ThreadLocal<LinkedList<String>> sThreadStack = new ThreadLocal<>();
  public static TraceCallback sTraceCallback = null;
  public static TraceErrorListener sTraceErrorListener = null;
  public static boolean sThrowWhenNotClosure = false;
  public static TraceBuffer sTraceBuffer = null;
  /**
   * Volatile because init and release write it while trace calls on other threads read it.
   */
  public volatile static boolean sIsInit = false;

  static {
    // Loads the native libraries when the class is initialised, before any native method can be
    // called.
    NativeLibraryLoader.loadLibraries();
  }

  public static Result init(@NonNull String traceConfigJson,
                       @NonNull TraceCallback traceCallback,
                       @NonNull TraceErrorListener traceErrorListener,
                       boolean throwWhenNotClosure) {
    if (PatchProxy.isSupport(TraceManager.class)) {
      Object proxyResult = PatchProxy.applyFourRefs(traceConfigJson, traceCallback, traceErrorListener, throwWhenNotClosure, null, TraceManager.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Result) proxyResult;
      }
    }

    TraceConfig traceConfig;
    Gson gson = new Gson();
    try {
      // A null or empty JSON string makes Gson return null rather than throw, and the check below
      // catches that.
      traceConfig = gson.fromJson(traceConfigJson, TraceConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "init failed", e);
      return Result.kTraceParseJsonError;
    }

    // levelLimit and triggerType are required, and kTriggerByPerformance also requires
    // triggerPerfConfig. Any gap fails before the buffer is allocated.
    if (traceConfig == null || traceConfig.levelLimit == null || traceConfig.triggerType == null || (traceConfig.triggerType == TraceTriggerType.kTriggerByPerformance && traceConfig.triggerPerfConfig == null)) {
      Log.e(TAG, "init failed, traceConfig invalid, traceConfigJson:" + traceConfigJson);
      return Result.kTraceParseJsonError;
    }

    // Assigned before nativeInit, so a later native failure still leaves the new buffer in
    // sTraceBuffer.
    sTraceBuffer = new TraceBuffer(TRACE_BUFFER_SIZE);
    ByteBuffer byteBuffer = sTraceBuffer.byteBuffer;
    if (byteBuffer == null) {
      Log.e(TAG, "init failed, allocate TraceBuffer failed");
      return Result.kOOM;
    }

    sTraceCallback = traceCallback;
   sTraceErrorListener = traceErrorListener;
    sThrowWhenNotClosure = throwWhenNotClosure;

    // Native code gets the direct buffer and its full capacity as the space to write records into.
    traceConfig.traceBuffer = byteBuffer;
    traceConfig.traceBufferLength = byteBuffer.capacity();

    // The lambda reads sTraceCallback on each record, so once release clears it, parsed records
    // are dropped.
    sTraceBuffer.setReadTraceInfoListener((sectionName, startTimeMs, startTimeStampMs, durationMs,extraInfo) -> {
      if (sTraceCallback != null) {
        sTraceCallback.onReadTraceInfo(sectionName, startTimeMs, startTimeStampMs, durationMs, extraInfo);
      }
    });

    // The bridge returns false from start and stop when no callback is registered.
    Result result = Result.fromCode(nativeInit(traceConfig, new NativeTraceCallback() {
      @Override
      public boolean onStartTrace(long timeStampMs) {
        if (PatchProxy.isSupport(getClass())) {
          Object proxyResult = PatchProxy.applyOneRefs(timeStampMs, this, getClass(), "1");
          if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
          }
        }

        if (sTraceCallback != null) {
          return sTraceCallback.onStartTrace(timeStampMs);
        }
        return false;
      }

      @Override
      public boolean onStopTrace(long timeStampMs) {
        if (PatchProxy.isSupport(getClass())) {
          Object proxyResult = PatchProxy.applyOneRefs(timeStampMs, this, getClass(), "2");
          if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
          }
        }

        if (sTraceCallback != null) {
          return sTraceCallback.onStopTrace(timeStampMs);
        }
        return false;
      }

      @Override
      public int onTraceInfoBufferFull(long written) {
        if (PatchProxy.isSupport(getClass())) {
          Object proxyResult = PatchProxy.applyOneRefs(written, this, getClass(), "3");
          if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
          }
        }

        // Parses synchronously on the calling thread and hands the Result code back to native
        // code. kOk means the buffer was consumed.
        Result ret = sTraceBuffer.readTraceInfo(written);
        return ret.getCode();
      }
    }));

    if (result != Result.kOk) {
      Log.e(TAG, "init failed, nativeInit return:" + result.getName());
      return result;
    }
    // Set only after native init succeeds, so every failed path leaves trace calls rejected.
    sIsInit = true;

    return Result.kOk;
  }

  public static boolean isInited() {
    Object proxyResult = PatchProxy.apply(null, null, TraceManager.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    // Reports the native state, not sIsInit, so the two can differ.
    return nativeIsInited();
  }

  public static void release() {
    if (PatchProxy.applyVoid(null, null, TraceManager.class, "2")) {
      return;
    }

    // Native state is released first. remove clears only the calling thread's stack, so stacks on
    // other threads remain. sTraceBuffer is kept.
    nativeRelease();
    sTraceErrorListener = null;
    sTraceCallback = null;
    sThreadStack.remove();

    sIsInit = false;
  }

  public static Result start() {
    Object proxyResult = PatchProxy.apply(null, null, TraceManager.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Result) proxyResult;
    }

    if (!sIsInit) {
      return Result.kIllegalState;
    }

    return Result.fromCode(nativeStart());
  }

  public static Result stop() {
    Object proxyResult = PatchProxy.apply(null, null, TraceManager.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (Result) proxyResult;
    }

    if (!sIsInit) {
      return Result.kIllegalState;
    }

    return Result.fromCode(nativeStop());
  }

  public static Result traceBegin(@NonNull String sectionName, @NonNull String extraInfo, TraceLevel traceLevel) {
    Object proxyResult = PatchProxy.applyThreeRefs(sectionName, extraInfo, traceLevel, null, TraceManager.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (Result) proxyResult;
    }

    if (!sIsInit) {
      return Result.kIllegalState;
    }

    // The stack is created lazily on each thread's first traceBegin.
    if (sThreadStack.get() == null) {
      sThreadStack.set(new LinkedList<String>());
    }
    // The push happens before the native call, so the section is recorded even if native begin
    // fails.
    sThreadStack.get().push(sectionName);
    return Result.fromCode(nativeTraceBegin(sectionName, extraInfo, traceLevel.getValue()));
  }

  public static Result traceEnd(@NonNull String sectionName, @NonNull String extraInfo, TraceLevel traceLevel) {
    Object proxyResult = PatchProxy.applyThreeRefs(sectionName, extraInfo, traceLevel, null, TraceManager.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Result) proxyResult;
    }

    if (!sIsInit) {
      return Result.kIllegalState;
    }

    // A null stack means this thread has not called traceBegin since its last release.
    if (sThreadStack.get() != null) {
      if (sThreadStack.get().isEmpty()) return onClosureCheckFailed(sectionName, null);
      String top;
      try {
        top = sThreadStack.get().pop();
      } catch (Exception e) {
        return onClosureCheckFailed(sectionName, null);
      }

      // Example: begin "A", begin "B", end "A" pops "B" and reports ("A", "B"). "B" stays popped
      // and no native end is called.
      if (!TextUtils.equals(top, sectionName)) return onClosureCheckFailed(sectionName, top);
      // Only extraInfo and the level reach native code. Matching by name is enforced solely by the
      // Java stack.
      return Result.fromCode(nativeTraceEnd(extraInfo, traceLevel.getValue()));
    }

    if (sThrowWhenNotClosure) {
      throw new IllegalStateException("trace stack is null, sectionName:" + sectionName);
    }

    return Result.kIllegalState;
  }

  public static Result onClosureCheckFailed(String outSectionName, String innerSectionName) {
    Object proxyResult = PatchProxy.applyTwoRefs(outSectionName, innerSectionName, null, TraceManager.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (Result) proxyResult;
    }

    if (sTraceErrorListener != null) {
      sTraceErrorListener.onClosureCheckFailed(outSectionName, innerSectionName);
    }
    // The listener is notified before the throw, so it sees every mismatch even when an exception
    // follows.
    if (sThrowWhenNotClosure) {
      throw new IllegalStateException("traceEnd cannot match traceBegin, sectionName:" + outSectionName + ", lastSectionName:" + innerSectionName);
    }
    return Result.kIllegalState;
  }

  public native static int nativeInit(TraceConfig traceConfig, NativeTraceCallback traceCallback);
  public native static boolean nativeIsInited();
  public native static void nativeRelease();
  public native static int nativeStart();
  public native static int nativeStop();
  public native static int nativeTraceBegin(String sectionName, String extraInfo, int level);
  public native static int nativeTraceEnd(String extraInfo, int level);
}
