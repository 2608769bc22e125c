/*
 * Source-only annotation naming the content type codes 0 to 2 for an item, where zero stands for
 * unknown.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$GroupPhotoNowTime$PhotoNowTimeItem$ContentType {
    int UNKNOWN_CONTENT_TYPE = 0;
    int IMAGE = 1;
    int VIDEO = 2;
}
