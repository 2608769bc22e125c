/*
 * Groups four nested annotation types of int codes under one interface, each reached as
 * PhotoVideoInfo.Name. All of them use source retention, so the annotations are gone after
 * compiling and only the constant values remain, copied into the code that reads them.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PhotoVideoInfo {
  /**
   * Fourteen codes, 0 through 13, without gaps. DEFAULT is 6, not 0, because zero is taken by
   * UNKNOWN1.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MusicSource {
    public static final int AUTOMUSIC = 13;

    public static final int BILLBOARD_MUSIC = 10;

    public static final int CLOUD_MUSIC = 1;

    public static final int DEFAULT = 6;

    public static final int DETAIL = 4;

    public static final int FROM_SCHEMA = 11;

    public static final int LOCAL = 3;

    public static final int MAGICFACE = 12;

    public static final int PROFILE_COLLECT_TAB_MUSIC = 9;

    public static final int PROFILE_MUSIC = 8;

    public static final int RECOMMEND_MUSIC = 7;

    public static final int RECORD = 5;

    public static final int TAG = 2;

    public static final int UNKNOWN1 = 0;
  }

  /**
   * Ten codes, 0 through 9. EDIT_TRANSITION_NONE is 1, so zero, UNKNOWN6, is a different code from
   * it.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Transition {
    public static final int EDIT_TRANSITION_BLUR = 5;

    public static final int EDIT_TRANSITION_FADE_BLACK = 3;

    public static final int EDIT_TRANSITION_FADE_WHITE = 4;

    public static final int EDIT_TRANSITION_MIX = 2;

    public static final int EDIT_TRANSITION_NONE = 1;

    public static final int EDIT_TRANSITION_ROTATE = 9;

    public static final int EDIT_TRANSITION_SLIDE_LEFT = 6;

    public static final int EDIT_TRANSITION_SLIDE_RIGHT = 7;

    public static final int EDIT_TRANSITION_ZOOM_IN = 8;

    public static final int UNKNOWN6 = 0;
  }

  /**
   * Here zero is a real value, NOT_SPHERICAL_VIDEO. The 360 name has code 1 and the 180 name has
   * code 2, so the number in a name is not its code.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface UserCheckStereoType {
    public static final int NOT_SPHERICAL_VIDEO = 0;

    public static final int SPHERICAL_VIDEO_180 = 2;

    public static final int SPHERICAL_VIDEO_360 = 1;
  }

  /**
   * Three codes: UNKNOWN is 0, LEFT_RIGHT is 1 and UP_DOWN is 2.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoCombination {
    public static final int LEFT_RIGHT = 1;

    public static final int UNKNOWN = 0;

    public static final int UP_DOWN = 2;
  }
}
