/*
 * Three int codes: UNKNOWN is 0, LIKE is 1 and COMMENT is 2. They are declared alphabetically, not
 * by value.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoFeedbackPushProto$PhotoFeedbackPush$FeedbackType {
  public static final int COMMENT = 2;

  public static final int LIKE = 1;

  public static final int UNKNOWN = 0;
}
