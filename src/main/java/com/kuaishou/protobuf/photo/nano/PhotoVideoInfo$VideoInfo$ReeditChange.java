/*
 * Six int codes, 0 through 5. They are plain values, not bits: COVER (1) OR CAPTION (2) gives 3,
 * which is the code of ASSOSICTETASKID.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$ReeditChange {
  public static final int ASSOSICTETASKID = 3;

  public static final int BACKGROUNDMUISIC = 5;

  public static final int CAPTION = 2;

  public static final int COVER = 1;

  public static final int POI = 4;

  public static final int UNKNOWN = 0;
}
