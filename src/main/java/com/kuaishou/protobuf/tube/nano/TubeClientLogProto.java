/*
 * Two source-retained annotation types hold int constants: tube action types from unknown at 0 to
 * share at 8, and business types, with three kinds at 0 to 2 and three more at 10 to 12.
 */
package com.kuaishou.protobuf.tube.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TubeClientLogProto {
    /**
     * SOURCE retention drops the annotation once compiled, so reflection cannot see it; only the
     * int constants are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TubeActionType {
        int CLICK = 2;
        int COMMENT = 7;
        int FOLLOW = 5;
        int LIKE = 6;
        int PLAY = 4;
        int SHARE = 8;
        int SHOW = 1;
        int SUBSCRIBE = 3;
        int TUBE_ACTION_TYPE_UNKNOWN = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface TubeBusinessType {
        int DORORO_FEED = 10;
        int DORORO_FOLLOW_PYML = 11;
        int DORORO_VIDEO_CHAIN = 12;
        int KUAISHOU_FEED = 0;
        int KUAISHOU_SIM = 1;
        int KUAISHOU_TV = 2;
    }
}
