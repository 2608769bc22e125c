/*
 * PK game state codes, where one is normal, two is a record error and zero is unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LivePKGameInfoSyncMessage$LiveFlvSyncPKGameState {
    public static final int NORMAL = 1;
    public static final int RECORD_ERROR = 2;
    public static final int UNKNOWN = 0;
}
