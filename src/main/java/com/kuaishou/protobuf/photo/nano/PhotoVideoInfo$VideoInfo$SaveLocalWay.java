/*
 * Five int codes, 0 through 4. UNKNOWN3 is 0, and by value the rest run AUTO, INIT, FAIL, RESUME.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$SaveLocalWay {
  public static final int AUTO = 1;

  public static final int FAIL = 3;

  public static final int INIT = 2;

  public static final int RESUME = 4;

  public static final int UNKNOWN3 = 0;
}
