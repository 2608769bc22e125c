/*
 * Holds the trace settings that Gson fills from JSON and that are passed to native init. The two
 * getters turn the enum fields into ints, with -1 standing for an unset value. TraceManager.init
 * fills traceBuffer and traceBufferLength after parsing.
 */
package com.kwai.camerasdk.trace;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

@Keep
public class TraceConfig {
  public TraceManager.TraceLevel levelLimit;
  public int frequencyLimit;
  public String[] modules;
  public int mode;
  public int timeLimitSec;
  public TraceTriggerType triggerType;
  public TraceTriggerPerfConfig triggerPerfConfig;

  /**
   * Overwritten by TraceManager.init with the TraceBuffer storage, which the native side writes
   * records into.
   */
  public ByteBuffer traceBuffer;
  public int traceBufferLength;

  @CalledFromNative
  public int getLevelLimitValue() {
    Object proxyResult = PatchProxy.apply(null, this, TraceConfig.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    // -1 signals a missing level. In practice init rejects a null levelLimit before the native
    // side could read it.
    return levelLimit == null ? -1 : levelLimit.getValue();
  }

  @CalledFromNative
  public int getTriggerTypeValue() {
    Object proxyResult = PatchProxy.apply(null, this, TraceConfig.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    return triggerType == null ? -1 : triggerType.getValue();
  }
}
