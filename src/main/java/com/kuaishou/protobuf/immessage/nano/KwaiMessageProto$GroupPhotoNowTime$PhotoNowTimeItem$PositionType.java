/*
 * Source-only annotation naming the position type codes: 0 unknown, 1 primary, 2 secondary.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$GroupPhotoNowTime$PhotoNowTimeItem$PositionType {
    int UNKNOWN_POSITION_TYPE = 0;
    int PRIMARY = 1;
    int SECONDARY = 2;
}
