/*
 * Source-only annotation naming the content type codes: 0 unknown, 1 image, 2 video.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$PhotoNowTime$PhotoNowTimeItem$ContentType {
    int UNKNOWN_CONTENT_TYPE = 0;
    int IMAGE = 1;
    int VIDEO = 2;
}
