/*
 * Only two int codes: UNKNOWN4 is 0 and FAILRETRY is 1, with source retention.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$PublishPhotoWay {
  public static final int FAILRETRY = 1;

  public static final int UNKNOWN4 = 0;
}
