/*
 * Groups two nested annotation types of int codes, reached as PhotoEdit.DecodeType and
 * PhotoEdit.EditorVersion; the interface declares nothing else.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PhotoEdit {
  @Retention(RetentionPolicy.SOURCE)
  public @interface DecodeType {
    public static final int HARDWARE_DECODE = 1;

    public static final int SOFTWARE_DECODE = 2;

    /**
     * The zero code is named UNKNOWN5 here but UNKNOWN4 in EditorVersion, so the two zero codes
     * have different names.
     */
    public static final int UNKNOWN5 = 0;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface EditorVersion {
    public static final int FULL_SCREEN = 3;

    public static final int NONE = 1;

    public static final int NORMAL = 2;

    public static final int UNKNOWN4 = 0;
  }
}
