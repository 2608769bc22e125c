/*
 * Four int codes, 0 through 3. UNKNOWN is 0, POSTRECO is 1, and the two LIST codes are 2 and 3.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoVideoInfo$POI$CheckType {
  public static final int LISTRECO = 2;

  public static final int LISTSEARCH = 3;

  public static final int POSTRECO = 1;

  public static final int UNKNOWN = 0;
}
