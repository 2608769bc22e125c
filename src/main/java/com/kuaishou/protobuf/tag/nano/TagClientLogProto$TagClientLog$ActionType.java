/*
 * Lists tag action codes as constants of an annotation retained only in source.
 */
package com.kuaishou.protobuf.tag.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface TagClientLogProto$TagClientLog$ActionType {
    /**
     * 点击标签
     */
    public static final int CLICK_TAG = 1;
    /**
     * 参与话题
     */
    public static final int JOIN_TOPIC = 2;

    /**
     * Zero covers actions other than clicking a tag or joining a topic.
     */
    public static final int UNKNOWN_ACTION = 0;
}
