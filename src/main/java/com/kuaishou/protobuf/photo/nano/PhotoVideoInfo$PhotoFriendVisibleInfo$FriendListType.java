/*
 * Three int codes with DEFAULT at 0, so zero means neither WHITE_LIST_TYPE (1) nor BLACK_LIST_TYPE
 * (2).
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$PhotoFriendVisibleInfo$FriendListType {
  public static final int BLACK_LIST_TYPE = 2;

  public static final int DEFAULT = 0;

  public static final int WHITE_LIST_TYPE = 1;
}
