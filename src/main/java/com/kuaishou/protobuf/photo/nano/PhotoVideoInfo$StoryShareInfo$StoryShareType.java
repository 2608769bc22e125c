/*
 * Only two int codes, UNKNOWN at 0 and PHOTO at 1, both with source retention.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$StoryShareInfo$StoryShareType {
  public static final int PHOTO = 1;

  public static final int UNKNOWN = 0;
}
