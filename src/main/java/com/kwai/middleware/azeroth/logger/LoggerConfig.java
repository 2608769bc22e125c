/*
 * Immutable per-event logging settings: service name, container, sub-business, realtime and
 * encryption flags, an extra H5 attribute string, an optional feed log context object and a ratio.
 * builder() presets container NATIVE, realtime and encryption false, ratio 1.0 and subBiz empty,
 * while the service name has no default. build() runs autoBuild and then
 * Preconditions2.checkServiceName on the result.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.Preconditions2;

@AutoValue
public abstract class LoggerConfig {

  public abstract String getServiceName();

  public abstract String getContainer();

  @Nullable
  public abstract String getSubBiz();

  public abstract boolean isRealtime();

  public abstract boolean isNeedEncrypt();

  @Nullable
  public abstract String getH5ExtraAttr();

  @Nullable
  public abstract JsonObject getFeedLogCtx();

  /**
   * The 0 to 1 range is a lint annotation only; nothing here checks it at runtime.
   */
  @FloatRange(from = 0.0f, to = 1.0f)
  public abstract float getRatio();

  public abstract LoggerConfigBuilder toBuilder();

  public static LoggerConfigBuilder builder() {
    Object result = PatchProxy.apply(null, null, LoggerConfig.class, "1");
    if (result != PatchProxyResult.class) {
      return (LoggerConfigBuilder) result;
    }

    return new AutoValue_LoggerConfig.Builder()
        .setContainer("NATIVE")
        .setRealtime(false)
        .setNeedEncrypt(false)
        .setRatio(1.0f)
        .setSubBiz("");
  }

  @AutoValue.Builder
  public abstract static class LoggerConfigBuilder {
    public abstract LoggerConfigBuilder setServiceName(String serviceName);
    public abstract LoggerConfigBuilder setSubBiz(@Nullable String subBiz);
    public abstract LoggerConfigBuilder setContainer(String container);
    public abstract LoggerConfigBuilder setRealtime(boolean realtime);
    public abstract LoggerConfigBuilder setNeedEncrypt(boolean needEncrypt);
    public abstract LoggerConfigBuilder setRatio(@FloatRange(from = 0.0f, to = 1.0f) float ratio);
    public abstract LoggerConfigBuilder setH5ExtraAttr(@Nullable String h5ExtraAttr);
    public abstract LoggerConfigBuilder setFeedLogCtx(@Nullable JsonObject feedLogCtx);

    public LoggerConfig build() {
      Object result = PatchProxy.apply(null, this, LoggerConfigBuilder.class, "1");
      if (result != PatchProxyResult.class) {
        return (LoggerConfig) result;
      }

      // autoBuild fails on a missing service name because that property is not @Nullable, so the
      // extra check always receives a set value.
      LoggerConfig loggerConfig = autoBuild();
      Preconditions2.checkServiceName(loggerConfig.getServiceName());
      return loggerConfig;
    }

    public abstract LoggerConfig autoBuild();
  }

}
