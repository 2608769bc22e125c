/*
 * Groups five nested annotation types of int codes under one interface, each reached as
 * PhotoRecord.Name. All of them have source retention, so none can be seen at run time.
 */
package com.kuaishou.protobuf.photo.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PhotoRecord {
  @Retention(RetentionPolicy.SOURCE)
  public @interface BeautyType {
    public static final int ARCSOFT = 2;

    public static final int KUAISHOW = 1;

    public static final int UNKNOWN3 = 0;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface Camera {
    public static final int BACK = 2;

    public static final int FRONT = 1;

    public static final int UNKNOWN2 = 0;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FaceDetector {
    public static final int FACEPP = 1;

    /**
     * Zero is not declared first here: FACEPP (1) comes before UNKNOWN8 (0) and YCNN (2).
     */
    public static final int UNKNOWN8 = 0;

    public static final int YCNN = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SliderAdjustStatus {
    public static final int ADJUST = 2;

    public static final int DEAULTE = 1;

    /**
     * Zero is NOT_SUPPORT1 here but NOT_SUPPORT in SliderType, so the two names differ even though
     * both are 0.
     */
    public static final int NOT_SUPPORT1 = 0;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SliderType {
    public static final int FILTER = 3;

    public static final int MAKEUP = 2;

    public static final int NOT_SUPPORT = 0;

    public static final int SLIM = 1;
  }
}
