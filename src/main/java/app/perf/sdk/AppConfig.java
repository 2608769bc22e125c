/*
 * Holds a process-wide set of monitoring settings as public mutable fields, shared through a
 * lazily created static instance. getInstance creates that instance on its first call and returns
 * the same object on every later call. Callers read and write most fields directly; a few getters
 * expose channel, font scale, density, monitor and logger. Fields start at Java defaults, apart
 * from the flags that are explicitly set to false and timeoutMillis, which the constructor sets to
 * one second.
 */
package app.perf.sdk;

import android.app.Application;

import app.monitor.AbsMonitor;

import java.util.concurrent.TimeUnit;

/**
 * 监控日志配置类
 */
public class AppConfig {
  public static final float DEFAULT_SCALE = 1.0f;
  public static AppConfig Companion;
  public boolean adEnabled;
  public boolean unMinMode;
  public boolean hotStart;
  public String appName;
  public String appVersion;
  public boolean startedAd;
  public int sampleCount;
  public float alphaValue;
  public float densityValue;
  public int retryCount;
  public boolean coldStart;
  public long lastCheckTime;
  public int batchSize;
  public int queueSize;
  public int threadCount;
  public int maxRetry;
  public BundleConfig monitor;
  public AbsMonitor taskMonitor;
  public float density;
  public RatioProvider ratioProvider;
  public float fontScale;
  public Application application;
  public String buildId;
  public String homePageName;
  public String channel;
  public boolean silentMode;
  public boolean cacheEnabled;
  public boolean encrypted;
  public boolean compressed;
  public boolean uploadEnabled;
  public boolean offline;
  public boolean wifiOnly;
  public boolean retryEnabled;
  public boolean autoStart;
  public MonitorLogger logger;
  public FileOperator fileOperator;
  public long startTime = 0L;
  public long endTime = 0L;
  public boolean pending = false;
  public boolean syncEnabled = false;
  public boolean logCache = false;
  public boolean reportEnabled = false;
  public boolean shown = false;
  public boolean debugEnabled = false;
  public boolean crashReportEnabled = false;
  public boolean debugLogEnabled = false;
  public boolean proxyEnabled = false;
  public boolean mainProcess = false;
  public boolean releaseBuild = false;
  public long timeoutMillis;

  public AppConfig() {
    // TimeUnit converts 1 second into 1000 milliseconds.
    this.timeoutMillis = TimeUnit.SECONDS.toMillis(1L);
  }

  public static AppConfig getInstance() {
    // The instance is created on first use, and later calls return the object stored in Companion.
    if (Companion == null) {
      Companion = new AppConfig();
    }
    return Companion;
  }

  public String getChannel() {
    // A missing channel is replaced, and stored, as the literal text "null", so this getter never
    // returns null.
    if (channel == null) {
      channel = "null";
    }
    return channel;
  }

  public float getFontScale() {
    return fontScale;
  }

  public float getDensity() {
    return density;
  }

  public BundleConfig getMonitor() {
    return monitor;
  }

  public MonitorLogger getLogger() {
    return logger;
  }
}
