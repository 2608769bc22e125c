/*
 * Source-only annotation naming the position type codes 0 to 2, the same values
 * GroupPhotoNowTime's item uses.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$PhotoNowTime$PhotoNowTimeItem$PositionType {
    int UNKNOWN_POSITION_TYPE = 0;
    int PRIMARY = 1;
    int SECONDARY = 2;
}
