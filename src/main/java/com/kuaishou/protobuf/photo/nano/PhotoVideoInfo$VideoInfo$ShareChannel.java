/*
 * Seven int codes, 0 through 6, with UNKNOWN2 at 0. They differ from
 * PhotoShare$Share$SynchroOutside, where BLOG is 4 rather than 5, so codes cannot be passed
 * between the two.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$ShareChannel {
  public static final int BLOG = 5;

  public static final int MOMENT = 6;

  public static final int QQFRIENDS = 3;

  public static final int QQSPACE = 4;

  public static final int UNKNOWN2 = 0;

  public static final int WECHATFRIENDS = 1;

  public static final int WECHATSPACE = 2;
}
