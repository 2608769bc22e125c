/*
 * Seven int codes, 0 through 6, with no gaps. MOMENT (6) and MOMENTS (2) are different codes, so a
 * one-letter slip picks another value.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoShare$Share$SynchroOutside {
  public static final int BLOG = 4;

  public static final int MOMENT = 6;

  public static final int MOMENTS = 2;

  public static final int QQ = 5;

  public static final int QZONE = 3;

  public static final int UNKNOWN = 0;

  public static final int WECHAT = 1;
}
