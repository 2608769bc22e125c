/*
 * Defines int codes for a pendant battle's stage, where 1 to 3 run before, during and after the
 * battle.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$LiveActivityPendantBattleInfo$LiveActivityPendantBattleProcessType {
  int UNKNOWN = 0;
  int BEFORE_BATTLE = 1;
  int PROCESSING_BATTLE = 2;
  int FINISH_BATTLE = 3;
}
