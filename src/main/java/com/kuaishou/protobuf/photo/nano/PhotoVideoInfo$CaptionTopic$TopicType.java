/*
 * Seven int codes, 0 through 6, with no gaps and UNKNOWN at 0. They are declared by name, so
 * IMPORT (1) follows HISTORY (4) and AUTOTAKE (5).
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$CaptionTopic$TopicType {
  public static final int AUTOTAKE = 5;

  public static final int HISTORY = 4;

  public static final int IMPORT = 1;

  public static final int MORE = 6;

  public static final int RECOMMEND = 3;

  public static final int SEARCH = 2;

  public static final int UNKNOWN = 0;
}
