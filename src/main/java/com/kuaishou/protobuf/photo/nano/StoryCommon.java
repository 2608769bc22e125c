/*
 * Holds one nested annotation type with two int codes, UNKNOWN10 at 0 and AT_FRIEND_TEXT at 1.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface StoryCommon {
  @Retention(RetentionPolicy.SOURCE)
  public @interface StoryStickerType {
    public static final int AT_FRIEND_TEXT = 1;

    public static final int UNKNOWN10 = 0;
  }
}
