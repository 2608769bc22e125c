/*
 * Four int codes, 0 through 3, with UNKNOWN at 0, so a zero value is never taken as WIN, which is
 * 1.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$PhotoMagicFace$PkResult {
  public static final int DRAW = 3;

  public static final int FAIL = 2;

  public static final int UNKNOWN = 0;

  public static final int WIN = 1;
}
