/*
 * Twelve int codes, 0 through 11, with no gaps and UNKNOWN at 0. They are declared by name, so
 * SOUND_TRACK (9) sits between OVERSEA_UGS (10) and TME (11).
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoMusic$Music$Type {
  public static final int BAIDU = 5;

  public static final int BGM = 1;

  public static final int COVER = 8;

  public static final int ELECTRICAL = 4;

  public static final int KARA = 2;

  public static final int LIP = 3;

  public static final int LOCAL = 6;

  public static final int ORIGINAL = 7;

  public static final int OVERSEA_UGS = 10;

  public static final int SOUND_TRACK = 9;

  public static final int TME = 11;

  public static final int UNKNOWN = 0;
}
