/*
 * Five int codes, 0 through 4, with UNKNOWN1 at 0; they are declared by name, so WHOLE_SONG (2)
 * comes last.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$Karaoke$RecordRange {
  public static final int DUET = 4;

  public static final int FREE_CUT = 1;

  public static final int HOT_CLIP = 3;

  public static final int UNKNOWN1 = 0;

  public static final int WHOLE_SONG = 2;
}
