/*
 * Three int codes: UNKNOWN4 is 0, VIDEO is 1 and PICTURE is 2. The digit in UNKNOWN4 is part of
 * its name.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$ImportPart$ImportMediaType {
  public static final int PICTURE = 2;

  public static final int UNKNOWN4 = 0;

  public static final int VIDEO = 1;
}
