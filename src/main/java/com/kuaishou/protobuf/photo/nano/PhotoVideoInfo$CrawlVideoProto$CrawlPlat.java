/*
 * Three int codes, 0 through 2, with UNKNOWN at 0; source retention drops the annotation once the
 * code is compiled.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$CrawlVideoProto$CrawlPlat {
  public static final int BILI_BILI = 2;

  public static final int UNKNOWN = 0;

  public static final int YOU_TUBE = 1;
}
