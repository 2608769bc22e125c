/*
 * Reports an RTC state change as its old and new codes.
 */
package com.kuaishou.rtc.listener;

public interface KSRTCStateListener {

  void onRTCStateChange(int oldState, int newState);
}
