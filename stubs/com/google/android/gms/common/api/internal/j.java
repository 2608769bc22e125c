// Stand-in for Google Play services: ends a task from a call's status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompleter;

public final class j {
    private j() {
    }

    /** Success sets the result; any other status fails the task with an ApiException. */
    public static void a(Status status, Object result, TaskCompleter completer) {
        if (status.isSuccess()) {
            completer.setResult(result);
        } else {
            completer.setException(new ApiException(status));
        }
    }
}
