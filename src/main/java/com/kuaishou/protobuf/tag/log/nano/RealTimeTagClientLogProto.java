/*
 * Defines integer codes for client actions on real-time tags, held in an annotation that is kept
 * only in source.
 */
package com.kuaishou.protobuf.tag.log.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RealTimeTagClientLogProto {
  @Retention(value = RetentionPolicy.SOURCE)
  public @interface TagActionType {
    public static final int MORE_TAG_BUTTON_CLICK = 3;

    public static final int PHOTO_CLICK = 2;

    /**
     * Zero marks an action whose type is not known.
     */
    public static final int TAG_ACTION_TYPE_UNKNOWN = 0;

    public static final int TAG_CLICK = 1;
  }
}
