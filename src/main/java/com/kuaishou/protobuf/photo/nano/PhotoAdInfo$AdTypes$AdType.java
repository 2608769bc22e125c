/*
 * Names eleven int codes, 0 through 10, with no gaps. The constants are declared by name, so their
 * order differs from their values: DSP is 1, but ADSOCIAL, declared first, is 4.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoAdInfo$AdTypes$AdType {
  public static final int ADSOCIAL = 4;

  public static final int ADSOCIAL_CPS_MERCHANT = 10;

  public static final int ADSOCIAL_MERCHANT = 9;

  public static final int ALI_DONG_FENG = 5;

  public static final int DSP = 1;

  public static final int FANSTOP = 3;

  public static final int FANSTOP_MERCHANT = 8;

  public static final int GR = 6;

  public static final int MERCHANT = 7;

  public static final int THIRD_PLATFORM_NORMAL = 2;

  public static final int UNKNOWN = 0;
}
