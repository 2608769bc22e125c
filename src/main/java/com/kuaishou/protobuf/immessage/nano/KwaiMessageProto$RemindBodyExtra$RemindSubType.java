/*
 * Source-only annotation naming the remind subtype codes 0 to 2, with 0 called DEFAULT.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$RemindBodyExtra$RemindSubType {
    int DEFAULT = 0;
    int ADMIN_UPDATE = 1;
    int ADMIN_START_LIVE = 2;
}
