/*
 * Three int codes with NONE at 0, so zero means neither COURSE (1) nor HORIZON (2).
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$PayPhoto {
  public static final int COURSE = 1;

  public static final int HORIZON = 2;

  public static final int NONE = 0;
}
