// Stand-in for the network stack's network checker: without the native stack no diagnosis can run, so no task is ever started (startTask gives 0), the listener is never called and a timeout has nothing to apply to.
package com.kuaishou.aegon.netcheck;

import androidx.annotation.NonNull;

import app.network2.NetCheckTaskListener;

import java.util.concurrent.Executor;

public class NetCheckerImpl implements NetChecker {

    public NetCheckerImpl(int netType) {
    }

    @Override
    public long startTask(@NonNull Task task, @NonNull NetCheckTaskListener listener, @NonNull Executor executor) {
        return 0;
    }

    @Override
    public void setTaskTimeout(long timeout) {
    }
}
