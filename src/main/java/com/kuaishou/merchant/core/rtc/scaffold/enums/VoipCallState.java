/*
 * Enumerates voice call states; defaultState returns IDLE as the starting value.
 */
package com.kuaishou.merchant.core.rtc.scaffold.enums;

import androidx.annotation.NonNull;

public enum VoipCallState {
    IDLE, RINGING, ACCEPTED, REJECTED, ENDED;

    @NonNull
    public static VoipCallState defaultState() {
        return IDLE;
    }
}
