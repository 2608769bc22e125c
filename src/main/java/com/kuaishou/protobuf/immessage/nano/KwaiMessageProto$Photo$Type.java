/*
 * Source-only annotation naming the photo type codes 0 to 10, with 0 unknown; callers inline these
 * compile-time constants, so renumbering them means recompiling those callers.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$Photo$Type {
    int UNKNOWN = 0;
    int VIDEO = 1;
    int LIVE = 2;
    int IMAGE = 3;
    int IMAGE_ATLAS_HORIZONTAL = 4;
    int IMAGE_ATLAS_VERTICAL = 5;
    int KTV_SONG = 6;
    int KTV_MV = 7;
    int KTV_DUET = 8;
    int MUSIC_STATION = 9;
    int GIF = 10;
}
