/*
 * Holds three int codes, 0 through 2, with COMMON at 0; source retention drops the annotation
 * itself once the code is compiled.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoAdInfo$AdInfo$DspType {
  public static final int COMMON = 0;

  public static final int SHIELD = 1;

  public static final int SHIELD_ALL = 2;
}
