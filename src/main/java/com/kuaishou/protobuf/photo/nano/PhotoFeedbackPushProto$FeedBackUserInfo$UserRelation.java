/*
 * Five int codes, 0 through 4, with UNKNOWN at 0; nothing here stops a caller from storing an int
 * outside this range.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoFeedbackPushProto$FeedBackUserInfo$UserRelation {
  public static final int COMMON = 1;

  public static final int FANS = 2;

  public static final int FOLLOW = 3;

  public static final int FRIEND = 4;

  public static final int UNKNOWN = 0;
}
