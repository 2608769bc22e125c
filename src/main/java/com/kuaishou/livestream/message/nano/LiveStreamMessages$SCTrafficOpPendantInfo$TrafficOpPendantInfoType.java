/*
 * Defines int codes for a traffic pendant's state, from unknown 0 through ready, active and
 * stopped to no plan.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$SCTrafficOpPendantInfo$TrafficOpPendantInfoType {
  int UNKNOWN = 0;
  // 待命
  int READY = 1;
  // 加速中
  int ACTIVE = 2;
  // 停止
  int STOP = 3;
  // 无计划
  int NO_PLAN = 4;
}
