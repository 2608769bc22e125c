/*
 * Source-only int constants for five block scenes, numbered 0 to 4, with 0 as SCENE_UNKNOWN.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveServerSignalBlockScene {
  int SCENE_UNKNOWN = 0;
  int TOP_BROADCAST = 1;
  int COMMENT_NOTICE = 2;
  int RICH_TEXT = 3;
  int MAGIC_BOX_RAMPAGE = 4;
}
