package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The codes are sparse: 11, 15 and 21. Values between them have no name here.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$ZtPhotoParam$ZtPhotoBiz {
  public static final int ACFUN_DOUGA = 11;

  public static final int PEARL = 15;

  public static final int PEARL_KKD = 21;

  public static final int UNKNOWN = 0;
}
