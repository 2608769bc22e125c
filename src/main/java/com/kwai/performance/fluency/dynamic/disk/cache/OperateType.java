/*
 * String constants naming disk cache file operations: opening for read and write, for write or for
 * read, renaming, moving and removing.
 */
package com.kwai.performance.fluency.dynamic.disk.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Source retention only, so the annotation marks the allowed values for tooling and is absent at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface OperateType {

  @NotNull
  String OPEN_RW = "open-rw";
  @NotNull
  String OPEN_W = "open-w";
  @NotNull
  String OPEN_R = "open-r";
  @NotNull
  String RENAME = "rename";
  @NotNull
  String MOVE = "move";
  @NotNull
  String REMOVE = "remove";
  /**
   * Points to the nested Constants singleton, which repeats each value as a static field of a
   * class.
   */
  @NotNull
  Constants Companion = Constants.INSTANCE;

  // usage of Constants:
  //      OperateType.Constants.OPEN_RW
  public static final class Constants {
    @NotNull
    public static final String OPEN_RW = "open-rw";
    @NotNull
    public static final String OPEN_W = "open-w";
    @NotNull
    public static final String OPEN_R = "open-r";
    @NotNull
    public static final String RENAME = "rename";
    @NotNull
    public static final String MOVE = "move";
    @NotNull
    public static final String REMOVE = "remove";
    /**
     * Each value in Constants must match the interface field of the same name by hand, because the
     * two sets are not linked.
     */
    public static final Constants INSTANCE = new Constants();
  }
}
