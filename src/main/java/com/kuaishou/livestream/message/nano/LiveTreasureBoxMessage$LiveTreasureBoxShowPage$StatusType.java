/*
 * Has two int states for the show page; unlike most sets, 0 is a real state, COUNT_DOWN.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveTreasureBoxMessage$LiveTreasureBoxShowPage$StatusType {
  int COUNT_DOWN = 0;
  int OPEN_ENABLE = 1;
}
