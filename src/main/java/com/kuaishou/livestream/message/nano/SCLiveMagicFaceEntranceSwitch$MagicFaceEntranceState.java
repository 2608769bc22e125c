/*
 * Int codes for whether the magic face entrance is enabled or disabled, with zero meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveMagicFaceEntranceSwitch$MagicFaceEntranceState {
    int UNKNOWN_STATE = 0;

    int ENABLE = 1;

    int DISABLE = 2;
}
