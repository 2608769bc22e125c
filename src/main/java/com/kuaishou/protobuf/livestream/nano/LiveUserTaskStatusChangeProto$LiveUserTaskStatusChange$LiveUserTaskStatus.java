/*
 * Source-only int constants for a user task status: 0 is UNKNOWN and 1 is TASK_FINISHED.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveUserTaskStatusChangeProto$LiveUserTaskStatusChange$LiveUserTaskStatus {
    int UNKNOWN = 0;
    int TASK_FINISHED = 1;
}
