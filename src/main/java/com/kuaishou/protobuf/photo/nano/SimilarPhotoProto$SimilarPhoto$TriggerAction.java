/*
 * Six int codes, 0 through 5, with UNKNOWN at 0; CLICK has the highest code, 5, even though it is
 * declared first.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SimilarPhotoProto$SimilarPhoto$TriggerAction {
  public static final int CLICK = 5;

  public static final int COMMENT = 3;

  public static final int FOLLOW = 2;

  public static final int LIKE = 1;

  public static final int PLAY_END = 4;

  public static final int UNKNOWN = 0;
}
