/*
 * Five int codes, 0 through 4. Zero is UNKNOWN, not ORIGINAL, which is 1, so a zero value matches
 * no real scale.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoEdit$Cover$CroverScale {
  public static final int ORIGINAL = 1;

  public static final int RATIO_1_TO_1 = 2;

  public static final int RATIO_3_TO_4 = 3;

  public static final int RATIO_9_TO_16 = 4;

  public static final int UNKNOWN = 0;
}
