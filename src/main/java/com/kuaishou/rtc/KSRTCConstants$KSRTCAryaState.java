/*
 * Source-only int constants that mark the start and stop states.
 */
package com.kuaishou.rtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KSRTCConstants$KSRTCAryaState {

  int STATE_START = 1;
  int STATE_STOP = 2;
}
