/*
 * Eight int codes, 0 through 7, with no gaps. By value the RECORD and IMPORT codes alternate,
 * picture then video: RECORD_PICTURE 1, IMPORT_PICTURE 2, RECORD_VIDEO 3, IMPORT_VIDEO 4.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$Story$Mode {
  public static final int IMPORT_PICTURE = 2;

  public static final int IMPORT_VIDEO = 4;

  public static final int PURE_TEXT_WITH_PICTURE = 5;

  public static final int PURE_TEXT_WITH_PICTURE_AUTO = 6;

  public static final int RECORD_PICTURE = 1;

  public static final int RECORD_VIDEO = 3;

  public static final int SHARE = 7;

  public static final int UNKNOWN = 0;
}
