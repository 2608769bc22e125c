/*
 * Int constants for a cache path's storage type, DEFAULT 0 and CUSTOM 1, kept only at source level
 * and repeated in the nested Constants singleton.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 缓存存储类型
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface StorageType {

  int DEFAULT = 0;
  int CUSTOM = 1;
  @NotNull
  Constants Companion = Constants.INSTANCE;

  // usage of Constants:
  //      StorageType.Constants.DEFAULT
  public static final class Constants {
    public static final int DEFAULT = 0;
    public static final int CUSTOM = 1;
    public static final Constants INSTANCE = new Constants();
  }
}
