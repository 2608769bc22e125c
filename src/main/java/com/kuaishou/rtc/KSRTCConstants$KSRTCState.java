package com.kuaishou.rtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class encapsulates the rtc state.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface KSRTCConstants$KSRTCState {

  /**
   * Zero is idle, so an unset int field reads as idle.
   */
  int STATE_IDLE = 0;
  int STATE_CONNECTING = 1;
  int STATE_CONNECTED = 2;
}
