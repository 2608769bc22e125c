/*
 * Pet sync message types; SYNC_ACTION at one is the only code besides zero for unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LiveFlvSyncPetMessage$LiveFlvSyncPetMessageType {
    public static final int PET_MESSAGE_UNKNOWN = 0;
    public static final int SYNC_ACTION = 1;
}
