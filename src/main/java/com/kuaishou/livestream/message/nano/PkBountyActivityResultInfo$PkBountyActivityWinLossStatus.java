/*
 * Int codes for a PK bounty activity outcome: win, loss or tie, with zero meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PkBountyActivityResultInfo$PkBountyActivityWinLossStatus {
    int UNKNOWN = 0;
    int WIN = 1;
    int LOSS = 2;
    int TIE = 3;
}
