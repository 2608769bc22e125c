package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values are codes, not day counts: THREEDAYS is 2. Zero is UNSPECIFIED.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$VisibilityExpiration {
  public static final int ONEDAY = 1;

  public static final int THREEDAYS = 2;

  public static final int UNSPECIFIED = 0;
}
