package com.kuaishou.kds.devtools.framework;

import androidx.annotation.Keep;

/**
 * A devtools agent: a named group of inspectors registered with the backend through its native
 * handle.
 */
@Keep
public class KdsDevtoolsAgent {

    private final String mName;
    private final KdsDevtoolsBackend mBackend;
    private long mNative;

    public KdsDevtoolsAgent(KdsDevtoolsBackend backend, String name) {
        mBackend = backend;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public KdsDevtoolsBackend getBackend() {
        return mBackend;
    }

    public long getNative() {
        return mNative;
    }

    public void setNative(long nativeHandle) {
        mNative = nativeHandle;
    }
}
