/*
 * Defines the int codes for a broadcast gift feed style; 0 is unknown, and the annotation exists
 * only in source.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamMessages$BroadcastGiftFeed$Style {
  int UNKNOWN = 0;
  int TRANSPARENT_BACKGROUD = 1;
  int ORANGE_BACKGROUD = 2;
}
