/*
 * Source-only annotation naming the punish state codes 0 to 2; 0 is INVISIBLE, and the set has no
 * separate unknown value.
 */
package com.kuaishou.protobuf.immessage.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KwaiMessageProto$Photo$PunishState {
    int INVISIBLE = 0;
    int ONLY_FANS_VISIBLE = 1;
    int ONLY_FRIENDS_VISIBLE = 2;
}
