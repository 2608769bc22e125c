/*
 * Four int codes, 0 through 3; the zero code is named UNKNOWN1, and the digit is part of its name.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoMusic$Music$CollectMusicSource {
  public static final int MUSIC_DIALOG = 2;

  public static final int MUSIC_LIBRARY = 1;

  public static final int RECORD_LIBRARY = 3;

  public static final int UNKNOWN1 = 0;
}
