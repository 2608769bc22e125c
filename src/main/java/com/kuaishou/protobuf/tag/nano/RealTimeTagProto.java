/*
 * Defines integer tag-type codes as constants of an annotation retained only in source, so the
 * annotation is dropped at compile time while its constants stay usable.
 */
package com.kuaishou.protobuf.tag.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RealTimeTagProto {
  @Retention(value = RetentionPolicy.SOURCE)
  public @interface TagType {
    public static final int KARAOKE_DUET = 136;

    public static final int MAGIC_FACE = 256;

    /**
     * At 65536, this is above every other code listed here, the largest of which is 512.
     */
    public static final int MAX_ID_LIMIT = 65536;

    public static final int MMU = 384;

    public static final int MUSIC_BAIDU = 132;

    /**
     * Music-related codes fill 128 to 137, with the karaoke duet code at 136 inside that run.
     */
    public static final int MUSIC_BGM = 128;

    public static final int MUSIC_BGM_LOCAL = 131;

    public static final int MUSIC_COVER = 134;

    public static final int MUSIC_KARA = 129;

    public static final int MUSIC_LIP = 130;

    public static final int MUSIC_ORIGINAL = 133;

    public static final int MUSIC_PHOTO_SOUND_TRACK = 135;

    public static final int MUSIC_TME = 137;

    public static final int SAME_FRAME = 512;

    public static final int TEXT = 1;

    public static final int UNKNOWN = 0;
  }
}
