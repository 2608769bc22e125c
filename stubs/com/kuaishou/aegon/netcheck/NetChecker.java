// Stand-in for the network stack's network checker: runs diagnosis tasks against the network.
package com.kuaishou.aegon.netcheck;

import androidx.annotation.NonNull;

import app.network2.NetCheckTaskListener;

import java.util.concurrent.Executor;

public interface NetChecker {

    /** Starts the task; returns its id, 0 when no task was started. */
    long startTask(@NonNull Task task, @NonNull NetCheckTaskListener listener, @NonNull Executor executor);

    void setTaskTimeout(long timeout);
}
