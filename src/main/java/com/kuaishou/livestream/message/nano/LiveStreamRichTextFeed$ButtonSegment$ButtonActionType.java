/*
 * Defines int codes for what a rich-text button segment does when tapped, with 0 as the unknown
 * action.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamRichTextFeed$ButtonSegment$ButtonActionType {
  int ACTION_UNKNOWN = 0;
  int KWAI_URL = 1;
  int WEB_VIEW = 2;
  int LIVE_ROUTER = 3;
}
