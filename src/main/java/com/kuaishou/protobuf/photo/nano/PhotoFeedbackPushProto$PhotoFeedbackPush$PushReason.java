/*
 * Three int codes, 0 through 2; zero is named ALL rather than an unknown marker, so a zero value
 * means ALL.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoFeedbackPushProto$PhotoFeedbackPush$PushReason {
  public static final int ALL = 0;

  public static final int ONLINE = 2;

  public static final int STARTUP = 1;
}
