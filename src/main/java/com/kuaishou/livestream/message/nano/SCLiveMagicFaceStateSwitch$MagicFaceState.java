/*
 * Int codes that switch the magic face state on or off, with zero meaning unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SCLiveMagicFaceStateSwitch$MagicFaceState {
    int UNKNOWN_STATE = 0;

    int ENABLE = 1;

    int DISABLE = 2;
}
