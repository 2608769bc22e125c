/*
 * Four int codes, 0 through 3. UNKNOWN1 is 0, and by value the rest run RECO, KUAISHAN, MUSIC.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$VideoInfo$LibraryTabName {
  public static final int KUAISHAN = 2;

  public static final int MUSIC = 3;

  public static final int RECO = 1;

  public static final int UNKNOWN1 = 0;
}
