/*
 * Four int codes, 0 through 3, with UNKNOWN at 0; they are declared alphabetically, so POI (3)
 * comes before TAG (2).
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoEdit$Bubble$BubbleType {
  public static final int NORMAL = 1;

  public static final int POI = 3;

  public static final int TAG = 2;

  public static final int UNKNOWN = 0;
}
