/*
 * Five int codes, 0 through 4, without gaps; UNKNOWN is 0, and the highest code, 4, is
 * CNY2022_AWARD.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$AssociateTaskId$TaskType {
  public static final int CNY2022_AWARD = 4;

  public static final int PLC = 2;

  public static final int QUICK_TASK = 1;

  public static final int SF2021_PHOTO_RED_PACKET = 3;

  public static final int UNKNOWN = 0;
}
