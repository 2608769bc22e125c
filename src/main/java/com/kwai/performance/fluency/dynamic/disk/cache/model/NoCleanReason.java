/*
 * String codes recording why a cache entry was kept rather than cleaned: it was used, it is on a
 * kswitch or protocol whitelist, or it is below the minimum expiry or cache size limit. A second
 * group covers preload cases: global whitelist, whitelist flags, activity, use, match and
 * ineffective preload.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 不能被清理的原因
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface NoCleanReason {

  @NotNull
  String HAS_USED = "hasUsed";

  @NotNull
  String KSWITCH_WHITE_LIST = "kswitchWhiteList";
  @NotNull
  String PROTOCOL_WHITE_LIST = "protocolWhiteList";

  @NotNull
  String BELOW_MIN_EXPIRED_LIMIT = "belowMinExpiredLimit";

  @NotNull
  String BELOW_CACHE_SIZE_LIMIT = "belowCacheSizeLimit";

  /**
   * preload global
   */
  @NotNull
  String PRELOAD_GLOBAL_WHITELIST = "preloadGlobalWhitelist";
  @NotNull
  String PRELOAD_IS_WHITELIST = "preloadIsWhitelist";
  @NotNull
  String PRELOAD_WHITELIST = "preloadWhitelist";
  @NotNull
  String PRELOAD_ACTIVITY = "preloadActivity";
  @NotNull
  String PRELOAD_USED = "preloadUsed";
  @NotNull
  String PRELOAD_MATCH = "preloadMatch";
  @NotNull
  String PRELOAD_INEFFECTIVE = "preloadIneffective";
  /**
   * Companion points to the nested Constants singleton, so the same codes can be read as static
   * fields of a class.
   */
  @NotNull
  Constants Companion = Constants.INSTANCE;

  // usage of Constants:
  //       NoCleanReason.Constants.HAS_USED
  public static final class Constants {
    @NotNull
    public static final String HAS_USED = "hasUsed";
    @NotNull
    public static final String KSWITCH_WHITE_LIST = "kswitchWhiteList";
    @NotNull
    public static final String PROTOCOL_WHITE_LIST = "protocolWhiteList";

    @NotNull
    public static final String BELOW_MIN_EXPIRED_LIMIT = "belowMinExpiredLimit";

    @NotNull
    public static final String BELOW_CACHE_SIZE_LIMIT = "belowCacheSizeLimit";

    /**
     * preload global
     */
    @NotNull
    public static final String PRELOAD_GLOBAL_WHITELIST = "preloadGlobalWhitelist";
    @NotNull
    public static final String PRELOAD_IS_WHITELIST = "preloadIsWhitelist";
    @NotNull
    public static final String PRELOAD_WHITELIST = "preloadWhitelist";
    @NotNull
    public static final String PRELOAD_ACTIVITY = "preloadActivity";
    @NotNull
    public static final String PRELOAD_USED = "preloadUsed";
    @NotNull
    public static final String PRELOAD_MATCH = "preloadMatch";
    @NotNull
    public static final String PRELOAD_INEFFECTIVE = "preloadIneffective";
    public static final Constants INSTANCE = new Constants();
  }
}
